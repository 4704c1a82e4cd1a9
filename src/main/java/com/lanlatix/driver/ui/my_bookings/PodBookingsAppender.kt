package com.lanlatix.driver.ui.my_bookings

import com.lanlatix.driver.model.BookingModel

/**
 * Appends POD bookings and publishes the POD booking list.
 * Single Responsibility: Add POD bookings to existing list.
 */
class PodBookingsAppender(
    private val podBookings: MutableList<BookingModel>,
    private val viewModel: BaseBookingListViewModel
) {
    
    operator fun invoke(list: List<BookingModel>) {
        // Appends rather than replaces, so repeated calls accumulate and duplicates are kept.
        podBookings.addAll(list)
        // The same list instance is published each time.
        viewModel.podBookingList.value = podBookings
    }
}
