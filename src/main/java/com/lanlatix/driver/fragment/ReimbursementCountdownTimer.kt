/*
 * Drives the reimbursement screen's countdown text. It ticks every 1000 ms and writes into the
 * fragment's binding, so it relies on that binding being available while it runs. On expiry it
 * hands control to the hosting BookingManagerActivity.
 */
package com.lanlatix.driver.fragment

import android.os.CountDownTimer
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.constant.Constants

/**
 * Shows the remaining time once per second and asks the booking manager
 * to show the finish popup when the time runs out.
 */
internal class ReimbursementCountdownTimer(
    millisInFuture: Long,
    private val fragment: ReimbursementFragment
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Converts to whole seconds, then splits them into minutes and leftover seconds.
        val totalSeconds = millisUntilFinished / Constants.MILLIS_IN_SECONDS
        val minutes = totalSeconds / Constants.SECONDS_IN_MINUTE
        val seconds = totalSeconds % Constants.SECONDS_IN_MINUTE

        var txtMinutes = ""
        // Below one minute the minutes part is left out, so only the seconds and the "left" text
        // appear.
        if (minutes > 0) {
            txtMinutes = fragment.getString(R.string.txt_time_in_minutes, minutes) + " "
        }

        val txtSeconds = fragment.getString(R.string.txt_time_in_seconds, seconds) + " "
        val txtTimerValue = txtMinutes + txtSeconds + fragment.getString(R.string.txt_left)
        fragment.binding.tvTimer.text = txtTimerValue
    }

    /**
     * Does nothing if the fragment has no activity or the activity is not a
     * BookingManagerActivity.
     */
    override fun onFinish() {
        (fragment.activity as? BookingManagerActivity)?.showFinishPopupAfterTimeout()
    }
}
