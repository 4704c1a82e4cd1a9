/*
 * Row actions the view model sends back to the list screen. Expand/collapse and watching carry the
 * row position to redraw; detail carries only the booking.
 */
package com.lanlatix.driver.ui.load_board.load_board.load_board_tab

import com.lanlatix.driver.model.LoadBoardBookingModel

sealed class LoadBoardListEventState {
    data class OnExpandCollapseClicked(val position: Int, val booking: LoadBoardBookingModel) : LoadBoardListEventState()
    data class OnWatchingClicked(val position: Int, val booking: LoadBoardBookingModel) : LoadBoardListEventState()
    data class OnViewDetailClicked(val booking: LoadBoardBookingModel) : LoadBoardListEventState()
}
