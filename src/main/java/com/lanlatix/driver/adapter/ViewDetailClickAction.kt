/*
 * Wraps one booking as a Unit-taking function, and each call asks the adapter's booking listener
 * to open the booking's details.
 */
package com.lanlatix.driver.adapter

import com.lanlatix.driver.model.BookingModel

class ViewDetailClickAction(
    private val adapter: BookingListAdapter,
    private val bookingModel: BookingModel
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        adapter.onBookingItemListener.onViewDetailButtonClicked(bookingModel)
    }
}
