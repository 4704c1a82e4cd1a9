/*
 * Pushes locally stored booking data (reimbursements, drop-off locations and position trackings)
 * to the server through the repositories, and finds or clears bookings that still hold unsent
 * data. A full upload runs reimbursements, then locations, then a resend of position trackings,
 * each step starting only after the previous one completes. A per-booking upload covers only the
 * first two steps. Location uploads send records without a signature or drop-off time before those
 * that have one. Each tracking is checked against the local booking list to decide whether to mark
 * it sent, send it, delete it or leave it.
 */
package com.lanlatix.driver.util.upload_booking_data

import android.content.Context

import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.locations.local.LocalLocationData
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository
import com.lanlatix.driver.data.position_tracking.local.LocationTracking
import com.lanlatix.driver.data.reimbursement.ReimbursementRepository
import com.lanlatix.driver.enums.LocationTrackingType
import com.lanlatix.driver.exceptions.ReimburseTimeoutException
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.util.FirebaseAnalyticsHelper

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class BookingDataUploadImp(
    private val bookingRepository: BookingRepository,
    private val positionTrackingRepository: PositionTrackingRepository,
    private val locationRepository: LocationRepository,
    private val reimbursementRepository: ReimbursementRepository
) : BookingDataUpload {

    override fun uploadAllLocalBookingData(context: Context): Completable {
        // Chained with andThen, so an error in an earlier step ends the chain and the later steps
        // never run.
        return updateReimbursements()
            .andThen(updateLocations())
            .andThen(resendLocationTracking(context))
    }

    override fun uploadDataOfBooking(context: Context, bookingId: String): Completable {
        return updateReimbursements(bookingId)
            .andThen(updateLocations(bookingId))
    }

    override fun getListBookingContainsDataNotUpload(): Maybe<List<String>> {
        // Maybe.zip emits only if all three sources emit, so an empty tracking result empties the
        // whole result even though tracking ids are not added to it.
        return Maybe.zip(
            locationRepository.getAllLocalLocationData(),
            reimbursementRepository.getAllOfReimbursements(),
            positionTrackingRepository.getAllLocationTracking(),
            { locationList, reimbursementList, _ ->
                val bookingIdListOfLocations = locationList.map { it.bookingId }

                val bookingIdListOfReimbursements = reimbursementList.map { it.bookingId }

                // Union of booking ids from locations and reimbursements, without duplicates
                return@zip (bookingIdListOfLocations + bookingIdListOfReimbursements).distinct()
            }
        )
    }

    override fun getListBookingFinishedButContainsDataNotUpload(): Single<List<String>> {
        // switchIfEmpty turns the empty case into an empty list, so the Single always gets a
        // value.
        return getListBookingContainsDataNotUpload()
            .switchIfEmpty(Maybe.just(listOf()))
            .flatMapSingle { bookingContainsDataList: List<String> ->
                val bookingFinishedList = bookingRepository.getListBookingFinished()
                val result = mutableListOf<String>()

                bookingFinishedList.forEach { bookingFinishedId ->
                    val isWaitReimbursement = bookingRepository.isWaitingReimbursements(bookingFinishedId)
                    // Bookings still waiting for reimbursements are neither returned nor reset.
                    // For example, with finished [A, B, C], pending-data [A] and C waiting, the
                    // result is [A], B is marked not finished, and C is untouched.
                    if (!isWaitReimbursement) {
                        if (bookingContainsDataList.contains(bookingFinishedId)) {
                            result.add(bookingFinishedId)
                        } else {
                            // Booking done with uploading data and don't need to wait Reimbursement uploading
                            // => Mark isFinished of booking to false
                            bookingRepository.setBookingFinished(bookingFinishedId, false)
                        }
                    }
                }

                return@flatMapSingle Single.just(result)
            }
    }

    override fun removeBookingAndItsData(bookingId: String): Completable {
        // All four deletes are subscribed together, and errors are held until every one ends, so
        // one failed delete does not stop the others.
        return Completable.mergeArrayDelayError(
            bookingRepository.deleteLocalBooking(bookingId).ignoreElement(),
            locationRepository.deleteLocationDataOfBooking(bookingId),
            positionTrackingRepository.deletePositionTrackingOfBooking(bookingId),
            reimbursementRepository.removeReimbursementOfBooking(bookingId)
        )
    }

    /** - - - - - - - - - - - - - - - - - - - - - - -
     * PRIVATE slots
     * - - - - - - - - - - - - - - - - - - - - - - - */

    private fun updateReimbursements(bookingId: String? = null): Completable {
        // A null bookingId selects reimbursements of every booking.
        return if (bookingId != null) {
            reimbursementRepository.getReimbursementsOfBooking(bookingId)
        } else {
            reimbursementRepository.getAllOfReimbursements()
        }.flatMapObservable { Observable.fromIterable(it) }
            .flatMapCompletable { data ->
                reimbursementRepository.uploadReimbursementToServer(data)
            }
    }

    private fun updateLocations(bookingId: String? = null): Completable {
        return if (bookingId != null) {
            locationRepository.getLocationsOfBooking(bookingId)
        } else {
            locationRepository.getAllLocalLocationData()
        }.flatMapCompletable { locationList ->
            val locationsContainingIssueOrSign = locationList.filter {
                // Locations with a signature or a drop-off time go in the second list. The two
                // filters use the same test, so each location lands in exactly one list.
                !it.signatureBitmap.isNullOrEmpty() || !it.dropOffTime.isNullOrEmpty()
            }
            val locationsNotContainingIssueOrSign = locationList.filterNot {
                !it.signatureBitmap.isNullOrEmpty() || !it.dropOffTime.isNullOrEmpty()
            }

            // For example, [plain1, signed, plain2] uploads plain1 and plain2 first, then signed.
            uploadLocationsData(locationsNotContainingIssueOrSign)
                .andThen(uploadLocationsData(locationsContainingIssueOrSign))
        }
    }

    private fun uploadLocationsData(locations: List<LocalLocationData>): Completable {
        // concatMapCompletable sends one location at a time, in list order, and stops at the first
        // error.
        return Observable.fromIterable(locations)
            .concatMapCompletable { data ->
                locationRepository.updateLocationOnServer(data)
            }
    }

    private fun resendLocationTracking(context: Context, bookingId: String? = null): Completable {
        // The local booking list is loaded once and then used to match every tracking.
        return bookingRepository.getLocalBookingList()
            .flatMapCompletable { bookingList ->

                (if (bookingId != null) positionTrackingRepository.getAllLocationTrackingOfBooking(bookingId)
                else positionTrackingRepository.getAllLocationTracking())
                    .flatMapObservable { Observable.fromIterable(it) }
                    .flatMapCompletable {
                        // find the block contains this location tracking
                        val booking = bookingList.firstOrNull { block ->
                            block.id == it.bookingId
                        }
                        // booking is null when the tracking's booking is no longer stored locally,
                        // and location is null when the booking or its matching location is
                        // missing.
                        val location: LocationModel? = booking?.locations?.firstOrNull { location ->
                            location.id == it.locationId
                        }

                        when {
                            // Branch order matters: a tracking whose type already appears on the
                            // location is treated as delivered even if isSent is false. Only after
                            // that are unsent ones sent, sent ones with no booking deleted, and
                            // the rest left alone.
                            isTracked(location, it.type) -> onSendLocationTrackingSuccessfully(
                                booking,
                                it
                            )

                            // Location tracking is not sent to server yet
                            !it.isSent -> sendLocationTrackingToServer(context, booking, it)

                            // Location tracking is sent to server but its block has been removed
                            booking == null -> removeLocationTracking(it)

                            else -> Completable.complete()
                        }
                    }
            }
    }

    private fun isTracked(locationModel: LocationModel?, type: LocationTrackingType): Boolean {
        // A null location or a null positionTrackings list gives false.
        return locationModel?.positionTrackings?.any {
            it.trackingType == type.value
        } ?: false
    }

    private fun sendLocationTrackingToServer(
        context: Context,
        booking: BookingModel?,
        locationTracking: LocationTracking
    ): Completable {
        // The mark-sent or delete step runs only after the server save succeeds.
        return positionTrackingRepository.saveOnServer(context, locationTracking)
            .andThen(onSendLocationTrackingSuccessfully(booking, locationTracking))
            .onErrorComplete {
                // A ReimburseTimeoutException is swallowed, so the tracking stays unsent and is
                // tried again on the next run.
                it is ReimburseTimeoutException
            }
            .doOnError {
                // Runs only for other errors, which are logged here and still propagate, failing
                // the outer resend.
                FirebaseAnalyticsHelper.trackingErrorEvent(
                    it,
                    locationTracking.bookingId,
                    locationTracking.locationId,
                    "position_trackings",
                    "Get error when update position tracking data at method sendLocationTrackingToServer - UploadLocationDataWorker.kt"
                )
            }
    }

    /**
     * On send location tracking successfully:
     * - If driver no longer owns the booking which has block saved the location tracking above => delete this location tracking
     * - Else, mark this position tracking sent (isSent = true)
     */
    private fun onSendLocationTrackingSuccessfully(
        booking: BookingModel?,
        locationTracking: LocationTracking
    ): Completable = when {
        // No local booking means nothing to attach the tracking to, so it is deleted instead of
        // marked.
        booking == null -> removeLocationTracking(locationTracking)
        else -> markSent(locationTracking)
    }

    private fun removeLocationTracking(locationTracking: LocationTracking): Completable {
        return positionTrackingRepository.delete(locationTracking)
    }

    private fun markSent(locationTracking: LocationTracking): Completable {
        // Marked by location id and tracking type, not by the tracking object itself.
        return positionTrackingRepository.markSent(locationTracking.locationId, locationTracking.type)
    }
}
