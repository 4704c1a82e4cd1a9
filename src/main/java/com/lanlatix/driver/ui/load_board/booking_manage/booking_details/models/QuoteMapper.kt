/*
 * Builds quote-list models from data-layer objects. One overload turns a Quote, plus the currency
 * and transport mode passed in, into a quote row. The other turns a quote detail response into the
 * summary row.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models

import com.lanlatix.driver.data.load_board.model.Quote
import com.lanlatix.driver.data.load_board.model.response.QuoteDetailResponse

class QuoteMapper {
    /**
     * Throws NullPointerException if id, submittedDate, pickUpProposedDate or isLowestPrice is
     * null; isNew is true only when status equals "New" exactly, case included.
     */
    fun map(
        quote: Quote,
        currency: String,
        transportMode: String,
    ) = QuoteItemUI.QuoteUI(
        id = quote.id!!,
        isNew = quote.status == "New",
        driver = quote.driver,
        driverId = quote.driverId,
        price = quote.price,
        currency = currency,
        totalTransitTime = quote.totalTransitTime,
        submittedDate = quote.submittedDate!!,
        pickUpProposedDate = quote.pickUpProposedDate!!,
        transportMode = transportMode,
        isLowestPrice = quote.isLowestPrice!!
    )

    fun map(quoteDetailResponse: QuoteDetailResponse) = QuoteItemUI.QuoteSummaryUI(
        currency = quoteDetailResponse.advanceItem.currency,
        lowestPrice = quoteDetailResponse.advanceItem.lowestPrice,
        totalRecord = quoteDetailResponse.totalRecord,
    )
}
