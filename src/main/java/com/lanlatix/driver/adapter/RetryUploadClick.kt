/*
 * Click handler that makes the view holder retry the data upload, keyed by the booking id as a
 * string.
 */
package com.lanlatix.driver.adapter

import com.lanlatix.driver.model.BookingModel


internal class RetryUploadClick(private val holder: BookingListAdapterV2.NewBookingCardViewHolder, private val bookingModel: BookingModel) :  Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        holder.onRetryToUploadData(bookingModel.id.toString())
    }
}
