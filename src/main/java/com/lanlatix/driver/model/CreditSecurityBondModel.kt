/*
 * Holds a Gson-parsed credit response: amount from JSON key credit_amount, pagination and history
 * entries, each left null when absent.
 */
package com.lanlatix.driver.model

import com.google.gson.annotations.SerializedName

data class CreditSecurityBondModel(
    @SerializedName("credit_amount")
    var creditAmount: CreditAmountSecurityBondModel? = null,
    var pagination: PaginationModel? = null,
    var creditDataHistoryModelList: List<CreditDataHistoryModel>? = null
)
