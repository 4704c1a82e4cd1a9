/*
 * Counts down seconds for one booking card, showing the whole seconds left followed by a seconds
 * label, and asks the listener to remove the booking when it reaches zero.
 */
package com.lanlatix.driver.adapter

import android.os.CountDownTimer

import com.lanlatix.driver.R
import com.lanlatix.driver.model.BookingModel

class UberizedBookingCountDownTimer(
    millisInFuture: Long,
    private val adapter: BookingListAdapter,
    private val holder: BookingListAdapter.NewBookingCardViewHolder,
    private val bookingModel: BookingModel
) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Truncating division: 1500 ms left shows as 1.
        val sec = (millisUntilFinished / 1000)
        val value = sec.toString() + adapter.context.getString(R.string.booking_item_lbl_sec)
        holder.tvTimerCountdown.run {
            text = value
        }
    }

    override fun onFinish() {
        adapter.onBookingItemListener.onRemoveBooking(bookingModel)
    }
}
