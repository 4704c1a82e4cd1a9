/*
 * Adapts a Throwable callback into the shared error handler, which shows any failure through the
 * fragment's API error dialog.
 */
package com.lanlatix.driver.fragment

import android.content.Context

import com.lanlatix.driver.networking.ResponseHandler

class ApiGetSettingsErrorCallback(private val context: Context, private val fragment: NewBookingDetailsFragment) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ResponseHandler.handleError(context, it, fragment::showApiErrorDialog)
    }
}
