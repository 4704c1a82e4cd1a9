/*
 * Wraps a dialog listener as a function, so invoking it with a dialog forwards the call to the
 * listener's positive-button handler.
 */
package com.lanlatix.driver.chat

import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog

class ErrorDialogPositiveClick(
    private val listener: LanlatixCustomAlertDialog.OnDialogInteractionListener
) : Function1<LanlatixCustomAlertDialog, Unit> {
    override fun invoke(dialog: LanlatixCustomAlertDialog) {
        listener.onPositiveButtonClicked(dialog)
    }
}
