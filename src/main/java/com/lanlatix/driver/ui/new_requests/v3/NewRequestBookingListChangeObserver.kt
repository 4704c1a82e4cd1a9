/*
 * Forwards each filtered list of new request bookings unchanged to the fragment's
 * onNewRequestBookingListChange handler.
 */
package com.lanlatix.driver.ui.new_requests.v3

import com.lanlatix.driver.model.BookingModel

class NewRequestBookingListChangeObserver(private val fragment: BookingNewRequestsV3Fragment) :
    (List<BookingModel>) -> Unit {
    override fun invoke(filteredList: List<BookingModel>) {
        fragment.onNewRequestBookingListChange(filteredList)
    }
}
