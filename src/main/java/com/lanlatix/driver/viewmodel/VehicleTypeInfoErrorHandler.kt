package com.lanlatix.driver.viewmodel

import android.content.Context
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.viewstate.BookingActivityViewState

internal class VehicleTypeInfoErrorHandler(
    private val context: Context,
    private val viewModel: BookingActivityViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        val error = ResponseHandler.getError(context, throwable)
        // Same as DriverInfoErrorHandler: posts an Error state and may be called from a background
        // thread.
        viewModel._state.postValue(BookingActivityViewState.Error(error))
    }
}
