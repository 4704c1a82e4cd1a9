package com.lanlatix.driver.ui.my_bookings

import android.content.Context
import com.lanlatix.driver.networking.ResponseHandler

/**
 * Handles re-upload error.
 * Single Responsibility: Update state with re-upload failure error.
 */
class ReUploadErrorHandler(
    private val context: Context,
    private val viewModel: BaseBookingListViewModel,
    private val bookingId: String
) {
    
    operator fun invoke(e: Throwable) {
        val error = ResponseHandler.getError(context, e)
        // Keeps the booking id so the failure can be tied to one booking.
        viewModel._state.value = BaseBookingListViewState.ReUploadFailed(bookingId, error)
    }
}
