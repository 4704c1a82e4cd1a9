/*
 * Wraps one booking as a Unit-taking function, and each call asks the card holder to retry
 * uploading for the booking's id as text.
 */
package com.lanlatix.driver.adapter

import com.lanlatix.driver.model.BookingModel

class RetryUploadClickAction(
    private val holder: BookingListAdapter.NewBookingCardViewHolder,
    private val bookingModel: BookingModel
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        holder.onRetryToUploadData(bookingModel.id.toString())
    }
}
