/*
 * Ignores the response body and signals success through a no-argument callback.
 */
package com.lanlatix.driver.networking.api_wapper

import okhttp3.ResponseBody

internal class ReconfirmBookingSuccessHandler(
    private val onSuccess: () -> Unit
) : (ResponseBody) -> Unit {
    override fun invoke(t: ResponseBody) {
        onSuccess()
    }
}
