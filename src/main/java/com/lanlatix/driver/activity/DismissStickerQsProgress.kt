/*
 * Closes a progress dialog when the settings request ends.
 */
package com.lanlatix.driver.activity

import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.dialog.ProgressDialogFragment

class DismissStickerQsProgress(private val dialog: ProgressDialogFragment) : (SettingsModel?, Throwable?) -> Unit {
    /**
     * Runs the same way for success and failure; the model and error are ignored.
     */
    override fun invoke(model: SettingsModel?, error: Throwable?) {
        dialog.dismiss()
    }
}
