/*
 * Retrofit definitions for the vehicle type endpoints, each returning an RxJava Single. The list
 * call yields the raw ResponseBody, which the caller parses itself, while the details call yields
 * a BaseResponse whose payload may be null.
 */
package com.lanlatix.driver.data.vehicle_types

import com.lanlatix.driver.base.BaseResponse
import com.lanlatix.driver.model.apiresult.VehicleTypeModel
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface VehicleTypeService {
    @GET("vehicle_types")
    fun getListOfVehicleTypes(
        @QueryMap queryMap: CustomRetrofitMap
    ): Single<ResponseBody>

    @GET("vehicle_types/{id}")
    fun getVehicleTypesDetails(
        @Path("id") vehicleTypeId: String,
        @QueryMap queryMap: CustomRetrofitMap
    ): Single<BaseResponse<VehicleTypeModel?>>
}
