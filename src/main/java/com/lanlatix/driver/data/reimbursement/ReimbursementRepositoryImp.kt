/*
 * Keeps driver reimbursement records in a local DAO and pushes each one to the server. An upload
 * first checks flags kept by the booking repository, then sends the photo to S3 to get an
 * attachment id. It then builds a multipart form whose fields depend on the reimbursement type and
 * time type, and posts it for the record's location. After a successful post, or one rejected only
 * because the location is invalid, the local row is deleted and the booking repository records the
 * upload under the booking id and path. That record makes a later retry skip straight to deleting
 * the row.
 */
package com.lanlatix.driver.data.reimbursement

import com.lanlatix.driver.data.attachment_upload.UploadImageDataSource
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.locations.LocationRepository
import com.lanlatix.driver.data.locations.LocationService
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursement
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursementDao
import com.lanlatix.driver.enums.ReimbursementType
import com.lanlatix.driver.networking.HttpStatusCodeUtils
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException

class ReimbursementRepositoryImp(
    val bookingRepository: BookingRepository,
    private val locationRepository: LocationRepository,
    val localReimbursementDao: LocalReimbursementDao,
    val locationApi: LocationService,
    val uploadImageDataSource: UploadImageDataSource
) : ReimbursementRepository {

    /**
     * Form keys shared by the CUSTOM body and the full-day PARKING/TOLL body; the empty brackets
     * make each part one entry of an array.
     */
    companion object {
        private const val REIMBURSEMENT_ATTRIBUTES_FEES = "reimbursements_attributes[][fees]"
        private const val REIMBURSEMENT_ATTRIBUTES_REIMBURSEMENT_TYPE =
            "reimbursements_attributes[][reimbursement_type]"
    }

    override fun saveReimbursementOnLocal(reimbursement: LocalReimbursement): Single<Long> {
        Dlog.d(reimbursement.toString())
        return localReimbursementDao.saveReimbursement(reimbursement)
    }

    override fun getAllOfReimbursements(): Maybe<List<LocalReimbursement>> {
        return localReimbursementDao.getAllOfReimbursements()
    }

    override fun getReimbursementsOfBooking(bookingId: String): Maybe<List<LocalReimbursement>> {
        return localReimbursementDao.getReimbursementsOfBooking(bookingId)
    }

    override fun getReimbursementsOfLocation(locationId: String, type: ReimbursementType?): Maybe<List<LocalReimbursement>> {
        // A null type skips the type filter and returns every reimbursement of the location.
        return type?.run {
            localReimbursementDao.getReimbursementsOfLocation(locationId, type)
        } ?: localReimbursementDao.getReimbursementsOfLocation(locationId)
    }

    override fun removeReimbursementOfBooking(bookingId: String): Completable {
        return localReimbursementDao.removeReimbursementsOfBooking(bookingId)
    }

    override fun removeReimbursementsOfLocation(locationId: String): Completable {
        return localReimbursementDao.removeReimbursementsOfLocation(locationId)
    }

    override fun removeReimbursement(id: Int): Completable {
        return localReimbursementDao.removeReimbursement(id)
    }

    /**
     * Returns a Completable whose work runs only on subscription, except the two
     * booking-repository checks, which run at once when this method is called.
     */
    override fun uploadReimbursementToServer(reimbursement: LocalReimbursement): Completable {
        val isWaitingReimbursements =
            bookingRepository.isWaitingReimbursements(reimbursement.bookingId)
        Dlog.d("isWaitingReimbursements = $isWaitingReimbursements")
        // While the booking is waiting for reimbursements, this completes without uploading or
        // deleting anything, so the local row stays for a later attempt.
        return if (isWaitingReimbursements) {
            Completable.complete()
        } else {
            // The uploaded marker is keyed by booking id plus the path string, so a null path is
            // looked up as "null"; if it is set, only the local row is removed, on the io
            // scheduler.
            if (bookingRepository.isReimbursementUploaded(
                    reimbursement.bookingId,
                    reimbursement.path.toString()
                )
            ) {
                return Completable.complete().andThen(
                    localReimbursementDao.removeReimbursement(reimbursement.id)
                        .subscribeOn(Schedulers.io())
                )
            }
            // Order is S3 upload, then form building, then the API post, then local removal; an
            // error at any step stops the later ones and leaves the row in place.
            uploadFileToS3(reimbursement).flatMapCompletable { attachmentId ->
                getRequestInfoForUploadReimbursement(attachmentId, reimbursement).flatMapCompletable { request ->
                    locationApi.uploadReimbursement(reimbursement.locationId, request)
                        .onErrorResumeNext { throwable ->
                            (throwable as? HttpException)?.takeIf {
                                // An HTTP code that HttpStatusCodeUtils reports as an invalid
                                // location is logged and turned into completion, so the row is
                                // still deleted and marked uploaded instead of being retried.
                                HttpStatusCodeUtils.isLocationInvalid(throwable.code())
                            }?.run {
                                //Location is not exist
                                trackError(
                                    throwable,
                                    reimbursement.bookingId,
                                    reimbursement.locationId
                                )
                                Completable.complete()
                            } ?: Completable.error(throwable)

                        }.andThen(
                            localReimbursementDao.removeReimbursement(reimbursement.id)
                        )
                        .doOnError {
                            // Sits after the post and the removal, so it logs their errors only;
                            // failures from the S3 upload or the form building come from upstream
                            // of this inner chain and are not logged here.
                            trackError(
                                it,
                                reimbursement.bookingId,
                                reimbursement.locationId
                            )
                        }
                        .doOnComplete {
                            // Written only after both the post and the local removal complete, so
                            // a retry finding this marker only removes the row.
                            bookingRepository.saveReimbursementUploaded(
                                reimbursement.bookingId,
                                reimbursement.path.toString()
                            )
                        }
                }
            }
        }
    }

    /**
     * Emits the server attachment id of the uploaded photo, or 0 when the record has no path.
     */
    private fun uploadFileToS3(reimbursement: LocalReimbursement): Single<Long> {
        return if (reimbursement.path.isNullOrEmpty()) {
            // Zero works as "no photo": every form builder adds a photo id part only when the id
            // is above 0.
            Single.just(0L)
        } else {
            Single.just(reimbursement.path).flatMap { file ->
                val fileUpload = File(file)
                // The file name sent for the S3 URL request follows the type; every type other
                // than PARKING and TOLL uses the custom name.
                val fileName = when (reimbursement.type) {
                    ReimbursementType.PARKING -> "parking_photo"
                    ReimbursementType.TOLL -> "tolls_photo"
                    else -> {
                        "custom_reimbursement"
                    }
                }
                uploadImageDataSource
                    .getS3UrlOfBookingReimbursement(null, fileUpload, fileName)
                    .flatMap { attachment ->
                        val data = attachment.attachment
                        // A null url or id throws inside flatMap, which RxJava delivers as an
                        // error to the subscriber.
                        uploadImageDataSource.uploadFileToS3(data.url!!, fileUpload)
                            .andThen(Single.just(data.id!!))
                    }
            }
        }
    }

    private fun getRequestInfoForUploadReimbursement(
        attachmentId: Long? = 0,
        reimbursement: LocalReimbursement
    ): Single<RequestBody> {
        // Any exception thrown while building, such as from MultipartBody.Builder.build(), is
        // caught and passed to onError unless the subscriber has already disposed.
        return Single.create { emitter ->
            try {
                // PARKING, TOLL and any other non-CUSTOM type go to the fees-and-time-type
                // builder; only CUSTOM goes to the builder that sends
                // vehicle_type_reimbursement_id.
                if (reimbursement.type != ReimbursementType.CUSTOM) {
                    getRequestInfoForUploadReimbursementCustom(reimbursement, attachmentId, emitter)
                } else {
                    getRequestInfoForUploadReimbursementDefault(reimbursement, attachmentId, emitter)
                }
            } catch (e: Exception) {
                if (!emitter.isDisposed)
                    emitter.onError(e)
            }
        }
    }

    /**
     * Builds the form for a CUSTOM reimbursement; the fees are sent as Double.toString, so 10.0
     * goes as "10.0", and zero fees are allowed here.
     */
    private fun getRequestInfoForUploadReimbursementDefault(
        reimbursement: LocalReimbursement,
        attachmentId: Long?,
        emitter: SingleEmitter<RequestBody>
    ) {
        // A record without a photo path fails with IllegalArgumentException and is never posted.
        if (reimbursement.path.isNullOrEmpty()) {
            return emitter.onError(IllegalArgumentException("Invalidate reimbursement"))
        }
        val multipartBodyBuilder = MultipartBody.Builder()
        multipartBodyBuilder.setType(MultipartBody.FORM)
        multipartBodyBuilder.addFormDataPart(
            REIMBURSEMENT_ATTRIBUTES_FEES,
            reimbursement.fees.toString()
        )
        multipartBodyBuilder.addFormDataPart(
            REIMBURSEMENT_ATTRIBUTES_REIMBURSEMENT_TYPE,
            "custom"
        )
        multipartBodyBuilder.addFormDataPart(
            "reimbursements_attributes[][vehicle_type_reimbursement_id]",
            reimbursement.vehicleTypeReimbursementId.toString()
        )
        if (attachmentId != null && attachmentId > 0L) {
            multipartBodyBuilder.addFormDataPart(
                "reimbursements_attributes[][custom_reimbursement_photo_id]",
                attachmentId.toString()
            )
        }
        if (!emitter.isDisposed)
            emitter.onSuccess(multipartBodyBuilder.build())
    }

    /**
     * Rejects records with fees of 0 or less or without a path, then picks the field layout by
     * time type.
     */
    private fun getRequestInfoForUploadReimbursementCustom(
        reimbursement: LocalReimbursement,
        attachmentId: Long?,
        emitter: SingleEmitter<RequestBody>
    ) {
        if (reimbursement.fees <= 0.0 || reimbursement.path.isNullOrEmpty()) {
            // Must upload image and fees is > 0
            return emitter.onError(IllegalArgumentException("Invalidate reimbursement"))
        }

        val multipartBodyBuilder = MultipartBody.Builder()
        multipartBodyBuilder.setType(MultipartBody.FORM)
        // Matching ignores case, so "FULL_DAY" also selects the nested array layout; any other
        // value, including null, selects the flat one.
        if (reimbursement.timeType.equals("full_day", true)) {
            addFormDataForFullDay(multipartBodyBuilder, reimbursement, attachmentId)
        } else {
            addFormDataForNonFullDay(multipartBodyBuilder, reimbursement, attachmentId)
        }
        if (!emitter.isDisposed)
            emitter.onSuccess(multipartBodyBuilder.build())
    }

    /**
     * Flat layout: PARKING with fees 12.5 and attachment 42 gives parking_photo_id=42 and
     * parking_fees=12.5. A type other than PARKING or TOLL adds no parts, and OkHttp's build()
     * then throws, so the Single fails.
     */
    private fun addFormDataForNonFullDay(
        multipartBodyBuilder: MultipartBody.Builder,
        reimbursement: LocalReimbursement,
        attachmentId: Long?
    ) {
        if (reimbursement.type == ReimbursementType.PARKING) {
            if (attachmentId != null && attachmentId > 0L) {
                multipartBodyBuilder.addFormDataPart(
                    "parking_photo_id", attachmentId.toString()
                )
            }
            // The caller has already rejected fees of 0 or less, so this part is always added for
            // PARKING and TOLL.
            if (reimbursement.fees > 0.0) {
                multipartBodyBuilder.addFormDataPart(
                    "parking_fees", reimbursement.fees.toString()
                )
            }
        } else if (reimbursement.type == ReimbursementType.TOLL) {
            if (attachmentId != null && attachmentId > 0L) {
                multipartBodyBuilder.addFormDataPart(
                    "tolls_photo_id", attachmentId.toString()
                )
            }
            if (reimbursement.fees > 0.0) {
                multipartBodyBuilder.addFormDataPart(
                    "tolls_fees", reimbursement.fees.toString()
                )
            }
        }
    }

    /**
     * Nested layout: TOLL with fees 7.0 and attachment 42 gives
     * reimbursements_attributes[][fees]=7.0, reimbursement_type=tolls and tolls_photo_id=42. The
     * fee and type parts go in even when no photo id is added.
     */
    private fun addFormDataForFullDay(
        multipartBodyBuilder: MultipartBody.Builder,
        reimbursement: LocalReimbursement,
        attachmentId: Long?
    ) {
        if (reimbursement.type == ReimbursementType.PARKING) {
            multipartBodyBuilder.addFormDataPart(
                REIMBURSEMENT_ATTRIBUTES_FEES, reimbursement.fees.toString()
            )
            multipartBodyBuilder.addFormDataPart(
                REIMBURSEMENT_ATTRIBUTES_REIMBURSEMENT_TYPE, "parking"
            )
            if (attachmentId != null && attachmentId > 0L) {
                multipartBodyBuilder.addFormDataPart(
                    "reimbursements_attributes[][parking_photo_id]", attachmentId.toString()
                )
            }
        } else if (reimbursement.type == ReimbursementType.TOLL) {
            multipartBodyBuilder.addFormDataPart(
                REIMBURSEMENT_ATTRIBUTES_FEES, reimbursement.fees.toString()
            )
            multipartBodyBuilder.addFormDataPart(
                REIMBURSEMENT_ATTRIBUTES_REIMBURSEMENT_TYPE, "tolls"
            )
            if (attachmentId != null && attachmentId > 0L) {
                multipartBodyBuilder.addFormDataPart(
                    "reimbursements_attributes[][tolls_photo_id]", attachmentId.toString()
                )
            }
        }
    }

    /**
     * Sends the error to Firebase analytics with the booking and location ids, labelled with the
     * locations endpoint and the upload method, so reports can be grouped by both.
     */
    internal fun trackError(throwable: Throwable, bookingId: String?, locationId: String?) {
        FirebaseAnalyticsHelper.trackingErrorEvent(
            throwable,
            bookingId,
            locationId,
            "locations/{id}",
            "ReimbursementRepositoryImp.uploadReimbursementToServer"
        )
    }
}
