/*
 * Same shape as the bond model, but its amount is a history model; Gson fills creditAmount from
 * the JSON key credit_amount.
 */
package com.lanlatix.driver.model

import com.google.gson.annotations.SerializedName

data class CreditTransactionHistoryModel(
    @SerializedName("credit_amount")
    var creditAmount: CreditAmountHistoryModel? = null,
    var pagination: PaginationModel? = null,
    var creditDataHistoryModelList: List<CreditDataHistoryModel>? = null
)
