/*
 * Failure callback for loading local bookings that sets the view model's _state to Error, with the
 * message built by ResponseHandler.
 */
package com.lanlatix.driver.ui.my_bookings

import android.content.Context

import com.lanlatix.driver.networking.ResponseHandler

internal class BookingsFromLocalErrorHandler(
    private val context: Context,
    private val viewModel: BaseBookingListViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val error = ResponseHandler.getError(context, throwable)
        viewModel._state.value = BaseBookingListViewState.Error(error)
    }
}
