/*
 * Dialog click handler that opens developer-options settings for a result with request code 1000,
 * so the host activity can re-check the mock-location state in onActivityResult.
 */
package com.lanlatix.driver.util

import android.content.Intent
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog

internal class MockLocationDialogClick(private val context: AppCompatActivity) : (LanlatixCustomAlertDialog) -> Unit {

    override fun invoke(dialog: LanlatixCustomAlertDialog) {
        context.startActivityForResult(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), 1000)
    }
}
