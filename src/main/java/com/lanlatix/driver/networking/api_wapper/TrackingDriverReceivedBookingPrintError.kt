/*
 * Singleton error callback that only prints the Throwable's stack trace.
 */
package com.lanlatix.driver.networking.api_wapper

internal object TrackingDriverReceivedBookingPrintError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        t.printStackTrace()
    }
}
