package com.lanlatix.driver.fragment

import com.lanlatix.driver.dialog.ProgressDialogFragment
import com.lanlatix.driver.ui.util.DialogUtil

internal class DismissDialogOnUploadEnd(private val dialog: ProgressDialogFragment) :
    Function2<Long?, Throwable?, Unit> {
    /**
     * Dismisses on every call; responseTime and throwable are ignored, so failures close it too.
     */
    override fun invoke(responseTime: Long?, throwable: Throwable?) {
        DialogUtil.dismissDialog(dialog)
    }
}
