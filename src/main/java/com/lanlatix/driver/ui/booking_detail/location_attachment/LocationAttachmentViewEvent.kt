/*
 * Events the view model emits apart from its state; the only event carries a freshly fetched
 * booking.
 */
package com.lanlatix.driver.ui.booking_detail.location_attachment

import com.lanlatix.driver.model.BookingModel

sealed class LocationAttachmentViewEvent {
    data class OnGetBookingDetail(val bookingModel: BookingModel) : LocationAttachmentViewEvent()
}
