/*
 * Leaves the response body unread and just calls the no-argument success callback.
 */
package com.lanlatix.driver.networking.api_wapper

import okhttp3.ResponseBody

internal class SetClaimReimburseBookingSuccessHandler(
    private val onSuccess: () -> Unit
) : (ResponseBody) -> Unit {
    override fun invoke(t: ResponseBody) {
        onSuccess()
    }
}
