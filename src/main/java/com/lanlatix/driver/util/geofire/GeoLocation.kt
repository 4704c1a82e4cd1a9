package com.lanlatix.driver.util.geofire

/**
 * A driver position as written to the realtime database: coordinates, bearing in degrees, the
 * online status, the fleet partner's driver id (-1 for none) and the speed in m/s.
 */
data class GeoLocation(
    val latitude: Double,
    val longitude: Double,
    val bearing: Int = 0,
    val status: Int = 0,
    val fleetDriverId: Int = -1,
    val speed: Float = 0f
) {
    companion object {
        fun isValid(latitude: Double, longitude: Double): Boolean =
            latitude in -90.0..90.0 && longitude in -180.0..180.0
    }
}
