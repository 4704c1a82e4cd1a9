/*
 * Shows the remaining whole seconds with a seconds label in the card's countdown view, ticking
 * every second, then asks the adapter's listener to remove the booking when it finishes.
 */
package com.lanlatix.driver.adapter

import android.os.CountDownTimer

import com.lanlatix.driver.R
import com.lanlatix.driver.model.BookingModel

class UberizedBookingTimer(
    millisInFuture: Long,
    private val adapter: BookingListAdapterV2,
    private val holder: BookingListAdapterV2.NewBookingCardViewHolder,
    private val bookingModel: BookingModel) : CountDownTimer(millisInFuture, 1000L) {
    /**
     * For example, 9,999 ms left shows as 9, because the division truncates.
     */
    override fun onTick(time: Long) {
        holder.tvTimerCountdown.text =
                (time / 1000).toString() + adapter.mContext.getString(R.string.booking_item_lbl_sec)
    }

    override fun onFinish() {
       adapter.onBookingItemListener.onRemoveBooking(bookingModel)
    }

}
