/*
 * For each cached booking whose id equals booking's id, saves booking through the fragment's
 * helper on the io scheduler. No match saves nothing; duplicate ids save more than once.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.model.BookingModel
import io.reactivex.schedulers.Schedulers

internal class FeeViewFragmentBookingSaver(private val booking: BookingModel, private val fragment: FeeViewFragment) : (List<BookingModel>) -> Unit {
  override fun invoke(bookingModels: List<BookingModel>) {
    for (bookingFromDb: BookingModel in bookingModels) {
      if (bookingFromDb.id == booking.id) {
        fragment.bookingSQLiteHelper.getSaveCachedBookingSingle(booking)
                .subscribeOn(Schedulers.io())
                .subscribe()
      }
    }
  }
}
