/*
 * Wraps one booking as a Unit-taking function, and each call reports a tap on its reimbursement
 * timer to the booking listener.
 */
package com.lanlatix.driver.adapter

import com.lanlatix.driver.model.BookingModel

class ReimburseTimerClickAction(
    private val adapter: BookingListAdapter,
    private val bookingModel: BookingModel
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        adapter.onBookingItemListener.onReimburseTimerViewClicked(bookingModel)
    }

}
