package com.lanlatix.driver.ui.my_bookings

import android.content.Context
import com.lanlatix.driver.networking.ResponseHandler

/**
 * Handles POD bookings fetch error.
 * Single Responsibility: Update state with POD error.
 */
class PodBookingsErrorHandler(
    private val context: Context,
    private val viewModel: BaseBookingListViewModel
) {
    
    operator fun invoke(e: Throwable) {
        val error = ResponseHandler.getError(context, e)
        // Uses the general Error state, which carries no booking id.
        viewModel._state.value = BaseBookingListViewState.Error(error)
    }
}
