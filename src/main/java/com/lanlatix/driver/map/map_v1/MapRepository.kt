/*
 * Contract for map lookups: place autocomplete, place details, and forward and reverse geocoding.
 * Each is a suspend call whose data comes back wrapped in a DataResult.
 */
package com.lanlatix.driver.map.map_v1

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.map.map_v1.model.GeoCodingResponse
import com.lanlatix.driver.model.GeoLocation

interface MapRepository {
    /**
     * @param countryCode only applied when sessionToken is not empty
     */
    suspend fun getAddressesByAutocomplete(
        input: String,
        countryCode: String?,
        sessionToken: String,
        apiKey: String
    ): DataResult<List<GeoLocation>>

    suspend fun getPlaceDetails(
        placeId: String, sessionToken: String
    ): DataResult<GeoCodingResponse>

    suspend fun getGeoCodeByAddress(address: String): DataResult<GeoCodingResponse>
    /**
     * The location arrives as one string rather than separate coordinates.
     */
    suspend fun getGeoCodeByLatLng(location: String): DataResult<GeoCodingResponse>
}
