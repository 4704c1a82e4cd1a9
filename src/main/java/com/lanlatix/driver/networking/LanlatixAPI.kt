/*
 * Wraps the driver-account REST calls. Each public method checks for a context, builds multipart
 * parts, sends them through ApiClient and passes the JSON response to one of two error checkers
 * before Gson decodes it into the callback's model. The checkers call onCompleted first. They then
 * either return false so the caller reports success, or report a CommonErrorModel through
 * onFailure, clear stored driver data on 401, and log or track the error. The phone and SMS calls
 * share LanlatixGlobal.tmp_Access_token, setting it before the request and clearing it after
 * success.
 */
package com.lanlatix.driver.networking

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.model.CustomStringPart
import com.lanlatix.driver.model.EarningIncomeByWeekModel
import com.lanlatix.driver.model.EarningIncomeHistoryModel
import com.lanlatix.driver.model.EarningIncomeModel
import com.lanlatix.driver.model.PaginationModel
import com.lanlatix.driver.model.ReviewNotes
import com.lanlatix.driver.model.UnApproveNote
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.NetworkUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.http.BasicNameValuePair
import com.koushikdutta.async.http.NameValuePair
import com.koushikdutta.async.http.body.Part
import com.koushikdutta.async.http.body.StreamPart
import com.koushikdutta.ion.Response
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

/**
 * Singleton with no fields of its own; the only state its calls change is
 * LanlatixGlobal.tmp_Access_token and, on a 401, the data held by DriverUserManager.
 */
@Deprecated("")
object LanlatixAPI {
    /**
     * For every response handled by the checkers below, onCompleted runs first, then at most one
     * of onSuccess or onFailure. A 401, or an empty-content response whose headers lack
     * X-Request-Id, ends after onCompleted alone.
     */
    interface ILanlatixCallback<in T> {
        fun onSuccess(result: T)
        fun onCompleted()
        fun onFailure(error: CommonErrorModel)
    }

    private const val TAG = "LanlatixAPI"

    /**
     * Shared by the update-info, signature and phone-number calls, which differ only in the parts
     * they PUT.
     */
    private const val DRIVERS_API_PATH = "drivers/me"
    private const val DRIVERS_VERIFY_SMS_API_PATH = "drivers/verify_sms_token"
    private const val DRIVERS_RESEND_SMS_API_PATH = "drivers/resend_sms_token"
    private const val DRIVERS_EARN_MONEY_BY_WEEK = "drivers/me/this_weeek"
    private const val DRIVERS_EARN_MONEY_ALL_TIME = "drivers/me/view_all_earnings"
    /**
     * Prefix of every logged or tracked error message, giving text such as "error 404: " followed
     * by the code's details.
     */
    private const val ERROR_SPACE = "error "

    /**
     * This API is updating driver information
     *
     * @param context Activity's Context
     * @param params Part of Multi Part API
     * @param dialog progress dialog shown during this call
     * @param callback callback for response
     */
    fun callUpdateDriverInfoAPI(
        context: Context?, params: List<Part>?, dialog: ProgressDialog?,
        callback: ILanlatixCallback<DriverResultModel>
    ) {
        // A null context returns before any request is made, so no callback method is ever
        // invoked.
        if (context == null) return
        ApiClient.requestWithProgressDialog(
            "PUT",
            context,
            DRIVERS_API_PATH,
            params,
            dialog
        ) { e, result ->
            if (checkAndHandleErrorAfterCompleted(context, e, result, callback)) return@requestWithProgressDialog

            // result is non-null here because the checker returns false only when it read a
            // success status from it; Gson maps the body onto DriverResultModel.
            callback.onSuccess(Gson().fromJson(result!!.result, DriverResultModel::class.java))
        }
    }

    fun updateDigitalSignature(
        context: Context?, signature: Bitmap?,
        callback: ILanlatixCallback<*>
    ) {
        if (context == null) return

        val params = ArrayList<Part>()
        // A null signature adds no part, and the PUT is still sent with an empty part list.
        addBitmapToParams(params, signature, "digital_signature_attributes[image]", true)
        // Uses the empty-content checker because the response body is not decoded; success is
        // reported with a null result.
        ApiClient.request("PUT", context, DRIVERS_API_PATH, params) { e, result ->
            if (checkAndHandleErrorForEmptyContentAPIAfterCompleted(context, e, result, callback)) return@request
            // This doesn't use model
            @Suppress("UNCHECKED_CAST")
            (callback as ILanlatixCallback<Any?>).onSuccess(null)
        }
    }

    fun verifySMSToken(
        context: Context?, token: String?,
        accessToken: String?, callback: ILanlatixCallback<*>
    ) {
        if (context == null) return

        val params = ArrayList<Part>()

        // A null token is sent as an empty string rather than leaving the field out.
        params.add(CustomStringPart("sms_token", token ?: ""))
        // The access token is stored globally before the request and cleared only after onSuccess
        // returns; on the failure path it keeps its value.
        LanlatixGlobal.tmp_Access_token = accessToken ?: ""
        ApiClient.request("POST", context, DRIVERS_VERIFY_SMS_API_PATH, params) { e, result ->
            if (checkAndHandleErrorForEmptyContentAPIAfterCompleted(
                    context,
                    e,
                    result,
                    callback
                )
            ) return@request

            @Suppress("UNCHECKED_CAST")
            (callback as ILanlatixCallback<Any?>).onSuccess(null)
            LanlatixGlobal.tmp_Access_token = ""
        }
    }

    fun resendSMS(
        context: Context?, accessToken: String?,
        callback: ILanlatixCallback<*>
    ) {
        if (context == null) return
        // Same token handling as verifySMSToken: set here, cleared only after success.
        LanlatixGlobal.tmp_Access_token = accessToken ?: ""
        // Sends no parts; only the status code and the X-Request-Id header decide the outcome.
        ApiClient.request(
            "POST",
            context,
            DRIVERS_RESEND_SMS_API_PATH,
            null
        ) { e, result ->
            if (checkAndHandleErrorForEmptyContentAPIAfterCompleted(
                    context,
                    e,
                    result,
                    callback
                )
            ) return@request
            @Suppress("UNCHECKED_CAST")
            (callback as ILanlatixCallback<Any?>).onSuccess(null)
            LanlatixGlobal.tmp_Access_token = ""
        }
    }

    fun callApiUpdatePhoneNumber(
        context: Context?, newPhoneNumber: String?,
        accessToken: String?,
        callback: ILanlatixCallback<DriverResultModel>
    ) {
        if (context == null) return
        val params = ArrayList<Part>()
        // The country code is read from LanlatixGlobal for this context and sent beside the new
        // phone number as multipart string parts.
        params.add(
            CustomStringPart(
                "country_code",
                LanlatixGlobal.getCountry_code(context)
            )
        )
        params.add(CustomStringPart("phone", newPhoneNumber ?: ""))

        LanlatixGlobal.tmp_Access_token = accessToken ?: ""
        ApiClient.request("PUT", context, DRIVERS_API_PATH, params) { e, result ->
            if (checkAndHandleErrorAfterCompleted(context, e, result, callback)) return@request
            // Unlike the SMS calls, this PUT decodes the updated driver from the body, so it goes
            // through the full checker.
            callback.onSuccess(Gson().fromJson(result!!.result, DriverResultModel::class.java))
            LanlatixGlobal.tmp_Access_token = ""
        }
    }

    fun getEarningMoneyByWeek(context: Context?, callback: ILanlatixCallback<EarningIncomeByWeekModel>) {
        if (context == null) return
        ApiClient.request(
            "GET",
            context,
            DRIVERS_EARN_MONEY_BY_WEEK,
            null
        ) { e, result ->
            if (checkAndHandleErrorAfterCompleted(context, e, result, callback)) return@request

            callback.onSuccess(Gson().fromJson(result!!.result, EarningIncomeByWeekModel::class.java))
        }
    }

    fun getEarningMoneyBy2Months(context: Context?, dayOfNextPage: String, callback: ILanlatixCallback<EarningIncomeHistoryModel>) {
        if (context == null) return
        // dayOfNextPage is appended directly to the path with no separator, so the caller must
        // supply any leading '/' or query syntax.
        ApiClient.request(
            "GET",
            context,
            DRIVERS_EARN_MONEY_ALL_TIME + dayOfNextPage,
            null
        ) { e, result ->
            if (checkAndHandleErrorAfterCompleted(context, e, result, callback)) return@request
            val earningIncomeHistoryModel = EarningIncomeHistoryModel()
            // A TypeToken keeps the generic List element type that Gson needs, which a plain class
            // literal cannot carry.
            val earningIncomeModelType: Type = object : TypeToken<List<EarningIncomeModel?>?>() {}.type
            // A missing body or missing "data" member is reported as failure code -1 with the
            // generic message, even though the status was successful.
            if (result!!.result == null || result.result!!["data"] == null) {
                val errorModel = CommonErrorModel()
                errorModel.code = -1
                errorModel.error = context.getString(
                    R.string.lanlatix_error_unfortunately
                )
                callback.onFailure(errorModel)
                return@request
            }
            val data = Gson().fromJson<MutableList<EarningIncomeModel?>>(result.result!!["data"], earningIncomeModelType)
            // The list and pagination are attached together only when a pagination object exists;
            // otherwise onSuccess receives the model exactly as constructed.
            if (result.result != null && result.result!!["pagination"] != null) {
                val pagination = Gson().fromJson(result.result!!["pagination"], PaginationModel::class.java)
                earningIncomeHistoryModel.earningIncomeList = data
                earningIncomeHistoryModel.pagination = pagination
            }
            callback.onSuccess(earningIncomeHistoryModel)
        }
    }

    /**
     * Returns false for a null context, without calling onCompleted, or for status 2xx or 304,
     * telling the caller to decode the body. Every other path returns true after reporting. The
     * exception argument is never read; a missing response is detected from result instead.
     */
    private fun checkAndHandleErrorAfterCompleted(
        context: Context?,
        e: Exception?,
        result: Response<JsonObject>?,
        callback: ILanlatixCallback<*>
    ): Boolean {
        if (context == null) return false
        callback.onCompleted()
        val baseErrorModel = CommonErrorModel()
        // A null result or null headers yields code 0 through the elvis, so the test fails and
        // control falls through. For example, 304 passes as success, while 302 reaches the final
        // else with the generic message.
        if ((result?.headers?.code() ?: 0) in 200..299 || (result?.headers?.code() ?: 0) == 304) {
            return false
        } else if (!NetworkUtil.isMobileNetworkAvailable(context)) {
            baseErrorModel.code = HttpResultCode.CODE_CANNOT_CONNECT_INTERNET
            baseErrorModel.error = context.getString(R.string.internet_turn_off)
            callback.onFailure(baseErrorModel)
        } else if (result == null || result.headers == null) {
            baseErrorModel.error =
                context.getString(R.string.network_error_cannot_retrieve_information)
            callback.onFailure(baseErrorModel)
        } else if (result.headers.code() == HttpResultCode.HTTP_UNAUTHORIZED) {
            // A 401 clears the stored driver data and does not call onFailure.
            onUnauthorized(context)
        } else if (result.headers.code() >= 500) {
            baseErrorModel.code = result.headers.code()
            baseErrorModel.error = context.getString(R.string.message_content_server_mantenance)
            // A server-supplied error string replaces the maintenance message; for example, a 503
            // with body {"error":"down"} gives code 503 and error "down".
            if (result.result?.get("error") != null) {
                baseErrorModel.error = result.result!!["error"].asString
            }
            // Builds whose developer_app_name equals "Lanlatix Driver Staging" log to Logcat, and
            // all other builds send the event to Firebase Analytics. For 5xx the message carries
            // only the code, e.g. "error 503: ".
            if (context.getString(R.string.developer_app_name) == "Lanlatix Driver Staging") {
                baseErrorModel.code = result.headers.code()
                Log.e(
                    TAG,
                    "checkAndHandleErrorAfterCompleted: " + ERROR_SPACE + baseErrorModel.code + ": "
                )
            } else {
                FirebaseAnalyticsHelper.trackingErrorEvent(ERROR_SPACE + baseErrorModel.code + ": ")
            }
            callback.onFailure(baseErrorModel)
        } else if (result.headers.code() >= 400) {
            baseErrorModel.code = result.headers.code()
            // For 4xx the error text comes only from the body; without an "error" field it keeps
            // CommonErrorModel's default.
            if (result.result?.get("error") != null) {
                baseErrorModel.error = result.result!!["error"].asString
            }
            if (context.getString(R.string.developer_app_name) == "Lanlatix Driver Staging") {
                Log.e(
                    TAG, "checkAndHandleErrorAfterCompleted: " + ERROR_SPACE + baseErrorModel.code
                            + ": " + baseErrorModel.error
                )
            } else {
                // Here the tracked text includes the message, e.g. "error 422: " followed by the
                // server's error string.
                FirebaseAnalyticsHelper.trackingErrorEvent(
                    ERROR_SPACE + baseErrorModel.code
                            + ": " + baseErrorModel.error
                )
            }
            callback.onFailure(baseErrorModel)
        } else {
            baseErrorModel.code = result.headers.code()
            baseErrorModel.error = context.getString(R.string.lanlatix_error_unfortunately)
            callback.onFailure(baseErrorModel)
        }
        return true
    }

    /**
     * this is only for the service that returned content-length empty and caught error before
     */
    private fun checkAndHandleErrorForEmptyContentAPIAfterCompleted(
        context: Context, e: Exception?,
        result: Response<JsonObject>?,
        callback: ILanlatixCallback<*>
    ): Boolean {
        // Called for responses whose body is ignored; onCompleted runs before any outcome, as in
        // the other checker.
        callback.onCompleted()
        val baseErrorModel = CommonErrorModel()
        // When response headers exist but carry no X-Request-Id, the call is treated as handled:
        // true is returned and neither onSuccess nor onFailure is called.
        if (result?.headers?.headers != null && result.headers.headers["X-Request-Id"] == null) {
            return true
        }

// success for empty content api
        if ((result?.headers?.code() ?: 0) in 200..299) {
            // Unlike the other checker, 304 is not success here; it falls to the final else unless
            // an earlier branch applies.
            return false
        } else if (!NetworkUtil.isMobileNetworkAvailable(context)) {
            // No Internet Connection
            baseErrorModel.code = HttpResultCode.CODE_CANNOT_CONNECT_INTERNET
            baseErrorModel.error = context.getString(
                R.string.lost_internet_connection_message
            )
            callback.onFailure(baseErrorModel)
        } else if (e != null || result == null) {
            // Reached only for non-2xx codes; a transport exception counts as a failure here even
            // when a result exists, giving code -1.
            baseErrorModel.code = -1
            baseErrorModel.error = context.getString(
                R.string.network_error_cannot_retrieve_information
            )
            callback.onFailure(baseErrorModel)
        } else if (result.headers.code() == HttpResultCode.HTTP_UNAUTHORIZED) {
            onUnauthorized(context)
        } else if (result.headers.code() >= 500) {
            baseErrorModel.code = result.headers.code()
            baseErrorModel.error = context.getString(R.string.message_content_server_mantenance)
            // The server's error text goes only into the log or tracking message, while the
            // reported error keeps the maintenance string.
            val errorMessage: String = if (result.result != null && result.result!!["error"] != null) {
                result.result!!["error"].asString
            } else {
                ""
            }
            if (context.getString(R.string.developer_app_name) == "Lanlatix Driver Staging") {
                Log.e(
                    TAG,
                    "checkAndHandleErrorForEmptyContentAPIAfterCompleted: " + ERROR_SPACE + baseErrorModel.code + ": " + errorMessage
                )
            } else {
                FirebaseAnalyticsHelper.trackingErrorEvent(ERROR_SPACE + baseErrorModel.code + ": " + errorMessage)
            }
            callback.onFailure(baseErrorModel)
        } else if (result.headers.code() >= 400) {
            baseErrorModel.code = result.headers.code()
            if (result.result?.get("error") != null) {
                baseErrorModel.error = result.result!!["error"].asString
            }
            if (context.getString(R.string.developer_app_name) == "Lanlatix Driver Staging") {
                Log.e(
                    TAG,
                    "checkAndHandleErrorForEmptyContentAPIAfterCompleted: " + ERROR_SPACE + baseErrorModel.code + ": " + baseErrorModel.error
                )
            } else {
                FirebaseAnalyticsHelper.trackingErrorEvent(
                    ERROR_SPACE + baseErrorModel.code
                            + ": " + baseErrorModel.error
                )
            }
            callback.onFailure(baseErrorModel)
        } else {
            baseErrorModel.code = result.headers.code()
            baseErrorModel.error = context.getString(R.string.lanlatix_error_unfortunately)
            callback.onFailure(baseErrorModel)
        }
        return true
    }

    /**
     * Add compressed bitmap for API
     *
     * @param params list of parts the image part is added to
     * @param bitmap bitmap to upload
     * @param imageFileName image key that was set to API
     * @param isHighQuality whether to use the higher quality compression
     */
    fun addBitmapToParams(
        params: MutableList<Part>, bitmap: Bitmap?,
        imageFileName: String?, isHighQuality: Boolean
    ) {
        // Nothing is added for a null bitmap; otherwise imageFileName must be non-null, as it is
        // asserted below.
        if (bitmap == null) return
        // compress bitmap image
        val bufferBytes: ByteArray
        // Both compressors receive the same size and dimension arguments; isHighQuality only
        // selects which ImageUtil routine produces the bytes.
        bufferBytes = if (isHighQuality) {
            ImageUtil.compressByBitmapImage(
                bitmap,
                3145728L,
                1024,
                1024
            )
        } else {
            ImageUtil.compressBy20BitmapImage(
                bitmap,
                3145728L,
                1024,
                1024
            )
        }
        val fileParams = ArrayList<NameValuePair>()
        // The part is named by imageFileName, while its filename attribute is a random JPEG name
        // derived from that key.
        val finalImageName = ImageUtil.getRandomJpegImageFileName(imageFileName!!)
        fileParams.add(
            BasicNameValuePair(
                "filename",
                finalImageName
            )
        )
        val bufferSize = bufferBytes.size
        // The declared length equals the compressed byte count, which matches what the stream
        // yields.
        val imagePart: StreamPart = object : StreamPart(imageFileName, bufferSize.toLong(), fileParams) {
            override fun getInputStream(): InputStream? {
                // Each call wraps the same byte array in a new stream positioned at its start, so
                // the part can be read more than once.
                return ByteArrayInputStream(bufferBytes)
            }
        }
        imagePart.contentType = "image/jpeg"
        params.add(imagePart)
    }

    // Clears the stored driver data
    fun onUnauthorized(context: Context?) {
        // Requires a non-null context, since a null one throws. Both checkers call this on HTTP
        // 401.
        DriverUserManager.clearData(context!!)
    }

    private fun parseReviewNotesManual(rootObject: JsonObject?): ReviewNotes {
        val reviewNotes = ReviewNotes()
        try {
            // The "object" child is serialised and re-parsed with org.json so that keys() can walk
            // unapproved_fields.
            val responseString = rootObject!!.getAsJsonObject("object").toString()
            val responseJSON = JSONObject(responseString)
            val unapproved_fields = responseJSON.getJSONObject("unapproved_fields")
            val unApprovedIterator = unapproved_fields.keys()
            val notes = ArrayList<UnApproveNote>()
            while (unApprovedIterator.hasNext()) {
                val key = unApprovedIterator.next()
                val value = unapproved_fields[key]
                notes.add(getNote(key, value, responseJSON))
            }
            reviewNotes.notes = notes
        } catch (e: JSONException) {
            Log.e(TAG, "parseReviewNotesManual: ", e)
        }
        return reviewNotes
    }

    /**
     * Each unapproved_fields value is the reason and must be a String for the cast. Content comes
     * from the driver field of the same key. When that field is null or absent, the first
     * vehicle's photos are searched for a matching photo_type.
     */
    private fun getNote(key: String, value: Any, driverJSON: JSONObject): UnApproveNote {
        val unApproveNote = UnApproveNote()
        unApproveNote.key = key
        unApproveNote.reason = value as String
        if (!driverJSON.isNull(key)) {
            unApproveNote.content = driverJSON.getString(key)
        } else {
            unApproveNote.content = ""
            // Example: key "license_photo" is absent at top level and vehicles[0].photos holds
            // {photo_type:"license_photo", image_url:u, id:"7"}, giving content u, isDynamicItem
            // true and dynamicItemId "7". Only vehicles[0] is checked, an empty array throws
            // JSONException, and the loop does not stop, so the last matching photo wins.
            if (!driverJSON.isNull("vehicles")) {
                val vehicles = driverJSON.getJSONArray("vehicles")
                val vehicle = vehicles.getJSONObject(0)
                if (!vehicle.isNull("photos")) {
                    val photos = vehicle.getJSONArray("photos")
                    val len = photos.length()
                    for (i in 0 until len) {
                        val photo = photos.getJSONObject(i)
                        if (photo.getString("photo_type") == key) {
                            unApproveNote.content = photo.getString("image_url")
                            unApproveNote.isDynamicItem = true
                            unApproveNote.dynamicItemId =
                                photo.getString("id")
                        }
                    }
                }
            }
        }
        return unApproveNote
    }
}
