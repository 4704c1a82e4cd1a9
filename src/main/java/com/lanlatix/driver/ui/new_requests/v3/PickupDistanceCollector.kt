/*
 * Collects pickup distance results for one booking and shows them in the list adapter, posting
 * each adapter update to the main thread. A successful distance is also saved against the booking
 * id, an error shows 0f and saves nothing, and loading emits are ignored.
 */
package com.lanlatix.driver.ui.new_requests.v3

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.util.SharedPref
import kotlinx.coroutines.flow.FlowCollector

class PickupDistanceCollector(private val fragment: BookingNewRequestsV3Fragment, private val bookingId: String) :
    FlowCollector<DataResult<Float>> {
    override suspend fun emit(result: DataResult<Float>) {
        when (result) {
            is DataResult.Success -> {
                fragment.mainThreadHandler.post {
                    fragment.bookingListAdapter?.updateApproximatePickupDistance(
                        bookingId,
                        result.data
                    )
                }
                SharedPref.savePickupDistance(bookingId, result.data)
            }

            is DataResult.Error -> {
                // Showing 0f replaces any distance already displayed for this booking.
                fragment.mainThreadHandler.post {
                    fragment.bookingListAdapter?.updateApproximatePickupDistance(
                        bookingId,
                        0f
                    )
                }
            }

            is DataResult.Loading -> {}
        }
    }
}
