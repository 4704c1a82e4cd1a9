/*
 * Fetches full booking details for a batch of radar push requests. On success, it copies each
 * request's backToOnline flag onto the matching returned booking, then hands the list to the view
 * model's response handler and caches a tracking event marked as coming from the API. Error and
 * loading results are ignored.
 */
package com.lanlatix.driver.ui.new_requests.v3

import android.content.Context
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.model.AvailableBookingListResponse
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data_store.NewBookingTrackingDataHelper
import com.lanlatix.driver.radar_service_handler.model.BookingRadarRequestModel

internal suspend fun BookingNewRequestsV3ViewModel.syncRadarBookings(listBookingRadarRequestModel: List<BookingRadarRequestModel>,context:Context,driverModel:DriverModel) {
    // call api get booking detail for push v3
    when (val result =
        bookingNewRequestRepository.getBookingDetailsForPushV3(listBookingRadarRequestModel)) {
        // api  success
        is DataResult.Success<*> -> {
            // The payload is cast to AvailableBookingListResponse, so any other payload type
            // throws here.
            val listBooking = result.data as AvailableBookingListResponse
            listBooking.data?.forEach {
                val bookingRadarRequestModel =
                    listBookingRadarRequestModel.firstOrNull { booking -> booking.id.toString() == it.id }
                // An unmatched booking is given false, so no booking keeps a flag that no request
                // supplied.
                if (bookingRadarRequestModel != null) it.backToOnline = bookingRadarRequestModel.backToOnline
                else it.backToOnline = false
            }
            // The flags are set before this call so the handler sees them, and approveStatus and
            // isAvailable must be non-null because of the !! operators.
            handleAvailableBookingListResponse(context, driverModel.approveStatus!!, driverModel.isAvailable!!, result.data)
            NewBookingTrackingDataHelper.cacheNewBookingTrackingEvent(context,result.data.data,"new_request_booking_list","API")
        }

        // api  error
        is DataResult.Error -> {
        }

        DataResult.Loading -> {

        }
    }
}
