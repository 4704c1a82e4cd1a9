package com.lanlatix.driver.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.lanlatix.driver.map.map_v1.model.AddressComponentModel
import kotlinx.parcelize.Parcelize

/**
 * A place picked or searched on the map: its texts, its place id and country, its coordinates
 * (kept as the strings the map APIs and screens exchange) and the search source it came from.
 */
@Parcelize
data class GeoLocation(
    var fullText: String? = null,
    var primaryText: String? = null,
    var secondaryText: String? = null,
    var lat: String? = null,
    var lng: String? = null,
    var place_id: String? = null,
    var country_code: String? = null,
    var address_components: List<AddressComponentModel>? = null,
    var source: String? = null,
) : Parcelable {

    /** The coordinates, or null while either of them is missing or not a number. */
    val latLng: LatLng?
        get() {
            val latitude = lat?.toDoubleOrNull() ?: return null
            val longitude = lng?.toDoubleOrNull() ?: return null
            return LatLng(latitude, longitude)
        }
}
