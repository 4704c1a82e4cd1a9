/*
 * Retry button handler that asks the view holder to retry the data upload, passing the booking id
 * as a string.
 */
package com.lanlatix.driver.adapter

import com.lanlatix.driver.model.BookingModel

import kotlin.Unit

internal class RetryUploadButtonClick(
    private val holder: BookingListAdapterV2.NewBookingCardViewHolder,
    private val bookingModel: BookingModel
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        holder.onRetryToUploadData(bookingModel.id.toString())
    }
}
