/*
 * Closes a progress dialog when driver validation ends.
 */
package com.lanlatix.driver.activity

import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.dialog.ProgressDialogFragment

class DismissValidationProgress(private val dialog: ProgressDialogFragment) : (DriverResultModel?, Throwable?) -> Unit {
    /**
     * Either argument may be null; neither is read, so every outcome dismisses the dialog.
     */
    override fun invoke(model: DriverResultModel?, error: Throwable?) {
        dialog.dismiss()
    }
}
