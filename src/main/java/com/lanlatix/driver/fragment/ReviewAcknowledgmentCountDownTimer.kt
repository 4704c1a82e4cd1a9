/*
 * Counts down the acknowledgement window once per second, writing the remaining whole seconds into
 * the accept button through a formatted string resource.
 */
package com.lanlatix.driver.fragment

import android.os.CountDownTimer

import com.lanlatix.driver.R
import com.lanlatix.driver.constant.Constants
import com.lanlatix.driver.util.extensions.StringUtils

class ReviewAcknowledgmentCountDownTimer(millis: Long, private val fragment: NewBookingDetailsFragment) :
    CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        if (!fragment.isFragmentAlive()) return

        val seconds = (millisUntilFinished / Constants.MILLIS_IN_SECONDS).toString()
        val text = String.format(
            fragment.getString(R.string.txt_acknowledge_with_timer),
            seconds
        )

        fragment.btnAcceptBooking?.setText(StringUtils.toSpanned(text))
    }

    /**
     * On finish the label is set to zero explicitly, since the last tick can leave a nonzero count
     * showing.
     */
    override fun onFinish() {
        if (!fragment.isFragmentAlive()) return

        val text = String.format(
            fragment.getString(R.string.txt_acknowledge_with_timer),
            "0"
        )

        fragment.btnAcceptBooking?.setText(StringUtils.toSpanned(text))
    }

}
