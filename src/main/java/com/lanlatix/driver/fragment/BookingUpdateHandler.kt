/*
 * Forwards each BookingModel it receives to the fragment's updateDataBooking method.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.model.BookingModel

internal class BookingUpdateHandler(private val fragment: NewBookingDetailsFragment) :
    Function1<BookingModel, Unit> {

  override fun invoke(p0: BookingModel) = fragment.updateDataBooking(p0)
}
