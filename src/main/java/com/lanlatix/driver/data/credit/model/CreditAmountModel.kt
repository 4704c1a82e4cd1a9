package com.lanlatix.driver.data.credit.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The driver's credit (wallet) account: its balance in its currency and the amount held back as
 * maintaining hold.
 */
@Parcelize
data class CreditAmountModel(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("amount")
    var amount: Double = 0.0,
    @SerializedName("currency")
    var currency: String = "",
    @SerializedName("maintaining_hold")
    var maintaining_hold: Double = 0.0
) : Parcelable
