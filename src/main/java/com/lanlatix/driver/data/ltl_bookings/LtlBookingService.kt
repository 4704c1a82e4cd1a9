/*
 * Retrofit declarations for the LTL booking endpoints. The combo booking id goes in the
 * combo_booking_id query parameter. The review-change calls put the booking id into the {id} path
 * segment, and the two POST calls send no request body.
 */
package com.lanlatix.driver.data.ltl_bookings

import com.lanlatix.driver.model.LtlBookingResponse
import com.lanlatix.driver.model.apiresult.BookingResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LtlBookingService {
    @GET("ltl_bookings")
    suspend fun getCustomersForTrueCombo(@Query("combo_booking_id") bookingId: String): LtlBookingResponse

    @GET("bookings/{id}/review_change")
    suspend fun getBookingDetailsReviewChange(
        @Path("id") id: String
    ): BookingResponse

    @POST("bookings/{id}/accept_change")
    suspend fun acceptBookingReviewChange(
        @Path("id") id: String
    ): SimpleResponse

    @POST("bookings/{id}/decline_change")
    suspend fun declineBookingReviewChange(
        @Path("id") id: String
    ): SimpleResponse
}
