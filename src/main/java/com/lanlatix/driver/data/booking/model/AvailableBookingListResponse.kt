/*
 * Maps the JSON reply listing available bookings through Gson, where each annotated key fills the
 * property beneath it.
 */
package com.lanlatix.driver.data.booking.model

import com.lanlatix.driver.model.BookingModel
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any key absent from the JSON stays null.
 */
data class AvailableBookingListResponse(
    @SerializedName("remainning_suspend_time")
    val remainningSuspendTime: Long?,
    @SerializedName("approve_status")
    val approveStatus: String?,
    @SerializedName("bookings_number")
    val bookingsNumber: Int?,
    @SerializedName("deactive_months")
    val deactiveMonths: Int?,
    @SerializedName("object")
    val strikeDataResponse: StrikeDataResponse?,
    @SerializedName("data")
    val data: MutableList<BookingModel>?
)
