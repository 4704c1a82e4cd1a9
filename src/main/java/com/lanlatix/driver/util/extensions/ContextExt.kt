/*
 * Context helpers for copying text to the clipboard with a toast, checking runtime permissions,
 * reading the current locale and a hyphenated culture tag derived from it, and mapping a server
 * shipment status code to display text.
 */
package com.lanlatix.driver.util.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.enums.ShipmentStatus
import java.util.Locale

fun Context.copyToClipboard(textToCopy: String?) {
    // Null text does nothing, with no clip and no toast; the toast still shows if the clipboard
    // service is null.
    if (textToCopy != null) {
        var clipboard: ClipboardManager? =
            this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        var clip = ClipData.newPlainText("text", textToCopy)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(this, this.getString(R.string.txt_text_copied), Toast.LENGTH_SHORT).show()
    }
}

fun Context.checkPermissions(vararg perms: String): Boolean {
    val canAccess = true
    // Before API 23 permissions are granted at install time, so this returns true without
    // checking.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return canAccess
    }
    // Returns false on the first permission not granted; with no permissions passed the loop is
    // empty and the result is true.
    for (perm in perms) {
        if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return canAccess
}

fun Context.getCulture(): String {
    // Example: the locale in_ID becomes "in-ID", then "id-ID".
    return this.getCurrentLocale().toString().replace("_", "-")
        .replace("in", "id")
}

fun Context.getCurrentLocale(): Locale {
    // API 24 and later expose a locale list, and its first entry is the primary locale.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        this.resources.configuration.locales[0]
    } else {
        @Suppress("deprecation")
        this.resources.configuration.locale
    }
}

fun Context.getLoadBoardBookingStatus(serverStatus: Int): String {
    // Only four statuses map to text, and any other result of fromValue throws
    // IllegalArgumentException.
    return when (ShipmentStatus.fromValue(serverStatus)) {
        ShipmentStatus.BOOKED -> getString(R.string.txt_confirmed)
        ShipmentStatus.IN_PROGRESS -> getString(R.string.upcoming_lbl_title)
        ShipmentStatus.COMPLETED -> getString(R.string.booking_list_lbl_on_completed)
        ShipmentStatus.CANCELLED -> getString(R.string.booking_list_lbl_on_canceled)
        else -> throw IllegalArgumentException("Status $serverStatus is not supported")
    }
}
