/*
 * Forwards each booking list it observes unchanged to the fragment's onBookingListChange handler.
 */
package com.lanlatix.driver.ui.new_requests.v3

import com.lanlatix.driver.model.BookingModel

class BookingListChangeObserver(private val fragment: BookingNewRequestsV3Fragment) :
    (List<BookingModel>) -> Unit {
    override fun invoke(p1: List<BookingModel>) {
        fragment.onBookingListChange(p1)
    }
}
