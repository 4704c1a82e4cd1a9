/*
 * Counts down the time a driver has to accept an assigned booking, ticking once per second. Each
 * tick pushes the remaining time to the view model and rewrites the status label and the accept
 * button. At the end, unless an accept call is pending, the booking is marked no longer available
 * and a timeout is tracked.
 */
package com.lanlatix.driver.fragment

import android.os.CountDownTimer

import com.lanlatix.driver.R
import com.lanlatix.driver.constant.Constants
import com.lanlatix.driver.util.tracking.DataTrackingHelper

class AssignBookingCountDownTimer(millis: Long, private val fragment: NewBookingDetailsFragment) :
    CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        if (!fragment.isFragmentAlive()) return

        // Ticks are skipped while the no-longer-available popup is showing, so the labels keep
        // their last values.
        if (fragment.popupBookingNoLongerAvailable?.isShowing() == true) return

        fragment.getViewModel().updateTickTime(millisUntilFinished)
        val seconds = (millisUntilFinished / Constants.MILLIS_IN_SECONDS).toString()

        fragment.tvStatus?.text = seconds + fragment.getString(R.string.booking_item_lbl_sec)

        val btnText = fragment.getString(R.string.txt_accept_booking_with_countdown_yellow, seconds)
        fragment.btnPositive?.setText(fragment.getTextSpanned(btnText))
    }

    override fun onFinish() {
        if (!fragment.isFragmentAlive()) return

        if (!fragment.isPendingCallingAcceptAPI) {
            fragment.onBookingNoLongerAvailable(true)
            val context = fragment.getContext()
            context?.let {
                DataTrackingHelper.trackBookingAcceptanceData(
                    it, fragment.mBookingModel?.id, fragment.driverModel?.id.toString(),
                    "assigned_timeout"
                )
            }
        }
    }

}
