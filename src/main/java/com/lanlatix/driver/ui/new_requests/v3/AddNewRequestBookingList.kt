/*
 * Merges incoming bookings into the view model's lists: if no bookings are listed yet, they become
 * the sorted list; otherwise the unseen ones join the pending new requests, which start
 * auto-refresh.
 */
package com.lanlatix.driver.ui.new_requests.v3

import com.lanlatix.driver.model.BookingModel

suspend fun BookingNewRequestsV3ViewModel.addNewRequestBookingList(listBooking: ArrayList<BookingModel>) {
    if (listBooking.isNotEmpty()) {
        // Bookings that fail isValidTimeType are removed in place, so the caller's list is
        // changed.
        listBooking.removeAll { !it.isValidTimeType() }

        val data = _bookingRequestList
        val listRequestingBooking = _bookingNewRequestList.value ?: arrayListOf()

        if (!data.value.isNullOrEmpty()) {
            // A booking whose id is already listed is dropped, unless it is a smart booking for
            // which getSmartBookingPrioritized on the listed copy returns false.
            listBooking.removeAll { newBooking ->
                val alreadyExist = !data.value.orEmpty().all { it.id != newBooking.id }
                val isSmartBookingPrioritized = if (!newBooking.isSmartBooking()) true else getSmartBookingPrioritized(
                    data.value.orEmpty().find { it.id == newBooking.id }
                )

                alreadyExist && isSmartBookingPrioritized
            }

            listRequestingBooking.addAll(listBooking)
            // The size check counts earlier pending requests as well, so auto-refresh also starts
            // when nothing new was added but some requests are still pending.
            if (listRequestingBooking.size > 0) {
                autoRefreshStart()
            }
            _bookingNewRequestList.value = listRequestingBooking
        } else {
            data.value = getListSortedBookingRule(listBooking)
        }
    }
}
