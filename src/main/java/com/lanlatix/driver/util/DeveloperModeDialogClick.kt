/*
 * Dialog click handler that opens the system developer-options screen. If no activity on the
 * device handles that action, it opens the main settings screen instead.
 */
package com.lanlatix.driver.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog

internal class DeveloperModeDialogClick(private val context: AppCompatActivity) : (LanlatixCustomAlertDialog) -> Unit {

    override fun invoke(dialog: LanlatixCustomAlertDialog) {
        try {
            context.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            // Reached only when the developer-options intent cannot be resolved, which happens on
            // some devices.
            context.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
