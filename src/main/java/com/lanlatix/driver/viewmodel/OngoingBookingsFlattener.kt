/*
 * Flat map step that emits each booking in the list as its own item, in list order; an empty list
 * completes without emitting anything.
 */
package com.lanlatix.driver.viewmodel

import com.lanlatix.driver.model.BookingModel
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object OngoingBookingsFlattener : (List<BookingModel>) -> ObservableSource<out BookingModel> {

    override fun invoke(bookings: List<BookingModel>): ObservableSource<out BookingModel> {
        return Observable.fromIterable(bookings)
    }
}
