/*
 * Gson target for one load-board entry: title, dates kept as unparsed strings, distance, price,
 * bid and quote counts, weight, attachments, items, addresses and a pin flag.
 */
package com.lanlatix.driver.data.load_board.model

import com.google.gson.annotations.SerializedName

data class LoadBoardSingleData(
    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("completedDate")
    val completedDate: String,

    @SerializedName("pickupDate")
    val pickupDate: String,

    @SerializedName("totalDistance")
    val totalDistance: Double,

    @SerializedName("customerPrice")
    val customerPrice: Double,

    @SerializedName("lowestBid")
    val lowestBid: Int,

    @SerializedName("customerCurrency")
    val customerCurrency: String? = "",

    @SerializedName("changedStatusDate")
    val changedStatusDate: String? = "",

    @SerializedName("totalQuotes")
    val totalQuotes: Int,

    @SerializedName("totalDestination")
    val totalDestination: Int,

    @SerializedName("itemSummary")
    val itemSummary: Int,

    @SerializedName("totalWeight")
    val totalWeight: Double,

    @SerializedName("attachments")
    val attachments: List<Attachment>,

    @SerializedName("items")
    val items: List<Item>,

    @SerializedName("addresses")
    val addresses: Addresses,

    @SerializedName("isPin")
    val isPin: Boolean

)
