/*
 * Maps a failed API v2 call to a CommonErrorModel and passes it to the caller's callback, choosing
 * the message by connectivity and HTTP status. Server and client errors are also recorded for
 * tracking, and a 401 clears the stored driver data instead of reporting. getResponseMessage
 * supplies the server's own text, and logErrorToTracking decides where it is recorded.
 */
package com.lanlatix.driver.networking.retrofit_util

import android.content.Context
import android.util.Log

import com.lanlatix.driver.R
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.listener.LanlatixApiV2Callback
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.lanlatix.driver.util.NetworkUtil
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader

import java.io.StringReader

import retrofit2.HttpException

@Deprecated(message = "Using ResponseHandler.kt instead")
object ResponseUtils {
    const val RETRIES_LIMIT = 3

    /**
     * This function handles error for old api V2
     */
    fun checkAndHandleErrorAfterCompleted(context: Context, throwable: Throwable, callback: LanlatixApiV2Callback<*>): Boolean {
        val httpException = throwable as? HttpException
        val errorDto = CommonErrorModel()

        // Branches are checked in order, so a missing mobile network wins even for an
        // HttpException. A non-HTTP throwable gets only the generic retrieval message.
        when {
            !NetworkUtil.isMobileNetworkAvailable(context) -> {
                errorDto.code = HttpResultCode.CODE_CANNOT_CONNECT_INTERNET
                errorDto.error = context.getString(R.string.internet_turn_off)
                callback.onError(errorDto)
            }
            httpException == null -> {
                errorDto.error = context.getString(R.string.network_error_cannot_retrieve_information)
                callback.onError(errorDto)
            }
            httpException.code() == HttpResultCode.HTTP_UNAUTHORIZED -> {
                // No callback is invoked for 401; the caller sees only the return value.
                onUnauthorized(context)
            }
            httpException.code() >= 500 -> {
                errorDto.code = httpException.code()
                errorDto.error = context.getString(R.string.message_content_server_mantenance)
                // The user sees the maintenance text, but tracking receives the server's own
                // message; for example, a 503 logs "Error 503: <server text>".
                val errorMsg = getResponseMessage(httpException)
                logErrorToTracking(context, CommonErrorModel(errorDto.code, errorMsg))
                callback.onError(errorDto)
            }
            httpException.code() >= 400 -> {
                errorDto.code = httpException.code()
                errorDto.error = getResponseMessage(httpException) ?: ""
                logErrorToTracking(context, errorDto)
                callback.onError(errorDto)
            }
            else -> {
                errorDto.code = httpException.code()
                errorDto.error = context.getString(R.string.lanlatix_error_unfortunately)
                callback.onError(errorDto)
            }
        }
        // Returns true on every path, including 401.
        return true
    }

    private fun getResponseMessage(exception: HttpException): String? {
        // The HTTP reason phrase is preferred, and the error body is read only when that phrase is
        // null or empty. Reading it with string() consumes the body.
        var messageCompleteObservable: String? = exception.message()
        if (messageCompleteObservable.isNullOrEmpty()) {  // If message null or empty
            val errorBody: String? = exception.response()?.errorBody()?.string()?.trim() // Get message returned from BE
            val jsonErrorBody =
                errorBody?.let {
                    try {
                        // Lenient parsing accepts loosely formed JSON. A parse failure or a
                        // non-object body gives null and leaves the original message in place.
                        val jsonReader = JsonReader(StringReader(it)).apply {
                            isLenient = true
                        }
                        (JsonParser.parseReader(jsonReader)).asJsonObject
                    } catch (e: Exception) {
                        null
                    }
                }
            if (jsonErrorBody != null) {
                // A JSON object without a non-null "error" field yields an empty string, not null.
                messageCompleteObservable = when {
                    jsonErrorBody.has("error") && !jsonErrorBody["error"].isJsonNull ->
                        jsonErrorBody["error"].asString
                    else -> ""
                }
            }
        }
        return messageCompleteObservable
    }

    private fun logErrorToTracking(context: Context, error: CommonErrorModel) {
        // Code 0 and the no-internet code are skipped, so offline failures are not tracked.
        if (error.code == 0 || error.code == HttpResultCode.CODE_CANNOT_CONNECT_INTERNET) return

        // When the app name resource equals the staging name, errors go to Logcat. Other builds
        // send them to Firebase Analytics as "Error <code>: <message>".
        if (context.getString(R.string.developer_app_name) == "Example Courier Staging") {
            Log.e("ResponseUtils", "logErrorToTracking: Error ${error.code}: ${error.error}")
        } else {
            val errorMessage = "Error ${error.code}: ${error.error}"
            FirebaseAnalyticsHelper.trackingErrorEvent(errorMessage)
        }
    }

    private fun onUnauthorized(context: Context) {
        DriverUserManager.clearData(context)
    }
}
