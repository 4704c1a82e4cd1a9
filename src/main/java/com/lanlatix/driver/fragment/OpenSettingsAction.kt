/*
 * Gives a confirmation dialog a callback that, when run, leaves the app for the device's general
 * system settings screen, using the context held from construction.
 */
package com.lanlatix.driver.fragment

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog

/**
 * Confirmation action that opens the system settings screen.
 */
internal class OpenSettingsAction(
    private val context: Context
) : (LanlatixCustomAlertDialog) -> Unit {

    /**
     * Receives the confirmed dialog but acts only on the stored context.
     */
    override fun invoke(dialog: LanlatixCustomAlertDialog) {
        context.startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}
