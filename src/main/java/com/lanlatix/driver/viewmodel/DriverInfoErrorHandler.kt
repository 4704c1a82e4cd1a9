/*
 * Error callback for the driver info request: it converts the throwable and publishes an Error
 * view state.
 */
package com.lanlatix.driver.viewmodel

import android.content.Context
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.viewstate.BookingActivityViewState

internal class DriverInfoErrorHandler(
    private val context: Context,
    private val viewModel: BookingActivityViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        val error = ResponseHandler.getError(context, throwable)
        // It uses postValue, while the settings and strike popup handlers use setValue.
        viewModel._state.postValue(BookingActivityViewState.Error(error))
    }
}
