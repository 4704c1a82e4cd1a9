/*
 * Calls the no-argument success callback for any Retrofit Response, without checking its status
 * code or body.
 */
package com.lanlatix.driver.networking.api_wapper

import retrofit2.Response

internal class TrackingDriverSkipsBookingSuccessHandler(
    private val onSuccess: () -> Unit
) : (Response<Unit>) -> Unit {
    override fun invoke(t: Response<Unit>) {
        onSuccess()
    }
}
