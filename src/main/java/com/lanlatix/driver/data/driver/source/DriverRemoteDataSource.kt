/*
 * Driver-account calls against two remote service interfaces: each public method builds a fresh
 * parameter map or multipart body, makes one call on `driverApi` or `newAuthenticationApi`, and
 * turns the reply into a model. Older calls return RxJava `Single`, `Completable` or `Maybe`. Raw
 * `ResponseBody` replies are read into a string and parsed with Gson or org.json, and a parse
 * failure thrown inside an operator reaches the subscriber as an error. The suspend methods wrap
 * their call in `safeApiCall` and return a `DataResult`. The private builders only create request
 * data; no mutable state is kept between calls, so the methods can be called in any order.
 */
package com.lanlatix.driver.data.driver.source

import android.util.Log
import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.driver.DriverService
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.model.BookingHistoryModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.DistanceFeeDetailModel
import com.lanlatix.driver.model.DistanceFeeDetailNewDataModel
import com.lanlatix.driver.model.PaginationModel
import com.lanlatix.driver.model.ReviewNotes
import com.lanlatix.driver.model.TimeType
import com.lanlatix.driver.model.UnApproveNote
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import com.lanlatix.driver.new_authentication.NewAuthenticationServices
import com.lanlatix.driver.new_authentication.model.CheckValidTokenResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DriverRemoteDataSource(
    private val driverApi: DriverService,
    private val newAuthenticationApi: NewAuthenticationServices
) : BaseRepository(), DriverDataSource {

    /**
     * The body is read once with `string()` and parsed by Gson; the request carries `allow_access`
     * = true and the includes `driver.vehicles` and `fleet_partner_id`.
     */
    override fun signIn(countryCode: String, phoneNumber: String, password: String): Single<DriverResultModel> {
        val params = getParamsForSignIn(countryCode, phoneNumber, password)
        return driverApi.signIn(params).map { responseBody ->
            Gson().fromJson(responseBody.string(), DriverResultModel::class.java)
        }
    }

    override fun autoSignIn(countryCode: String, approvalCode: String): Single<DriverResultModel> {
        // Reuses the sign-in map, then drops `phone` and `password`, so the request holds only
        // `country_code`, `allow_access`, `include` and `approval_code`.
        val params = getParamsForSignIn(countryCode, "", "")
        params.remove("phone")
        params.remove("password")
        params["approval_code"] = approvalCode
        return driverApi.autoSignIn(params).map { responseBody ->
            Gson().fromJson(responseBody.string(), DriverResultModel::class.java)
        }
    }

    override fun getDriverInfo(): Single<DriverResultModel> {
        val params = getParamsForDriverInfo()
        return driverApi.getDriverInfo(params)
    }

    /**
     * Same include list as `getDriverInfo`, but the call runs under `safeApiCall`, so the result
     * comes back as a `DataResult` instead of an Rx stream.
     */
    override suspend fun getDriverInfoV2(): DataResult<DriverResultModel> {
        val params = getParamsForDriverInfo()
        return safeApiCall {
            driverApi.getDriverInfoV2(params)
        }
    }

    /**
     * `getString` throws `JSONException` when `firebase_token` is absent; inside `flatMap` this
     * becomes an error on the returned `Single`.
     */
    override fun getFirebaseToken(): Single<String> {
        return driverApi.getFirebaseToken().flatMap {
            val jsonObject = JSONObject(it.string())
            val firebaseToken = jsonObject.getString("firebase_token")
            Single.just(firebaseToken)
        }
    }

    override fun changeFilterOfTimeType(filters: List<TimeType>): Completable {
        return driverApi.changeFilterOfTimeType(getBodyForChangeFilterOfTimeType(filters))
    }

    /**
     * Uses the same endpoint as `getDriverInfo`, but the `only[]` query limits the reply to `id`,
     * `bca_virtual_account` and `approve_status`.
     */
    override fun getDriverInfoForTopUpScreen(): Single<DriverResultModel> {
        return driverApi.getDriverInfo(CustomRetrofitMap(getQueryParamsForTopUpScreen()))
    }

    /**
     * Suspending sends a multipart form that includes the banned ids. Unsuspending calls a
     * separate endpoint with `false` and ignores `listBannerId`. Both replies are parsed by the
     * same helper.
     */
    override fun updateDriverCompetitor(isSuspended: Boolean, listBannerId: List<Int>?): Single<DriverResultModel> {
        return if (isSuspended) {
            driverApi.updateDriverCompetitor(getBodyForUpdateDriverCompetitor(isSuspended, listBannerId))
                .flatMap { responseBody ->
                    handleDataResponseCompetitor(responseBody)
                }
        } else {
            driverApi.updateUnsuspendCompetitor(false)
                .flatMap { responseBody ->
                    handleDataResponseCompetitor(responseBody)
                }
        }
    }

    /**
     * The body is buffered into a string first, because a `ResponseBody` can be consumed only once
     * and the string is needed twice. The org.json check rejects anything that is not a JSON
     * object, such as an array, before Gson maps it.
     */
    private fun handleDataResponseCompetitor(responseBody: ResponseBody) : Single<DriverResultModel> {
        val response = responseBody.string()
        // Throws JSONException when the response is not a JSON object
        JSONObject(response)

        return Single.just(Gson().fromJson(response, DriverResultModel::class.java))
    }

    override fun getTotalBookingsUpcoming(): Single<List<BookingModel>> {
        val paramsForGetTotalUpcomingBooking = getParamsForGetTotalUpcomingBooking()

        return driverApi.getTotalUpcomingBooking(CustomRetrofitMap(paramsForGetTotalUpcomingBooking))
    }

    /**
     * `scope` is passed to the builder's `type` argument, so argument order differs from this
     * method's signature.
     */
    override fun getMyBookings(scope: String, sortBy: String, sortDir: String, nextPage: Int, pageSize: Int): Single<BookingHistoryModel> {
        val params = getParamsForMyBookingList(sortBy, sortDir, scope, nextPage, pageSize)
        return driverApi.getMyBookingsNew(CustomRetrofitMap(params)).flatMap<BookingHistoryModel>{ data: ResponseBody ->
            var jsonObject = JsonParser.parseString(data.string()).asJsonObject
            val bookingHistoryModel = BookingHistoryModel()
            val bookingList = arrayListOf<BookingModel>()

            // A missing or JSON-null `data` member skips parsing and ends the stream with a
            // `JSONException`.
            if (jsonObject.has("data") && !jsonObject["data"].isJsonNull()) {
                val bookings = jsonObject.getAsJsonArray("data")
                for (i in 0 until bookings!!.size()) {
                    // Gson maps the plain booking fields. The distance fee details are then
                    // attached separately, because their JSON shape decides which model field
                    // receives them.
                    val jsBooking = bookings.get(i).asJsonObject
                    val booking =
                        Gson().fromJson<BookingModel>(jsBooking, BookingModel::class.java)
                    setDistanceFeeDetail(jsBooking, booking)
                    bookingList.add(booking)
                }
                if (jsonObject.has("pagination") && !jsonObject["pagination"].isJsonNull()) {
                    var pagination = Gson().fromJson<PaginationModel>(
                        jsonObject["pagination"],
                        PaginationModel::class.java
                    )
                    bookingHistoryModel.bookingList = bookingList
                    bookingHistoryModel.paginationModel = pagination
                }
                return@flatMap Single.just<BookingHistoryModel>(bookingHistoryModel)
            }
            return@flatMap Single.error<BookingHistoryModel>(JSONException("Response should not be null"))
        }
    }

    /**
     * Exactly one of `distance_fee_details_new` and `distance_fee_details_old` is set, and only
     * when `distance_fee_details` is present and non-null. Otherwise both fields are left
     * untouched.
     */
    private fun setDistanceFeeDetail(jsBooking: JsonObject, booking: BookingModel) {
        if (jsBooking.has("distance_fee_details") && !jsBooking["distance_fee_details"].isJsonNull()) {
            val distanceFeeDetail = jsBooking.getAsJsonObject("distance_fee_details")

            // To differentiate between the new and old distance fee detail formats
            if (distanceFeeDetail.has("free_inside_zone_stops") && !distanceFeeDetail["free_inside_zone_stops"].isJsonNull()) {
                booking.distance_fee_details_new = Gson().fromJson<DistanceFeeDetailNewDataModel>(
                    distanceFeeDetail,
                    DistanceFeeDetailNewDataModel::class.java
                )
            } else {
                booking.distance_fee_details_old = Gson().fromJson<DistanceFeeDetailModel>(
                    distanceFeeDetail,
                    DistanceFeeDetailModel::class.java
                )
            }
        }
    }

    override fun forgotPassword(countryCode: String, phoneNumber: String): Completable {
        return driverApi.forgotPassword(getDataForForgotPasswordRequest(countryCode, phoneNumber))
    }

    override fun getInprogressBookingId(): Single<List<Long>> {
        // Unwraps the response's `data` list of booking ids.
        return driverApi.getInprogressBookingId().map { it.data }
    }

    /**
     * Emits the count when `missed_booking_count` exists and completes empty when it does not.
     * `getLong` throws `JSONException` for a non-numeric value, and that error reaches the
     * subscriber.
     */
    override fun getMissedBookingCount(): Maybe<Long> {
        return driverApi.getMissedBookingCount().flatMapMaybe {
            with(JSONObject(it.string())) {
                if (this.has("missed_booking_count")) {
                    Maybe.just(this.getLong("missed_booking_count"))
                } else Maybe.empty()
            }
        }
    }

    override fun switchAvailableMode(isAvailable: Boolean): Completable {
        // The success value is discarded; the `Completable` only reports whether the call
        // succeeded.
        return driverApi.switchAvailableMode(isAvailable).flatMapCompletable {
            Completable.complete()
        }
    }

    override fun updateLanguage(language: String): Completable {
        return driverApi.updateLanguage(language).flatMapCompletable {
            Completable.complete()
        }
    }

    override fun verifySMSToken(token: String): Completable {
        val params = HashMap<String, Any>()
        params["sms_token"] = token
        return driverApi.verifySMSToken(params)
    }

    override fun resendSMSToken(): Completable {
        return driverApi.resendSMSToken()
    }

    /**
     * The body is turned into a `JSONObject` inside `safeApiCall`, so a malformed body is handled
     * by that wrapper rather than thrown to the caller.
     */
    override suspend fun getFreshChatInfo() = safeApiCall {
        driverApi.getFreshChatInfo("driver").mapToJSONObject()
    }

    /**
     * A null token is still put into the map, as a null `access_token` value.
     */
    override suspend fun checkValidOnboardingToken(token: String?): DataResult<CheckValidTokenResponse> {
        val fieldMap = getFieldMapToCreatePlaceToken(token)
        return safeApiCall {
            newAuthenticationApi.validateOnboardingToken(fieldMap)
        }
    }
    private fun getFieldMapToCreatePlaceToken(token: String?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["access_token"] = token
        return map
    }
    /**
     * Uses the key `include` without brackets, while `getParamsForDriverInfo` uses `include[]`.
     */
    private fun getParamsForSignIn(countryCode: String, phoneNumber: String, password: String): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["country_code"] = countryCode
        params["phone"] = phoneNumber
        params["password"] = password
        params["allow_access"] = true
        val includes = arrayListOf<String>()
        includes.apply {
            add(DRIVER_DOT_VEHICLES)
            add("fleet_partner_id")
        }
        params["include"] = includes
        return params
    }

    /**
     * The `object` member is serialised and re-parsed with org.json so that this Gson overload can
     * share `findContentNote`. For `{"unapproved_fields":{"license":"blurry"}}`, one note is made
     * with key `license`, reason `blurry`, and content looked up by `license`. A `JSONException`
     * is logged and `notes` is returned without its list set. A non-string reason causes a
     * `ClassCastException`, which is not caught here.
     */
    private fun parseReviewNotesManual(rootObject: JsonObject): ReviewNotes {
        val notes = ReviewNotes()
        try {
            val objectJson = rootObject.getAsJsonObject("object").toString()
            val driverJSON = JSONObject(objectJson)
            val unApprovedFields = driverJSON.getJSONObject("unapproved_fields")
            val keys = unApprovedFields.keys()
            val notesArray = arrayListOf<UnApproveNote>()
            while (keys.hasNext()) {
                val note = UnApproveNote()
                val key: String = keys.next()
                val value = unApprovedFields[key] as String
                note.key = key
                note.reason = value
                findContentNote(note, driverJSON, key)
                notesArray.add(note)
            }
            notes.notes = notesArray
        } catch (e: JSONException) {
            Log.e(TAG, "parseReviewNotesManual: ", e)
        }
        return notes
    }

    /**
     * Content comes first from the driver object's own field named `key`. When that field is null
     * or absent, content falls back to the first vehicle's photos: a photo whose `photo_type`
     * equals `key` supplies its `image_url` and `id` and marks the note dynamic. If several photos
     * match, the last one wins.
     */
    private fun findContentNote(note: UnApproveNote, driverJSON: JSONObject, key: String) {
        if (!driverJSON.isNull(key)) {
            note.content = driverJSON.getString(key)
        } else {
            note.content = ""
            if (!driverJSON.isNull("vehicles")) {
                val array = driverJSON.getJSONArray("vehicles")
                // An empty `vehicles` array makes `getJSONObject(0)` throw `JSONException`, which
                // is caught by the calling parser.
                val vehicleJSON = array.getJSONObject(0)
                if (!vehicleJSON.isNull("photos")) {
                    val photos = vehicleJSON.getJSONArray("photos")
                    for (i in 0 until photos.length()) {
                        val photoJSON = photos.getJSONObject(i)
                        val photoType = photoJSON.getString("photo_type")
                        if (photoType == key) {
                            note.content = photoJSON.getString("image_url")
                            note.isDynamicItem = true
                            note.dynamicItemId = photoJSON.getString("id")
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests six related resources under the `include[]` key and wraps them in
     * `CustomRetrofitMap` for the query.
     */
    private fun getParamsForDriverInfo(): CustomRetrofitMap {
        val params = HashMap<String, Any>()
        val includes = arrayListOf<String>()
        includes.apply {
            add(DRIVER_DOT_VEHICLES)
            add("driver.ewallet")
            add("driver.extra_services")
            add("driver.vehicle_type_mappings")
            add("driver.fleet_vehicle")
            add("th_police_clearance")
        }
        params[INCLUDE] = includes
        return CustomRetrofitMap(params)
    }

    /**
     * Each filter becomes `key` mapped to the string "true" or "false"; if two filters share a
     * key, the later one overwrites the earlier.
     */
    private fun getBodyForChangeFilterOfTimeType(list: List<TimeType>): HashMap<String, String> {
        val body = HashMap<String, String>()
        list.forEach {
            body[it.key] = it.isChecked.toString()
        }
        return body
    }

    private fun getQueryParamsForTopUpScreen() : HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val list = ArrayList<String>()
        list.add("id")
        list.add("bca_virtual_account")
        list.add("approve_status")
        map["only[]"] = list
        return map
    }

    private fun getParamsForGetTotalUpcomingBooking(): HashMap<String, Any> {
        val params = HashMap<String, Any>().apply {
            this["scope"] = "upcoming_driver"
            this["context"] = "request"
        }

        return params
    }

    /**
     * `sort_dir` is added only when `sortDir` is non-null. `page` stays an `Int` while `per_page`
     * is sent as text; for example, page 2 and size 20 give `page`=2 and `per_page`="20".
     */
    private fun getParamsForMyBookingList(sortBy: String, sortDir: String?, type: String, page: Int, pageSize: Int): HashMap<String, Any> {
        val params = HashMap<String, Any>()

        params["sort_by"] = sortBy
        sortDir?.let {
            params["sort_dir"] = it
        }
        params["scope"] = type
        params["page"] = page
        params["per_page"] = pageSize.toString()
        return params
    }

    /**
     * `include[]` is added twice, once per related resource. Each banned id becomes its own
     * `banned_app_ids[]` part, so [3, 7] adds parts "3" and "7". A null or empty list adds no
     * parts.
     */
    private fun getBodyForUpdateDriverCompetitor(isSuspended: Boolean, listBannerId: List<Int>? = null): RequestBody {
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("is_suspended", isSuspended.toString())
            .addFormDataPart("include[]", DRIVER_DOT_VEHICLES)
            .addFormDataPart("include[]", "fleet_partner_id")
        val body = multipartBuilder.apply {
            if (!listBannerId.isNullOrEmpty()) {
                listBannerId.forEach {
                    multipartBuilder.addFormDataPart("banned_app_ids[]", it.toString())
                }
            }
        }.build()
        return body
    }

    private fun getDataForForgotPasswordRequest(countryCode: String, mobile: String): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["country_code"] = countryCode
        params["phone"] = mobile
        return params
    }

    /**
     * Same walk as the `JsonObject` overload but takes an org.json object directly. A missing
     * `object` or `unapproved_fields` throws `JSONException`, which is logged, and the notes are
     * returned without a list.
     */
    private fun parseReviewNotesManual(rootObject: JSONObject): ReviewNotes {
        val notes = ReviewNotes()
        try {
            val objectJson = rootObject.getJSONObject("object").toString()
            val driverJSON = JSONObject(objectJson)
            val unApprovedFields = driverJSON.getJSONObject("unapproved_fields")
            val keys = unApprovedFields.keys()
            val notesArray = arrayListOf<UnApproveNote>()
            while (keys.hasNext()) {
                val note = UnApproveNote()
                val key = keys.next()
                val value = unApprovedFields[key] as String
                note.key = key
                note.reason = value
                findContentNote(note, driverJSON, key)
                notesArray.add(note)
            }
            notes.notes = notesArray
        } catch (e: JSONException) {
            Log.e(TAG, "parseReviewNotesManual: ", e)
        }
        return notes
    }

    /**
     * Declared as a member extension, so it can be used only inside this class. It reads the whole
     * body as a string, which consumes the body.
     */
    fun ResponseBody.mapToJSONObject() = JSONObject(this.string())

    /**
     * `INCLUDE` carries the bracketed key used for query lists, and `DRIVER_DOT_VEHICLES` is
     * shared by the sign-in, driver-info and competitor requests.
     */
    companion object {
        private const val TAG = "DriverRemoteDataSource"
        private const val DRIVER_DOT_VEHICLES = "driver.vehicles"
        private const val INCLUDE = "include[]"
    }
}
