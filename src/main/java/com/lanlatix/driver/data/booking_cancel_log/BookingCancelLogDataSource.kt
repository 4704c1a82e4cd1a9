/*
 * Contract for updating the fine payment status of a booking cancel log.
 */
package com.lanlatix.driver.data.booking_cancel_log

import io.reactivex.Completable

interface BookingCancelLogDataSource {

    fun cancelFine(logId: String, status: String): Completable
}
