/*
 * Gson model for the maximum caps on parking and toll fees, read from snake_case JSON keys.
 */
package com.lanlatix.driver.data.booking.model

import com.google.gson.annotations.SerializedName

data class MaxCapResponse(
    val id: Int,
    @SerializedName("maximum_cap_for_parking_fees")
    val maximumCapForParkingFees: Double = 0.0,
    @SerializedName("maximum_cap_for_tolls_fees")
    val maximumCapForTollsFees: Double = 0.0
)
