/*
 * Runs after a booking cancellation succeeds: it dismisses the progress dialog first, then shows
 * the fragment's booking-cancelled dialog.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.dialog.ProgressDialogFragment
import com.lanlatix.driver.ui.util.DialogUtil

class CancelBookingDoneAction(
    private val dialog: ProgressDialogFragment,
    private val fragment: NewBookingDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        DialogUtil.dismissDialog(dialog)
        fragment.showBookingCanceledDialog()
        return
    }
}
