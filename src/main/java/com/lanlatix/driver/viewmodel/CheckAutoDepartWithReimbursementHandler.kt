/*
 * Publishes one of two reimbursement-with-auto-depart states for a fetched booking. Both carry
 * whether the last location id is in the stored inform map, and only the before-timeout state
 * carries the booking.
 */
package com.lanlatix.driver.viewmodel

import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.viewstate.BookingActivityViewState
import com.orhanobut.hawk.Hawk
import java.util.HashMap

internal class CheckAutoDepartWithReimbursementHandler(
    private val lastBookingLocationId: String,
    private val viewModel: BookingActivityViewModel,
    private val bookingId: String
) : (BookingModel) -> Unit {

    override fun invoke(bookingModel: BookingModel) {
        // When nothing is stored, the empty default map makes needToInform false.
        val list = Hawk.get(
            "HAWK_AUTO_DEPART_TRACKED_NEED_TO_INFORM_LIST",
            HashMap<String, Boolean>()
        )
        val needToInform = list.containsKey(lastBookingLocationId)
        val timeout = viewModel.bookingRepository.getReimbursementTimeoutAt(bookingId)
        // A null timeout, or one at or before now, selects the after-timeout state. For example, a
        // timeout 5000 ms ahead gives 5000 > 0, which selects before-timeout.
        if (timeout != null && timeout - System.currentTimeMillis() > 0) {
            viewModel._state.setValue(
                BookingActivityViewState.ReimbursementWithAutoDepartBeforeTimeout(
                    bookingModel, needToInform
                )
            )
        } else {
            viewModel._state.setValue(BookingActivityViewState.ReimbursementWithAutoDepartAfterTimeout(needToInform))
        }
    }
}
