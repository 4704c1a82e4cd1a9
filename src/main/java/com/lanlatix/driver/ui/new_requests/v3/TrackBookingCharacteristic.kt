/*
 * Fetches a booking's characteristics from the repository and reports a click on them to MoEngage,
 * together with the service icons and the screen the click came from. A null booking does nothing,
 * and error or loading results send no event.
 */
package com.lanlatix.driver.ui.new_requests.v3

import android.content.Context
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.model.BookingCharacteristicResponse
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.ServiceIconModel
import com.lanlatix.driver.util.tracking.MoengageHelper

internal suspend fun BookingNewRequestsV3ViewModel.trackBookingCharacteristic(
    booking: BookingModel?,
    context: Context,
    listService: List<ServiceIconModel>?,
    fromScreen:String
) {
    if (booking == null) return
    // The repository expects the booking id as a string.
    when (val result = bookingRepository.getBookingCharacteristic(booking.id.toString())) {
        is DataResult.Success<*> -> {
            // The payload must be a BookingCharacteristicResponse or the cast throws.
            MoengageHelper.trackClickBookingCharacteristics(
                context,
                booking,
                listService,
                result.data as BookingCharacteristicResponse,
                fromScreen
            )
        }
        is DataResult.Error -> {}
        is DataResult.Loading -> {}
    }
}
