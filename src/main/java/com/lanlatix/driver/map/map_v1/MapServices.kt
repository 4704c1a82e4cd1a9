/*
 * Retrofit declarations for the map endpoints. Each one is a suspend GET whose query parameters
 * come from a CustomRetrofitMap and whose response is converted into a response model.
 */
package com.lanlatix.driver.map.map_v1

import com.lanlatix.driver.map.map_v1.model.GeoCodingResponse
import com.lanlatix.driver.map.map_v1.model.PlaceAutocompleteResponse
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface MapServices {
    @GET("place/autocomplete")
    suspend fun getLocationByAutocomplete(@QueryMap(encoded = false) queryMap: CustomRetrofitMap): PlaceAutocompleteResponse

    @GET("place/details")
    suspend fun getPlaceDetails(@QueryMap(encoded = false) queryMap: CustomRetrofitMap): GeoCodingResponse

    /**
     * Leaves encoded at Retrofit's default of false, the same as the place endpoints.
     */
    @GET("geocode")
    suspend fun getGeoCodeByAddress(@QueryMap queryMap: CustomRetrofitMap): GeoCodingResponse

    @GET("geocode/reverse")
    suspend fun getGeoCodeByLatLng(@QueryMap queryMap: CustomRetrofitMap): GeoCodingResponse
}
