/*
 * Fetches a booking's characteristics and passes them to MoengageHelper's click tracking, together
 * with the booking, service icons and source screen. A null booking skips the request, non-success
 * results are dropped, and exceptions reach the caller.
 */
package com.lanlatix.driver.ui.my_bookings

import android.content.Context

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.ServiceIconModel
import com.lanlatix.driver.util.tracking.MoengageHelper

internal suspend fun BaseBookingListViewModel.trackBookingCharacteristic(
    booking: BookingModel?,
    context: Context,
    listService: List<ServiceIconModel>?,
    fromScreen: String
) {
    if (booking == null) return

    val response = bookingRepository.getBookingCharacteristic(booking.id.toString())
    if (response is DataResult.Success) {
        MoengageHelper.trackClickBookingCharacteristics(
            context,
            booking,
            listService,
            response.data,
            fromScreen
        )
    }
}
