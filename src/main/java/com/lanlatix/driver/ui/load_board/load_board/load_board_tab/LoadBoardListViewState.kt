package com.lanlatix.driver.ui.load_board.load_board.load_board_tab

/**
 * The states of a page load. Only Loading counts as loading, which stops loadMore from starting
 * another page.
 */
sealed class LoadBoardListViewState {
    object Loading : LoadBoardListViewState()
    object Loaded : LoadBoardListViewState()
    data class Error(val throwable: Throwable) : LoadBoardListViewState()
    fun isLoading() = this is Loading
}
