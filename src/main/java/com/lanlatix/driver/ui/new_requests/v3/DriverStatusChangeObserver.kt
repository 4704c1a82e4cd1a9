/*
 * Passes each observed driver status straight to the fragment's onDriverStatusChange handler.
 */
package com.lanlatix.driver.ui.new_requests.v3

import com.lanlatix.driver.ui.new_requests.driver_status.DriverStatus

class DriverStatusChangeObserver(private val fragment: BookingNewRequestsV3Fragment) :
    (DriverStatus) -> Unit {
    override fun invoke(p1: DriverStatus) {
        fragment.onDriverStatusChange(p1)
    }
}
