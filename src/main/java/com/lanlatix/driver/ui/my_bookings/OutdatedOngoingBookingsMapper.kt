package com.lanlatix.driver.ui.my_bookings

import com.lanlatix.driver.model.BookingModel
import io.reactivex.CompletableSource
import io.reactivex.Observable

/**
 * Maps outdated ongoing bookings to completable.
 * Single Responsibility: Find and delete outdated ongoing bookings.
 */
class OutdatedOngoingBookingsMapper(
    private val bookingsFromServer: List<BookingModel>,
    private val viewModel: BaseBookingListViewModel
) {
    
    operator fun invoke(localBookings: List<BookingModel>): CompletableSource {
        val deleter = OutdatedBookingDeleter(bookingsFromServer, viewModel)
        // Completes once every per-booking delete completes. An empty local list completes at
        // once, and any failed delete errors the whole chain.
        return Observable.fromIterable(localBookings)
            .flatMapCompletable { deleter(it) }
    }
}
