/*
 * Declares the Retrofit endpoints for geocoding and places. Each is a suspend GET whose query
 * parameters come from a CustomRetrofitMap and whose x-use-case header carries the use case chosen
 * by the repository, returning the parsed response body.
 */
package com.lanlatix.driver.map.map_v2

import com.lanlatix.driver.map.map_v1.model.GeoCodingResponse
import com.lanlatix.driver.map.map_v2.model.PlaceAutocompleteV2Response
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface MapV2Services {
    @GET("geocode")
    suspend fun getGeoCodeByAddress(
        @QueryMap queryMap: CustomRetrofitMap,
        @Header("x-use-case") useCase: String? = null
    ): GeoCodingResponse

    @GET("geocode/reverse")
    suspend fun getGeoCodeByLatLng(
        @QueryMap queryMap: CustomRetrofitMap,
        @Header("x-use-case") useCase: String? = null
    ): GeoCodingResponse

    /**
     * With encoded = false, Retrofit percent-encodes keys and values, so the pipe-separated
     * country fallback is sent encoded.
     */
    @GET("place/autocomplete")
    suspend fun getLocationByAutocomplete(
        @QueryMap(encoded = false) queryMap: CustomRetrofitMap,
        @Header("x-use-case") useCase: String? = null
    ): PlaceAutocompleteV2Response

    @GET("place/details")
    suspend fun getPlaceDetails(
        @QueryMap(encoded = false) queryMap: CustomRetrofitMap,
        @Header("x-use-case") useCase: String? = null
    ): GeoCodingResponse
}
