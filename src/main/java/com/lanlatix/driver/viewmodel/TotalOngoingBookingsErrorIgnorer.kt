/*
 * Error callback that discards any throwable from the ongoing bookings count.
 */
package com.lanlatix.driver.viewmodel

internal object TotalOngoingBookingsErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {}
}
