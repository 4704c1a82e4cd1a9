package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models

import com.lanlatix.driver.data.load_board.model.Driver

/**
 * type numbers each row kind: 0 summary, 1 sort/filter, 2 quote, 3 empty, 4 loading. Each value
 * must stay distinct.
 */
sealed class QuoteItemUI(
    open val type: Int
) {
    object QuoteSortFilter : QuoteItemUI(
        1
    )

    /**
     * isLowestPrice and isExpand are var, so they can change after construction, and equals and
     * hashCode include them.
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

    fun isSummary(): Boolean {
        return this is QuoteSummaryUI
    }

    fun isQuoteUI(): Boolean {
        return this is QuoteUI
    }

    fun isEmpty(): Boolean {
        return this is QuoteEmpty
    }

    fun isSortFilter(): Boolean {
        return this is QuoteSortFilter
    }

    fun isLoading(): Boolean {
        return this is Loading
    }

}
