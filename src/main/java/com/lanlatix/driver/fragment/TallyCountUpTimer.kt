/*
 * Counts up from a given start, writing each tick's elapsed milliseconds to the TextView in the
 * same format the countdown uses; a null view shows nothing.
 */
package com.lanlatix.driver.fragment

import android.widget.TextView

import com.lanlatix.driver.model.CountUpTimer
import com.lanlatix.driver.util.TallyFunUtils

class TallyCountUpTimer(
    millisUntilFinished: Long,
    private val textView: TextView?
) :
    CountUpTimer(millisUntilFinished) {

    override fun onTickUp(millisSecond: Long) {
        textView?.text = TallyFunUtils.getTallyRemainingTimeStamp(millisSecond)
    }
}
