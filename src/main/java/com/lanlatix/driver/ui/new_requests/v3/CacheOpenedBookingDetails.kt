/*
 * Records an opened booking details tracking event for one booking, along with its position in a
 * list of listSize items, through the tracking data helper.
 */
package com.lanlatix.driver.ui.new_requests.v3

import android.content.Context
import com.lanlatix.driver.data_store.NewBookingTrackingDataHelper
import com.lanlatix.driver.model.BookingModel

suspend fun cacheOpenedBookingDetails(
    context: Context,
    booking: BookingModel,
    position: Int,
    listSize: Int
) {
    NewBookingTrackingDataHelper.cacheNewBookingTrackingEvent(
        context,
        booking,
        "opened_booking_details",
        position, listSize
    )
}
