/*
 * Retrofit API with one form-encoded PUT that sends the status field to the fine_payment path of a
 * cancel log, ignoring the response body.
 */
package com.lanlatix.driver.data.booking_cancel_log

import io.reactivex.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT
import retrofit2.http.Path

interface BookingCancelLogService {
    @PUT("booking_cancel_logs/{id}/fine_payment")
    @FormUrlEncoded
    fun cancelFine(
        @Path("id") logId: String,
        @Field("status") status: String
    ): Completable

}
