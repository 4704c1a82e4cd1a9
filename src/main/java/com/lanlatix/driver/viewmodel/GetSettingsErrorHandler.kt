/*
 * Error callback for the settings request: it sets an Error view state and then clears the
 * settings request flag.
 */
package com.lanlatix.driver.viewmodel

import android.content.Context
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.viewstate.BookingActivityViewState

internal class GetSettingsErrorHandler(
    private val context: Context,
    private val viewModel: BookingActivityViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        val error = ResponseHandler.getError(context, throwable)
        viewModel._state.setValue(BookingActivityViewState.Error(error))
        // The flag is reset only after the error state is set, so it stays true until then.
        viewModel.isRequestingSettingsApi.set(false)
    }
}
