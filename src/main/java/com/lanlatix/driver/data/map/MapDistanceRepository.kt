/*
 * Declares a suspending lookup of the distance between two coordinates, with optional travel and
 * avoid modes, returned as a DataResult.
 */
package com.lanlatix.driver.data.map

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.map.model.AvoidMode
import com.lanlatix.driver.data.map.model.TravelMode
import com.google.android.gms.maps.model.LatLng

interface MapDistanceRepository {
    suspend fun getDistance(from: LatLng, to: LatLng, travelMode: TravelMode? = null, avoidMode: List<AvoidMode>? = null): DataResult<Float>
}
