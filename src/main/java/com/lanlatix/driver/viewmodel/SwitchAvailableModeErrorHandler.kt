/*
 * Turns a throwable into a CommonErrorModel through ResponseHandler and publishes it as an Error
 * state on the booking view model.
 */
package com.lanlatix.driver.viewmodel

import android.content.Context
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.viewstate.BookingActivityViewState

internal class SwitchAvailableModeErrorHandler(
    private val context: Context,
    private val bookingActivityViewModel: BookingActivityViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        val commonError: CommonErrorModel = ResponseHandler.getError(context, throwable)
        // postValue allows invocation from background threads.
        bookingActivityViewModel._state.postValue(BookingActivityViewState.Error(commonError))
    }
}
