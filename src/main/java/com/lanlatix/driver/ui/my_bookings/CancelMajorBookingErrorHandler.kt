/*
 * Failure callback that only prints the stack trace, leaving view state unchanged.
 */
package com.lanlatix.driver.ui.my_bookings

internal object CancelMajorBookingErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
