/*
 * A count-up timer whose ticks write the elapsed milliseconds, in the same format as the
 * countdown, into the text view; ticks do nothing when the view is null.
 */
package com.lanlatix.driver.ui.booking_detail.location_list

import android.widget.TextView
import com.lanlatix.driver.model.CountUpTimer
import com.lanlatix.driver.util.TallyFunUtils

class TallyCountUpTimer(millisDeliveryEta: Long, private val textView: TextView?) : CountUpTimer(millisDeliveryEta) {
    override fun onTickUp(millisSecond: Long) {
        if (textView != null) textView.text =
            TallyFunUtils.getTallyRemainingTimeStamp(millisSecond)
    }
}
