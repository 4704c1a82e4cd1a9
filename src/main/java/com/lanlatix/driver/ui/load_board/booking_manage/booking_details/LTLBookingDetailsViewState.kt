/*
 * Lists what the booking details screen can show: loading, loaded, a watch toggle's result, or a
 * failure with its cause.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details

sealed class LTLBookingDetailsViewState {
    object Loading : LTLBookingDetailsViewState()
    object Loaded : LTLBookingDetailsViewState()
    data class UpdateWatchingSuccess(val isWatching: Boolean) : LTLBookingDetailsViewState()
    data class Error(val throwable: Throwable) : LTLBookingDetailsViewState()

    /**
     * This is true only for the Loading object. Every other state, including Error, reads false.
     */
    val isLoading: Boolean get() = this is Loading
}
