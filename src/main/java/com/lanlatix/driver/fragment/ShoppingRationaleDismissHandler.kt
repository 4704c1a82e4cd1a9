/*
 * Builds a callback that dismisses the captured dialog and ignores the dialog argument it
 * receives.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.dialog.CommonDialog

internal fun shoppingRationaleDismissHandler(dialog: CommonDialog): (CommonDialog) -> Unit = {
    dialog.dismiss()
}
