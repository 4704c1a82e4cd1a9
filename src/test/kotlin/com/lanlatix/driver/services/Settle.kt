package com.lanlatix.driver.services

import android.app.Activity
import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Like waitUntil, but lets the main thread's clock run (frames, delayed posts) and lays out
 * [activity]'s window, as a device would between two checks.
 */
fun settle(activity: Activity? = null, timeoutMs: Long = 15000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        activity?.window?.decorView?.let {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 1920)
        }
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}

/** Signs in through the form and opens the main screen, keeping its controller so a test can send it to the back. */
fun openMainScreen() = com.lanlatix.driver.signInAndOpenMainController()
