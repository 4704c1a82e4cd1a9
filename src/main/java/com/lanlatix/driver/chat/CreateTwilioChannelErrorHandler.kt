/*
 * Handles a failure to create the chat channel. It first sends an analytics event tagged with the
 * booking id. Unless the screen is finishing, it then hides the progress bar, disables the footer
 * and shows a dialog whose action retries channel setup with the same channel id and booking.
 */
package com.lanlatix.driver.chat

import android.view.View
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.util.FirebaseAnalyticsHelper

class CreateTwilioChannelErrorHandler(
    private val bookingId: String,
    private val activity: MessageActivity,
    private val channelId: String,
    private val bookingModel: BookingModel
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Failed:
        FirebaseAnalyticsHelper.trackingTwilloErrorEvent(
            bookingId.toString(),
            "Cannot create twilio channel manually",
            "TwilioGetChannel"
        )
        // The analytics event is sent even while the screen is finishing; only the UI steps are
        // skipped.
        if (!activity.isFinishing) {
            activity.binding.progressbar.visibility = View.GONE
            activity.disableFooterView(true)
            activity.showErrorDialog {
                activity.initChannel(channelId, bookingModel)
            }
        }
    }
}
