/*
 * Forwards cancelFine to the Retrofit service unchanged. The Completable only completes or errors.
 */
package com.lanlatix.driver.data.booking_cancel_log

import io.reactivex.Completable

class BookingCancelLogRemoteDataSource(private val bookingCancelLogApi: BookingCancelLogService) : BookingCancelLogDataSource {
    override fun cancelFine(logId: String, status: String): Completable {
        return bookingCancelLogApi.cancelFine(logId, status)
    }

}
