/*
 * Gson-mapped page of quotes with total record and page counts, plus a single advance item for the
 * page.
 */
package com.lanlatix.driver.data.load_board.model.response

import com.lanlatix.driver.data.load_board.model.Quote
import com.google.gson.annotations.SerializedName

data class QuoteDetailResponse(
    @SerializedName("items")
    val items: List<Quote>,
    @SerializedName("totalRecord")
    val totalRecord: Int,
    @SerializedName("totalPage")
    val totalPage: Int,
    @SerializedName("advanceItem")
    val advanceItem: AdvanceItem
)
