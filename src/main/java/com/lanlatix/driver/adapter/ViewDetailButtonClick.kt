/*
 * Click handler for the detail button that passes the booking to the adapter listener's
 * view-detail callback.
 */
package com.lanlatix.driver.adapter

import com.lanlatix.driver.model.BookingModel

import kotlin.Unit

internal class ViewDetailButtonClick(
    private val adapter: BookingListAdapterV2,
    private val bookingModel: BookingModel
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        adapter.onBookingItemListener.onViewDetailButtonClicked(
            bookingModel
        )
    }
}
