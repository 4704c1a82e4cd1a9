/*
 * Contract for turning a geocoding response into locations, with an optional fallback location.
 */
package com.lanlatix.driver.map.map_v1.model

import com.lanlatix.driver.model.GeoLocation

interface GeoCodingMapper {
    fun toListGeoLocation(geoLocation: GeoLocation? = null): List<GeoLocation>
}
