/*
 * Click handler that forwards a tap on the card's POD view to the adapter's listener, passing the
 * booking.
 */
package com.lanlatix.driver.adapter

import com.lanlatix.driver.model.BookingModel

import kotlin.Unit

internal class PodClick(
    private val adapter: BookingListAdapterV2,
    private val bookingModel: BookingModel
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        adapter.onBookingItemListener.onPODViewClicked(
            bookingModel
        )
    }
}
