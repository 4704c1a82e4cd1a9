/*
 * Error callback for the strike popup request: it converts the throwable and sets an Error view
 * state with setValue.
 */
package com.lanlatix.driver.viewmodel

import android.content.Context
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.viewstate.BookingActivityViewState

internal class GetStrikePopupErrorHandler(
    private val context: Context,
    private val viewModel: BookingActivityViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        val error = ResponseHandler.getError(context, throwable)
        // Unlike the settings handler, this handler resets no flag.
        viewModel._state.setValue(BookingActivityViewState.Error(error))
    }
}
