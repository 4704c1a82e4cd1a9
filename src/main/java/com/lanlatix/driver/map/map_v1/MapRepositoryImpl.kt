/*
 * Implements MapRepository by building a string-keyed query map for each lookup, wrapping it in
 * CustomRetrofitMap and calling the matching MapServices endpoint inside safeApiCall, which yields
 * a DataResult. Autocomplete predictions are converted to GeoLocation objects, while the other
 * calls pass the service's GeoCodingResponse through unchanged.
 */
package com.lanlatix.driver.map.map_v1

import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.map.map_v1.model.GeoCodingResponse
import com.lanlatix.driver.model.GeoLocation
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import com.lanlatix.driver.util.extensions.StringUtils

class MapRepositoryImpl(private val mapServices: MapServices) : BaseRepository(), MapRepository {
    override suspend fun getAddressesByAutocomplete(
        input: String, countryCode: String?, sessionToken: String, apiKey: String
    ): DataResult<List<GeoLocation>> {
        val queryMap = getQueryMapForAutoCompleteApi(input, countryCode, sessionToken)
        return safeApiCall {
            // A null predictions list gives an empty list instead of an error.
            mapServices.getLocationByAutocomplete(CustomRetrofitMap(queryMap))
                .predictions?.map { prediction -> prediction.toGeoLocation() }
                ?: emptyList()
        }
    }

    override suspend fun getPlaceDetails(placeId: String, sessionToken: String)
            : DataResult<GeoCodingResponse> {
        return safeApiCall {
            val queryMap = getQueryMapPlaceDetailsApi(placeId, sessionToken)
            mapServices.getPlaceDetails(CustomRetrofitMap(queryMap))
        }
    }

    override suspend fun getGeoCodeByAddress(address: String): DataResult<GeoCodingResponse> {
        return safeApiCall {
            // The address is the only query parameter, and no session token is sent.
            val queryMap = HashMap<String, Any>()
            queryMap["address"] = address
            mapServices.getGeoCodeByAddress(CustomRetrofitMap(queryMap))
        }
    }

    override suspend fun getGeoCodeByLatLng(location: String): DataResult<GeoCodingResponse> {
        val queryMap = HashMap<String, Any>()
        // The location string is sent as-is under latlng, with no parsing or checking here.
        queryMap["latlng"] = location
        return safeApiCall {
            mapServices.getGeoCodeByLatLng(CustomRetrofitMap(queryMap))
        }
    }

    private fun getQueryMapForAutoCompleteApi(
        input: String, countryCode: String?, sessionToken: String
    ): HashMap<String, Any> {
        val queryMap = HashMap<String, Any>()
        queryMap["input"] = input
        queryMap["sessiontoken"] = sessionToken
        //Default to: ID, TH, PH
        if (sessionToken.isNotEmpty() && StringUtils.isValidCountryCode(countryCode)) {
            // The code is lowercased, so "TH" is sent as "th".
            queryMap["country"] = countryCode?.lowercase().toString()
        } else {
            queryMap["country"] = "id|th|ph"
        }
        return queryMap
    }

    private fun getQueryMapPlaceDetailsApi(
        placeId: String, sessionToken: String
    ): HashMap<String, Any> {
        val queryMap = HashMap<String, Any>()
        queryMap["place_id"] = placeId
        queryMap["sessiontoken"] = sessionToken
        return queryMap
    }
}
