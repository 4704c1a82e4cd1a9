package com.lanlatix.driver.util

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

import com.chuckerteam.chucker.api.Chucker
import com.orhanobut.hawk.Hawk

/**
 * Setup view to open the VIP activity
 *
 * @receiver View
 * @param triggerCallback function will be triggered when the view having been triggered 10 times
 */
fun View.setupFeatureVIP(triggerCallback: () -> Unit) {
    // Ten clicks, with 1_000 passed as the watchdog interval.
    val continuousClicksHandler = ContinuousClicksHandler(10, 1_000)
    continuousClicksHandler.registerCallback(object : ContinuousClicksHandler.ContinuousClicksCallback {
        override fun onContinuousClicksSuccessful() {
            triggerCallback()
        }

        override fun onContinuousClicksFailed() {
            println("onContinuousClicksFailed!")
        }
    })
    // A WebView handles its own touches, so presses are counted from raw touch events instead of
    // clicks.
    if (this is WebView) {
        this.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent?): Boolean {
                // Only ACTION_DOWN counts, so one tap made of down, move and up events adds a
                // single click.
                if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                    continuousClicksHandler.click()
                }
                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // follows links.
                return false
            }
        })
    } else {
        setOnClickListener { continuousClicksHandler.click() }
    }
}

/**
 * Network inspector shortcut; currently does nothing.
 */
fun View.setupFeatureNetworkInspector() {
}

/**
 * Open the chucker activity if the hawk feature is enable.
 */
fun Activity.openChucker() {
    // This is only to enable to disable the chucker dynamically.
    if ( Hawk.get<Boolean>("chucker_setting") ?: false ) {
        // Reached only when the stored flag is true; a missing value counts as disabled.
        startActivity(Chucker.getLaunchIntent(this))
    }
}
