/*
 * Implements EventRaiser by posting each runnable to the main looper, so it runs on the UI thread.
 */
package com.lanlatix.driver.util.geofire

import android.os.Handler
import android.os.Looper

class AndroidEventRaiser : EventRaiser {
    private val mainThreadHandler: Handler = Handler(Looper.getMainLooper())

    override fun raiseEvent(r: Runnable) {
        mainThreadHandler.post(r)
    }
}
