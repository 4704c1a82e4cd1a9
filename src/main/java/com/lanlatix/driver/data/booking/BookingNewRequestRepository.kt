/*
 * Declares the operations behind new booking requests for a driver. Plain functions read or drop
 * locally held uberized and assigned bookings and the unsubmitted POD id list. The suspend
 * functions fetch available bookings, booking cards, details, net earnings, icons and driver
 * status, each wrapped in DataResult.
 */
package com.lanlatix.driver.data.booking

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.model.AvailableBookingListResponse
import com.lanlatix.driver.data.booking.model.DriverEarningNetResponse
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.radar_service_handler.model.BookingRadarRequestModel
import com.lanlatix.driver.watch_sets.RemoteIconsResponse

import java.util.ArrayList

interface BookingNewRequestRepository {

    /**
     * The callback receives a booking id String, and a null result means no booking is returned.
     */
    fun getUberizedBookingValid(unStuckBooking: (String) -> Unit): BookingModel?
    fun removeUberizedBooking(bookingId: String)
    fun getValidAssignBooking(bookingId: String, unStuckBooking: (String) -> Unit): BookingModel?
    fun getValidAssignBookingList(unStuckBooking: (String) -> Unit): List<BookingModel>
    fun removeAssignBooking(bookingId: String)
    fun getBookingPodUnSubmittedIds(): List<String>?

    suspend fun getAvailableBookings(
        isOnlyGetStrike: Boolean,
        vehicleTypeId: String?
    ): DataResult<AvailableBookingListResponse>

    suspend fun getBookingCardNewRequest(
        bookingId: String,
        watchSetIds: ArrayList<Int>,
        sbVarieties: ArrayList<String>,
    ): DataResult<BookingModel>

    /**
     * The cards of a batch of radar bookings, each asked for with its own watch sets and
     * smart-booking varieties.
     */
    suspend fun getBookingDetailsForPushV3(
        radarBookings: List<BookingRadarRequestModel>
    ): DataResult<AvailableBookingListResponse>

    /**
     * Overrides cannot redeclare default values, so every implementation gets the empty
     * watchSetIds default from here. The two nullable arguments may be passed as null.
     */
    suspend fun getBookingDetailsNewRequest(
        bookingId: String,
        smartBookingVarieties: ArrayList<String>?,
        sbUsecase: String?,
        watchSetIds: ArrayList<Int> = arrayListOf()
    ): DataResult<BookingModel>

    suspend fun getDriverEarningNet(
        bookingId: String,
        smartBookingVarieties: ArrayList<String>?,
        sbUsecase: String?
    ): DataResult<DriverEarningNetResponse>

    suspend fun getBookingIcons(
        bookingModel: BookingModel,
    ): DataResult<RemoteIconsResponse>

    /**
     * Unlike getAvailableBookings, the payload type is nullable, so a success may still carry no
     * response.
     */
    suspend fun getDriverStatus(
        vehicleTypeId: String?
    ): DataResult<AvailableBookingListResponse?>

    /**
     * DataResult<*> gives callers the outcome but no typed payload.
     */
    suspend fun unStuckBooking(bookingId: String): DataResult<*>
}
