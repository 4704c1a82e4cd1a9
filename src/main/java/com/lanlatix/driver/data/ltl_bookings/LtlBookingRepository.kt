/*
 * Declares suspend operations for LTL bookings: listing the customers of a combo booking, and
 * fetching, accepting or declining a booking's review change, each result wrapped in a DataResult.
 */
package com.lanlatix.driver.data.ltl_bookings

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.model.LtlBookingData
import com.lanlatix.driver.model.apiresult.BookingResponse

interface LtlBookingRepository {
    suspend fun getCustomersForTrueCombo(bookingId: String): DataResult<List<LtlBookingData>>
    suspend fun getBookingDetailsReviewChange(bookingId: String): DataResult<BookingResponse>
    suspend fun acceptBookingReviewChange(bookingId: String): DataResult<SimpleResponse>
    suspend fun declineBookingReviewChange(bookingId: String): DataResult<SimpleResponse>
}
