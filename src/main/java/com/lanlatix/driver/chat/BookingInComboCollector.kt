/*
 * Reacts to each state of a booking request flow on the chat screen. Loading shows the progress
 * bar. Success hides it, logs in to chat when the response carries a booking, and records the
 * notification flag. An error hides the bar, disables the footer and opens a retry dialog.
 */
package com.lanlatix.driver.chat

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.apiresult.BookingResponse
import com.lanlatix.driver.util.extensions.hide
import com.lanlatix.driver.util.extensions.show
import kotlinx.coroutines.flow.FlowCollector

class BookingInComboCollector(
    private val activity: MessageActivity,
    private val ltlBookingId: String
) : FlowCollector<DataResult<BookingResponse>> {

    override suspend fun emit(value: DataResult<BookingResponse>) {
        when (value) {
            is DataResult.Loading -> activity.binding.progressbar.show()
            is DataResult.Success -> {
                activity.binding.progressbar.hide()
                // Handle successful response
                val bookingModel: BookingModel? = value.data.bookingModel
                // A success with no booking model skips the chat login, but the notification flag
                // below is still saved.
                if (bookingModel != null) {
                    activity.loginTwilio(ltlBookingId, bookingModel)
                }
                activity.saveBookingIdToShowNotification(true)
            }
            is DataResult.Error -> {
                activity.binding.progressbar.hide()
                activity.disableFooterView(true)
                // The retry action calls back into the activity with the same booking id.
                activity.showErrorDialog { activity.handleForBookingInCombo(ltlBookingId) }
            }
        }
    }
}
