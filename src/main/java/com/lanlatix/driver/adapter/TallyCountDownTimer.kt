/*
 * Counts down a booking's tally time on a V2 card, showing the remaining time each second. At zero
 * it switches the card to overtime: it relabels the title, turns the value red and starts counting
 * up from zero for the same booking id.
 */
package com.lanlatix.driver.adapter

import android.os.CountDownTimer

import androidx.core.content.ContextCompat

import com.lanlatix.driver.R
import com.lanlatix.driver.util.TallyFunUtils

class TallyCountDownTimer(
    millisInFuture: Long,
    private val holder: BookingListAdapterV2.NewBookingCardViewHolder,
    private val adapter: BookingListAdapterV2,
    private val bookingId: String,
) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        // The holder's tally views are nullable, so each update is skipped when that view is
        // absent.
        holder.tvBookingTallyTitle?.text =
            adapter.mContext.getString(R.string.txt_overtime)
        holder.tvBookingTallyValue?.setTextColor(
            ContextCompat.getColor(
                adapter.mContext,
                R.color.red_f04433
            )
        )
        // Once the countdown is over, keep counting the overtime upwards
        holder.startTallyCountUpTimer(0L, bookingId)
    }

    override fun onTick(millisUntilFinished: Long) {
        holder.tvBookingTallyValue?.text =
            TallyFunUtils.getTallyRemainingTimeStamp(millisUntilFinished)
    }
}
