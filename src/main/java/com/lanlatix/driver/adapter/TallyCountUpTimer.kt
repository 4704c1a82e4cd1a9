/*
 * Counts tally time upward on a V2 card, formatting each tick with the same helper as the
 * countdown. Finishing does nothing.
 */
package com.lanlatix.driver.adapter

import com.lanlatix.driver.model.CountUpTimer
import com.lanlatix.driver.util.TallyFunUtils

class TallyCountUpTimer(
    startTime: Long,
    private val holder: BookingListAdapterV2.NewBookingCardViewHolder
) : CountUpTimer(startTime) {
    override fun onFinish() {
    }

    override fun onTickUp(millisUntilFinished: Long) {
        holder.tvBookingTallyValue?.text =
            TallyFunUtils.getTallyRemainingTimeStamp(millisUntilFinished)
    }
}
