/*
 * Models one autocomplete prediction and turns it into a GeoLocation for the rest of the app.
 */
package com.lanlatix.driver.map.map_v2.model

import com.lanlatix.driver.model.GeoLocation
import com.google.gson.annotations.SerializedName

data class PredictionV2(
    val label: String?,
    val id: String?,
    @SerializedName("place_id")
    val placeId: String?,
    val source: String = "",
)  {

    /**
     * The single label fills primary, secondary and full text alike, so all three show the same
     * string; source stays empty when not given.
     */
    fun toGeoLocation(): GeoLocation {
        val geoLocation = GeoLocation()
        geoLocation.primaryText = label
        geoLocation.secondaryText = label
        geoLocation.fullText = label
        geoLocation.place_id = placeId
        geoLocation.source = source

        return geoLocation
    }

}
