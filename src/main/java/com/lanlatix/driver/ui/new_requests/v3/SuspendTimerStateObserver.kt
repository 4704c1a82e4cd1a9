/*
 * Observer that hands each suspend timer view state, unchanged, to the fragment's
 * onSuspendTimerStateChange handler.
 */
package com.lanlatix.driver.ui.new_requests.v3

import com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer.SuspendTimerViewState

class SuspendTimerStateObserver(private val fragment: BookingNewRequestsV3Fragment) :
    (SuspendTimerViewState) -> Unit {
    override fun invoke(p1: SuspendTimerViewState) {
        fragment.onSuspendTimerStateChange(p1)
    }
}
