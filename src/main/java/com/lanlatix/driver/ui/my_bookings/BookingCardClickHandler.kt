/*
 * Turns a tapped booking card into a single UI event. It fetches the booking's details, choosing
 * the repository from the card's review-matching flag. It then picks a screen or dialog from the
 * assigned driver, the status, the bidding flag, review and major-change checks, and the
 * reimbursement timeout. Events go out through event, while _state ends as Loaded after a
 * successful fetch, or as Error with ResponseHandler's message on an error result or a thrown
 * exception.
 */
package com.lanlatix.driver.ui.my_bookings

import android.content.Context

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingTrackingModel
import com.lanlatix.driver.model.apiresult.BookingResponse
import com.lanlatix.driver.networking.ResponseHandler

// ---------------------------------------------------------------------------
// onBookingCardClicked
// ---------------------------------------------------------------------------

internal suspend fun BaseBookingListViewModel.handleBookingCardClick(
    bookingCard: BookingModel?,
    bookingId: String,
    bookingTracking: BookingTrackingModel?,
    isClickOnReimburseTimer: Boolean,
    context: Context
) {
    try {
        // A null card, or one not under review matching, uses getBookingDetailsNewV2; only a
        // review-matching card uses the review-change lookup.
        val response: DataResult<BookingResponse> = if (bookingCard?.isBookingReviewMatching() == true) {
            ltlBookingRepository.getBookingDetailsReviewChange(bookingId)
        } else {
            bookingRepository.getBookingDetailsNewV2(bookingId)
        }

        if (response is DataResult.Success) {
            // A success without a bookingModel returns here, so neither an event nor a _state
            // change follows.
            val data = response.data.bookingModel ?: return
            // Tracking from the card is used only when the fetched booking has none, so fetched
            // tracking takes precedence.
            if (data.booking_tracking == null && bookingTracking != null) {
                data.booking_tracking = bookingTracking
            }
            // A booking with no driver also counts as someone else's: driver null gives true,
            // while driver id 7 against own id 7 gives false.
            val bookingDifferentDriver = if (data.driver != null) data.driver!!.id != this.driver.id else true
            if (bookingDifferentDriver) {
                // The booking is shown to this driver as canceled, whatever its real status.
                data.status = "canceled"
                event.value = BaseBookingListViewEvent.ShowBookingDetails(data)
            } else if (data.status == "delivery_in_progress" ||
                data.status == "driver_accept_booking"
            ) {
                if (data.isBidding()) {
                    val bookingId = data.ltl_booking_ids!!.first()
                    event.value =
                        BaseBookingListViewEvent.OpenLoadBoardBookingDetails(bookingId)
                } else {
                    // This value is read only in the last branch below, where a non-null timeout
                    // keeps the driver out of the manage screen.
                    val reimbursementTimeoutAt = bookingRepository.getReimbursementTimeoutAt(data.id.toString())
                    if (data.isBookingReviewMatching()) {
                        event.value = BaseBookingListViewEvent.ShowBookingHasReviewAddToLoadDialog(data)
                    } else if (isMajorBooking(data) &&
                        driver.fleetPartnerId.isNullOrEmpty()
                    ) {
                        // Reached only when the booking is not under review matching,
                        // isMajorBooking holds and fleetPartnerId is null or empty; fleet drivers
                        // fall through to the timeout checks.
                        event.value = BaseBookingListViewEvent.ShowBookingHasMajorChangeDialog(data)
                    } else {
                        // With a pending timeout, the tap target decides the screen: the timer
                        // opens reimbursement, and the rest of the card opens details.
                        if (reimbursementTimeoutAt != null) {
                            if (isClickOnReimburseTimer) {
                                event.value = BaseBookingListViewEvent.ShowReimbursementScreen(data)
                            } else {
                                event.value = BaseBookingListViewEvent.ShowBookingDetails(data)
                            }
                        } else {
                            // keep a local copy and open the manage screen
                            saveBookingAtLocal(data)
                            event.value = BaseBookingListViewEvent.ShowBookingManageActivity(data)
                        }
                    }
                }
            } else {
                // For any other status, a timer tap opens reimbursement after copying the card's
                // completed_at, confirmed_at and reimbursement_status over the fetched values.
                if (isClickOnReimburseTimer) {
                    if (bookingCard != null) {
                        data.completed_at = bookingCard.completed_at
                        data.confirmed_at = bookingCard.confirmed_at
                        data.reimbursement_status = bookingCard.reimbursement_status
                    }
                    event.value = BaseBookingListViewEvent.ShowReimbursementScreen(data, true)
                } else {
                    event.value = BaseBookingListViewEvent.ShowBookingDetails(data)
                }
            }
            // Set after whichever event was emitted above.
            _state.value = BaseBookingListViewState.Loaded
        } else if (response is DataResult.Error) {
            val error = ResponseHandler.getError(context, response.throwable)
            _state.value = BaseBookingListViewState.Error(error)
        }
    } catch (e: Exception) {
        val error = ResponseHandler.getError(context, e)
        _state.value = BaseBookingListViewState.Error(error)
    }
}
