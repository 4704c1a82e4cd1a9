/*
 * Maps one LTL booking entry from JSON, where the numeric ids default to 0 and the other fields to
 * null.
 */
package com.lanlatix.driver.model

import com.google.gson.annotations.SerializedName

data class LtlBookingData(
        @SerializedName("booking_id") val bookingId: Int = 0,
        @SerializedName("company_id") val companyId: Int = 0,
        val customer: CustomerModel? = null,
        val status: String? = null,
        val uuid: String? = null
)
