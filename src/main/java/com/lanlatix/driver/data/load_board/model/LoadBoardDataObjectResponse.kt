/*
 * Gson target for one results page: paging values plus that page's entries.
 */
package com.lanlatix.driver.data.load_board.model

import com.google.gson.annotations.SerializedName

data class LoadBoardDataObjectResponse(
    @SerializedName("total")
    val total: Int,

    @SerializedName("page")
    val page: Int,

    @SerializedName("limit")
    val limit: Int,

    @SerializedName("data")
    val dataList: List<LoadBoardSingleData>? = emptyList()
)
