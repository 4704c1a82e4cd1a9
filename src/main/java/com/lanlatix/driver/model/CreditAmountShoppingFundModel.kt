package com.lanlatix.driver.model

import com.google.gson.annotations.SerializedName

/**
 * The credit balance sent with the shopping fund history. Keys absent from the response leave
 * the defaults.
 */
data class CreditAmountShoppingFundModel(
    @SerializedName("amount") var amount: Double = 0.0,
    @SerializedName("currency") var currency: String? = null
)
