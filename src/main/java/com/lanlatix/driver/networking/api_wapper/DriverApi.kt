/*
 * Runs the driver app's REST calls as one-shot RxJava subscriptions and reports the outcome
 * through callbacks. Every method subscribes on the io scheduler, observes on the Android main
 * thread and sends failures to ResponseHandler.handleError, which hands a CommonErrorModel to
 * onFailure. Success and failure callbacks therefore run on the main thread. Most request data
 * comes from DriverParams helpers. Two methods read the raw response body with org.json before
 * Gson maps it. The returned Disposable lets the caller cancel the request.
 */
package com.lanlatix.driver.networking.api_wapper

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.lanlatix.driver.data.driver.DriverService
import com.lanlatix.driver.data.driver.OutService
import com.lanlatix.driver.data.driver.model.DriverOnboardingModel
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.data.driver.model.UploadPhotoModel
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.networking.request_params.DriverParams
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import com.lanlatix.driver.networking.retrofit_util.ServiceGenerator
import com.lanlatix.driver.util.OutputUtil
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state, so every call builds a new service through ServiceGenerator and starts an
 * independent request that the caller must dispose of.
 */
object DriverApi {
    fun signOut(context: Context,
                onSuccess: () -> Unit,
                onFailure: (err: CommonErrorModel) -> Unit = {}
    ): Disposable {
        // The response value is ignored, so onSuccess takes no arguments; subscribeOn puts the
        // network work on io, and observeOn moves both callbacks to the main thread.
        return ServiceGenerator.createService(DriverService::class.java, context)
                .signOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onSuccess() },
                        { ResponseHandler.handleError(context, it, onFailure) }
                )
    }

    /**
     * Fetches onboarding data, maps it with Gson, then fills documentUrls from the raw JSON before
     * calling onSuccess.
     */
    fun getDriverOnboarding(context: Context,
                            onSuccess: (onboardingModel: DriverOnboardingModel) -> Unit,
                            onFailure: (err: CommonErrorModel) -> Unit = {}
    ): Disposable {
        // The DriverParams map is wrapped in CustomRetrofitMap before it is given to the service
        // method.
        val hashMap = DriverParams.getParamsForDriverOnboarding()
        return ServiceGenerator.createService(DriverService::class.java, context)
                .getDriverOnboarding(CustomRetrofitMap(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // The body can be read only once, so it is parsed here into a
                            // JSONObject; a malformed body throws, and RxJava's lambda subscriber
                            // routes that throw to the error lambda below.
                            val item = JSONObject(it.string())
                            // Gson maps the whole object first; documentUrls on the attachments is
                            // overwritten afterwards from the raw keys.
                            var model = Gson().fromJson(item.toString(), DriverOnboardingModel::class.java)


                            // Without this key, the model goes out with whatever Gson mapped;
                            // getJSONObject throws if the value is not an object, and that throw
                            // is outside the try, so it goes to the failure callback.
                            if (item.has("driver_onboarding_attachments")) {
                                val documentObject = item.getJSONObject("driver_onboarding_attachments")

                                // Collect the document URLs keyed by their attachment name
                                val iter = documentObject.keys()
                                val urlDocuments = HashMap<String, String>()
                                while (iter.hasNext()) {
                                    val key = iter.next()
                                    // This is a substring match, so both "document_front" and
                                    // "x_document_y" are kept, while "photo_front" is skipped.
                                    if (key.contains("document_")) {
                                        try {
                                            // The safe cast drops non-string values such as
                                            // numbers or JSON nulls; get cannot miss here because
                                            // the key comes from keys().
                                            val value = documentObject.get(key) as? String
                                            if (value != null) urlDocuments[key] = value
                                        } catch (e: JSONException) {
                                            Log.e("DriverApi", "getDriverOnboarding: ", e)
                                        }
                                    }
                                }
                                // If driverOnboardingAttachments is null, the safe call skips the
                                // assignment and the collected map is discarded.
                                model.driverOnboardingAttachments?.documentUrls = urlDocuments
                            }

                            // Called whether or not attachments were present.
                            onSuccess(model)
                        },
                        { ResponseHandler.handleError(context, it, onFailure) }
                )
    }

    fun uploadDriverOnboardingInfo(context: Context,
                                   uploadPhotoModel: UploadPhotoModel,
                                   onSuccess: () -> Unit,
                                   onFailure: (err: CommonErrorModel) -> Unit = {}
    ): Disposable {
        // The file part and the field map are both built from the same UploadPhotoModel and sent
        // together as one multipart request.
        val multipartBodyPart = DriverParams.getPartForUploadDriverOnboardingInfo(uploadPhotoModel)
        val hashMapWithPart = DriverParams.getInfoForUploadDriverOnboardingInfo(uploadPhotoModel)
        return ServiceGenerator.createService(DriverService::class.java, context)
                .uploadDriverOnboardingInfo(hashMapWithPart, multipartBodyPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onSuccess() },
                        { ResponseHandler.handleError(context, it, onFailure) }
                )
    }

    /**
     * Fetches the quick-start checklist and asks for the police-clearance item only for Thai
     * drivers.
     */
    fun getQuickStartCheckList(context: Context,
                               onSuccess: (checkListModel: QuickStartCheckListModel) -> Unit,
                               onFailure: (err: CommonErrorModel) -> Unit
    ): Disposable {
        val service = ServiceGenerator.createService(DriverService::class.java, context)
        val hashMapParams = hashMapOf<String, Any>()
        // Lowercasing lets "TH" or "Th" match; a null country code stays null and adds no
        // parameter.
        val countryCode = OutputUtil.getDriverCountryCode(context)?.lowercase()
        if (countryCode == "th") {
            hashMapParams["include"] = "th_police_clearance"
        }
        return service
                .getDriverQuickStartChecklist(CustomRetrofitMap(hashMapParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The full response body is written to the debug log before parsing.
                    val response = it.string()
                    Log.d("DriverApi","getQuickStartCheckList() -> $response")
                    var jsonObject = JSONObject(response)

                    // Parsing into JSONObject first means invalid JSON throws before Gson runs,
                    // and that throw reaches the failure callback.
                    onSuccess(Gson().fromJson(jsonObject.toString(), QuickStartCheckListModel::class.java))
                }, {
                    ResponseHandler.handleError(context, it, onFailure)
                })
    }

    /**
     * Sends only the given document part to the checklist upload endpoint and reports success
     * without a value.
     */
    fun updateQuickStartCheckList(context: Context,
                                  photo: Bitmap,
                                  document: MultipartBody.Part,
                                  onSuccess: () -> Unit,
                                  onFailure: (err: CommonErrorModel) -> Unit
    ): Disposable {
        return ServiceGenerator.createService(DriverService::class.java, context)
                .uploadDriverQuickStartChecklist(document)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onSuccess() },
                        { ResponseHandler.handleError(context, it, onFailure) }
                )
    }

    /**
     * Both callbacks default to no-ops, so callers can send a field update without handling the
     * result.
     */
    fun updateDriverInfoParams(context: Context,
                                params: HashMap<String, Any>,
                                onSuccess: () -> Unit = {},
                                onFailure: (err: CommonErrorModel) -> Unit = {}
    ): Disposable {
        return ServiceGenerator.createService(DriverService::class.java, context)
                .updateDriverInfoParam(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onSuccess() },
                        { ResponseHandler.handleError(context, it, onFailure) }
                )
    }


    /**
     * The nullable document part is passed before the params map, in the order the service method
     * takes them.
     */
    fun updateQuickStartBackgroundCheckLicense(context: Context,
                                               params: HashMap<String, Any>,
                                               document: MultipartBody.Part?,
                                               onSuccess: () -> Unit,
                                               onFailure: (err: CommonErrorModel) -> Unit
    ): Disposable {

        return ServiceGenerator.createService(DriverService::class.java, context)
            .uploadDriverQuickStartBackgroundCheckLicense(document,params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSuccess() },
                { ResponseHandler.handleError(context, it, onFailure) }
            )
    }


    /**
     * Posts driver data to an external status endpoint rather than the main DriverService.
     */
    fun sendInfoJoinRangerLine(context: Context,
                               authHeader: String,
                               params: HashMap<String, Any>,
                               onSuccess: () -> Unit = {},
                               onFailure: (err: CommonErrorModel) -> Unit = {}
    ): Disposable {
        // The target host depends on OutputUtil.isProdVersion: true picks the production URL and
        // false the staging one; the full URL is passed to the service method.
        val url = if(OutputUtil.isProdVersion()){
            "https://driverstatus.example/api/driver_update"
        } else {
            "https://driverstatus-stg.example/api/driver_update"
        }

        // This service comes from a separate ServiceGenerator factory and is given authHeader,
        // which is also passed to the request itself.
        var service= ServiceGenerator.createServiceWithOutService<OutService>(OutService::class.java, context, false, true, authHeader, null)

        return service.sendInfoJoinRangerLine(url, authHeader,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onSuccess() },
                        { ResponseHandler.handleError(context, it, onFailure) }
                )
    }

    /**
     * Unlike most methods here, the parsed DriverResultModel from the server is handed straight to
     * onSuccess.
     */
    fun changePassword(context: Context,
                       currentPassword: String,
                       newPassword: String,
                       onSuccess: (result: DriverResultModel) -> Unit,
                       onFailure: (err: CommonErrorModel) -> Unit
    ): Disposable {
        // Both passwords go into one request map built by DriverParams.
        val hashMapWithPart = DriverParams.getDataForChangePasswordRequest(currentPassword, newPassword)
        return ServiceGenerator.createService(DriverService::class.java, context)
                .changePassword(hashMapWithPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onSuccess(it) },
                        { ResponseHandler.handleError(context, it, onFailure) }
                )
    }

    /**
     * Each call starts its own request; with frequent location updates, callers must keep or
     * dispose each Disposable, or the requests pile up.
     */
    fun updateLocation(context: Context,
                       lat: Double,
                       lng: Double,
                       bearing: Int,
                       onSuccess: () -> Unit,
                       onFailure: (err: CommonErrorModel) -> Unit
    ): Disposable {
        // Latitude, longitude and integer bearing are packed into the request map by DriverParams.
        val hashMapWithPart = DriverParams.getParamsForUpdateLocation(lat, lng, bearing)
        return ServiceGenerator.createService(DriverService::class.java, context)
                .updateLocation(hashMapWithPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onSuccess() },
                        { ResponseHandler.handleError(context, it, onFailure) }
                )
    }

    /**
     * The context is needed both to build the params and to create the service.
     */
    fun sendSmsGetRequirement(context: Context,
                              listRequirement: ArrayList<String>,
                              onSuccess: () -> Unit,
                              onFailure: (err: CommonErrorModel) -> Unit
    ): Disposable {
        // The requirement list is turned into request parameters with the help of the context.
        val hashMapWithPart = DriverParams.getParamsSendSmsRequirement(context, listRequirement)
        return ServiceGenerator.createService(DriverService::class.java, context)
                .sendSmsGetRequirement(hashMapWithPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onSuccess() },
                        { ResponseHandler.handleError(context, it, onFailure) }
                )
    }
}
