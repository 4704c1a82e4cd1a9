/*
 * Loads vehicle types from VehicleTypeService and keeps an in-memory cache of per-id details that
 * goes stale ten minutes after its last successful fetch. getVehicleTypeDetails reads two maps,
 * fetch times and models, and either calls the API or returns the held model, also storing the
 * result in LanlatixGlobal.vehicleTypeGlobalModel. The list call is not cached. clearExpiredTime
 * empties only the times, so each id's next details call goes to the network.
 */
package com.lanlatix.driver.data.vehicle_types

import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.base.BaseResponse
import com.lanlatix.driver.model.apiresult.VehicleTypeModel
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import org.json.JSONObject

class VehicleTypeRemoteDataSource(
    private val vehicleTypeApi: VehicleTypeService
): VehicleTypeDataSource {
    /**
     * Epoch milliseconds of the last fetch per id that returned a non-null model; failed or null
     * fetches leave it unchanged.
     */
    private val vehicleIdUpdatedAtMap = HashMap<String, Long>()

    /**
     * Maps a vehicle type id to its last non-null fetched details.
     */
    private val vehicleModelMap = HashMap<String, VehicleTypeModel>()

    override fun getListOfVehicleType(
        serviceAreaId: String?,
        countryCode: String
    ): Single<List<VehicleTypeModel>> {
        val params = getParamsForGetListOfVehicleType(serviceAreaId, countryCode)
        return vehicleTypeApi
            .getListOfVehicleTypes(params)
            .flatMap {
                // The body is read once as a string, and the "data" field is re-serialized and
                // handed to Gson, because the service returns a raw ResponseBody.
                val bodyString = it.string()
                val jsonObject = JSONObject(bodyString)
                val data: List<VehicleTypeModel>?
                if (!jsonObject.isNull("data")) {
                    val objectType = object : TypeToken<List<VehicleTypeModel>>() {}.type
                    data = Gson().fromJson(jsonObject.get("data").toString(), objectType)
                    Single.just(data)
                } else {
                    Single.just(emptyList<VehicleTypeModel>())
                }
            }
    }

    override fun getVehicleTypeDetails(
        vehicleTypeId: String,
        ignoreTimeCheck: Boolean
    ): Single<VehicleTypeModel> {
        // A missing id defaults to 0, so it counts as expired; an entry fetched 5 minutes ago
        // gives 300000 ms, under 600000, so it is not.
        val expired =
            System.currentTimeMillis() - vehicleIdUpdatedAtMap.getOrDefault(vehicleTypeId, 0L) > TIME_EXPIRE

        // Fetch when forced, when the entry is stale, or when no model is held for this id yet.
        val cachedModel = vehicleModelMap[vehicleTypeId]
        // The branch is chosen when this method is called, not when the returned Single is
        // subscribed.
        val resultSource = if (ignoreTimeCheck || expired || cachedModel == null) {
            val params = getParamsForGetVehicleTypeDetails()
            vehicleTypeApi
                .getVehicleTypesDetails(vehicleTypeId, params)
                .map {
                    it.response?.let { data ->
                        vehicleIdUpdatedAtMap[vehicleTypeId] = System.currentTimeMillis()
                        vehicleModelMap[vehicleTypeId] = data
                        LanlatixGlobal.vehicleTypeGlobalModel = data
                    }
                    // A null response fails the Single, as RxJava does for a null mapped value.
                    it.response!!
                }
        } else {
            // Unlike the fetch path, which sets the global model only after a non-null response
            // arrives, this sets it at call time.
            LanlatixGlobal.vehicleTypeGlobalModel = cachedModel
            Single.just(cachedModel)
        }

        return resultSource
    }

    override fun clearExpiredTime() {
        vehicleIdUpdatedAtMap.clear()
    }

    private fun getParamsForGetListOfVehicleType(
        serviceAreaId: String?,
        countryCode: String,
    ): CustomRetrofitMap {
        val params = hashMapOf<String, Any>()

        params["country_code"] = countryCode
        params["include[]"] = "vehicle_attributes"
        // A null or empty area id drops the parameter, so only country_code and include[] are
        // sent.
        if (!serviceAreaId.isNullOrEmpty()) {
            params["service_area_id"] = serviceAreaId
        }

        return CustomRetrofitMap(params)
    }

    /**
     * Takes no input, so every details request sends the same only[] list of popups,
     * coding_day_rule and settings.
     */
    private fun getParamsForGetVehicleTypeDetails(): CustomRetrofitMap {
        val params = hashMapOf<String, Any>()

        val onlyList = mutableListOf<String>()
        onlyList.add("popups")
        onlyList.add("coding_day_rule")
        onlyList.add("settings")
        params["only[]"] = onlyList

        return CustomRetrofitMap(params)
    }
}
