/*
 * Counts down one booking card's reimbursement period. Each second it writes the remaining hours,
 * minutes and seconds plus a fixed suffix into the reimburse-timer label. On finish, the flag
 * fixed at construction decides the outcome: a confirm-popup reimbursement is closed out, and
 * otherwise the booking is removed.
 */
package com.lanlatix.driver.adapter

import android.os.CountDownTimer

import com.lanlatix.driver.R
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.util.TimestampUtils

class ReimburseCountDownTimer(
    millisInFuture: Long,
    private val adapter: BookingListAdapter,
    private val holder: BookingListAdapter.NewBookingCardViewHolder,
    private val isTimerConfirmPopup: Boolean,
    private val bookingModel: BookingModel
) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val value = TimestampUtils.convertMilliSecondsToHourMinuteSecond(adapter.context, millisUntilFinished) + " " +adapter.context.getString(R.string.txt_reimbursement_timer_countdown)
        holder.tvReimburseTimer.run {
            text = value
        }
    }

    override fun onFinish() {
        if (isTimerConfirmPopup) {
            // The timeout is saved as null for this booking id first, and completion is reported
            // afterwards, in that order.
            adapter.onBookingItemListener.onSaveBookingConfirmPopupReimbursementTimeOutAt(
                bookingModel.id, null
            )
            adapter.onBookingItemListener.onConfirmPopupReimburseComplete(bookingModel)
        } else {
            adapter.onBookingItemListener.onRemoveBooking(bookingModel)
        }
    }
}
