/*
 * Observer that hands each suspend strike view state, unchanged, to the fragment's
 * onSuspendStrikeStateChange handler.
 */
package com.lanlatix.driver.ui.new_requests.v3

import com.lanlatix.driver.ui.new_requests.driver_status.suspend_strike.SuspendStrikeViewState

class SuspendStrikeStateObserver(private val fragment: BookingNewRequestsV3Fragment) :
    (SuspendStrikeViewState) -> Unit {
    override fun invoke(p1: SuspendStrikeViewState) {
        fragment.onSuspendStrikeStateChange(p1)
    }

}
