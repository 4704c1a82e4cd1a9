/*
 * Fragment and DialogFragment helpers: a lifecycle check before touching the UI, dialog
 * visibility, setting or clearing FLAG_SECURE on a dialog window, and opening system settings
 * screens. The settings openers use startActivityForResult when a request code is given, so the
 * result returns to this fragment. If the target activity is missing, they fall back to the
 * general settings screen.
 */
package com.lanlatix.driver.util.extensions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.lanlatix.driver.storage.DriverUserManager

/**
 * Check a [Fragment] is in running state
 */
fun Fragment.isSafe(): Boolean {
    // True only when attached to an activity, added, not being removed or detached, and with a
    // view created.
    return !(isRemoving || activity == null || isDetached || !isAdded || view == null)
}

fun DialogFragment.isDialogShowing(): Boolean {
    // A dialog that is showing but whose fragment is being removed counts as not showing.
    return dialog != null && dialog!!.isShowing && !isRemoving
}

fun DialogFragment.preventScreenShot() {
    // The secure flag is set only for the "NORMAL" driver type; for other types the window is left
    // unchanged.
    if(DriverUserManager.getDriverVipNormalType() == "NORMAL") {
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}

fun DialogFragment.allowScreenshot() {
    dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

fun Fragment.openApplicationSettings(requestCode: Int? = null) {
    var intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    intent.data = Uri.fromParts("package", requireContext().packageName, null)

    // If no activity handles the app-details screen, the app list screen is used instead.
    if (intent.resolveActivity(requireContext().packageManager) == null) {
        intent = Intent()
        intent.action = Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS
    }

    try {
        requestCode?.let {
            startActivityForResult(intent, requestCode)
        } ?: run {
            startActivity(intent)
        }

    } catch (e: ActivityNotFoundException) {
        // If starting the chosen intent fails, the top-level settings screen opens instead.
        startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}

fun Fragment.openFullscreenNotificationSettings(requestCode: Int?) {
    val intent = Intent()

    intent.action = Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT
    // Targets this app's own entry through a package: URI.
    intent.data = Uri.parse("package:" + requireContext().packageName)

    try {
        requestCode?.let {
            startActivityForResult(intent, requestCode)
        } ?: run {
            startActivity(intent)
        }

    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}
