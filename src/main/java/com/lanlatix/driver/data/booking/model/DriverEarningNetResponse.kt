/*
 * Wraps the earning object that Gson reads from the JSON key "object".
 */
package com.lanlatix.driver.data.booking.model

import com.google.gson.annotations.SerializedName

data class DriverEarningNetResponse(
    @SerializedName("object")
    val data: DriverEarningNetObject? = null,
)
