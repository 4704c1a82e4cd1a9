/*
 * Turns failures from Retrofit calls into CommonErrorModel or SignInErrorModel values and, if the
 * caller asks, into dialogs. getError and getErrorForApiSignIn check mobile network availability
 * first. They then sort an HttpException by status, taking the server message from the status text
 * or the JSON error body through getResponseMessage or getSignInErrorBody. handleError and
 * handleErrorAndShowDialog build on getError and send 401 to onUnauthorized instead of the caller,
 * and showErrorDialog picks a dialog by code. HTTP failures go to logErrorToTracking, which writes
 * to Logcat outside production and to Firebase Analytics in production.
 */
package com.lanlatix.driver.networking

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.lanlatix.driver.R
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.driver.model.SignInErrorModel
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.lanlatix.driver.util.NetworkUtil
import com.lanlatix.driver.util.OutputUtil
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import retrofit2.HttpException

object ResponseHandler {

    /**
     * Only non-401 results reach action. A 401 from getError calls onUnauthorized instead, and the
     * callback is not invoked, so callers never get to react to it themselves.
     */
    fun handleError(
        context: Context,
        throwable: Throwable,
        action: (CommonErrorModel) -> Unit
    ) {
        val commonErrorModel = getError(context, throwable)
        if (commonErrorModel.code != HttpResultCode.HTTP_UNAUTHORIZED) {
            action(commonErrorModel)
        } else {
            onUnauthorized(context)
        }
    }

    /**
     * Uses the same routing as handleError, so a 401 never reaches showErrorDialog from here, and
     * every other code ends in a dialog.
     */
    fun handleErrorAndShowDialog(
        context: Context,
        throwable: Throwable,
        fragmentManager: FragmentManager
    ) {
        handleError(context, throwable) { commonErrorModel ->
            showErrorDialog(context, commonErrorModel, fragmentManager)
        }
    }

    /**
     * Chooses the dialog by code. The maintenance code shows fixed strings and ignores
     * commonErrorModel.error. The no-internet code shows the shared network dialog, and 401 only
     * calls onUnauthorized with no dialog. The 401 branch runs only when a caller passes a model
     * in directly, because handleError filters 401 out. Both custom dialogs use the tag
     * "apiErrorDialog".
     */
    fun showErrorDialog(
        context: Context,
        commonErrorModel: CommonErrorModel,
        fragmentManager: FragmentManager
    ) {
        when (commonErrorModel.code) {
            HttpResultCode.HTTP_SERVER_MAINTENANCE -> {
                LanlatixCustomDialogV2.Builder()
                    .setIcon(R.drawable.ic_sv_mantenance_svg)
                    .setTitle(context.getString(R.string.message_title_server_mantenance))
                    .setMessage(context.getString(R.string.message_content_server_mantenance))
                    .setIsCancelTouchOutside(true)
                    .build()
                    .show(fragmentManager, "apiErrorDialog")
            }
            // No network connection
            HttpResultCode.CODE_CANNOT_CONNECT_INTERNET -> {
                NetworkingUtil.showNetworkDialogFragment(fragmentManager)
            }

            HttpResultCode.HTTP_UNAUTHORIZED -> {
                onUnauthorized(context)
            }
            else -> {
                // Shows commonErrorModel.error as it is, so the user sees the text getError chose:
                // the server message or one of its fallback strings.
                LanlatixCustomDialogV2.Builder()
                    .setMessage(commonErrorModel.error)
                    .setIsCancelTouchOutside(true)
                    .setOnDismissListener {

                    }
                    .build()
                    .show(fragmentManager, "apiErrorDialog")
            }
        }

    }

    /**
     * Builds the model in a fixed order. A missing mobile network wins over everything, even a
     * real HTTP error. A throwable that is not an HttpException keeps the model's default code and
     * gets a generic message. An HttpException is sorted by status. For example, 503 gives code
     * 503 with the maintenance text. A 404 with empty status text and body {"error":"Not found"}
     * gives 404 with "Not found". A 404 with an unreadable body falls back to the maintenance
     * text, and 304 gives the "unfortunately" text.
     */
    fun getError(
        context: Context,
        throwable: Throwable
    ): CommonErrorModel {
        val httpException = throwable as? HttpException
        val commonErrorModel = CommonErrorModel()
        if (!NetworkUtil.isMobileNetworkAvailable(context)) {
            commonErrorModel.code = HttpResultCode.CODE_CANNOT_CONNECT_INTERNET
            commonErrorModel.error = context.getString(R.string.internet_turn_off)
            return commonErrorModel
        }
        // Throwables that are not an HttpException skip logErrorToTracking entirely.
        if (httpException == null) {
            commonErrorModel.error =
                context.getString(R.string.network_error_cannot_retrieve_information)
        } else {
            // Computed once before the branches because it is reused for tracking below.
            // getResponseMessage may read the OkHttp error body, which can only be consumed once.
            val msgResponse = getResponseMessage(httpException)
            // A 401 keeps whatever server text was found, or "" when there is none.
            if (httpException.code() == HttpResultCode.HTTP_UNAUTHORIZED) {
                commonErrorModel.code = HttpResultCode.HTTP_UNAUTHORIZED
                commonErrorModel.error = msgResponse ?: ""
            } else if (httpException.code() >= 500) {
                commonErrorModel.code = httpException.code()
                commonErrorModel.error =
                    context.getString(R.string.message_content_server_mantenance)
            } else if (httpException.code() >= 400) {
                commonErrorModel.code = httpException.code()
                // A 4xx with no server text falls back to the maintenance message, not the generic
                // one.
                if (msgResponse.isNullOrEmpty()) {
                    commonErrorModel.error =
                        context.getString(R.string.message_content_server_mantenance)
                } else {
                    commonErrorModel.error = msgResponse
                }
            } else {
                commonErrorModel.code = httpException.code()
                commonErrorModel.error = context.getString(R.string.lanlatix_error_unfortunately)
            }
            // The tracked model carries the raw server text rather than the string chosen for the
            // user, so a 500 is logged with what the server actually said.
            logErrorToTracking(
                CommonErrorModel(
                    code = commonErrorModel.code,
                    error = msgResponse
                )
            )
        }

        return commonErrorModel
    }

    // Api sign in handler
    fun getErrorForApiSignIn(
        context: Context,
        throwable: Throwable
    ): SignInErrorModel {
        // Mirrors getError for sign-in, where a 4xx body may carry a driver object. There is no
        // 401 case here, so a 401 is handled like any other 4xx and onUnauthorized is not called.
        val httpException = throwable as? HttpException

        if (!NetworkUtil.isMobileNetworkAvailable(context)) {
            return SignInErrorModel(
                error = CommonErrorModel(
                    code = HttpResultCode.CODE_CANNOT_CONNECT_INTERNET,
                    error = context.getString(R.string.internet_turn_off)
                )
            )
        }

        if (httpException == null) {
            return SignInErrorModel(
                error = CommonErrorModel(
                    error = context.getString(R.string.network_error_cannot_retrieve_information)
                )
            )
        }

        val signInErrorBody = getSignInErrorBody(httpException)
        return when {
            httpException.code() >= 500 -> {
                SignInErrorModel(
                    error = CommonErrorModel(
                        code = httpException.code(),
                        error = context.getString(R.string.message_content_server_mantenance)
                    )
                )
            }
            httpException.code() >= 400 -> {
                // Both fields are null when the body is missing or is not a JSON object, because
                // getSignInErrorBody then returns SignInErrorBody(); this case falls back to the
                // maintenance text.
                if (signInErrorBody.driver == null && signInErrorBody.errorMsg.isNullOrEmpty()) {
                    SignInErrorModel(
                        error = CommonErrorModel(
                            code = httpException.code(),
                            error = context.getString(R.string.message_content_server_mantenance)
                        )
                    )
                } else {
                    // When a driver was parsed, errorMsg is null, because getSignInErrorBody sets
                    // only one of the two.
                    SignInErrorModel(
                        driver = signInErrorBody.driver,
                        error = CommonErrorModel(
                            code = httpException.code(),
                            error = signInErrorBody.errorMsg
                        )
                    )
                }
            }
            else -> {
                SignInErrorModel(
                    error = CommonErrorModel(
                        code = httpException.code(),
                        error = context.getString(R.string.lanlatix_error_unfortunately)
                    )
                )
            }
        }.apply {
            // Only outcomes without a driver are tracked, so a 4xx that returns driver data is
            // never logged.
            val errorModel = error
            if (driver == null && errorModel != null) logErrorToTracking(errorModel)
        }
    }

    private fun onUnauthorized(context: Context) {
        DriverUserManager.clearData(context)
    }

    /**
     * Uses the HTTP status text from exception.message() when it is not empty, and only then falls
     * back to reading the error body as lenient JSON. It returns null when there is no body or the
     * body is not a JSON object. {"error":{"message":"x"}} and {"error":"x"} both give "x", and
     * any other object gives "".
     */
    private fun getResponseMessage(exception: HttpException): String? {
        return exception.message().ifEmpty {
            // string() drains the OkHttp body, so it cannot be read again after this.
            val errorBodyString = exception.response()?.errorBody()?.string()?.trim()
            val errorBody =
                errorBodyString?.let { bodyString ->
                    try {
                        JsonParser.parseReader(
                            JsonReader(bodyString.reader()).apply {
                                // Lenient mode accepts loosely formed JSON such as unquoted names.
                                // Anything that still fails to parse, or is not an object, is
                                // caught and becomes null.
                                isLenient = true
                            }
                        ).asJsonObject
                    } catch (ignored: Exception) {
                        null
                    }
                }

            errorBody?.let {
                when {
                    it.has("error") && !it["error"].isJsonNull -> {
                        when (it["error"].isJsonObject) {
                            true -> {
                                it["error"].asJsonObject.let {
                                    when {
                                        it.has("message") && !it["message"].isJsonNull -> {
                                            it["message"].asString
                                        }
                                        else -> ""
                                    }
                                }
                            }
                            else -> {
                                it["error"].asString
                            }
                        }
                    }
                    else -> ""
                }
            }
        }
    }

    /**
     * Checks the same sources in the same order as getResponseMessage, but sets at most one of
     * driver and errorMsg. Non-empty status text returns at once, so a driver in the body is then
     * never parsed. In the body, "object" is checked before "error", so a body with both yields
     * only the driver.
     */
    private fun getSignInErrorBody(exception: HttpException): SignInErrorBody {
        if (!exception.message().isNullOrEmpty()) return SignInErrorBody(errorMsg = exception.message())

        val errorBodyString = exception.response()?.errorBody()?.string()?.trim()
        val errorBody =
            errorBodyString?.let { bodyString ->
                try {
                    JsonParser.parseReader(
                        JsonReader(bodyString.reader()).apply {
                            isLenient = true
                        }
                    ).asJsonObject
                } catch (ignored: Exception) {
                    null
                }
            }

        // When no JSON object could be read, this gives SignInErrorBody() with both fields null.
        return errorBody?.let {
            when {
                // Gson maps the nested JSON object onto DriverModel using that class's field
                // mappings.
                it.has("object") && !it["object"].isJsonNull -> {
                    Gson()
                        .fromJson(
                            it["object"].asJsonObject,
                            DriverModel::class.java
                        )
                        .run {
                            SignInErrorBody(driver = this)
                        }
                }
                it.has("error") && !it["error"].isJsonNull -> {
                    when (it["error"].isJsonObject) {
                        true -> {
                            it["error"].asJsonObject.let {
                                when {
                                    it.has("message") && !it["message"].isJsonNull -> {
                                        SignInErrorBody(errorMsg = it["message"].asString)
                                    }
                                    else -> SignInErrorBody(errorMsg = "")
                                }
                            }
                        }
                        else -> {
                            SignInErrorBody(errorMsg = it["error"].asString)
                        }
                    }
                }
                else -> SignInErrorBody(errorMsg = "")
            }
        } ?: SignInErrorBody()
    }

    /**
     * Skips a code of 0 and the no-internet code. Outside production the text goes to Logcat. In
     * production it is sent as an analytics error event shaped like "Error 404: Not found".
     */
    private fun logErrorToTracking(error: CommonErrorModel) {
        if (error.code != 0 && error.code != HttpResultCode.CODE_CANNOT_CONNECT_INTERNET) {
            if (!OutputUtil.isProdVersion()) {
                Log.e(
                    "ResponseHandler", "logErrorToTracking: Error ${error.code}: ${error.error}"
                )
            } else {
                "Error ${error.code}: ${error.error}"
                    .run {
                        FirebaseAnalyticsHelper.trackingErrorEvent(this)
                    }
            }
        }


    }
}
