/*
 * Holds one geocoding result that Parcelize makes parcelable, and turns it into a GeoLocation by
 * copying the address components, name, coordinates and place id onto a new instance.
 */
package com.lanlatix.driver.map.map_v1.model

import android.os.Parcelable
import com.lanlatix.driver.model.GeoLocation
import kotlinx.parcelize.Parcelize

@Parcelize
data class Result(
    val addressComponents: List<AddressComponentModel>? = null,
    val addressName: String? = null,
    val location: LocationModel? = null,
    val northEast: NorthEast? = null,
    val placeId: String? = null,
    val rawResponse: GeocodingResultModel? = null,
    val southWest: SouthWest? = null
) : Parcelable {

    fun toGeoLocation(): GeoLocation {
        return GeoLocation()
            .apply {
                address_components = addressComponents
                primaryText = addressName
                // A null location still gives a String, because toString on a nullable Double
                // returns the text "null" for both lat and lng.
                lat = location?.latitude.toString()
                lng = location?.longitude.toString()
                place_id = placeId
                // Country code is only set when a "country" component is present
                addressComponents
                    ?.firstOrNull { it.types?.contains("country") ?: false }
                    ?.let { country_code = it.shortName }
            }
    }
}
