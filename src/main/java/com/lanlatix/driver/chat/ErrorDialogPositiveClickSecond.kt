/*
 * Forwards to the listener's positive-button handler just like the non-null variant, but accepts a
 * nullable dialog; a null dialog throws at the !! instead.
 */
package com.lanlatix.driver.chat

import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog

class ErrorDialogPositiveClickSecond(private val listener: LanlatixCustomAlertDialog.OnDialogInteractionListener) :
    Function1<LanlatixCustomAlertDialog?, Unit> {
    override fun invoke(dialog: LanlatixCustomAlertDialog?) {

        listener.onPositiveButtonClicked(dialog!!)
    }
}
