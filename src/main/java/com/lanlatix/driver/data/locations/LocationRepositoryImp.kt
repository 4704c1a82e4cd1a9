/*
 * Stores driver location records locally and uploads them to the server, reading and deleting
 * through the local source and uploading through the remote one. Update requests are first merged
 * into the stored record, or into a new one keyed by location and booking id, and then either
 * saved or uploaded. An upload runs fixed steps in order, and after each server step it clears
 * what was just sent from the record. Failures end in one of three ways: the record is deleted, it
 * is saved locally, or the error is passed on, with outcomes reported to analytics.
 */
package com.lanlatix.driver.data.locations

import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.locations.local.LocalLocationData
import com.lanlatix.driver.data.locations.local.LocalLocationDataRequestUpdate
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursement
import com.lanlatix.driver.enums.ReimbursementType
import com.lanlatix.driver.exceptions.S3Exception
import com.lanlatix.driver.networking.HttpStatusCodeUtils
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.HttpException

class LocationRepositoryImp(
    private val bookingRepository: BookingRepository,
    private val locationLocalDataSource: LocationDataSource,
    private val locationRemoteDataSource: LocationDataSource
) : LocationRepository {

    override fun getLocalLocationData(locationId: String): Maybe<LocalLocationData> {
        return locationLocalDataSource.getLocalLocationData(locationId)
    }

    override fun getAllLocalLocationData(): Maybe<List<LocalLocationData>> {
        return locationLocalDataSource.getAllLocalLocationData()
    }

    override fun getLocationsOfBooking(bookingId: String): Maybe<List<LocalLocationData>> {
        return locationLocalDataSource.getLocationsOfBooking(bookingId)
    }

    override fun deleteLocationDataOfBooking(bookingId: String): Completable {
        return locationLocalDataSource.deleteLocationDataOfBooking(bookingId)
    }

    override fun deleteLocationData(locationId: String): Completable {
        return locationLocalDataSource.deleteLocationData(locationId)
    }

    override fun removeArrivedData(locationId: String): Completable {
        return locationLocalDataSource.removeArrivedData(locationId)
    }

    /**
     * Arrived data counts only when arrivedAt is non-empty and both coordinates are non-zero. A
     * missing record is replaced by a fresh one, so the result is always a Boolean and never an
     * empty Single.
     */
    override fun isLocalRecordedArrivedData(locationId: String): Single<Boolean> {
        return locationLocalDataSource.getLocalLocationData(locationId)
            .defaultIfEmpty(LocalLocationData(locationId, ""))
            .flatMapSingle { localLocationData ->
                val isRecordedArrivedData = !localLocationData.arrivedAt.isNullOrEmpty()
                        && localLocationData.arrivedLat != 0.0
                        && localLocationData.arrivedLng != 0.0
                Single.just(isRecordedArrivedData)
            }
    }

    override fun updateLocationOnServer(
        saveOnLocalIfFailed: Boolean,
        data: LocalLocationDataRequestUpdate
    ): Completable {
        // The waiting-reimbursements check runs when this method is called, not on subscribe.
        // While it is true, no upload happens and the returned Completable just completes.
        return if (bookingRepository.isWaitingReimbursements(data.bookingId)) {
            Completable.complete()
        } else {
            // updateData changes the stored or new record in place, and that same object is then
            // uploaded.
            locationLocalDataSource.getLocalLocationData(data.locationId)
                .defaultIfEmpty(LocalLocationData(data.locationId, data.bookingId))
                .flatMapCompletable { localData ->
                    localData.updateData(data)
                    return@flatMapCompletable uploadDataToServer(localData, saveOnLocalIfFailed)
                }
                .doOnError { e ->
                    trackError(e, data.bookingId, data.locationId)
                }
        }
    }

    /**
     * This overload uploads the given record as it is, with no merge. Errors are not tracked here,
     * except where getCompletableOnError tracks them.
     */
    override fun updateLocationOnServer(
        localLocationData: LocalLocationData,
        saveOnLocalIfFailed: Boolean
    ): Completable {
        return if (bookingRepository.isWaitingReimbursements(localLocationData.bookingId)) {
            Completable.complete()
        } else {
            uploadDataToServer(localLocationData, saveOnLocalIfFailed)
        }
    }

    /**
     * The merge is the same as for the server update, but the result is only saved locally.
     */
    override fun updateLocationOnLocal(data: LocalLocationDataRequestUpdate): Completable {
        return locationLocalDataSource.getLocalLocationData(data.locationId)
            .defaultIfEmpty(LocalLocationData(data.locationId, data.bookingId))
            .flatMapCompletable { localData ->
                localData.updateData(data)
                return@flatMapCompletable locationLocalDataSource.saveLocationOnLocal(localData)
            }
    }

    /**
     * Each location gives up to two entries, with the database id set to 0. A parking entry is
     * added when packingFeesUri is non-empty, and a toll entry when tollFeesUri is non-empty. The
     * fee amount is not checked, so a location with both URIs and zero fees still gives two
     * entries.
     */
    override fun getLocalReimbursementDataOfBooking(bookingId: String): Maybe<List<LocalReimbursement>> {
        return locationLocalDataSource.getReimbursementDataOfBooking(bookingId)
            .map { locationDataList ->
                val list = mutableListOf<LocalReimbursement>()
                for (data in locationDataList) {
                    if (!data.packingFeesUri.isNullOrEmpty()) {
                        list.add(
                            LocalReimbursement(0, bookingId, data.locationId, ReimbursementType.PARKING,
                                data.packingFees, data.packingFeesUri)
                        )
                    }
                    if (!data.tollFeesUri.isNullOrEmpty()) {
                        list.add(
                            LocalReimbursement(0, bookingId, data.locationId, ReimbursementType.TOLL,
                                data.tollFees, data.tollFeesUri)
                        )
                    }
                }
                return@map list
            }
    }

    /**
     * Each location of the booking gets its own removal, and flatMapCompletable runs them
     * concurrently. The result completes once all have completed. An empty Maybe completes without
     * doing any work.
     */
    override fun removeLocalReimbursementData(bookingId: String): Completable {
        return locationLocalDataSource
            .getLocationsOfBooking(bookingId)
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapCompletable { locationLocalDataSource.removeLocalReimbursementData(it) }
    }

    /*
        private functions
     */

    private fun uploadDataToServer(
        localLocationData: LocalLocationData,
        saveOnLocalIfFailed: Boolean
    ): Completable {
        // Steps run in this order: before-completion data, then clearing fees and waiting times,
        // then the signature, then clearing the signature, then after-completion data, then
        // deleting the record. Each clearing step saves the record before the next upload starts.
        // A later failure that saves locally therefore keeps the already-sent fields cleared.
        return locationRemoteDataSource
            .uploadDataBeforeBookingComplete(localLocationData)
            // data already uploaded after completion is not an error here
            .onErrorResumeNext { t ->
                if (t !is HttpException || !HttpStatusCodeUtils.isUploadDataAfterBookingCompleted(t.code())) return@onErrorResumeNext Completable.error(
                    t
                )
                return@onErrorResumeNext Completable.complete()
            }
            .andThen(Completable.defer { removeDataUploadBeforeBookingCompleted(localLocationData) })
            .andThen(locationRemoteDataSource.uploadSignature(localLocationData))
            .andThen(Completable.defer { removeSignature(localLocationData) })
            .andThen(locationRemoteDataSource.uploadDataAfterBookingComplete(localLocationData))
            .andThen(removeOutdatedData(localLocationData))
            .onErrorResumeNext { throwable ->
                getCompletableOnError(throwable, localLocationData, saveOnLocalIfFailed)
            }
    }

    /**
     * An HTTP error with an invalid-location code is tracked, and the local record is deleted. Any
     * other HTTP or S3 error is tracked and saved locally when saveOnLocalIfFailed is set. In
     * every other case, the error is passed on without tracking.
     */
    private fun getCompletableOnError(
        throwable: Throwable,
        localLocationData: LocalLocationData,
        saveOnLocalIfFailed: Boolean
    ): CompletableSource {
        val isS3Exception = throwable is S3Exception
        val isServerException = throwable is HttpException
        if (isServerException || isS3Exception) {
            if (isServerException && HttpStatusCodeUtils.isLocationInvalid((throwable as HttpException).code())) {
                trackError(throwable, localLocationData.bookingId, localLocationData.locationId)
                return removeOutdatedData(localLocationData)
            } else if (saveOnLocalIfFailed) {
                trackError(throwable, localLocationData.bookingId, localLocationData.locationId)
                return locationLocalDataSource.saveLocationOnLocal(
                    localLocationData
                )
            }
            return Completable.error(throwable)
        }
        return Completable.error(throwable)
    }

    /**
     * If there is nothing to clear, no local write happens. Otherwise fees are set to 0.0, URIs
     * and waiting times are emptied, and the record is saved.
     */
    private fun removeDataUploadBeforeBookingCompleted(data: LocalLocationData): Completable {
        if (data.tollFees == 0.0 &&
            data.tollFeesUri.isNullOrEmpty() &&
            data.packingFees == 0.0 &&
            data.packingFeesUri.isNullOrEmpty() &&
            data.startWaitingTime.isNullOrEmpty() &&
            data.endWaitingTime.isNullOrEmpty()
        ) {
            return Completable.complete()
        }
        data.tollFees = 0.0
        data.tollFeesUri = ""
        data.packingFees = 0.0
        data.packingFeesUri = ""
        data.startWaitingTime = ""
        data.endWaitingTime = ""
        return locationLocalDataSource.saveLocationOnLocal(data)
    }

    /**
     * The signature is emptied and the record saved only when a signature is present.
     */
    private fun removeSignature(data: LocalLocationData): Completable {
        if (!data.signatureBitmap.isNullOrEmpty()) {
            data.signatureBitmap = ""
            return locationLocalDataSource.saveLocationOnLocal(data)
        }
        return Completable.complete()
    }

    private fun removeOutdatedData(localData: LocalLocationData): Completable {
        return locationLocalDataSource.deleteLocationData(localData.locationId)
    }

    /**
     * Both server-update paths report under the same endpoint label and method name.
     */
    private fun trackError(throwable: Throwable, bookingId: String, locationId: String) {
        FirebaseAnalyticsHelper.trackingErrorEvent(
            throwable,
            bookingId,
            locationId,
            "locations/{id}",
            "LocationRepositoryImp.updateLocationOnServer"
        )
    }
}
