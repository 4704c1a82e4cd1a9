/*
 * Declares the Retrofit endpoints for service areas, relative to the configured base URL. Each
 * call returns the raw ResponseBody, so callers must parse the JSON themselves. The parameterless
 * area query emits through an Observable, and every other call emits a single response through a
 * Single.
 */
package com.lanlatix.driver.data.service_areas

import io.reactivex.Observable
import io.reactivex.Single
import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AreaService {
    @GET("service_areas")
    fun getServiceArea(): Observable<ResponseBody>

    /**
     * With encoded = true, Retrofit sends the map's keys and values exactly as given, so any
     * reserved characters must already be percent-encoded by the caller.
     */
    @GET("service_areas")
    fun getServiceArea(@QueryMap(encoded = true) requestParams: HashMap<String, Any>): Single<ResponseBody>

    @GET("service_areas/{id}/action_reasons")
    fun getActionReasons(
        @Path("id") areaId: Int,
        @Query("scope") scope: String
    ): Single<ResponseBody>

    @GET("service_areas/{id}/shipping_couriers")
    fun getShippingCouriers(@Path("id") areaId: Int, @Query("scope") scope: String): Single<ResponseBody>

    @GET("service_areas/dynamic_texts")
    fun getSuspendDriverMessage(@QueryMap(encoded = true) params: HashMap<String, Any>): Single<ResponseBody>

    @GET("service_areas/{id}/driver_onboarding_attributes")
    fun getDriverOnboardingAttributes(
        @Path("id") serviceAreaId: String,
        @Query("vehicle_type_id") vehicleTypeId: String
    ): Single<ResponseBody>

}
