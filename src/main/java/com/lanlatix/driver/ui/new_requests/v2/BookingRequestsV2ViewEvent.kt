/*
 * Event types for the booking requests screen; one carries the booking to open.
 */
package com.lanlatix.driver.ui.new_requests.v2

import com.lanlatix.driver.model.BookingModel

sealed class BookingRequestsV2ViewEvent {
    data class OpenBookingDetails(val booking: BookingModel) : BookingRequestsV2ViewEvent()
}
