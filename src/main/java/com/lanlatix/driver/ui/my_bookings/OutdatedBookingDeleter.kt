/*
 * Decides, for each local booking, whether to remove it: a booking whose id is missing from the
 * server list is deleted from local storage, and any other completes at once.
 */
package com.lanlatix.driver.ui.my_bookings

import com.lanlatix.driver.model.BookingModel
import io.reactivex.Completable
import io.reactivex.CompletableSource

/**
 * Deletes outdated booking.
 * Single Responsibility: Delete a booking that is outdated.
 */
class OutdatedBookingDeleter(
    private val bookingsFromServer: List<BookingModel>,
    private val viewModel: BaseBookingListViewModel
) {
    
    operator fun invoke(booking: BookingModel): CompletableSource {
        val isOutdated = bookingsFromServer.firstOrNull { it.id == booking.id } == null
        return if (isOutdated) {
            // The id is passed through toString, and the repository result is reduced to
            // completion.
            viewModel.bookingRepository.deleteLocalBooking(booking.id.toString()).ignoreElement()
        } else {
            Completable.complete()
        }
    }
}
