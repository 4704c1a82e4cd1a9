/*
 * Wraps the JSON data array as a list of LtlBookingData entries.
 */
package com.lanlatix.driver.model

import com.google.gson.annotations.SerializedName

data class LtlBookingResponse(
    @SerializedName("data")
    val ltlBookingDataList: List<LtlBookingData>
)
