/*
 * Gson model pairing a net driver earning amount with its string id, both optional.
 */
package com.lanlatix.driver.data.booking.model

import com.google.gson.annotations.SerializedName

data class DriverEarningNetObject(
    @SerializedName("driver_earning_net")
    val driverEarningNet: Double? = null,
    @SerializedName("id")
    val id: String? = null,
)
