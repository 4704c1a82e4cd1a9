package com.lanlatix.driver.ui.load_board.load_board.load_board_tab

/**
 * Bundle key for the tab argument. Being private, it is visible only in this file.
 */
private const val ARG_TAB = "ARG_TAB"
