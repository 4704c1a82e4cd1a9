/*
 * Events that open the bid confirmation with a quote request, or the changes confirmation with
 * location and item arrays.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.place_bid

import com.lanlatix.driver.data.load_board.model.request.CreateQuoteRequest
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.ItemUI
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.PlaceBidLocationUI

sealed class PlaceBidViewEvent {
    data class OpenConfirmBid(
        val request: CreateQuoteRequest
    ): PlaceBidViewEvent()

    /**
     * Data class equality compares these arrays by reference, not by content.
     */
    data class OpenConfirmBidChanges(
        val locations: Array<PlaceBidLocationUI>,
        val items: Array<ItemUI>
    ): PlaceBidViewEvent()
}
