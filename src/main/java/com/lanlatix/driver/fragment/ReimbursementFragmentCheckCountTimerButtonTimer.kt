/*
 * Counts down once per second on a dialog's report button and rewrites its label with the time
 * left. When the count ends, it clears the booking's stored reimbursement timeout and restores the
 * plain report label. It reads the fragment's strings, bookingRepository and mBookingModel, so the
 * fragment must still hold a booking when the timer ends.
 */
package com.lanlatix.driver.fragment

import android.os.CountDownTimer
import com.lanlatix.driver.R
import com.lanlatix.driver.constant.Constants
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2

class ReimbursementFragmentCheckCountTimerButtonTimer(
    millis: Long,
    private val fragment: ReimbursementFragment,
    private val popup: LanlatixCustomDialogV2
) : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val minutes = millisUntilFinished / Constants.MILLIS_IN_SECONDS / Constants.SECONDS_IN_MINUTE
        val seconds = millisUntilFinished / Constants.MILLIS_IN_SECONDS % Constants.SECONDS_IN_MINUTE
        // Only one unit is shown. If the constants hold 1000 and 60, 125000 ms gives minutes 2 and
        // seconds 5, and the label shows the minutes text alone.
        val timerText = if (minutes > 0) {
            val time = fragment.getString(R.string.txt_time_in_minutes)
            String.format(time, minutes)
        } else {
            val time = fragment.getString(R.string.txt_time_in_seconds)
            String.format(time, seconds)
        }
        popup.setNegativeTextButton(
            fragment.getString(R.string.txt_report) + " ($timerText)",
            R.color.gray_282828_30opacity,
            false
        )
    }

    override fun onFinish() {
        // mBookingModel is force-unwrapped, so it must be non-null when the countdown ends or this
        // throws.
        fragment.bookingRepository.setReimbursementTimeoutAt(fragment.mBookingModel!!.id.toString(), null)
        popup.setNegativeTextButton(fragment.getString(R.string.txt_report_problem), R.color.button_white_color)
    }
}
