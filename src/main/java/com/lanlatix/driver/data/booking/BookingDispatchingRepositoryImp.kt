/*
 * Sends a driver's booking actions and per-location records to the backend, turning local data
 * objects into calls on BookingDispatchingServices. The suspend methods (accept, cancel, fine,
 * rate, POD tracking) return a DataResult through safeApiCall. The location and reimbursement
 * uploads return Rx Completables, which do nothing until subscribed. Every photo upload takes the
 * same two steps: file descriptors go to preSignFiles, which returns pre-signed URLs, and each
 * local file is then uploaded to its URL. The PreSignedFileResponse objects that come back become
 * the photo entries of the final request. Reimbursements are read from local storage, grouped by
 * booking and then by location, and posted once per booking. A booking's reimbursements are
 * deleted from the local DAO only after its post completes.
 */
package com.lanlatix.driver.data.booking

import android.content.Context
import android.location.Location
import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.attachment_upload.UploadImageDataSource
import com.lanlatix.driver.data.booking.source.local.BookingDispatchingServices
import com.lanlatix.driver.data.locations.local.LocalLocationData
import com.lanlatix.driver.data.position_tracking.local.LocationTracking
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursement
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursementDao
import com.lanlatix.driver.data.service_areas.ShippingCourier
import com.lanlatix.driver.enums.ReimbursementType
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingTrackingRequestBody
import com.lanlatix.driver.model.CustomReimbursementRequestBody
import com.lanlatix.driver.model.FileRequestBody
import com.lanlatix.driver.model.NotePicture
import com.lanlatix.driver.model.PreSignedFileResponse
import com.lanlatix.driver.model.ReimbursementLocation
import com.lanlatix.driver.model.UploadPodRequestBody
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.extensions.DisposableUtils
import com.lanlatix.driver.util.extensions.getContentType
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Its collaborators: bookingDispatchingServices makes every backend call, uploadImageDataSource
 * puts files and bitmaps at pre-signed URLs, bookingRepository answers questions about booking
 * state that decide which reimbursements are sent, and localReimbursementDao deletes
 * reimbursements once they are uploaded.
 */
class BookingDispatchingRepositoryImp(
    private val bookingDispatchingServices: BookingDispatchingServices,
    val uploadImageDataSource: UploadImageDataSource,
    private val bookingRepository: BookingRepository,
    private val localReimbursementDao: LocalReimbursementDao
) : BaseRepository(), BookingDispatchingRepository {
    /**
     * Every key is optional and is added only when its value carries information, so the map can
     * come back empty and the accept request then goes out with no extra parameters.
     */
    private fun getParamsForAcceptBooking(
        location: Location?,
        sbVarieties: ArrayList<String>,
        sbUsecase: String?,
        watchSetIds: List<Int>
    ): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        location?.let {
            // A coordinate of exactly 0.0 on either axis counts as no fix, and both keys are then
            // dropped together. For example, lat 1.3 with lng 0.0 sends neither lat nor lng, so
            // the server never gets half a position.
            if (location.latitude != 0.0 && location.longitude != 0.0) {
                params["lat"] = location.latitude
                params["lng"] = location.longitude
            }
        }
        if (sbVarieties.isNotEmpty()) {
            params["sbVarieties"] = sbVarieties
        }
        if (!sbUsecase.isNullOrEmpty()) {
            params["sbUsecase"] = sbUsecase
        }
        if (watchSetIds.isNotEmpty()) {
            params["watchSetIds"] = watchSetIds
        }
        return params
    }

    override suspend fun acceptBookingV2(
        bookingId: String,
        location: Location?,
        sbVarieties: ArrayList<String>,
        sbUsecase: String?,
        watchSetIds: List<Int>
    ): DataResult<BookingModel?> {
        // The params are built before safeApiCall, and the call result is returned unchanged as
        // the DataResult.
        val params = getParamsForAcceptBooking(location, sbVarieties, sbUsecase, watchSetIds)
        return safeApiCall(true) {
            bookingDispatchingServices.acceptBooking(
                bookingId = bookingId,
                params = params
            )
        }
    }

    /**
     * Maps one stored tracking point to the request map. trackedAt comes from the point's own
     * recorded time, while localTime is the device clock at the moment of sending, so a point sent
     * late carries both times.
     */
    private fun getParamsForTrackingLocation(
        context: Context,
        locationTracking: LocationTracking,
    ): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            put(
                "locationId",
                locationTracking.locationId.toInt()
            )

            put("trackingType", locationTracking.type.value)
            put(
                "trackedAt",
                TimestampUtils.getIsoTime(context, locationTracking.time)
            )
            put("lat", locationTracking.latitude)
            put("lng", locationTracking.longitude)
            put("isLastLocation", locationTracking.isLastLocation)
            put(
                "localTime",
                TimestampUtils.getCurrentISO8601Time(context)
            )
            val info = locationTracking.info
            // The info key is left out entirely when info is null or empty, rather than sent as an
            // empty value.
            if (!info.isNullOrEmpty()) {
                put("info", info)
            }
        }
    }

    override fun savePositionTracking(
        context: Context,
        locationTracking: LocationTracking
    ): Completable {
        // The upload goes to the point's bookingId endpoint. When it fails, retryWhen hands the
        // error stream to getErrorRetryHandler, which decides whether and when the upload is tried
        // again.
        return bookingDispatchingServices.uploadPositionTracking(
            locationTracking.bookingId,
            getParamsForTrackingLocation(context, locationTracking)
        ).retryWhen { errorObservable ->
            with(DisposableUtils) {
                errorObservable.getErrorRetryHandler()
            }
        }
    }

    override fun uploadArriveInfo(
        context: Context,
        localLocationData: LocalLocationData
    ): Completable {
        // No arrival time means there is nothing to report, so the Completable finishes at once
        // without a request.
        return if (localLocationData.arrivedAt.isNullOrEmpty())
            Completable.complete()
        else {
            bookingDispatchingServices.uploadArriveInfo(
                locationId = localLocationData.locationId,
                jsonObject = JsonObject().apply {
                    addProperty(
                        "arrivedLat",
                        localLocationData.arrivedLat
                    )
                    addProperty(
                        "arrivedLng",
                        localLocationData.arrivedLng
                    )
                    addProperty("arrivedAt", localLocationData.arrivedAt ?: "")
                    addProperty(
                        "localTime", TimestampUtils.getCurrentISO8601Time(context)
                    )
                },
            ).retry(3).onErrorResumeNext {
                Completable.error(it)
            }
        }
    }

    override fun uploadLocationErrorInfo(
        context: Context,
        localLocationData: LocalLocationData
    ): Completable {
        // With no report photos nothing is sent, not even the reason id or description. Otherwise
        // the photos are pre-signed and uploaded first, and the report itself is posted after
        // them.
        return if (localLocationData.reportPhotoPathList.isNullOrEmpty())
            Completable.complete()
        else {
            // Names follow Report_Location_<locationId>_<index>.jpg, and the index is the photo's
            // position in reportPhotoPathList. For example, the second photo of location 42
            // becomes Report_Location_42_1.jpg.
            val params = localLocationData.reportPhotoPathList?.mapIndexed { index, path ->
                File(path).let {
                    FileRequestBody(
                        filename = "Report_Location_${localLocationData.locationId}_$index.jpg",
                        mime = it.getContentType(),
                        size = it.length()
                    )
                }
            } ?: emptyList()

            // filesBody is filled as a side effect while the uploads run and is read only inside
            // the deferred block below. Its order follows the order in which the uploads emit, not
            // necessarily the path order.
            val filesBody = mutableListOf<FileRequestBody>()
            // preSignFiles emits pairs of a response and the index of its descriptor. That index
            // selects the matching path in reportPhotoPathList, so the right file goes to each
            // URL.
            preSignFiles(params).flatMapCompletable { preSignedFileResponse ->
                val preSignedData = preSignedFileResponse.first
                val index = preSignedFileResponse.second
                filesBody.add(
                    preSignedData.convertToRequestBody()
                )
                val file = File("${localLocationData.reportPhotoPathList?.get(index)}")
                uploadImageDataSource.uploadFileToS3("${preSignedData.preSignedUrl}", file)
            }.andThen(
                Completable.defer {
                    val jsonReport = JsonObject().apply {
                        addProperty("actionReasonId", localLocationData.actionReasonId)
                        addProperty("description", localLocationData.actionReasonDescription)
                        val photosArray = Gson().toJsonTree(filesBody)
                        add("photos", photosArray.asJsonArray)
                        addProperty("localTime", TimestampUtils.getCurrentISO8601Time(context))
                    }
                    // This retry covers only the report post; the photo uploads above are not
                    // repeated when the post fails.
                    bookingDispatchingServices.uploadLocationError(
                        locationId = localLocationData.locationId,
                        jsonObject = jsonReport
                    ).retry(3)
                }
            )
        }
    }

    override fun uploadClawbackInfo(
        context: Context,
        localLocationData: LocalLocationData
    ): Completable {
        // Nothing is sent only when both the reason id is below 1 and the description is empty.
        // For example, id 0 with the description "late" is still uploaded.
        return if (localLocationData.clawbackReasonId < 1 &&
            localLocationData.clawbackReasonDescription.isNullOrEmpty()
        ) {
            Completable.complete()
        } else {
            bookingDispatchingServices.uploadClawBackInfo(
                locationId = localLocationData.locationId,
                jsonObject = JsonObject().apply {
                    addProperty("actionReasonId", localLocationData.clawbackReasonId)
                    addProperty("description", localLocationData.clawbackReasonDescription)
                    addProperty("localTime", TimestampUtils.getCurrentISO8601Time(context))
                }
            )
        }
    }

    override fun uploadWaitingTimeInfo(
        context: Context,
        localLocationData: LocalLocationData
    ): Completable =
        if (localLocationData.startWaitingTime.isNullOrEmpty()
            && localLocationData.endWaitingTime.isNullOrEmpty()
        ) {
            Completable.complete()
        } else {
            bookingDispatchingServices.uploadWaitingTimeInfo(
                locationId = localLocationData.locationId,
                jsonObject = JsonObject().apply {
                    if (!localLocationData.startWaitingTime.isNullOrEmpty()) {
                        addProperty("startAt", localLocationData.startWaitingTime)
                    }
                    if (!localLocationData.endWaitingTime.isNullOrEmpty()) {
                        addProperty("endAt", localLocationData.endWaitingTime)
                    }
                    addProperty("localTime", TimestampUtils.getCurrentISO8601Time(context))
                }
            )
        }

    override fun uploadDepartInfo(
        context: Context,
        localLocationData: LocalLocationData
    ): Completable {
        // The call is skipped only when there are no goods photos and the booking is not
        // finishing. COD or POD photos alone do not cause a send. When isFinishBooking is true,
        // the depart info is sent even with no photos at all.
        return if ((localLocationData.goodsPathList.isNullOrEmpty()
                    && localLocationData.isFinishBooking.not())
        ) {
            Completable.complete()
        } else {
            // These four Singles are only assembled here. zip subscribes to all of them, waits for
            // every one to emit, and fails the whole depart upload if any of them fails, in which
            // case nothing is posted.
            val signature = uploadSignature(localLocationData)
            val goodsPhotos =
                uploadOtherPhotos(localLocationData, "proof_of_delivery")
            val codList = uploadOtherPhotos(localLocationData, "location_cod")
            val podList = uploadOtherPhotos(localLocationData, "location_pod")

            // The four results are packed into a string-keyed map and cast back to their types
            // below. Each cast depends on the key names matching the order of the zip sources.
            Single.zip(
                signature,
                goodsPhotos,
                codList,
                podList
            ) { sign, list, cod, pod ->
                hashMapOf(
                    "location_signature" to sign,
                    "proof_of_delivery" to list,
                    "location_cod" to cod,
                    "location_pod" to pod
                )
            }.flatMapCompletable {
                val jsonObject = JsonObject()
                val sign = it["location_signature"] as PreSignedFileResponse
                val list = it["proof_of_delivery"] as MutableList<PreSignedFileResponse>
                val cod = it["location_cod"] as MutableList<PreSignedFileResponse>
                val pod = it["location_pod"] as MutableList<PreSignedFileResponse>
                jsonObject.addProperty("lat", localLocationData.signedLat)
                jsonObject.addProperty("lng", localLocationData.signedLng)
                jsonObject.addProperty("driverNote", localLocationData.driverNote)
                jsonObject.addProperty("recipientName", localLocationData.recipientName)
                jsonObject.addProperty("dropOffTime", localLocationData.dropOffTime)
                // A signature is added only when the response carries a streamId. uploadSignature
                // emits a default PreSignedFileResponse() when there is no signature to upload.
                if (sign.streamId != null) {
                    // The request body is turned into a JSON string and parsed back so it can be
                    // nested as a JsonObject inside the outer body.
                    val signBody = Gson().toJson(sign.convertToRequestBody())
                    jsonObject.add(
                        "signature",
                        JsonParser.parseString(signBody).asJsonObject
                    )
                }
                // Each photo group appears only when it has entries, so an empty group sends no
                // key rather than an empty array.
                if (list.isNotEmpty()) {
                    val listBody = Gson().toJsonTree(list.map { it.convertToRequestBody() })
                    jsonObject.add(
                        "proofOfDeliveryPhotos",
                        listBody.asJsonArray
                    )
                }
                if (cod.isNotEmpty()) {
                    val codBody = Gson().toJsonTree(cod.map { it.convertToRequestBody() })
                    jsonObject.add(
                        "codPhotos",
                        codBody.asJsonArray
                    )
                }
                if (pod.isNotEmpty()) {
                    val podBody = Gson().toJsonTree(pod.map { it.convertToRequestBody() })
                    jsonObject.add(
                        "podPhotos",
                        podBody.asJsonArray
                    )
                }
                if (localLocationData.isFinishBooking) {
                    jsonObject.addProperty("isLastLocationForAutoDepart", true)
                }
                if (localLocationData.needUpdateClawback) {
                    jsonObject.addProperty("isClawBack", true)
                }

                jsonObject.addProperty(
                    "localTime", TimestampUtils.getCurrentISO8601Time(context)
                )
                // This retry repeats only the depart post. The signature and photo uploads,
                // already finished in the zip above, are not redone.
                bookingDispatchingServices.uploadDepartInfo(
                    locationId = localLocationData.locationId,
                    jsonObject = jsonObject
                ).retry(3)
                    .onErrorResumeNext { error -> Completable.error(error) }
            }.onErrorResumeNext { error -> Completable.error(error) }
        }
    }

    /*
    * Support pre-sign file for uploading
    * Support pre-sign from local reimbursement list
    * */
    override fun preSignFiles(
        fileList: List<FileRequestBody>,
        listLocalReimbursement: List<LocalReimbursement>
    ): Observable<Pair<PreSignedFileResponse, Int>> {
        // All descriptors go out in one pre-sign request. The response list is flattened and
        // zipped with the range 0 until fileList.size, so the nth response is paired with the nth
        // descriptor, and the server must answer in request order. Three files give indices 0, 1
        // and 2; if fewer responses come back, zip stops at the shorter stream.
        val jsonArray = Gson().toJsonTree(fileList).asJsonArray
        return bookingDispatchingServices.preSignFileToUploader(
            jsonArray
        ).flatMapObservable { Observable.fromIterable(it) }
            .zipWith(Observable.range(0, fileList.size)) { data, index ->
                if (listLocalReimbursement.isNotEmpty()) {
                    // When a reimbursement list is passed, it must run parallel to fileList, as
                    // getPreSignRequestBodyForReimbursement builds it. The copy at the same index
                    // is attached to the response, and getOrNull leaves it null past the end of
                    // the list.
                    data.localReimbursement = listLocalReimbursement.getOrNull(index)
                }
                data to index
            }
            .retry(3)
    }

    private fun preSignFile(file: FileRequestBody): Single<PreSignedFileResponse> {
        val jsonArray = Gson().toJsonTree(mutableListOf(file)).asJsonArray
        // Only the first response is kept. An empty response list makes first() throw
        // NoSuchElementException inside map, which fails the Single and triggers the retry.
        return bookingDispatchingServices.preSignFileToUploader(
            jsonArray
        ).map { it.first() }.retry(3)
    }

    private fun uploadSignature(localLocationData: LocalLocationData): Single<PreSignedFileResponse> {
        // With no stored signature, or with one that decodes to null, a default
        // PreSignedFileResponse() is emitted. This lets the zip in uploadDepartInfo proceed
        // without a signature.
        return if (localLocationData.signatureBitmap.isNullOrEmpty())
            Single.just(
                PreSignedFileResponse()
            )
        else {
            // The elvis return leaves uploadSignature itself, so no pre-sign request is made for
            // an undecodable signature.
            val signBitmap = ImageUtil.decodeBase64(localLocationData.signatureBitmap)
                ?: return Single.just(
                    PreSignedFileResponse()
                )
            val fileName = "signature_${localLocationData.locationId}.jpeg"
            // The size comes from the decoded bitmap, and the bitmap itself is uploaded rather
            // than a file. retry(3) repeats both the pre-sign step and the upload.
            preSignFile(
                FileRequestBody(
                    filename = fileName,
                    mime = "image/jpeg",
                    size = ImageUtil.getBitmapSize(signBitmap)
                )
            ).flatMap { preSignResponse ->
                uploadImageDataSource.uploadImageToS3(
                    url = "${preSignResponse.preSignedUrl}",
                    bitmap = signBitmap,
                    category = "signature",
                    fileName = fileName
                ).andThen(Single.just(preSignResponse))
            }.retry(3)
        }
    }

    private fun uploadOtherPhotos(
        localLocationData: LocalLocationData,
        photoType: String
    ): Single<List<PreSignedFileResponse>> {
        // photoType picks which path list to use. An unknown type, or a null or empty list,
        // returns an empty result straight away from uploadOtherPhotos through the non-local
        // returns, so no pre-sign request is made.
        val pathList: List<String>? =
            when (photoType) {
                "proof_of_delivery" -> localLocationData.goodsPathList
                "location_cod" -> localLocationData.codPathList
                "location_pod" -> localLocationData.podPathList
                else -> return Single.just(ArrayList())
            }.also {
                if (it.isNullOrEmpty()) {
                    return Single.just(ArrayList())
                }
            }

        val requestBodyArray = pathList?.mapIndexed { index, path ->
            File(path).let {
                // The extension is the text after the last dot, and it sets both the file name and
                // the MIME type. For example, /pics/box.png at index 0 of location 42 becomes
                // proof_of_delivery_42_0.png with image/png.
                val ext = it.path.substring(
                    it.path.lastIndexOf(".") + 1
                )
                FileRequestBody(
                    filename = "${photoType}_${localLocationData.locationId}_$index.$ext",
                    mime = "image/${ext}",
                    size = it.length()
                )
            }
        } ?: return Single.just(mutableListOf())

        // flatMapSingle can run uploads concurrently, so the order of the list may differ from the
        // path order. The index carried in each pair keeps each file tied to its own pre-signed
        // URL.
        return preSignFiles(requestBodyArray)
            .flatMapSingle { preSignedPair ->
                val preSignedResponse = preSignedPair.first
                val index = preSignedPair.second
                val file = File(pathList[index])
                uploadImageDataSource.uploadFileToS3(
                    "${preSignedResponse.preSignedUrl}",
                    file
                ).andThen(
                    Single.just(preSignedResponse)
                )

            }
            .retry(3)
            .toList()
    }

    /**
     * Builds the reimbursement entry for one location. Only the first toll and the first parking
     * entry that are not full_day become the single tolls and parking objects. Every full_day
     * entry, and every CUSTOM entry, becomes one item of the reimbursements list.
     */
    private fun getRequestBodyForReimbursementForLocation(
        locationId: String,
        localData: List<LocalReimbursement>
    ): Maybe<ReimbursementLocation> {
        if (localData.isEmpty()) return Maybe.empty()
        return preSignedAndUploadReimbursement(localData).flatMap { preSignedData ->
            val customTolls =
                localData
                    .firstOrNull { it.type == ReimbursementType.TOLL && it.timeType != "full_day" }
            val parking =
                localData.firstOrNull { it.type == ReimbursementType.PARKING && it.timeType != "full_day" }
            val reimbursements =
                localData.filter { it.timeType == "full_day" || it.type == ReimbursementType.CUSTOM }

            val locationReimbursement = ReimbursementLocation()
            // The location id arrives as the string key from the grouping, and it is converted to
            // Int for the request body.
            locationReimbursement.id = locationId.toInt()
            parking?.let {
                // Parking photos are chosen by the id and type, and toll photos by the type, of
                // the reimbursement copy attached during pre-signing, not by file name.
                locationReimbursement.parking = CustomReimbursementRequestBody(
                    fees = it.fees,
                    photoFiles = preSignedData
                        .filter { eachFile -> eachFile.localReimbursement?.id == it.id && eachFile.localReimbursement?.type == ReimbursementType.PARKING }
                        .map { each -> each.convertToRequestBody() }
                )
            }
            customTolls?.let {
                locationReimbursement.tolls = CustomReimbursementRequestBody(
                    fees = it.fees,
                    photoFiles = preSignedData
                        .filter { eachFile -> eachFile.localReimbursement?.type == ReimbursementType.TOLL }
                        .map { each -> each.convertToRequestBody() }
                )
            }
            locationReimbursement.reimbursements = reimbursements.map { reimbursement ->
                CustomReimbursementRequestBody(
                    fees = reimbursement.fees,
                    type = reimbursement.type?.value,
                    // Full-day photos are matched by file name, the others by reimbursement id
                    photoFiles = preSignedData
                        .filter { eachFile ->
                            if (reimbursement.timeType == "full_day") {
                                // A full_day entry keeps its photos as one comma-separated path
                                // string, so a response counts as its photo when its fileName
                                // occurs inside that string. For example, the path "/r/a.jpg,
                                // /r/b.jpg" matches the fileName a.jpg.
                                !eachFile.fileName.isNullOrEmpty() && reimbursement.path?.contains(eachFile.fileName) == true
                            } else {
                                // All other entries match through the id on the attached copy, so
                                // only the photos of this reimbursement are grouped under it.
                                eachFile.localReimbursement?.id == reimbursement.id
                            }
                        }
                        .map { each -> each.convertToRequestBody() },
                    vehicleTypeReimbursementId = if (reimbursement.vehicleTypeReimbursementId > 0)
                        reimbursement.vehicleTypeReimbursementId else null
                )
            }

            Single.just(locationReimbursement)
        }
            .toMaybe().onErrorComplete()
    }

    private fun preSignedAndUploadReimbursement(
        reimbursements: List<LocalReimbursement>
    ): Single<List<PreSignedFileResponse>> {
        // The descriptors and the per-file reimbursement copies come from one pass over the data,
        // which keeps them index-aligned for preSignFiles.
        val (requestBodyArray, preSignData) = getPreSignRequestBodyForReimbursement(reimbursements)
        return preSignFiles(requestBodyArray, preSignData).flatMapSingle { preSignedPair ->
            val preSignedResponse = preSignedPair.first
            val index = preSignedPair.second
            // Each copy attached by preSignFiles holds the single trimmed path of its own file,
            // and that path is used to find the file to upload.
            val pathEachImage =
                preSignedResponse.localReimbursement?.path ?: "${reimbursements[index].path}"
            val file = File(pathEachImage)
            uploadImageDataSource.uploadFileToS3(
                url = "${preSignedResponse.preSignedUrl}",
                file = file
            ).andThen(
                Single.just(preSignedResponse)
            )
        }.toList()
    }

    private fun getPreSignRequestBodyForReimbursement(
        reimbursements: List<LocalReimbursement>
    ): Pair<List<FileRequestBody>, List<LocalReimbursement>> {
        val preSignData = mutableListOf<LocalReimbursement>()
        // Each reimbursement's path is split on commas, and every piece yields one descriptor plus
        // one copy of the reimbursement holding just that piece. For example, "a.jpg, b.jpg" gives
        // two descriptors and copies with the paths a.jpg and b.jpg. A null path contributes
        // nothing.
        val requestBodyArray = reimbursements.flatMap { eachLocalReimbursement ->
            val eachPathImage = eachLocalReimbursement.path?.split(",") ?: emptyList()
            eachPathImage.map { each ->
                val fixPath = each.trim()
                preSignData.add(
                    eachLocalReimbursement.copy(
                        path = fixPath
                    )
                )
                val file = File(fixPath)
                FileRequestBody(
                    file.name,
                    file.getContentType(),
                    file.length()
                )
            }
        }
        return Pair(requestBodyArray, preSignData)
    }

    /**
     * Filters out entries that must not be sent yet or were already sent, then groups the rest by
     * locationId for getRequestBodyForReimbursementForLocation.
     */
    private fun groupReimbursementByLocationId(listReimbursement: Maybe<List<LocalReimbursement>>): Single<Map<String, List<LocalReimbursement>>> {
        /*
         * Group local reimbursement into each location
         * After grouping, will range on each list to get the request body of reimbursement
         *
         * */
        return listReimbursement
            .map { it.toMutableList() }
            .flatMapSingle { listLocalReimbursement ->
                val iterator = listLocalReimbursement.iterator()
                while (iterator.hasNext()) {
                    val reimbursement = iterator.next()
                    when {
                        bookingRepository.isWaitingReimbursements(reimbursement.bookingId) -> {
                            // Bookings still waiting on reimbursements are only removed from this
                            // batch; their local rows stay in place for a later run.
                            iterator.remove()  /* Keep in local storage
                            Do not upload reimbursement, wait for the next time */
                        }
                        bookingRepository.isReimbursementUploaded(
                            reimbursement.bookingId,
                            "${reimbursement.path}"
                        ) -> {
                            // An entry already uploaded is deleted from local storage on the io
                            // scheduler as fire-and-forget. The grouping goes on without waiting
                            // for the delete to finish.
                            localReimbursementDao.removeReimbursement(reimbursement.id)
                                .subscribeOn(Schedulers.io())
                                .subscribe()
                            iterator.remove()
                        }
                    }
                }
                // groupBy keeps the keys in the order they were first seen, so the locations come
                // out in the order of their first entry.
                val groupedData = listLocalReimbursement.groupBy {
                    it.locationId
                }
                Single.just(groupedData)
            }.onErrorResumeNext {
                Single.just(null)
            }
    }

    /**
     * Splits the stored reimbursements by bookingId and wraps each booking's list in Maybe.just,
     * because groupReimbursementByLocationId takes a Maybe. If the source Maybe is empty,
     * flatMapSingle signals an error, which is turned into an empty map, so nothing is uploaded.
     */
    private fun groupLocationByBookingId(listReimbursement: Maybe<List<LocalReimbursement>>): Single<Map<String, Maybe<List<LocalReimbursement>>>> {
        /*
         * Group local reimbursement by booking
         * After grouping, each booking's list is grouped again by location
         *
         * */
        return listReimbursement
            .map { it.toMutableList() }
            .flatMapSingle { listLocalReimbursement ->
                val groupedData = listLocalReimbursement.groupBy {
                    it.bookingId
                }
                Single.just(groupedData.mapValues {
                    Maybe.just(it.value)
                })
            }.onErrorResumeNext {
                Single.just(mapOf())
            }
    }


    /**
     * For each booking, the reimbursements are grouped by location, one body is built per
     * location, and a single request is posted with a "locations" array. The local reimbursements
     * of the posted locations are then deleted. Bookings are handled by flatMapCompletable, and an error
     * from any booking fails the returned Completable.
     */
    override fun uploadReimbursements(listReimbursement: Maybe<List<LocalReimbursement>>): Completable =
        groupLocationByBookingId(listReimbursement = listReimbursement)
            .flatMapObservable { Observable.fromIterable(it.entries) }
            .flatMapCompletable { map ->
                val bookingId = map.key
                groupReimbursementByLocationId(map.value)
                    .flatMapObservable { Observable.fromIterable(it.entries) }
                    .flatMapMaybe { map ->
                        /*
                         * map key is locationId
                         * map value is list<reimbursement> on each location
                         * */
                        getRequestBodyForReimbursementForLocation(map.key, map.value)
                    }
                    .toList().flatMapCompletable { finalList ->
                        val reimbursementBody = JsonObject().apply {
                            add(
                                "locations",
                                Gson().toJsonTree(
                                    finalList
                                ).asJsonArray
                            )
                        }

                        // When no location produced an entry, nothing is posted and nothing is
                        // deleted locally.
                        if (finalList.isEmpty()) {
                            return@flatMapCompletable Completable.complete()
                        }
                        // andThen runs the local delete only after the server accepts the upload.
                        // If the upload fails, the rows stay and are sent on the next call.
                        bookingDispatchingServices.uploadReimbursements(
                            bookingId,
                            reimbursementBody
                        ).andThen(
                            // Only the posted locations' rows go; a skipped location's rows stay.
                            Completable.concat(finalList.map { localReimbursementDao.removeReimbursementsOfLocation("${it.id}") })
                        )
                    }
            }


    override suspend fun cancelBooking(bookingId: String): DataResult<ResponseBody> {
        return safeApiCall {
            bookingDispatchingServices.cancelBooking(bookingId)
        }
    }

    override suspend fun cancelFine(
        bookingId: String,
        logId: Int,
        status: String
    ): DataResult<ResponseBody> {
        // The body is built inside the safeApiCall block, so the cancel-log id and status travel
        // with the bookingId in the path.
        return safeApiCall {
            val body = JsonObject()
            body.addProperty("bookingCancelLogID", logId)
            body.addProperty("status", status)
            bookingDispatchingServices.cancelFine(bookingId, body)
        }
    }

    override suspend fun confirmReimbursementBooking(bookingId: String): DataResult<ResponseBody> {
        return safeApiCall {
            bookingDispatchingServices.confirmReimburseBooking(bookingId)
        }
    }

    override suspend fun getDriverPenalty(bookingId: String): DataResult<ResponseBody> {
        return safeApiCall {
            bookingDispatchingServices.getDriverPenalty(bookingId)
        }
    }

    override suspend fun declineBookings(bookingId: String): DataResult<ResponseBody?> {
        return safeApiCall { bookingDispatchingServices.declineBookings(bookingId) }
    }

    override suspend fun uploadPodTracking(
        bookingId: String,
        trackingCode: String?,
        podTrackingList: ArrayList<NotePicture>?,
        selectedCourier: ShippingCourier?
    ): DataResult<ResponseBody> {
        // The request body is built outside safeApiCall. Its pre-sign and upload work can throw
        // out of blockingGet, so the try/catch turns such failures into DataResult.Error.
        return try {
            val body =
                getRequestBodyForUploadPod(bookingId, trackingCode, podTrackingList, selectedCourier)
            safeApiCall {
                val jsonBody = Gson().toJson(body)
                val uploadBody: JsonObject =
                    JsonParser.parseString(jsonBody).asJsonObject
                bookingDispatchingServices.uploadPodTracking(
                    bookingId = bookingId,
                    body = uploadBody
                )
            }
        } catch (ex: Exception) {
            DataResult.Error(exception = ex)
        }
    }

    private suspend fun getRequestBodyForUploadPod(
        bookingId: String,
        trackingCode: String?,
        podTrackingList: ArrayList<NotePicture>?,
        selectedCourier: ShippingCourier?
    ): UploadPodRequestBody =
        UploadPodRequestBody().apply {
            // Pictures that already have an imageUrl are sent by id alone, and a null id becomes
            // 0. Pictures without a url are uploaded and sent as files instead.
            photoIds = podTrackingList?.filter {
                !it.imageUrl.isNullOrEmpty()
            }?.map { notePicture ->
                notePicture.id ?: 0
            } ?: listOf()

            val preSignedList = preSignPodTrackingPhoto(
                bookingId,
                podTrackingList
            )
            // When at least one local picture was uploaded, files holds their request bodies;
            // otherwise files is null. For example, if every picture already has a url, files is
            // null and photoIds carries them all.
            bookingTracking =
                preSignedList.filterNotNull().let {
                    BookingTrackingRequestBody(
                        trackingNumber = trackingCode,
                        carrierReference = "${selectedCourier?.carrierReference}",
                        files = it.map { preSigned -> preSigned.convertToRequestBody() }
                    )
                }.takeIf { preSignedList.isNotEmpty() }
                    ?: BookingTrackingRequestBody(
                        trackingNumber = trackingCode,
                        carrierReference = "${selectedCourier?.carrierReference}",
                        files = null
                    )
        }

    private suspend fun preSignPodTrackingPhoto(
        bookingId: String,
        podTrackingList: ArrayList<NotePicture>?
    ): List<PreSignedFileResponse?> = withContext(Dispatchers.IO) {
        // Pictures without an image url are local files that still need uploading
        val localPaths = podTrackingList
            ?.filter { it.imageUrl.isNullOrEmpty() }
            ?.mapNotNull { it.path }
            .orEmpty()
        if (localPaths.isEmpty()) {
            emptyList()
        } else {
            // The index counts only the local pictures, so names run pod_tracking_<bookingId>_0,
            // _1 and so on, whatever the pictures' positions in podTrackingList.
            val requestBodyArray = localPaths.mapIndexed { index, path ->
                File(path).let {
                    FileRequestBody(
                        filename = "pod_tracking_${bookingId}_$index.${it.extension}",
                        mime = it.getContentType(),
                        size = it.length()
                    )
                }
            }
            preSignFiles(requestBodyArray)
                .flatMapSingle { preSignedPair ->
                    val preSignedResponse = preSignedPair.first
                    val index = preSignedPair.second
                    uploadImageDataSource.uploadFileToS3(
                        "${preSignedResponse.preSignedUrl}",
                        File(localPaths[index])
                    ).andThen(
                        Single.just(preSignedResponse)
                    )
                }
                .toList()
                .blockingGet()
        }
    }

    override suspend fun vendorRateBooking(
        bookingId: String,
        rating: Float,
        comment: String
    ): DataResult<*> {
        // ratingStar is the rating truncated to an integer, so 4.5 sends 4. The comment key is
        // sent only when the comment is not empty.
        val body = JsonObject().apply {
            addProperty(
                "ratingStar",
                rating.toInt()
            )
            if (comment.isNotEmpty()) {
                addProperty("comment", comment)
            }
        }
        return safeApiCall {
            bookingDispatchingServices.vendorRateBooking(
                bookingId,
                body
            )
        }
    }
}
