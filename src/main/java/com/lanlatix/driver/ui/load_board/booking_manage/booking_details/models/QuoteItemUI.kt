/*
 * Models the rows of a quote list: a summary, a sort and filter bar, a quote, an empty marker and
 * a loading marker. Each subclass passes a fixed type code to the base, and the is-properties test
 * the subclass itself, not the code.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models

import com.lanlatix.driver.data.load_board.model.Driver

/**
 * Codes by subclass are summary 0, sort filter 1, quote 2, empty 3 and loading 4, all distinct.
 */
sealed class QuoteItemUI(
    open val type: Int
) {
    object QuoteSortFilter : QuoteItemUI(
        1
    )

    /**
     * isLowestPrice and isExpand are var, so they can change after creation and then change equals
     * and hashCode.
     */
    data class QuoteUI(
        val id: String,
        val isNew: Boolean,
        val driver: Driver,
        val driverId: String,
        val price: Double,
        val currency: String,
        val totalTransitTime: Int,
        val submittedDate: String,
        val pickUpProposedDate: String,
        val transportMode: String,
        var isLowestPrice: Boolean,
        var isExpand: Boolean = false
    ) : QuoteItemUI(
        2
    )

    object QuoteEmpty : QuoteItemUI(3)

    data class QuoteSummaryUI(
        val currency: String,
        val lowestPrice: Double,
        val totalRecord: Int,
    ) : QuoteItemUI(
        0
    )


    object Loading : QuoteItemUI(4)

    val isSummary: Boolean
        get() = this is QuoteSummaryUI

    val isQuoteUI: Boolean
        get() = this is QuoteUI

    val isEmpty: Boolean
        get() = this is QuoteEmpty

    val isSortFilter: Boolean
        get() = this is QuoteSortFilter

    val isLoading: Boolean
        get() = this is Loading

}
