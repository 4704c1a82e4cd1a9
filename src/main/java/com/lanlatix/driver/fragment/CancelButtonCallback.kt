package com.lanlatix.driver.fragment

import com.lanlatix.driver.activity.BookingManagerActivity

/**
 * Callback for the cancel button: once the button is hidden, the booking no longer
 * allows the driver to cancel.
 */
internal class CancelButtonCallback(
    private val fragment: BookingManagerFragment
) : BookingManagerActivity.ICallback {

    override fun onInvisibleButton() {
        // This has no effect when there is no current booking.
        fragment.mBooking?.allow_driver_cancel = false
    }
}
