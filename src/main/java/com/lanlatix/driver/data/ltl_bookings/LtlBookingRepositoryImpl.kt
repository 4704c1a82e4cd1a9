/*
 * Implements LtlBookingRepository by calling LtlBookingService inside BaseRepository's safeApiCall
 * with retry = true, so each network call returns a DataResult instead of throwing.
 */
package com.lanlatix.driver.data.ltl_bookings

import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.model.LtlBookingData
import com.lanlatix.driver.model.apiresult.BookingResponse

class LtlBookingRepositoryImpl(
    private val ltlBookingService: LtlBookingService
) : BaseRepository(), LtlBookingRepository {

    override suspend fun getCustomersForTrueCombo(bookingId: String): DataResult<List<LtlBookingData>> = safeApiCall(retry = true) {
        ltlBookingService.getCustomersForTrueCombo(bookingId)
    }.let {
        // On success the list is taken out of the response so the result type becomes
        // List<LtlBookingData>; a failed result is cast to DataResult.Error and returned as is.
        if (it is DataResult.Success) DataResult.Success(it.data.ltlBookingDataList)
        else it as DataResult.Error
    }

    override suspend fun getBookingDetailsReviewChange(bookingId: String): DataResult<BookingResponse> = safeApiCall(retry = true) {
        ltlBookingService.getBookingDetailsReviewChange(bookingId)
    }

    override suspend fun acceptBookingReviewChange(bookingId: String): DataResult<SimpleResponse> = safeApiCall(retry = true) {
        ltlBookingService.acceptBookingReviewChange(bookingId)
    }

    override suspend fun declineBookingReviewChange(bookingId: String): DataResult<SimpleResponse> = safeApiCall(retry = true) {
        ltlBookingService.declineBookingReviewChange(bookingId)
    }
}
