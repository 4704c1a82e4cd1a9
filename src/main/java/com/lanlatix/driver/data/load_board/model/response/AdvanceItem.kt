/*
 * Holds one Gson-mapped advance entry: an approval date string, a lowest price and its currency.
 */
package com.lanlatix.driver.data.load_board.model.response

import com.google.gson.annotations.SerializedName

data class AdvanceItem(
    @SerializedName("approvedDate")
    val approvedDate: String,
    @SerializedName("lowestPrice")
    val lowestPrice: Double,
    @SerializedName("currency")
    val currency: String
)
