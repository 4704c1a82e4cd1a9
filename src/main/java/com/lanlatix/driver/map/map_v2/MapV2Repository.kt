/*
 * Declares suspend operations for place autocomplete, place details, and forward and reverse
 * geocoding; each wraps its payload in a DataResult, and autocomplete yields GeoLocation values
 * rather than the service's response type.
 */
package com.lanlatix.driver.map.map_v2

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.map.map_v1.model.GeoCodingResponse
import com.lanlatix.driver.model.GeoLocation

interface MapV2Repository {
    suspend fun getAddressesByAutocomplete(
        input: String, countryCode: String?,
        sessionToken: String, apiKey: String?,
    ): DataResult<List<GeoLocation>>

    suspend fun getPlaceDetails(
        placeId: String, sessionToken: String, source: String,
    ): DataResult<GeoCodingResponse>

    suspend fun getGeoCodeByAddress(address: String): DataResult<GeoCodingResponse>

    suspend fun getGeoCodeByLatLng(location: String): DataResult<GeoCodingResponse>
}
