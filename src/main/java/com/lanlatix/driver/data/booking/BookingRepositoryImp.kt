/*
 * Gives the driver app one entry point for booking data held in three places: the remote booking
 * API, a preferences store for per-booking flags and pending-work lists, and a SQLite cache of
 * bookings. Most methods hand their arguments to one of these sources and return its result
 * unchanged. The logic of its own is in building query maps for the API and in unwrapping or
 * adjusting the booking model from detail responses. Remote calls come in two styles: RxJava
 * Single results, and suspend functions or a Flow that return DataResult through safeApiCall from
 * BaseRepository. The class keeps no state beyond the three injected sources, so calls need no
 * particular order.
 */
package com.lanlatix.driver.data.booking

import com.lanlatix.driver.base.BaseResponse
import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.model.AvailableBookingListResponse
import com.lanlatix.driver.data.booking.model.BookingCharacteristicResponse
import com.lanlatix.driver.data.booking.model.DriverEarningNetResponse
import com.lanlatix.driver.data.booking.model.LocationExtraRequirementsResponse
import com.lanlatix.driver.data.booking.model.MaxCapResponse
import com.lanlatix.driver.data.booking.source.local.BookingPreferences
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.EditBookingModel
import com.lanlatix.driver.model.PositionTracking
import com.lanlatix.driver.model.apiresult.BookingResponse
import com.lanlatix.driver.networking.request_params.BookingParams
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import com.lanlatix.driver.storage.BookingSQLiteHelper
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BookingRepositoryImp(
    private val bookingApi: BookingServices,
    private val bookingPreferences: BookingPreferences,
    private val bookingSQLiteHelper: BookingSQLiteHelper,
) : BookingRepository, BaseRepository() {

    /**
     * The waiting flag, the three timeout setters below and their getters are all keyed by
     * bookingId, so state saved for one booking does not touch another.
     */
    override fun setBookingWaitReimbursements(bookingId: String, isWaiting: Boolean) {
        bookingPreferences.setBookingWaitReimbursements(bookingId, isWaiting)
    }

    override fun isWaitingReimbursements(bookingId: String): Boolean {
        return bookingPreferences.isWaitingReimbursements(bookingId)
    }

    /**
     * A null timeoutAt is passed on as is, and the matching getters return Long?, so callers must
     * handle the absent case.
     */
    override fun setReimbursementTimeoutAt(bookingId: String, timeoutAt: Long?) {
        bookingPreferences.setReimbursementTimeoutAt(bookingId, timeoutAt)
    }

    override fun getReimbursementTimeoutAt(bookingId: String): Long? {
        return bookingPreferences.getReimbursementTimeoutAt(bookingId)
    }

    override fun setConfirmPopupReimburseTimeoutAt(bookingId: String, timeoutAt: Long?) {
        bookingPreferences.setConfirmPopupReimburseTimeoutAt(bookingId, timeoutAt)
    }

    override fun getConfirmPopupReimburseTimeoutAt(bookingId: String): Long? {
        return bookingPreferences.getConfirmPopupReimburseTimeoutAt(bookingId)
    }

    override fun setReportReimburseTimeoutAt(bookingId: String, timeoutAt: Long?) {
        bookingPreferences.setReportReimburseTimeoutAt(bookingId, timeoutAt)
    }

    override fun getReportReimburseTimeoutAt(bookingId: String): Long? {
        return bookingPreferences.getReportReimburseTimeoutAt(bookingId)
    }

    override fun setBookingFinished(bookingId: String, isFinish: Boolean) {
        bookingPreferences.setBookingFinished(bookingId, isFinish)
    }

    override fun isBookingFinished(bookingId: String): Boolean =
        bookingPreferences.isBookingFinished(bookingId)

    override fun getListBookingFinished(): List<String> = bookingPreferences.getListBookingFinished()

    /**
     * Takes no id, unlike setBookingFinished, so it acts on the stored list of finished ids rather
     * than on one booking.
     */
    override fun removeListBookingFinished() {
        bookingPreferences.removeListBookingFinished()
    }

    /**
     * Calls the same SQLite helper method as markLocalBookingHasSignature further down, so the two
     * methods give the same result.
     */
    override fun markLocationHasSignature(bookingId: String, locationId: String): Single<Long> {
        return bookingSQLiteHelper.makeLocationHasSignature(bookingId, locationId)
    }

    /**
     * isOnlyGetStrike is forwarded as the only_driver switch, so true adds only_driver=true to the
     * query; sortBy and sortDir are always supplied here, unlike in getDriverStatus.
     */
    override fun getAvailableBookings(
        sortBy: String, sortDir: String, isOnlyGetStrike: Boolean, vehicleTypeId: String?
    ): Single<AvailableBookingListResponse> {
        return bookingApi.getAvailableBookingsNew(
            CustomRetrofitMap(
                getParamsForAvailableBookingsNew(sortBy, sortDir, isOnlyGetDriverInfo = isOnlyGetStrike, vehicleTypeId = vehicleTypeId)
            )
        )
    }

    /**
     * Reuses the available-bookings endpoint with no sort keys and only_driver forced on; with
     * vehicleTypeId null, the map holds only the two status values plus only_driver=true.
     */
    override fun getDriverStatus(vehicleTypeId: String?): Single<AvailableBookingListResponse> {
        return bookingApi.getAvailableBookingsNew(
            CustomRetrofitMap(
                getParamsForAvailableBookingsNew(isOnlyGetDriverInfo = true, vehicleTypeId = vehicleTypeId)
            )
        )
    }

    override fun getBookingDetails(
        bookingId: String, requestParams: CustomRetrofitMap
    ): Single<BookingModel> {
        // flatMap into Single.just replaces the response with its bookingModel, so subscribers get
        // only the model and the rest of the response is dropped.
        return bookingApi.getBookingDetailsNew(bookingId, requestParams).flatMap {
            Single.just(it.bookingModel)
        }
    }

    override suspend fun getBookingDetailsNewV2(
        bookingId: String,
        smartBookingVarieties: ArrayList<String>?,
        watchSetIds: ArrayList<Int>
    ): DataResult<BookingResponse> {
        return safeApiCall {
            // Each optional filter is added only when it has values. With smartBookingVarieties
            // null and watchSetIds [3, 7], params holds just watch_set_ids[] = [3, 7]; with both
            // empty, the request carries an empty map.
            val params = hashMapOf<String, Any>()
            if (smartBookingVarieties != null && smartBookingVarieties.isNotEmpty()) {
                params["sb_varieties[]"] = smartBookingVarieties
            }
            if (watchSetIds.isNotEmpty()) {
                params["watch_set_ids[]"] = watchSetIds
            }

            bookingApi.getBookingDetailsNewV2(bookingId, CustomRetrofitMap(params))
        }
    }

    override suspend fun getBookingDetailsNoteAndAttachment(bookingId: String): DataResult<BookingResponse> {
        return safeApiCall {
            // Calls getBookingDetailsV2, not the NewV2 endpoint used above, and uses a fixed
            // parameter set from BookingParams.
            bookingApi.getBookingDetailsV2(bookingId, CustomRetrofitMap(BookingParams.getParamsForBookingNoteAndAttachment()))
        }
    }

    /**
     * The flow is cold: nothing runs until it is collected, and each collection makes a new
     * request, emitting Loading first and then exactly one final result.
     */
    override fun getBookingDetail(bookingId: String, countryCode: String): Flow<DataResult<BookingModel>> = flow {
        emit(DataResult.Loading)
        val result = safeApiCall {
            bookingApi.getBookingDetailsNewV2(bookingId, CustomRetrofitMap(BookingParams.getParamsForBookingDetail()))
        }
        // Only a Success with a non-null bookingModel yields a model here; any other Success, or a
        // non-Error result, falls through to the last branch.
        val bookingModel = (result as? DataResult.Success)?.data?.bookingModel
        when {
            bookingModel != null -> {
                // The model is changed in place, so the driver_earning_net it carries comes from
                // its own getDriverEarningNet for this countryCode before it is emitted.
                bookingModel.driver_earning_net = bookingModel.getDriverEarningNet(countryCode)
                emit(DataResult.Success(bookingModel))
            }
            // An Error is passed on unchanged. A Success with no model becomes an Error wrapping
            // IllegalStateException, so collectors never see a Success without a model.
            result is DataResult.Error -> emit(result)
            else -> emit(DataResult.Error(IllegalStateException("EMPTY_RESPONSE")))
        }
    }

    override fun getBookingDetails(bookingId: String): Single<BookingModel> {
        // Unwraps the response the same way as the overload that takes requestParams, but calls
        // getBookingDetailsNew without a parameter map.
        return bookingApi.getBookingDetailsNew(
            bookingId
        ).flatMap {
            Single.just(it.bookingModel)
        }
    }

    override fun getNumberOfLocalBookings(): Single<Int> {
        // This method and the cache readers below return the helper's Single or Maybe without
        // changes, so when the query runs and which thread it runs on depend on that object.
        return bookingSQLiteHelper.countAllCachedBookingSingle
    }

    override fun getLocalBookingList(): Single<List<BookingModel>> {
        return bookingSQLiteHelper.allCachedBookingSingle
    }

    override fun getEarliestLocalBooking(): Maybe<BookingModel> {
        // Returned as a Maybe, so a missing booking can complete without a value instead of
        // failing.
        return bookingSQLiteHelper.earliestBookingInProgress
    }

    override fun getLocalBooking(bookingId: String): Maybe<BookingModel> {
        return bookingSQLiteHelper.getCachedBookingMaybe(bookingId)
    }

    override fun saveBookingAtLocal(booking: BookingModel): Single<Long> {
        return bookingSQLiteHelper.getSaveCachedBookingSingle(booking)
    }

    override fun deleteLocalBooking(bookingId: String): Single<Int> {
        return bookingSQLiteHelper.getDeleteCachedBookingSingle(bookingId)
    }

    override fun deleteAllLocalBooking(): Single<Int> {
        return bookingSQLiteHelper.deleteAllCachedBookingSingle
    }

    override fun updateArrivedDataToLocalBooking(
        bookingId: String,
        locationId: String,
        arrivedTime: String,
        arrivedLat: Double,
        arrivedLng: Double,
        positionTrackingList: List<PositionTracking>?
    ): Single<Long> {
        // Records the arrival time and coordinates for one location of a cached booking;
        // positionTrackingList may be null and is passed through as given.
        return bookingSQLiteHelper.updateArrivedData(
            bookingId,
            locationId,
            arrivedTime,
            arrivedLat,
            arrivedLng,
            positionTrackingList
        )
    }

    override fun isLocalBookingHasArrivedData(
        bookingId: String,
        locationId: String
    ): Single<Boolean> {
        return bookingSQLiteHelper.isLocationRecordedArrivedData(bookingId, locationId)
    }

    override fun markLocalBookingHasSignature(bookingId: String, locationId: String): Single<Long> {
        return bookingSQLiteHelper.makeLocationHasSignature(bookingId, locationId)
    }

    override fun saveNewAssignBooking(booking: BookingModel) {
        bookingPreferences.saveNewAssignBooking(booking)
    }

    override fun removeAssignBooking(bookingId: String) {
        bookingPreferences.removeAssignBooking(bookingId)
    }

    override fun getValidAssignBooking(bookingId: String): BookingModel? =
        bookingPreferences.getValidAssignBooking(bookingId, null)

    override fun getValidAssignBookingList(): List<BookingModel> =
        bookingPreferences.getValidAssignBookingList(null)

    override fun clearAssignBookingsList() {
        bookingPreferences.clearAssignBookingsList()
    }

    override fun saveUberizedBooking(booking: BookingModel?) {
        // Accepts a null booking and forwards it as is; getUberizedBookingValid below also passes
        // null as its extra argument.
        bookingPreferences.saveUberizedBooking(booking)
    }

    override fun removeUberizedBooking(bookingId: String) {
        bookingPreferences.removeUberizedBooking(bookingId)
    }

    override fun getUberizedBookingValid(): BookingModel? {
        return bookingPreferences.getUberizedBookingValid(null)
    }

    override fun clearUberizedBooking() {
        bookingPreferences.clearUberizedBooking()
    }

    override fun saveBookingAddToLoad(booking: BookingPushModel) {
        // Add-to-load, has-changed and acknowledge entries all follow one pattern: save adds an
        // entry, getEarliest reads the first one in the store's order, remove takes one id, and
        // clear empties that list.
        bookingPreferences.saveBookingAddToLoad(booking)
    }

    override fun getEarliestBookingAddToLoad(): BookingPushModel? {
        return bookingPreferences.getEarliestBookingAddToLoad()
    }

    override fun removeBookingAddToLoad(bookingId: String) {
        bookingPreferences.removeBookingAddToLoad(bookingId)
    }

    override fun clearBookingAddToLoadList() {
        bookingPreferences.clearBookingAddToLoadList()
    }

    override fun saveBookingHasChanged(booking: EditBookingModel) {
        bookingPreferences.saveBookingHasChanged(booking)
    }

    override fun getEarliestBookingHasChanged(): EditBookingModel? {
        return bookingPreferences.getEarliestBookingHasChanged()
    }

    override fun removeBookingHasChanged(bookingId: String) {
        bookingPreferences.removeBookingHasChanged(bookingId)
    }

    override fun clearBookingHasChangedList() {
        bookingPreferences.clearBookingHasChangedList()
    }

    override fun saveAcknowledgeBooking(booking: EditBookingModel) {
        bookingPreferences.saveAcknowledgeBooking(booking)
    }

    override fun saveAcknowledgeBookingList(bookingList: List<EditBookingModel>?) {
        // Takes a nullable list and forwards it unchanged, so the preferences store decides what a
        // null list means.
        bookingPreferences.saveAcknowledgeBookingList(bookingList)
    }

    override fun getEarliestAcknowledgeBooking(): EditBookingModel? =
        bookingPreferences.getEarliestAcknowledgeBooking()

    override fun removeAcknowledgeBooking(bookingId: String) =
        bookingPreferences.removeAcknowledgeBooking(bookingId)

    override fun clearAcknowledgeBookingList() {
        bookingPreferences.clearAcknowledgeBookingList()
    }

    override fun saveBookingPodUnSubmittedIds(bookingIds: List<String>?): Boolean {
        // Both save methods accept a null list and return the Boolean that the store reports.
        return bookingPreferences.saveBookingPodUnSubmittedIds(bookingIds)
    }

    override fun getBookingPodUnSubmittedIds(): List<String>? {
        return bookingPreferences.getBookingPodUnSubmittedIds()
    }

    override fun saveBookingPodUnverifiedIds(bookingIds: List<String>?): Boolean {
        return bookingPreferences.saveBookingPodUnverifiedIds(bookingIds)
    }

    override fun getBookingPodUnverifiedIds(): List<String>? {
        return bookingPreferences.getBookingPodUnverifiedIds()
    }

    override fun setBookingHasPodUnSubmittedDataChanged(isChange: Boolean) {
        // A single flag, not keyed by booking, that records whether the unsubmitted-POD data has
        // changed.
        bookingPreferences.setBookingHasPodUnSubmittedDataChanged(isChange)
    }

    override fun hasBookingPodUnSubmittedDataChanged(): Boolean {
        return bookingPreferences.hasBookingPodUnSubmittedDataChanged()
    }

    /**
     * Builds the query shared by getAvailableBookings and getDriverStatus. status[] always holds
     * locating_driver and cs_finding_driver, and the other keys are added only when they are set.
     * Example: ("created_at", "asc", false, "5") gives status[], sort_by=created_at, sort_dir=asc,
     * vehicle_type_id[]=5 and no only_driver key.
     */
    private fun getParamsForAvailableBookingsNew(
        sortBy: String? = null,
        sortDir: String? = null,
        isOnlyGetDriverInfo: Boolean,
        vehicleTypeId: String?
    ): HashMap<String, Any> {
        // initialise default value
        val params = hashMapOf<String, Any>()
        val status: ArrayList<String> = arrayListOf()
        status.add("locating_driver")
        status.add("cs_finding_driver")
        params["status[]"] = status
        sortBy?.let { params["sort_by"] = it }
        sortDir?.let { params["sort_dir"] = it }
        // Do not send "only_driver" key if it is set to "false"
        if (isOnlyGetDriverInfo) params["only_driver"] = "true"
        // The value is the single vehicleTypeId string rather than a list, even though the key has
        // the array suffix.
        vehicleTypeId?.let { params["vehicle_type_id[]"] = vehicleTypeId }
        return params
    }

    /**
     * Keyed by both bookingId and image path, so isReimbursementUploaded checks one specific
     * image, not the booking as a whole.
     */
    override fun saveReimbursementUploaded(bookingId: String, reimbursementImagePath: String) {
        bookingPreferences.saveReimbursementUploaded(bookingId, reimbursementImagePath)
    }

    override fun isReimbursementUploaded(
        bookingId: String,
        reimbursementImagePath: String
    ): Boolean {
        return bookingPreferences.isReimbursementUploaded(bookingId, reimbursementImagePath)
    }

    override suspend fun getDriverEarningNet(bookingId: String): DataResult<DriverEarningNetResponse> =
        safeApiCall {
            // Asks for only the driver_earning_net section through the section_type parameter.
            bookingApi.getDriverEarningNet(
                bookingId,
                CustomRetrofitMap(
                    hashMapOf<String, Any>().apply {
                        // "apply" mean 'hashMapOf<String, Any>' itself
                        this["section_type"] = "driver_earning_net"
                    }
                )
            )
        }

    override suspend fun getLocationExtraRequirements(bookingId: String): DataResult<LocationExtraRequirementsResponse> =
        safeApiCall {
            bookingApi.getLocationExtraRequirements(bookingId)
        }

    /**
     * ratingStar is the rating truncated to an integer, so 4.5 sends 4; an empty comment is left
     * out.
     */
    override suspend fun vendorRateBooking(bookingId: String, rating: Float, comment: String): DataResult<*> {
        val body = com.google.gson.JsonObject().apply {
            addProperty("ratingStar", rating.toInt())
            if (comment.isNotEmpty()) addProperty("comment", comment)
        }
        // The result is typed DataResult<*>, so callers can check whether the call succeeded but
        // do not get a typed response body.
        return safeApiCall { bookingApi.vendorRateBooking(bookingId, body) }
    }

    override suspend fun getBookingCharacteristic(bookingId: String): DataResult<BookingCharacteristicResponse> =
        safeApiCall { bookingApi.getBookingCharacteristic(bookingId) }

    override suspend fun getBookingMaxCapacity(bookingId: String): DataResult<BaseResponse<MaxCapResponse>> =
        safeApiCall {
            // Unlike the other suspend calls, the result keeps the BaseResponse wrapper around
            // MaxCapResponse, so callers unwrap it themselves.
            bookingApi.getMaxCap(bookingId)
        }

    companion object {
        private const val EMPTY_RESPONSE = "empty response"
    }

}
