/*
 * Emits the details of one booking into a flow, using the same repository choice as the card-click
 * handler: the review-change lookup for a review-matching card, otherwise getBookingDetailsNewV2.
 */
package com.lanlatix.driver.ui.my_bookings

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.apiresult.BookingResponse

import kotlinx.coroutines.flow.FlowCollector

// ---------------------------------------------------------------------------
// getBookingDetails
// ---------------------------------------------------------------------------

internal suspend fun FlowCollector<DataResult<BookingResponse>>.emitBookingDetails(
    bookingCard: BookingModel?,
    viewModel: BaseBookingListViewModel,
    bookingId: String
) {
    val data: DataResult<BookingResponse> = if (bookingCard?.isBookingReviewMatching() == true) {
        viewModel.ltlBookingRepository.getBookingDetailsReviewChange(bookingId)
    } else {
        viewModel.bookingRepository.getBookingDetailsNewV2(bookingId)
    }
    // Error results are emitted unchanged; only exceptions thrown by the repositories leave this
    // function.
    emit(data)
}
