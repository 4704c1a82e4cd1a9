/*
 * Sends a delivery location's recorded data to the server. Photo and PDF files are first uploaded
 * to S3 through UploadImageDataSource, and the attachment IDs that come back are then posted with
 * form fields through LocationService. Three public entry points unpack a LocalLocationData.
 * Reimbursement data (parking and toll photos, fees, waiting times) goes to uploadReimbursement, a
 * base64 signature goes straight to S3, and completion data (report photos, goods, POD and COD
 * files, notes, coordinates, reasons) goes to uploadSignature. Each chain completes without a
 * network call when it has nothing to send, and the local-storage operations of LocationDataSource
 * throw instead.
 */
package com.lanlatix.driver.data.locations

import com.lanlatix.driver.data.attachment_upload.UploadImageDataSource
import com.lanlatix.driver.data.locations.local.LocalLocationData
import com.lanlatix.driver.networking.retrofit_util.MultipartUtils
import com.lanlatix.driver.util.ImageUtil
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Keeps no mutable state: both collaborators are passed in and each method builds a fresh Rx
 * chain, so the uploads run only when the returned Completable is subscribed. Some preparation,
 * such as decoding the signature, happens when the method is called rather than on subscription.
 */
class LocationRemoteDataSource(internal val locationApi: LocationService, internal val uploadImageDataSource: UploadImageDataSource) : LocationDataSource {

    companion object {
        /**
         * File-type tags passed as fileType when requesting S3 upload URLs; GOOD, POD, COD,
         * PARKING and TOLLS also serve as keys in the zip result maps that pair each upload with
         * its attachment IDs.
         */
        const val POD_FILE_TYPE = "location_pod"
        const val COD_FILE_TYPE = "location_cod"
        const val GOOD_FILE_TYPE = "proof_of_delivery"
        const val TOLLS_FILE_TYPE = "tolls_photo"
        const val PARKING_FILE_TYPE = "parking_photo"
        const val CUSTOM_REIMBURSEMENT_FILE_TYPE = "custom_reimbursement"
        const val SIGNATURE_TYPE = "location_signature"
        const val NAMED = "LocationRemoteDataSource"
        /**
         * Message used by every operation this remote source does not support.
         */
        private const val OPERATION_IS_NOT_AVAILABLE = "Operation is not available!!"
    }

    /**
     * This and the other local-storage methods below throw UnsupportedOperationException as soon
     * as they are called, before any Maybe or Completable is returned, so a caller's onError
     * handler never sees it.
     */
    override fun getLocalLocationData(locationId: String): Maybe<LocalLocationData> {
        throw UnsupportedOperationException(OPERATION_IS_NOT_AVAILABLE)
    }

    override fun getLocationsOfBooking(bookingId: String): Maybe<List<LocalLocationData>> {
        throw UnsupportedOperationException(OPERATION_IS_NOT_AVAILABLE)
    }

    override fun getAllLocalLocationData(): Maybe<List<LocalLocationData>> {
        throw UnsupportedOperationException(OPERATION_IS_NOT_AVAILABLE)
    }

    override fun deleteLocationDataOfBooking(bookingId: String): Completable {
        throw UnsupportedOperationException(OPERATION_IS_NOT_AVAILABLE)
    }

    override fun deleteLocationData(locationId: String): Completable {
        throw UnsupportedOperationException(OPERATION_IS_NOT_AVAILABLE)
    }

    override fun removeArrivedData(locationId: String): Completable {
        throw UnsupportedOperationException(OPERATION_IS_NOT_AVAILABLE)
    }

    override fun updateLocation(data: LocalLocationData): Completable {
        throw UnsupportedOperationException(OPERATION_IS_NOT_AVAILABLE)
    }

    /**
     * packingFeesUri and packingFees are passed into the parking photo and parking fee slots; a
     * missing or non-positive value is treated as absent further down.
     */
    override fun uploadDataBeforeBookingComplete(data: LocalLocationData): Completable {
        return uploadDataBeforeBookingCompleted(data.locationId,
                data.packingFeesUri, data.tollFeesUri,
                data.packingFees, data.tollFees, data.startWaitingTime, data.endWaitingTime)
    }

    /**
     * signatureBitmap holds the base64 string that uploadSignatureToS3 decodes into an image.
     */
    override fun uploadSignature(data: LocalLocationData): Completable {
        return uploadSignatureToS3(data.signatureBitmap, data.locationId)
    }

    /**
     * Passes twenty positional arguments whose order must match updateDataAfterBookingCompleted;
     * report photos become multipart parts, the three path lists are uploaded to S3, and the
     * remaining values become form fields.
     */
    override fun uploadDataAfterBookingComplete(data: LocalLocationData): Completable {
        return updateDataAfterBookingCompleted(data.locationId,
                data.reportPhotoPathList, data.goodsPathList,
                data.podPathList, data.codPathList, data.driverNote,
                data.recipientName, data.signedLat,
                data.signedLng, data.dropOffTime, data.arrivedLat,
                data.arrivedLng, data.arrivedAt, data.actionReasonId,
                data.actionReasonDescription, data.clawbackReasonId,
                data.clawbackReasonDescription, data.needUpdateClawback,
                data.isFinishBooking, data.departAt)

    }

    override fun saveLocationOnLocal(data: LocalLocationData): Completable {
        throw UnsupportedOperationException(OPERATION_IS_NOT_AVAILABLE)
    }

    override fun getReimbursementDataOfBooking(bookingId: String): Maybe<List<LocalLocationData>> {
        throw UnsupportedOperationException(OPERATION_IS_NOT_AVAILABLE)
    }

    override fun removeLocalReimbursementData(data: LocalLocationData): Completable {
        throw UnsupportedOperationException(OPERATION_IS_NOT_AVAILABLE)
    }

    private fun uploadDataBeforeBookingCompleted(locationId: String,
                                                 parkingPath: String?,
                                                 tollPath: String?,
                                                 parkingFees: Double?,
                                                 tollsFees: Double?,
                                                 startWaitingTime: String?,
                                                 endedWaitingTime: String?): Completable {
        // Returns at once when there is nothing to report, e.g. no paths, parkingFees 0.0,
        // tollsFees null and no waiting times. A fee of 0 or less counts as absent here, just as
        // the form builder drops such fees.
        if (parkingPath.isNullOrEmpty() && tollPath.isNullOrEmpty() &&
            (parkingFees == null || parkingFees <= 0) &&
            (tollsFees == null || tollsFees <= 0) &&
            startWaitingTime.isNullOrEmpty() &&
            endedWaitingTime.isNullOrEmpty()) return Completable.complete()

        // Both photo uploads are combined with zip and must both succeed. An absent path yields
        // 0L, which the form builder leaves out, so a toll photo alone sends tolls_photo_id but no
        // parking_photo_id.
        return Single.zip(uploadFileToS3(parkingPath, PARKING_FILE_TYPE),
                uploadFileToS3(tollPath, TOLLS_FILE_TYPE), BiFunction { t1, t2 ->
            hashMapOf(Pair(PARKING_FILE_TYPE, t1),
                    Pair(TOLLS_FILE_TYPE, t2))
        }).flatMapCompletable { attachmentIds ->
            val parkingPhotoId = attachmentIds[PARKING_FILE_TYPE]
            val tollsPhotoId = attachmentIds[TOLLS_FILE_TYPE]
            // The form is built only after both uploads have finished, so the attachment IDs are
            // known; the resulting body is then posted for this location.
            getReimbursementRequestBody(
                    parkingPhotoId, tollsPhotoId, parkingFees, tollsFees, startWaitingTime, endedWaitingTime)
                    .flatMapCompletable { requestBody ->
                        locationApi.uploadReimbursement(locationId, requestBody)
                    }
        }
    }

    /**
     * Builds the multipart form inside Single.create, so it runs on subscription. IDs and fees are
     * added only when greater than zero and strings only when non-empty, so a zero ID or fee never
     * reaches the server.
     */
    private fun getReimbursementRequestBody(parkingId: Long? = 0, tollId: Long? = 0,
                                            parkingFees: Double?,
                                            tollsFees: Double?,
                                            startWaitingTime: String?,
                                            endedWaitingTime: String?): Single<RequestBody> = Single.create {
        try {
            val multiPartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            if (parkingId != null && parkingId > 0)
                multiPartBuilder.addFormDataPart("parking_photo_id", parkingId.toString())
            if (tollId != null && tollId > 0)
                multiPartBuilder.addFormDataPart("tolls_photo_id", tollId.toString())
            if (parkingFees != null && parkingFees > 0)
                multiPartBuilder.addFormDataPart("parking_fees", parkingFees.toString())
            if (tollsFees != null && tollsFees > 0)
                multiPartBuilder.addFormDataPart("tolls_fees", tollsFees.toString())
            if (!startWaitingTime.isNullOrEmpty()) multiPartBuilder.addFormDataPart("waiting_time_started_at", startWaitingTime)
            if (!endedWaitingTime.isNullOrEmpty()) multiPartBuilder.addFormDataPart("waiting_time_ended_at", endedWaitingTime)
            // Emitting only while not disposed avoids delivering to a subscriber that has already
            // gone away; the catch below reports builder exceptions the same way.
            if (!it.isDisposed) it.onSuccess(multiPartBuilder.build())
        } catch (e: Exception) {
            if (!it.isDisposed) it.onError(e)
        }
    }

    private fun uploadSignatureToS3(signature: String?, locationId: String): Completable {
        // An empty signature, or one that ImageUtil.decodeBase64 turns into null, completes
        // without uploading anything.
        if (signature.isNullOrEmpty()) return Completable.complete()

        val imageBitmap = ImageUtil.decodeBase64(signature)
                ?: return Completable.complete()

        // For example, locationId 42 gives signature_42.jpeg; the same name is used both for the
        // URL request and for the upload.
        val fileName = StringBuilder("signature_$locationId").append(".jpeg").toString()
        // Works in two steps: ask for an S3 URL sized to the decoded bitmap with content type
        // image/jpeg, then upload the bitmap to that URL.
        return uploadImageDataSource.getS3UrlOfBookingSignature(
                locationId,
                fileName,
                ImageUtil.getBitmapSize(imageBitmap), "image/jpeg")
                .flatMapCompletable {
                    // The attachment URL is asserted non-null; a null URL throws inside
                    // flatMapCompletable and surfaces as an error of the returned Completable.
                    uploadImageDataSource.uploadImageToS3(it.attachment.url!!, imageBitmap, "signature", fileName)
                }
    }

    private fun updateDataAfterBookingCompleted(locationId: String,
                                                reasonPath: List<String>?,
                                                goodsPathList: List<String>?,
                                                podPathList: List<String>?,
                                                codPathList: List<String>?,
                                                driverNote: String?,
                                                recipientName: String?,
                                                signedLat: Double?,
                                                signedLng: Double?,
                                                dropOffTime: String?,
                                                arrivedLat: Double?,
                                                arrivedLng: Double?,
                                                arrivedAt: String?,
                                                actionReasonId: Int?,
                                                actionReasonDescription: String?,
                                                clawbackReasonId: Int?,
                                                clawbackReasonDescription: String?,
                                                needUpdateClawback: Boolean?,
                                                isFinishBooking: Boolean?,
                                                departAt: String?): Completable {
        // Runs in strict order. First it builds the report-photo parts, then it uploads the goods,
        // POD and COD lists together through zip, and finally it sends one uploadSignature request
        // carrying everything. Any failing step fails the whole Completable and nothing is posted.
        return getFilesPartForUploadSignature(locationId, reasonPath).flatMapCompletable { errorPhotoList ->
            Single.zip(uploadFileToS3(goodsPathList, GOOD_FILE_TYPE),
                    uploadFileToS3(podPathList, POD_FILE_TYPE),
                    uploadFileToS3(codPathList, COD_FILE_TYPE), Function3 { t1, t2, t3 ->
                hashMapOf(Pair(GOOD_FILE_TYPE, t1),
                        Pair(POD_FILE_TYPE, t2),
                        Pair(COD_FILE_TYPE, t3))
                    }).flatMapCompletable { paramsFileMap ->
                val goodsFileIds = paramsFileMap[GOOD_FILE_TYPE]!!
                val podFileIds = paramsFileMap[POD_FILE_TYPE]!!
                val codFileIds = paramsFileMap[COD_FILE_TYPE]!!
                // Parking and toll fees are passed as null, so this request never carries
                // parking_fees or tolls_fees; those travel only with the reimbursement upload.
                val params = getInfoParamsForUploadSignature(driverNote, recipientName,
                        signedLat, signedLng, dropOffTime, arrivedLat, arrivedLng, arrivedAt, null, null,
                        actionReasonId, actionReasonDescription, clawbackReasonId, clawbackReasonDescription,
                        needUpdateClawback, isFinishBooking, departAt)
                // When every part is empty, for instance a location with no photos, files or set
                // fields, no request is made.
                if (params.isEmpty() && errorPhotoList.isEmpty() &&
                        goodsFileIds.isEmpty() && podFileIds.isEmpty() &&
                        codFileIds.isEmpty()) Completable.complete()
                else locationApi.uploadSignature(locationId, params, errorPhotoList, goodsFileIds.toMutableList(), podFileIds.toMutableList(), codFileIds.toMutableList())
            }
        }
    }

    /**
     * Uploads each path and collects the attachment IDs; a null or empty list gives an empty list
     * without any call. flatMapSingle runs the uploads concurrently and emits IDs in completion
     * order, so the result may not follow the input order, and one failed upload fails the whole
     * Single.
     */
    private fun uploadFileToS3(fileList: List<String>?, fileType: String): Single<List<Long>> {
        if (fileList.isNullOrEmpty()) return Single.just(arrayListOf())

        return Observable.fromIterable(fileList).flatMapSingle { filePath ->
            val file = File(filePath)
            // Missing files are marked with -1 and dropped below
            if (!file.exists()) Single.just(-1L)
            else {
                val uploadFile = when {
                    // The .pdf test is case-insensitive, so Invoice.PDF takes the document URL
                    // route; any other extension is treated as an image.
                    StringBuilder(file.absolutePath).toString().lowercase().endsWith(".pdf") -> {
                        uploadImageDataSource.getS3DocumentBookingUrl(null, file, fileType).flatMap {
                            val attachment = it.attachment
                            // Uploads the file to the returned URL, then emits the attachment id;
                            // both the URL and the id are asserted non-null.
                            uploadImageDataSource
                                    .uploadFileToS3(attachment.url!!, file)
                                    .andThen(Single.just(attachment.id!!))
                        }
                    }
                    else -> {
                        uploadImageDataSource.getS3UrlOfBookingImage(
                                null, file, fileType)
                                .flatMap {
                                    val attachment = it.attachment
                                    uploadImageDataSource
                                            .uploadFileToS3(attachment.url!!, file)
                                            .andThen(Single.just(attachment.id!!))
                                }
                    }
                }
                // Each upload subscribes on the io scheduler, which moves the network calls off
                // the subscribing thread and lets them overlap.
                uploadFile.subscribeOn(Schedulers.io())
            }
        }.filter { it != -1L }.toList()
    }

    /**
     * Single-path variant used for the reimbursement photos. A null or empty path gives 0L, which
     * the reimbursement form reads as no attachment.
     */
    private fun uploadFileToS3(filePath: String?, fileType: String): Single<Long> {
        if (filePath.isNullOrEmpty()) return Single.just(0L)

        // Wrapping the path in Single.just(...).flatMap defers the URL request and the upload
        // until subscription.
        return Single.just(filePath).flatMap {
            val file = File(it)
            when {
                StringBuilder(file.absolutePath).toString().lowercase().endsWith(".pdf") -> {
                    uploadImageDataSource.getS3DocumentBookingUrl(null, file, fileType).flatMap {
                        val attachment = it.attachment
                        uploadImageDataSource.uploadFileToS3(attachment.url!!, file).andThen(Single.just(attachment.id!!))
                    }
                }
                else -> {
                    uploadImageDataSource.getS3UrlOfBookingImage(
                            null, file, fileType)
                            .flatMap {
                                val attachment = it.attachment
                                uploadImageDataSource
                                        .uploadFileToS3(attachment.url!!, file)
                                        .andThen(Single.just(attachment.id!!))
                            }
                }
            }
        }
    }

    /**
     * Turns each report-photo path into a part under the array field
     * location_error_attributes[photos_attributes][][image], named by location and position. For
     * location 42, this gives Report_Location_42_0.jpg, then Report_Location_42_1.jpg.
     */
    private fun getFilesPartForUploadSignature(locationId: String, reasonPath: List<String>? = null): Single<ArrayList<MultipartBody.Part>> =
            Single.create {
                try {
                    val listPart = arrayListOf<MultipartBody.Part>()
                    // A null list skips this block and yields an empty part list, which the caller
                    // counts as no report photos.
                    reasonPath?.let { list ->
                        list.forEachIndexed { index, path ->
                            val file = File(path)
                            val part = MultipartUtils.createPartFromFile("location_error_attributes[photos_attributes][][image]",
                                    "Report_Location_${locationId}_$index.jpg", file)
                            listPart.add(part)
                        }
                    }
                    // Any exception from MultipartUtils while building a part is caught below and
                    // delivered as onError, which fails the whole completion upload.
                    if (!it.isDisposed) it.onSuccess(listPart)
                } catch (e: Exception) {
                    if (!it.isDisposed) it.onError(e)
                }

            }

    /**
     * Collects only the fields that carry a value into a map of form parts for uploadSignature;
     * absent values add no key, so the server receives only what was set.
     */
    private fun getInfoParamsForUploadSignature(driverNote: String? = null,
                                                customerName: String? = null,
                                                signedLat: Double? = null,
                                                signedLng: Double? = null,
                                                dropOffTime: String? = null,
                                                arrivedLat: Double? = null,
                                                arrivedLng: Double? = null,
                                                arrivedTime: String? = null,
                                                parkingFees: Double? = null,
                                                tollsFees: Double? = null,
                                                actionReasonId: Int? = null,
                                                actionReasonDescription: String? = null,
                                                clawbackReasonId: Int? = null,
                                                clawbackReasonDescription: String? = null,
                                                needUpdateClawback: Boolean? = null,
                                                isFinishBooking: Boolean? = null,
                                                departAt: String? = null): HashMap<String, RequestBody> {

        val params = hashMapOf<String, RequestBody>()
        if (!driverNote.isNullOrEmpty()) {
            params.put("driver_note", MultipartUtils.createPartFromObject(driverNote))
        }
        if (!customerName.isNullOrEmpty()) {
            params.put("recipient_name", MultipartUtils.createPartFromObject(customerName))
        }
        if (!dropOffTime.isNullOrEmpty()) {
            params.put("drop_off_time", MultipartUtils.createPartFromObject(dropOffTime))
        }

        // Coordinates are sent as a pair or not at all: both must be non-null and non-zero. For
        // example, lat 1.3 with lng 0.0 sends neither.
        if (signedLat != null && signedLat != 0.0 && signedLng != null && signedLng != 0.0) {
            params.put("lat", MultipartUtils.createPartFromObject(signedLat))
            params.put("lng", MultipartUtils.createPartFromObject(signedLng))
        }

        if (!arrivedTime.isNullOrEmpty()) {
            params.put("arrived_at", MultipartUtils.createPartFromObject(arrivedTime))
        }

        // The arrival position follows the same pair rule, independently of the signed position
        // and of arrived_at.
        if (arrivedLat != null && arrivedLat != 0.0 && arrivedLng != null && arrivedLng != 0.0) {
            params.put("arrived_lat", MultipartUtils.createPartFromObject(arrivedLat))
            params.put("arrived_lng", MultipartUtils.createPartFromObject(arrivedLng))
        }

        // Fees follow the same rule as the reimbursement form: only values above zero are sent, as
        // strings.
        if (parkingFees != null && parkingFees > 0) {
            params.put("parking_fees", MultipartUtils.createPartFromObject(parkingFees.toString()))
        }

        if (tollsFees != null && tollsFees > 0) {
            params.put("tolls_fees", MultipartUtils.createPartFromObject(tollsFees.toString()))
        }

        // Reason IDs of 0 or less are left out; each description is sent independently of its ID.
        if (actionReasonId != null && actionReasonId > 0) {
            params["location_error_attributes[action_reason_id]"] = MultipartUtils.createPartFromObject(actionReasonId)
        }

        if (!actionReasonDescription.isNullOrEmpty()) {
            params["location_error_attributes[description]"] = MultipartUtils.createPartFromObject(actionReasonDescription)
        }

        if (clawbackReasonId != null && clawbackReasonId > 0) {
            params["clawback_request_attributes[action_reason_id]"] = MultipartUtils.createPartFromObject(clawbackReasonId)
        }

        if (!clawbackReasonDescription.isNullOrEmpty()) {
            params["clawback_request_attributes[description]"] = MultipartUtils.createPartFromObject(clawbackReasonDescription)
        }

        // Flags are sent only when true; false and null both leave the key out.
        if (needUpdateClawback == true) {
            params["update_by_clawback"] = MultipartUtils.createPartFromObject(needUpdateClawback)
        }

        if (isFinishBooking == true) {
            params["is_last_location_for_auto_depart"] = MultipartUtils.createPartFromObject(isFinishBooking)
        }

        // depart_at is sent only when non-empty, independently of the finish flag above.
        if (!departAt.isNullOrEmpty()) {
            params["depart_at"] = MultipartUtils.createPartFromObject(departAt)
        }
        return params
    }

}
