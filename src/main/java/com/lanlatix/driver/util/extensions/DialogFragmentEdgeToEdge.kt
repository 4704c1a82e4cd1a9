/*
 * Lets a DialogFragment's window draw edge to edge: each bar style judges dark mode from the decor
 * view's resources, an implementation is chosen by API level, and it styles both system bars and
 * then the cutout mode.
 */
package com.lanlatix.driver.util.extensions

import android.graphics.Color
import android.os.Build
import androidx.fragment.app.DialogFragment

val DefaultLightScrim: Int = Color.argb(0xe6, 0xff, 0xff, 0xff)
val DefaultDarkScrim: Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

private var Impl: EdgeToEdgeImpl? = null

fun DialogFragment.enableEdgeToEdge(
    statusBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
    navigationBarStyle: SystemBarStyle =
        SystemBarStyle.auto(
            DefaultLightScrim,
            DefaultDarkScrim
        ),
) {
    val window = dialog?.window
    // Returns without change if the dialog or its window does not exist yet.
    val decorView = window?.decorView ?: return

    val isDarkWindowForStatusBar =
        statusBarStyle.detectDarkMode(decorView.resources)
    val isDarkWindowForNavigationBar =
        navigationBarStyle.detectDarkMode(decorView.resources)

    // A stored Impl is reused; otherwise the highest matching level wins, e.g. API 29 picks
    // EdgeToEdgeApi29. Only the API 21 branch stores its instance.
    val impl =
        Impl ?: when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> EdgeToEdgeApi30()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> EdgeToEdgeApi29()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> EdgeToEdgeApi28()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> EdgeToEdgeApi26()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> EdgeToEdgeApi23()
            else -> EdgeToEdgeApi21().also { Impl = it }
        }

    impl.setUp(
        statusBarStyle,
        navigationBarStyle,
        window,
        decorView,
        isDarkWindowForStatusBar,
        isDarkWindowForNavigationBar,
    )

    impl.adjustLayoutInDisplayCutoutMode(window)
}
