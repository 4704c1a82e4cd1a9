/*
 * Fetches service areas, driver onboarding attributes, suspension texts, action reasons and
 * shipping couriers through AreaService, and turns each raw response body into models. Every
 * method follows one path: the API stream emits a response body, the body is read once as a string
 * into a JSONObject, one known key is looked up, and the nested array or object is handed to Gson.
 * Nothing is shared between calls, and a new Gson instance is built for each response.
 */
package com.lanlatix.driver.data.service_areas

import com.lanlatix.driver.data.service_areas.model.ActionReason
import com.lanlatix.driver.data.service_areas.model.DriverOnboardingAttributesModel
import com.lanlatix.driver.data.service_areas.model.ServiceAreaModel
import com.lanlatix.driver.data.setting.model.DynamicText
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import org.json.JSONObject
import java.util.Locale

/**
 * Implements ServiceAreasDataSource on top of serviceAreasApi, which is the only source of data
 * here.
 */
class ServiceAreasRemoteDataSource(private val serviceAreasApi: AreaService) :
    ServiceAreasDataSource {
    /**
     * Reads the top-level "data" array as the list of all service areas, and leaves the result
     * null when that key is absent.
     */
    override fun getServiceArea(): Observable<List<ServiceAreaModel>> {
        return serviceAreasApi.getServiceArea()
            .flatMap<List<ServiceAreaModel>> { responseBody ->
                val jsonObject =
                    JSONObject(responseBody.string())
                var resultList: List<ServiceAreaModel>? = null

                // The has check must come before the lookup, because JSONObject's get throws
                // JSONException for a missing key rather than returning null.
                if (jsonObject.has("data") && jsonObject["data"] != null) {
                    val jsonArray = jsonObject.getJSONArray("data")

                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // so Gson builds ServiceAreaModel items instead of plain maps.
                    val typeToken =
                        object : TypeToken<List<ServiceAreaModel>>() {}.type
                     resultList = Gson().fromJson<List<ServiceAreaModel>>(
                        jsonArray.toString(),
                        typeToken
                    )
                }
                Observable.just(resultList)
            }
    }

    /**
     * The response is keyed by upper-cased country code, and only the first area listed under that
     * code is returned.
     */
    override fun getServiceArea(
        countryCode: String,
        isOnboardingEnabled: Boolean
    ): Maybe<ServiceAreaModel> {
        // The onboarding flag travels as the single query parameter built by
        // getParamsForGetServiceArea.
        val parameter = getParamsForGetServiceArea(isOnboardingEnabled)
        return serviceAreasApi.getServiceArea(parameter)
            .flatMapMaybe<ServiceAreaModel> { responseBody ->
                val jsonObject =
                    JSONObject(responseBody.string())
                // Upper-casing makes the lookup independent of the caller's casing, so "my" and
                // "MY" both read the key "MY".
                val jsonKey = countryCode.uppercase(Locale.getDefault())
                var resultList: List<ServiceAreaModel>? = null
                if (jsonObject.has(jsonKey) && jsonObject[jsonKey] != null) {
                    val jsonArray = jsonObject.getJSONArray(jsonKey)
                    val typeToken =
                        object : TypeToken<List<ServiceAreaModel>>() {}.type
                    resultList = Gson().fromJson<List<ServiceAreaModel>>(
                        jsonArray.toString(),
                        typeToken
                    )
                }

                // A missing country key completes the Maybe empty instead of emitting, so
                // subscribers must handle completion without a value.
                if (resultList != null) Maybe.just(resultList[0]) else Maybe.empty()
            }
    }

    /**
     * Looks up attributes for one service area and vehicle type pair, read from the "object" field
     * as a single JSON object.
     */
    override fun getDriverOnboardingAttributes(
        serviceAreaId: String,
        vehicleTypeId: String
    ): Single<DriverOnboardingAttributesModel> {
        return serviceAreasApi.getDriverOnboardingAttributes(serviceAreaId, vehicleTypeId)
            .flatMap<DriverOnboardingAttributesModel> { responseBody ->
                val jsonObject =
                    JSONObject(responseBody.string())
                var model: DriverOnboardingAttributesModel? = null
                if (jsonObject.has("object")) {
                    val jsonObj =
                        jsonObject.getJSONObject("object")
                    model = Gson().fromJson(
                        jsonObj.toString(),
                        DriverOnboardingAttributesModel::class.java
                    )
                }
                Single.just(model)
            }
    }

    /**
     * Same lookup as getServiceArea(countryCode, true), with onboarding always requested.
     */
    override fun getServiceAreaEnableOnboarding(countryCode: String): Maybe<ServiceAreaModel> {
        return getServiceArea(countryCode, true)
    }

    private fun getParamsForGetServiceArea(isOnboardingEnabled: Boolean): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["driver_onboarding_enabled"] = isOnboardingEnabled
        return params
    }

    /**
     * Sends the driver id with the requested text codes and builds a map from each code to its
     * DynamicText, using the response's top-level keys as codes.
     */
    override fun getSuspendDriverMessage(driverId: String,textCode: List<String>):  Single<Map<String, DynamicText>> {
        val parameters = HashMap<String, Any>()
        // CustomRetrofitMap sends the list as one text_codes[] pair per code.
        parameters["text_codes[]"] = textCode
        parameters["driver_id"] = driverId
        return serviceAreasApi.getSuspendDriverMessage(CustomRetrofitMap(parameters)).flatMap { responseBody ->
            val jsonObject = JSONObject(responseBody.string())
            val dynamicTexts: MutableMap<String, DynamicText> = mutableMapOf()
            // Only requested codes are read, so extra keys in the response are ignored. For
            // example, codes ["a","b"] with a response of {"a":{...},"b":{}} yield a map holding
            // only "a".
            for(text in textCode) {
                // The checks run in order, because getJSONObject throws on a missing key, a JSON
                // null or a non-object value. An empty object counts as no message.
                if(jsonObject.has(text) && !jsonObject.isNull(text) && jsonObject.getJSONObject(text).length() != 0) {
                    val dynamicText = Gson().fromJson(jsonObject.getJSONObject(text).toString(), DynamicText::class.java)
                    dynamicTexts.put(text, dynamicText)
                }
            }
            Single.just(dynamicTexts)
        }

        }

    /**
     * Asks for reasons of type "location_error" and reads them from the "data" array.
     */
    override fun getActionReasonsOfLocationError(areaId: Int): Single<List<ActionReason>> {
        return serviceAreasApi.getActionReasons(areaId, "location_error")
            .flatMap { responseBody ->
                val jsonObject = JSONObject(responseBody.string())
                var data: List<ActionReason>? = null
                // isNull is true both for an absent key and for a JSON null, so either case leaves
                // data null.
                if(jsonObject.has("data") && !jsonObject.isNull("data")) {
                    val jsonArray = jsonObject.getJSONArray("data")
                    data = Gson().fromJson(jsonArray.toString(), object: TypeToken<List<ActionReason>>() {}.type)
                }
                Single.just(data)
            }
    }

    /**
     * Same parsing as the location-error reasons, with the reason type "clawback_request".
     */
    override fun getActionReasonsOfClawBack(areaId: Int): Single<List<ActionReason>> {
        return serviceAreasApi.getActionReasons(areaId, "clawback_request")
            .flatMap { responseBody ->
                val jsonObject = JSONObject(responseBody.string())
                var data: List<ActionReason>? = null
                if(jsonObject.has("data") && !jsonObject.isNull("data")) {
                    val jsonArray = jsonObject.getJSONArray("data")
                    data = Gson().fromJson(jsonArray.toString(), object: TypeToken<List<ActionReason>>() {}.type)
                }
                Single.just(data)
            }
    }

    /**
     * Same parsing again, with the reason type "failed_delivery".
     */
    override fun getActionReasonsOfDeliveryDeclined(areaId: Int): Single<List<ActionReason>> {
        return serviceAreasApi.getActionReasons(areaId, "failed_delivery")
            .flatMap { responseBody ->
                val jsonObject = JSONObject(responseBody.string())
                var data: List<ActionReason>? = null
                if(jsonObject.has("data") && !jsonObject.isNull("data")) {
                    val jsonArray = jsonObject.getJSONArray("data")
                    data = Gson().fromJson(jsonArray.toString(), object: TypeToken<List<ActionReason>>() {}.type)
                }
                Single.just(data)
            }
    }

    /**
     * Passes scope through unchanged and reads the couriers from the "courier" array rather than
     * "data".
     */
    override fun getCouriers(areaId: Int, scope: String): Single<List<ShippingCourier>> {
        return  serviceAreasApi.getShippingCouriers(areaId, scope)
            .flatMap { responseBody ->
                val jsonObject = JSONObject(responseBody.string())
                var data: List<ShippingCourier>? = null
                if(jsonObject.has("courier") && !jsonObject.isNull("courier")) {
                    val jsonArray = jsonObject.getJSONArray("courier")
                    data = Gson().fromJson(jsonArray.toString(), object: TypeToken<List<ShippingCourier>>() { }.type)
                }
                Single.just(data)
            }
    }
}
