package com.lanlatix.driver.ui.my_bookings

import android.content.Context

import com.lanlatix.driver.networking.ResponseHandler

/**
 * Error handler for the getMyBookings call.
 * When in ongoing tab and list is empty, falls back to locally stored bookings.
 */
internal class MyBookingsErrorHandler(
    private val context: Context,
    private val viewModel: BaseBookingListViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val error = ResponseHandler.getError(context, throwable)
        // Falls back to stored bookings only on the ongoing tab, with a null or empty list and
        // error code 4004 or 0; otherwise shows Error.
        if (viewModel.isOngoingTab() &&
            (viewModel.normalBookingList.value.isNullOrEmpty()) &&
            (error.code == 4004 || error.code == 0)
        ) {
            viewModel.getBookingsFromLocal(context)
            return
        }
        viewModel._state.value = BaseBookingListViewState.Error(error)
    }
}
