/*
 * Models the screen as loading, loaded or failed; only the failed case carries the throwable
 * behind it.
 */
package com.lanlatix.driver.ui.load_board.booking_manage

sealed class LTLBookingManageViewState {
    object Loading : LTLBookingManageViewState()
    object Loaded : LTLBookingManageViewState()
    data class Error(val throwable: Throwable): LTLBookingManageViewState()
    fun isLoading(): Boolean = this is LTLBookingManageViewState.Loading
}
