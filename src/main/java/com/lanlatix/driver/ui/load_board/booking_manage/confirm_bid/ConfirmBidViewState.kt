/*
 * The states a bid request passes through: Loading, then success, or failure carrying the error.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid

sealed class ConfirmBidViewState {
    object Loading : ConfirmBidViewState()
    object CreateQuoteSuccess : ConfirmBidViewState()
    data class CreateQuoteFailed(val throwable: Throwable): ConfirmBidViewState()

    fun isLoading() = this is Loading
}
