/*
 * Serves as a Throwable callback. Each error is handed to ResponseHandler.handleError with the
 * stored context and the CommonErrorModel failure callback.
 */
package com.lanlatix.driver.networking.api_wapper

import android.content.Context

import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.networking.ResponseHandler

internal class TrackingDriverSkipsBookingErrorHandler(
    private val context: Context,
    private val onFailure: (CommonErrorModel) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        ResponseHandler.handleError(context, e, onFailure)
    }
}
