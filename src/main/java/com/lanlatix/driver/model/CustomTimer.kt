/*
 * Keeps one lazily created Timer shared by all callers, with creation and cancellation
 * synchronized.
 */
package com.lanlatix.driver.model

import java.util.Timer

class CustomTimer private constructor() : Timer() {
    companion object {
        private var timerInstance: CustomTimer? = null

        @Synchronized
        fun getInstance(): CustomTimer {
            if (timerInstance == null) {
                timerInstance = CustomTimer()
            }
            return timerInstance!!
        }

        @Synchronized
        fun cancelTimer() {
            if (timerInstance != null) {
                timerInstance!!.cancel()
            }
            // Clearing the instance lets the next getInstance build a fresh Timer, because a
            // cancelled Timer rejects new tasks.
            timerInstance = null
        }
    }

}
