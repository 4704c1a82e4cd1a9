/*
 * Dismisses the given alert dialog after storing the current epoch-millisecond time through
 * LanlatixGlobal as the force-update "clicked later" time.
 */
package com.lanlatix.driver.activity

import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog

internal object BookingActivityForceUpdateDismiss : Function1<LanlatixCustomAlertDialog, Unit> {
    override fun invoke(dialog: LanlatixCustomAlertDialog) {
        LanlatixGlobal.saveTimeForClickedLaterInForceUpdate(System.currentTimeMillis())
        dialog.dismiss()
    }
}
