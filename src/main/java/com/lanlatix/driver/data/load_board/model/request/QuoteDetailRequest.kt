/*
 * Gson request body that asks for one page of quote details for a shipment, sorted by the given
 * field and order.
 */
package com.lanlatix.driver.data.load_board.model.request

import com.google.gson.annotations.SerializedName

data class QuoteDetailRequest(
    @SerializedName("ShipmentId")
    val shipmentId: String,
    @SerializedName("Page")
    val page: Int,
    @SerializedName("Limit")
    val limit: Int = 20,
    @SerializedName("Sort")
    val sort: String,
    @SerializedName("SortOrder")
    val sortOrder: String
)
