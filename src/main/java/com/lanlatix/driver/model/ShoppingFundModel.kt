/*
 * Gson maps the JSON key credit_amount to creditAmount; pagination and the history list keep their
 * own field names.
 */
package com.lanlatix.driver.model

import com.google.gson.annotations.SerializedName

data class ShoppingFundModel(
    @SerializedName("credit_amount") var creditAmount: CreditAmountShoppingFundModel? = null,
    var pagination: PaginationModel? = null,
    var creditDataHistoryModelList: List<CreditDataHistoryModel>? = null,
)
