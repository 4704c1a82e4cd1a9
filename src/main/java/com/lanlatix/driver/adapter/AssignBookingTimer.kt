/*
 * Shows a once-per-second countdown in the card's assign timer view and, when it ends, asks the
 * adapter's listener to remove the booking.
 */
package com.lanlatix.driver.adapter

import android.os.CountDownTimer

import com.lanlatix.driver.R
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.util.extensions.toSpanned

class AssignBookingTimer(
    millisInFuture: Long,
    private val adapter: BookingListAdapterV2,
    private val holder: BookingListAdapterV2.NewBookingCardViewHolder,
    private val bookingModel: BookingModel
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        adapter.onBookingItemListener.onRemoveBooking(bookingModel)
    }

    /**
     * Integer division truncates, so 45,800 ms left is shown as 45 seconds.
     */
    override fun onTick(time: Long) {
        holder.tvAssignTimer.text = String.format(
            adapter.mContext.getString(R.string.txt_timer_with_countdown), (time / 1000).toString()
        ).toSpanned()
    }
}
