/*
 * Singleton Retrofit response callback that ignores the Response it receives.
 */
package com.lanlatix.driver.networking.api_wapper

import retrofit2.Response

internal object TrackingDriverReceivedBookingNoOp : (Response<Unit>) -> Unit {
    override fun invoke(p1: Response<Unit>) {}
}
