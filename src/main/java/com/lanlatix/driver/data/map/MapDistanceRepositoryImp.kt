/*
 * Fetches a route distance by turning two coordinates and optional modes into a query map, sending
 * it through MapDistanceServices, and reading the distance from the reply. The request and
 * response handling run inside safeApiCall from BaseRepository, and the lambda's Float becomes the
 * DataResult value.
 */
package com.lanlatix.driver.data.map

import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.map.model.AvoidMode
import com.lanlatix.driver.data.map.model.TravelMode
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import com.google.android.gms.maps.model.LatLng

class MapDistanceRepositoryImp(
    private val mapDistanceServices: MapDistanceServices,
) : MapDistanceRepository, BaseRepository() {

    override suspend fun getDistance(
        from: LatLng,
        to: LatLng,
        travelMode: TravelMode?,
        avoidMode: List<AvoidMode>?,
    ): DataResult<Float> {
        return safeApiCall {
            val params = getMapDistanceParams(
                from,
                to,
                travelMode,
                avoidMode,
            )
            val data = mapDistanceServices.getDistance(CustomRetrofitMap(params))
            // A route with no distance yields 0f, so a missing value and a real zero distance
            // reach callers the same way.
            data.route.distance ?: 0f
        }
    }

    private fun getMapDistanceParams(
        from: LatLng, to: LatLng, travelMode: TravelMode?, avoidMode: List<AvoidMode>?,
    ): HashMap<String, Any> {
        // Coordinates go in as Doubles under fixed keys; travel_mode is added only when a mode is
        // given, as that mode's string.
        val params = HashMap<String, Any>()
        params["origin_lat"] = from.latitude
        params["origin_lng"] = from.longitude
        params["destination_lat"] = to.latitude
        params["destination_lng"] = to.longitude
        travelMode?.let { params["travel_mode"] = it.mode }
        // A null or empty list adds no avoid_mode key. CustomRetrofitMap sends the list as one
        // avoid_mode pair per mode.
        avoidMode?.let {
            if (it.isNotEmpty()) {
                params["avoid_mode"] = it.map { avoidMode -> avoidMode.mode }
            }
        }
        return params
    }
}
