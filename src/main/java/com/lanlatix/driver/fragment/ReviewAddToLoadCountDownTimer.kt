/*
 * Counts down the window for accepting an add-to-load booking, writing the remaining seconds into
 * the positive button each second. On finish it removes that booking's add-to-load notification.
 * Then, unless an accept call is still pending, it reports the timeout to the fragment.
 */
package com.lanlatix.driver.fragment

import android.os.CountDownTimer

import com.lanlatix.driver.R
import com.lanlatix.driver.constant.Constants
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.push.LocalNotificationUtil

class ReviewAddToLoadCountDownTimer(millis: Long, private val fragment: NewBookingDetailsFragment) :
    CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        if (!fragment.isFragmentAlive()) return

        val seconds = (millisUntilFinished / Constants.MILLIS_IN_SECONDS).toString()
        val text = String.format(
            fragment.getString(R.string.txt_accept_with_countdown),
            seconds
        )

        fragment.btnPositive?.setText(StringUtils.toSpanned(text))
    }

    override fun onFinish() {
        if (!fragment.isFragmentAlive()) return

        val ids = (fragment.mBookingModel?.addableBookingIds?.joinToString(",")) ?: ""
        // The loaded booking's id is used first; the fragment's stored id is the fallback when no
        // model is loaded yet.
        val bookingId = fragment.mBookingModel?.id ?: fragment.mBookingId
        LocalNotificationUtil.removeAddToLoadNotification(
            fragment.requireContext(),
            bookingId.toString()
        )

        if (!fragment.isPendingCallingAcceptAPI) {
            fragment.onReviewAddToLoadTimeout()
        }
    }

}
