/*
 * Drives a once-per-second countdown in the fragment's tvTimer. When time runs out, it clears the
 * booking's confirm-popup timeout and calls checkPodToNextScreen.
 */
package com.lanlatix.driver.fragment

import android.os.CountDownTimer
import com.lanlatix.driver.R
import com.lanlatix.driver.constant.Constants

class ReimbursementFragmentCheckStartCountdownTimer(
    millis: Long,
    private val fragment: ReimbursementFragment
) : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val minutes = millisUntilFinished / Constants.MILLIS_IN_SECONDS / Constants.SECONDS_IN_MINUTE
        val seconds = millisUntilFinished / Constants.MILLIS_IN_SECONDS % Constants.SECONDS_IN_MINUTE
        // Both units can appear. With constants of 1000 and 60, 65000 ms yields the minutes text
        // for 1, a space, the seconds text for 5, then the "left" string.
        val minuteString = if (minutes > 0) {
             fragment.getString(R.string.txt_time_in_minutes, minutes) + " "
        } else {
            ""
        }
        val secondString = fragment.getString(R.string.txt_time_in_seconds, seconds) + " "
        val string = minuteString + secondString  + fragment.getString(R.string.txt_left)
        fragment.binding.tvTimer.setText(string)
    }

    override fun onFinish() {
        // The stored timeout is cleared before moving on, and mBookingModel must be non-null here.
        fragment.bookingRepository.setConfirmPopupReimburseTimeoutAt(
            fragment.mBookingModel!!.id.toString(),
            null
        )
        fragment.checkPodToNextScreen()
    }
}
