/*
 * Counts down one booking card's assignment window. Each second it writes the whole seconds left
 * into the holder's assign-timer label, and at the end it asks the adapter's listener to remove
 * the booking.
 */
package com.lanlatix.driver.adapter

import android.os.CountDownTimer

import com.lanlatix.driver.R
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.util.extensions.toSpanned

class AssignBookingCountDownTimer(
    millisInFuture: Long,
    private val adapter: BookingListAdapter,
    private val holder: BookingListAdapter.NewBookingCardViewHolder,
    private val bookingModel: BookingModel,
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the remainder, so 4999 ms left shows as 4.
        val value = (millisUntilFinished / 1000).toString()
        holder.tvAssignTimer.text = adapter.context.getString(R.string.txt_timer_with_countdown).format(value).toSpanned()
    }

    override fun onFinish() {
        adapter.onBookingItemListener.onRemoveBooking(bookingModel)
    }
}
