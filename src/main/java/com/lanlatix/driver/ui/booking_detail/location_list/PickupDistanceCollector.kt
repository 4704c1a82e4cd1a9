/*
 * Collects booking-id and distance pairs for a LocationListFragment and applies only those whose
 * id matches the fragment's current booking.
 */
package com.lanlatix.driver.ui.booking_detail.location_list

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.util.SharedPref
import kotlinx.coroutines.flow.FlowCollector

private class PickupDistanceCollector<T : DataResult<Float>>(
    private val fragment: LocationListFragment
) : FlowCollector<Pair<String, T>> {
    override suspend fun emit(value: Pair<String, T>) {
        val id = value.first
        // Ignore results that belong to another booking
        if (fragment.bookingModel?.id != id) return

        // A null bookingModel never matches the non-null emitted id, so nothing is applied until a
        // booking is set.
        val result: DataResult<Float> = value.second
        // Loading and other results are dropped. On success the fragment's display is updated
        // first, then the value is saved in SharedPref under the booking id.
        if (result is DataResult.Success) {
            fragment.updatePickupDistance(result.data.toFloat())
            SharedPref.savePickupDistance(fragment.bookingModel?.id, result.data)
        }
    }
}
