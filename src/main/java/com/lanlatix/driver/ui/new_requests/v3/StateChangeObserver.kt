/*
 * Forwards every screen state it observes to the fragment's onStateChange handler.
 */
package com.lanlatix.driver.ui.new_requests.v3

class StateChangeObserver(private val fragment: BookingNewRequestsV3Fragment) :
    (BookingNewRequestsV3State) -> Unit {
    override fun invoke(state: BookingNewRequestsV3State) {
        fragment.onStateChange(state)
    }
}
