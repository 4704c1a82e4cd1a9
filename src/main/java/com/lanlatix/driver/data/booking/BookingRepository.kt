/*
 * Declares the booking data layer, mixing three call styles: RxJava Single and Maybe for booking
 * details and the local booking store, plain synchronous functions for keyed lists and per-booking
 * flags, and suspend functions or a Flow returning DataResult. Several groups follow the same
 * save, read-earliest, remove-by-id and clear pattern: changed bookings, acknowledged bookings,
 * assigned bookings and bookings added to load. Per-booking state is set and read by booking id,
 * such as reimbursement flags, finished marks and the three reimbursement timeouts.
 */
package com.lanlatix.driver.data.booking

import com.lanlatix.driver.base.BaseResponse
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.model.AvailableBookingListResponse
import com.lanlatix.driver.data.booking.model.BookingCharacteristicResponse
import com.lanlatix.driver.data.booking.model.DriverEarningNetResponse
import com.lanlatix.driver.data.booking.model.LocationExtraRequirementsResponse
import com.lanlatix.driver.data.booking.model.MaxCapResponse
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.EditBookingModel
import com.lanlatix.driver.model.PositionTracking
import com.lanlatix.driver.model.apiresult.BookingResponse
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap

import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

import java.util.ArrayList

interface BookingRepository {

    fun saveBookingHasChanged(booking: EditBookingModel)

    /**
     * Returns null when nothing is stored, and removeBookingHasChanged takes an entry out by its
     * booking id.
     */
    fun getEarliestBookingHasChanged(): EditBookingModel?

    fun removeBookingHasChanged(bookingId: String)

    fun clearBookingHasChangedList()

    fun getBookingDetails(bookingId: String): Single<BookingModel>
    /**
     * Overload of the one above that also passes extra query parameters.
     */
    fun getBookingDetails(bookingId: String, requestParams: CustomRetrofitMap): Single<BookingModel>
    /**
     * Maybe lets a missing local booking complete empty rather than fail.
     */
    fun getLocalBooking(bookingId: String): Maybe<BookingModel>
    fun getLocalBookingList(): Single<List<BookingModel>>

    fun deleteAllLocalBooking(): Single<Int>

    fun getEarliestLocalBooking(): Maybe<BookingModel>
    fun deleteLocalBooking(bookingId: String): Single<Int>

    fun getNumberOfLocalBookings(): Single<Int>
    fun isLocalBookingHasArrivedData(bookingId: String, locationId: String): Single<Boolean>

    /**
     * positionTrackingList defaults to null, so callers may send only the arrival time and
     * coordinates.
     */
    fun updateArrivedDataToLocalBooking(
        bookingId: String,
        locationId: String,
        arrivedTime: String,
        arrivedLat: Double,
        arrivedLng: Double,
        positionTrackingList: List<PositionTracking>? = null
    ): Single<Long>

    fun markLocalBookingHasSignature(bookingId: String, locationId: String): Single<Long>
    fun markLocationHasSignature(bookingId: String, locationId: String): Single<Long>

    //region -- Uberized booking management --

    fun saveUberizedBooking(booking: BookingModel?)

    fun removeUberizedBooking(bookingId: String)

    //endregion

    fun getAvailableBookings(
        sortBy: String,
        sortDir: String,
        isOnlyGetStrike: Boolean,
        vehicleTypeId: String?
    ): Single<AvailableBookingListResponse>

    fun getDriverStatus(vehicleTypeId: String?): Single<AvailableBookingListResponse>

    fun saveBookingAtLocal(booking: BookingModel): Single<Long>

    fun getEarliestAcknowledgeBooking(): EditBookingModel?
    fun saveNewAssignBooking(booking: BookingModel)
    /**
     * Takes no unStuckBooking callback, unlike the method of the same name in
     * BookingNewRequestRepository.
     */
    fun getValidAssignBooking(bookingId: String): BookingModel?
    fun getValidAssignBookingList(): List<BookingModel>
    fun removeAssignBooking(bookingId: String)
    fun clearAssignBookingsList()
    fun saveAcknowledgeBookingList(bookingList: List<EditBookingModel>?)
    fun saveAcknowledgeBooking(booking: EditBookingModel)
    fun removeAcknowledgeBooking(bookingId: String)

    fun clearAcknowledgeBookingList()

    fun saveBookingAddToLoad(booking: BookingPushModel)
    fun removeBookingAddToLoad(bookingId: String)

    fun getEarliestBookingAddToLoad(): BookingPushModel?


    fun isReimbursementUploaded(bookingId: String, reimbursementImagePath: String): Boolean
    fun saveReimbursementUploaded(bookingId: String, reimbursementImagePath: String)

    /**
     * Read by booking id and written through setBookingWaitReimbursements.
     */
    fun isWaitingReimbursements(bookingId: String): Boolean

    fun setBookingWaitReimbursements(bookingId: String, isWaiting: Boolean)

    /**
     * Both savers accept a null list and report a Boolean outcome.
     */
    fun saveBookingPodUnSubmittedIds(bookingIds: List<String>?): Boolean
    fun saveBookingPodUnverifiedIds(bookingIds: List<String>?): Boolean

    fun getBookingPodUnSubmittedIds(): List<String>?

    fun getBookingPodUnverifiedIds(): List<String>?

    fun setBookingHasPodUnSubmittedDataChanged(isChange: Boolean)

    fun hasBookingPodUnSubmittedDataChanged(): Boolean

    /**
     * Both extras have defaults, so a call with only bookingId is valid.
     */
    suspend fun getBookingDetailsNewV2(
        bookingId: String,
        smartBookingVarieties: ArrayList<String>? = null,
        watchSetIds: ArrayList<Int> = arrayListOf()
    ): DataResult<BookingResponse>

    suspend fun getBookingDetailsNoteAndAttachment(bookingId: String): DataResult<BookingResponse>

    /**
     * Loading, then the booking with its net earning rounded for the driver's country, or the
     * error.
     */
    fun getBookingDetail(bookingId: String, countryCode: String): Flow<DataResult<BookingModel>>

    suspend fun getDriverEarningNet(bookingId: String): DataResult<DriverEarningNetResponse>

    /**
     * Here the DataResult wraps the BaseResponse envelope itself, not its payload.
     */
    suspend fun getBookingMaxCapacity(bookingId: String): DataResult<BaseResponse<MaxCapResponse>>

    suspend fun getBookingCharacteristic(bookingId: String): DataResult<BookingCharacteristicResponse>

    suspend fun getLocationExtraRequirements(bookingId: String): DataResult<LocationExtraRequirementsResponse>

    /**
     * The outcome is exposed as DataResult<*>, with no typed payload.
     */
    suspend fun vendorRateBooking(bookingId: String, rating: Float, comment: String): DataResult<*>

    fun clearBookingAddToLoadList()

    /**
     * setBookingFinished takes a flag per booking id, and getListBookingFinished returns booking
     * ids as a list.
     */
    fun setBookingFinished(bookingId: String, isFinish: Boolean)

    fun getListBookingFinished(): List<String>

    fun isBookingFinished(bookingId: String): Boolean

    fun removeListBookingFinished()

    /**
     * Each of the three timeout setter and getter pairs takes and returns a nullable Long per
     * booking id.
     */
    fun setReimbursementTimeoutAt(bookingId: String, timeoutAt: Long?)

    fun getReimbursementTimeoutAt(bookingId: String): Long?

    fun setReportReimburseTimeoutAt(bookingId: String, timeoutAt: Long?)

    fun getReportReimburseTimeoutAt(bookingId: String): Long?

    fun setConfirmPopupReimburseTimeoutAt(bookingId: String, timeoutAt: Long?)

    fun getConfirmPopupReimburseTimeoutAt(bookingId: String): Long?

    fun clearUberizedBooking()

    /**
     * Returns a BookingModel or null, and saveUberizedBooking accepts a null booking.
     */
    fun getUberizedBookingValid(): BookingModel?
}
