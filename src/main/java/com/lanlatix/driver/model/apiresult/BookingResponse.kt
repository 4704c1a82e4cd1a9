/*
 * Gson maps the JSON field "object" to a booking, leaving null when absent.
 */
package com.lanlatix.driver.model.apiresult

import com.lanlatix.driver.model.BookingModel
import com.google.gson.annotations.SerializedName

data class BookingResponse(
    @SerializedName("object")
    val bookingModel: BookingModel? = null
)
