/*
 * Caches the available booking list as a new-request tracking event marked as coming from the API.
 */
package com.lanlatix.driver.ui.new_requests.v3

import android.content.Context
import com.lanlatix.driver.data.booking.model.AvailableBookingListResponse
import com.lanlatix.driver.data_store.NewBookingTrackingDataHelper

internal suspend fun cacheAvailableBookings(
    mContext: Context?,
    bookingListResponse: AvailableBookingListResponse,
){
    // The context must be non-null because of the !! operator.
    NewBookingTrackingDataHelper.cacheNewBookingTrackingEvent(mContext!!,
        bookingListResponse.data, "new_request_booking_list","API")
}
