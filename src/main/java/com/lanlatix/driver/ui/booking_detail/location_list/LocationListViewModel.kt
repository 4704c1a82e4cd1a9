/*
 * Publishes the latest driving-distance result for a booking. getApproximatePickupDistance asks
 * the repository in the view model scope, then emits the booking id with that result through
 * pickupDistance, which PickupDistanceCollector reads and filters by id.
 */
package com.lanlatix.driver.ui.booking_detail.location_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.map.MapDistanceRepository
import com.lanlatix.driver.data.map.model.TravelMode
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LocationListViewModel(
    private val mapDistanceRepository: MapDistanceRepository
) : ViewModel() {

    // Pairs a booking id with the distance result computed for it
    private val _pickupDistance by lazy {
        // The initial value is id "0" with Loading, so a collector bound to any real booking id
        // ignores it until a result arrives.
        MutableStateFlow<Pair<String, DataResult<Float>>>(Pair("0", DataResult.Loading))
    }
    val pickupDistance: StateFlow<Pair<String, DataResult<Float>>>
        get() = _pickupDistance.asStateFlow()

    fun getApproximatePickupDistance(bookingId: String, from: LatLng, to: LatLng) {
        // Each call starts its own coroutine. The StateFlow keeps only the newest pair and skips a
        // pair equal to the current one.
        viewModelScope.launch {
            _pickupDistance.emit(
                Pair(
                    bookingId,
                    mapDistanceRepository.getDistance(from, to, TravelMode.DRIVING)
                )
            )
        }
    }
}
