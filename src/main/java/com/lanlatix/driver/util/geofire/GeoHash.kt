/*
 * Encodes a coordinate by repeatedly halving a longitude range and a latitude range, taking turns,
 * and packing each group of five choices into one base-32 character.
 */
package com.lanlatix.driver.util.geofire

/**
 * Geohash of a coordinate: latitude and longitude bits interleaved (longitude first) and written
 * in base 32, so nearby places share a prefix and can be queried by range.
 */
internal object GeoHash {
    private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
    const val DEFAULT_PRECISION = 10

    fun encode(latitude: Double, longitude: Double, precision: Int = DEFAULT_PRECISION): String {
        var latMin = -90.0
        var latMax = 90.0
        var lngMin = -180.0
        var lngMax = 180.0
        val hash = StringBuilder(precision)
        var isLongitude = true
        var bits = 0
        var value = 0
        // Each pass halves one range and adds one bit, so the default precision of 10 takes 50
        // bits, 25 of them for longitude.
        while (hash.length < precision) {
            if (isLongitude) {
                val mid = (lngMin + lngMax) / 2
                // A coordinate exactly on the midpoint goes to the upper half: longitude 0 against
                // the first midpoint 0 gives bit 1.
                if (longitude >= mid) {
                    value = value * 2 + 1
                    lngMin = mid
                } else {
                    value *= 2
                    lngMax = mid
                }
            } else {
                val mid = (latMin + latMax) / 2
                if (latitude >= mid) {
                    value = value * 2 + 1
                    latMin = mid
                } else {
                    value *= 2
                    latMax = mid
                }
            }
            isLongitude = !isLongitude
            bits++
            if (bits == 5) {
                // Five bits give a value from 0 to 31, which indexes the 32-character alphabet.
                hash.append(BASE32[value])
                bits = 0
                value = 0
            }
        }
        return hash.toString()
    }
}
