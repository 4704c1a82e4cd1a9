package com.lanlatix.driver.fragment

/**
 * Error callback for the location tracking request; only prints the stack trace.
 */
internal object LocationTrackingErrorAction : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // The failure is only logged; nothing is shown or retried.
        e.printStackTrace()
    }
}
