/*
 * Counts down a reimbursement period on a booking card. Every second it refreshes the reimburse
 * timer text with the remaining time in hours, minutes and seconds, followed by a label. When the
 * countdown ends, isTimerConfirmPopup decides the outcome.
 */
package com.lanlatix.driver.adapter

import android.os.CountDownTimer

import com.lanlatix.driver.R
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.util.TimestampUtils

class ReimburseTimer(
    millisInFuture: Long,
    private val adapter: BookingListAdapterV2,
    private val holder: BookingListAdapterV2.NewBookingCardViewHolder,
    private val isTimerConfirmPopup: Boolean,
    private val bookingModel: BookingModel
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        // If it is true, a null timeout is saved for this booking id and then the confirm popup is
        // reported complete; if it is false, the booking is removed.
        if (isTimerConfirmPopup) {
            adapter.onBookingItemListener.onSaveBookingConfirmPopupReimbursementTimeOutAt(
                bookingModel.id, null
            )
            adapter.onBookingItemListener.onConfirmPopupReimburseComplete(
                bookingModel
            )
        } else {
            adapter.onBookingItemListener.onRemoveBooking(bookingModel)
        }

    }

    override fun onTick(time: Long) {
        holder.tvReimburseTimer.text =
            TimestampUtils.convertMilliSecondsToHourMinuteSecond(adapter.mContext, time) +
                    " " + adapter.mContext.getString(R.string.txt_reimbursement_timer_countdown)
    }
}
