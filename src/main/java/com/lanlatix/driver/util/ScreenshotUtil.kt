/*
 * Adds or clears FLAG_SECURE on a window reached from an activity, fragment, dialog or the window
 * itself, keeping its content out of screenshots. A null anywhere in that chain makes the call do
 * nothing.
 */
package com.lanlatix.driver.util

import android.app.Activity
import android.app.Dialog
import android.view.SurfaceView
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.lanlatix.driver.storage.DriverUserManager

object ScreenshotUtil {
    // Chỉ có user Normal mới bị chặn chụp hình màn hình app
    fun prevent(window: Window?) {
        if (DriverUserManager.getDriverVipNormalType() == "NORMAL" && window != null) window.addFlags(
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    fun prevent(activity: Activity?) = prevent(activity?.window)
    fun prevent(fragment: Fragment) = prevent(fragment.activity as Activity?)

    /**
     * Unlike the window-based overloads, this one and the SurfaceView overload apply regardless of
     * user type.
     */
    fun prevent(layoutParams: WindowManager.LayoutParams) {
        layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_SECURE
    }

    fun prevent(dialog: Dialog?) = prevent(dialog?.window)

    /**
     * Clearing is never gated on user type.
     */
    fun allow(window: Window?) {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
    fun allow(activity: Activity?) = allow(activity?.window)
    fun allow(fragment: Fragment) = allow(fragment.activity as Activity?)
    fun allow(dialog: Dialog?) = allow(dialog?.window)

    fun prevent(surfaceView: SurfaceView) {
        surfaceView.setSecure(true)
    }
}
