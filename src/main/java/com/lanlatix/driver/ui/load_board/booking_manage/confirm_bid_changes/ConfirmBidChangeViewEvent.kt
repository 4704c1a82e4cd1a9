/*
 * One-time navigation events: go back, or open bid confirmation.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes

sealed class ConfirmBidChangeViewEvent {
    object Back : ConfirmBidChangeViewEvent()

    object OpenConfirmBid : ConfirmBidChangeViewEvent()
}
