/*
 * Lets an activity show over the lock screen, wake the display and keep it on, then ask the system
 * to dismiss the keyguard. The API level picks how: window flags below 8.0, flags plus a dismiss
 * request on 8.0, and activity methods plus a dismiss request on 8.1 and later.
 */
package com.lanlatix.driver.util.extensions

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.initStyleKeyguard() {


    // Below 8.0, FLAG_DISMISS_KEYGUARD dismisses a non-secure keyguard without a separate request.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        window.addFlags(
                (WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        )
    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) { // case: 8.0
        window.addFlags(
                (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        )

        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // The dismiss request is sent only while the keyguard is locked, and the null callback
        // means its outcome is not observed.
        if (keyguardManager.isKeyguardLocked) {
            keyguardManager.requestDismissKeyguard(this, null)
        }
    } else { // case: 8.1+
        window.addFlags(
                (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (keyguardManager.isKeyguardLocked) {
                keyguardManager.requestDismissKeyguard(this, null)
            }
        }
    }
}
