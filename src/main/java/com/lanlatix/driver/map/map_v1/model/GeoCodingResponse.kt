/*
 * Converts a geocoding response into a list of GeoLocation values, choosing the path by its status
 * string compared without regard to case.
 */
package com.lanlatix.driver.map.map_v1.model

import com.lanlatix.driver.model.GeoLocation

data class GeoCodingResponse(
    val errorMsg: Any?, val hasErrors: Boolean, val results: List<Result>? = null,val status: String? = null
) : GeoCodingMapper {
    override fun toListGeoLocation(geoLocation: GeoLocation?): List<GeoLocation> {
        // A null status matches nothing and yields an empty list; "ok" with results maps each
        // result in order, preferring its rawResponse conversion when that is present.
        return if (status.equals(GeoCodingResponseStatus.OK.value, true) && results != null)

            ArrayList<GeoLocation>().apply {
                results.map {
                    this.add(
                        it.rawResponse?.toGeoLocation() ?: it.toGeoLocation()
                    )
                }

            }
        // No match found: fall back to the location passed in
        else if (status.equals("ZERO_RESULTS", true) && geoLocation != null)
            ArrayList<GeoLocation>().apply { add(geoLocation) }
        else
            ArrayList()
    }
}
