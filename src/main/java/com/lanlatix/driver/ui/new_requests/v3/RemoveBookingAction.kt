/*
 * Reacts to a booking removal by cancelling the auto refresh job and showing the waiting group,
 * then, only while the fragment still has a context, refreshing data and rechecking driver status.
 */
package com.lanlatix.driver.ui.new_requests.v3

import android.view.View

class RemoveBookingAction(private val fragment: BookingNewRequestsV3Fragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.cancelAutoRefreshJob()
        fragment.viewBinding.groupWaiting.visibility = View.VISIBLE
        fragment.context?.let {
            fragment.refreshData("onRemoveBooking")
            fragment.viewModel.checkDriverStatus(
                fragment.requireContext(),
                fragment.creditAmountModel,
                false
            )
        }
    }
}
