/*
 * Error callback for the language check: it turns the throwable into an error through
 * ResponseHandler and only logs it, leaving view state unchanged.
 */
package com.lanlatix.driver.viewmodel

import android.content.Context
import android.util.Log
import com.lanlatix.driver.networking.ResponseHandler

internal class CheckAndUpdateLanguageErrorHandler(
    private val context: Context
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        val error = ResponseHandler.getError(context, throwable)
        Log.e("BookingActivityVM", "checkAndUpdateLanguage: ${error.error}")
    }
}
