/*
 * Wraps the watch-set endpoints of WatchSetServices in RxJava requests that run on the io
 * scheduler and deliver results on the Android main thread. Each function builds a fresh service
 * through ServiceGenerator, subscribes at once and returns the Disposable, so the caller can
 * cancel the request. Response bodies are read as strings and parsed with Gson into models or a
 * raw JsonObject. Errors go to ResponseHandler for the list call and to ResponseUtils for the
 * rest, and only the list call checks for an access token first.
 */
package com.lanlatix.driver.networking.api_wapper

import android.content.Context
import android.text.TextUtils
import com.lanlatix.driver.listener.LanlatixApiV2Callback
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.model.RecheckWatchSetModel
import com.lanlatix.driver.model.WatchSetModel
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.networking.request_params.WatchSetParams
import com.lanlatix.driver.networking.retrofit_util.ResponseUtils
import com.lanlatix.driver.networking.retrofit_util.ServiceGenerator
import com.lanlatix.driver.networking.services.WatchSetServices
import com.lanlatix.driver.storage.DriverUserManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object WatchSetApi {

    fun getListWatchSet(
        context: Context,
        driverType: String,
        onSuccess: (listWatchSet: ArrayList<WatchSetModel>) -> Unit,
        onFailure: (commonError: CommonErrorModel) -> Unit = {})
            : Disposable? {

        // With no stored access token, no request is made: onFailure gets an error with code -1 on
        // the calling thread and the function returns null instead of a Disposable.
        if (TextUtils.isEmpty(
                DriverUserManager.getCurrentAccessToken(context))) {

            val errorModel = CommonErrorModel().apply {
                code = -1
                error = "Invalid access token"
            }
            onFailure.invoke(errorModel)
            return null
        }

        return ServiceGenerator.createService(WatchSetServices::class.java, context)
            .getListWatchSet(driverType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The body is read into a string once and must be a JSON object at the top level.
                val jsonResponse = JsonParser.parseString(it.string()).asJsonObject
                val mWatchSets: ArrayList<WatchSetModel> = arrayListOf()

                // If "data" is absent or JSON null, neither onSuccess nor onFailure is called, so
                // the caller gets no result at all.
                if (jsonResponse.has("data")
                    && !jsonResponse["data"].isJsonNull) {

                    val data = jsonResponse.getAsJsonArray("data")

                    // Each array element is decoded as its own object into a WatchSetModel,
                    // keeping the server's order; an empty array gives onSuccess an empty list.
                    for (i in 0 until data.size()) {
                        val jsonObject = data[i].asJsonObject
                        mWatchSets.add(
                            Gson().fromJson(
                                jsonObject,
                                WatchSetModel::class.java)
                        )
                    }

                    onSuccess.invoke(mWatchSets)
                }

            }, {
                ResponseHandler.handleError(context, it, onFailure)
            })
    }

    fun createOrUpdateWatchSet(
        context       : Context,
        driverType    : String,
        watchSetModel : WatchSetModel,
        isDefaultWatchset : Boolean,
        isEnableNewPushBooking: Boolean,
        isGoHomeStatusChange: Boolean,
        callback      : LanlatixApiV2Callback<JsonObject?>): Disposable {

        // The flag picks which param builder runs. When it is true, isDefaultWatchset is not used;
        // when it is false, isGoHomeStatusChange is not used.
        val params = if(isEnableNewPushBooking){
            WatchSetParams.getInfoParamToCreateOrUpdateWatchSetForNewPush(
                driverType, watchSetModel, isGoHomeStatusChange)
        }else{
            WatchSetParams.getInfoParamToCreateOrUpdateWatchSet(
                driverType, watchSetModel, isDefaultWatchset)
        }

        val service = ServiceGenerator.createService(WatchSetServices::class.java, context)

        // A positive id means the watch set already exists. For example, id 12 calls
        // updateWatchSet(12, params), while id 0 or a negative id creates a new one.
        val updateOrCreateObservable = if (watchSetModel.id > 0) {
            service.updateWatchSet(watchSetModel.id, params)
        } else {
            service.createWatchSet(params)
        }

        return updateOrCreateObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val strResponse = it.string()
                // An empty body yields onSuccess(null) rather than a parse of an empty string.
                if (!TextUtils.isEmpty(strResponse)) {
                    callback.onSuccess(JsonParser.parseString(strResponse).asJsonObject)
                } else {
                    callback.onSuccess(null)
                }
            }, {
                ResponseUtils.checkAndHandleErrorAfterCompleted(context, it, callback)
            })
    }

    fun deleteWatchSet(
        context       : Context,
        watchSetId    : Int,
        driverType    : String,
        callback      : LanlatixApiV2Callback<in Nothing?>): Disposable {

        return ServiceGenerator.createService(WatchSetServices::class.java, context)
            .deleteWatchSet(watchSetId, driverType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
               // The response body is ignored, and success is signaled with null.
               callback.onSuccess(null)
            }, {
                ResponseUtils.checkAndHandleErrorAfterCompleted(context, it, callback)
            })

    }

    fun getRecheckWatchSetStatus(
        context       : Context,
        driverType    : String,
        callback      : LanlatixApiV2Callback<RecheckWatchSetModel?>): Disposable {

        return ServiceGenerator.createService(WatchSetServices::class.java, context)
            .getRecheckWatchSetStatus(driverType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val strResponse = it.string()
                // If the body has content, the whole top-level object is mapped onto
                // RecheckWatchSetModel. An empty body gives null, so callers must handle a null
                // model.
                if (!TextUtils.isEmpty(strResponse)) {
                    val jsonResponse = JsonParser.parseString(strResponse).asJsonObject
                    val recheckWatchSet =
                        Gson().fromJson(jsonResponse, RecheckWatchSetModel::class.java)
                    callback.onSuccess(recheckWatchSet)
                } else {
                    callback.onSuccess(null)
                }
            }, {
                ResponseUtils.checkAndHandleErrorAfterCompleted(context, it, callback)
            })

    }

}
