/*
 * Holds security bond figures that Gson maps from the snake_case JSON keys named in each
 * annotation, with numbers starting at 0.0 and the country code at null.
 */
package com.lanlatix.driver.model

import com.google.gson.annotations.SerializedName

data class CreditAmountSecurityBondModel(
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("security_bond_limit_amount") var securityBondLimitAmount: Double = 0.0,
    @SerializedName("security_bond_balance") var securityBondBalance: Double = 0.0,
    @SerializedName("remainning_amount_to_pay") var remainningAmountToPay: Double = 0.0,
    @SerializedName("security_bond_charge_percent") var securityBondChargePercent: Double = 0.0
)
