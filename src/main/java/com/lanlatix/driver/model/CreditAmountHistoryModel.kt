/*
 * Holds a credit amount and an approval flag for a country code, mapped by Gson.
 */
package com.lanlatix.driver.model

import com.google.gson.annotations.SerializedName

data class CreditAmountHistoryModel(
    @SerializedName("country_code") var countryCode: String? = null,
    var amount: Double = 0.0,
    @SerializedName("isAll_approved") var isAllApproved: Boolean = false
)
