package com.lanlatix.driver.ui.my_bookings

/**
 * Handles reimbursement timeout storage.
 * Single Responsibility: Save reimbursement timeout for a booking.
 */
class ReimbursementTimeoutSaver(
    private val bookingId: String?,
    private val viewModel: BaseBookingListViewModel,
    private val timeoutAt: Long?
) {
    
    operator fun invoke() {
        // A null booking id skips the save, but a null timeoutAt is still passed on.
        bookingId?.let { id ->
            viewModel.bookingRepository.setConfirmPopupReimburseTimeoutAt(id, timeoutAt)
        }
    }
}
