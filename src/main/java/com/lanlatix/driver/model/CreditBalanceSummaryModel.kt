/*
 * Carries a credit balance breakdown read from JSON, where each property except wht is bound to
 * the key given in its SerializedName annotation.
 */
package com.lanlatix.driver.model

import com.google.gson.annotations.SerializedName

data class CreditBalanceSummaryModel(
    @SerializedName("earning_without_commission")
    var earningWithoutCommission: Double = 0.0,
    @SerializedName("deposits")
    var deposits: Double = 0.0,
    @SerializedName("bonus_and_incentives")
    var bonusAndIncentives: Double = 0.0,
    @SerializedName("deductions")
    var deductions: Double = 0.0,
    @SerializedName("current_balance")
    var currentBalance: Double = 0.0,
    @SerializedName("minimum_balance")
    var minimumBalance: Double = 0.0,
    @SerializedName("pending_balance")
    var pendingBalance: Double = 0.0,
    var wht: Double = 0.0,
)
