/*
 * Unwraps a BookingResponse and forwards its bookingModel, which may be null, to the success
 * callback.
 */
package com.lanlatix.driver.networking.api_wapper

import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.apiresult.BookingResponse

internal class StatusBookingSuccessHandler(
    private val onSuccess: (BookingModel?) -> Unit
) : (BookingResponse) -> Unit {
    override fun invoke(result: BookingResponse) {
        onSuccess(result.bookingModel)
    }
}
