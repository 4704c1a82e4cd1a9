/*
 * Retrofit interface that sends a GET to Routes with the map as already-encoded query parameters
 * and parses the body into a DistanceResponse.
 */
package com.lanlatix.driver.data.map

import com.lanlatix.driver.data.map.model.DistanceResponse
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface MapDistanceServices {

    @GET("Routes")
    suspend fun getDistance(@QueryMap(encoded = true) params: CustomRetrofitMap): DistanceResponse
}
