/*
 * Represents load status as refreshing, failed with its throwable, or loaded.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes

sealed class QuoteViewState {
    object Refreshing : QuoteViewState()

    data class Error(val throwable: Throwable) : QuoteViewState()

    object Loaded : QuoteViewState()

    /**
     * False for both Error and Loaded.
     */
    fun isRefreshing(): Boolean = this is Refreshing
}
