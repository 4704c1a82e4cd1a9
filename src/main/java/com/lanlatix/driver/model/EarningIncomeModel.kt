/*
 * Holds one day's earnings, parcelable, with Gson mapping snake_case JSON keys such as day_of_week
 * and total_fees onto camelCase fields.
 */
package com.lanlatix.driver.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EarningIncomeModel(
    @SerializedName("day_of_week")
    var dayOfWeek: Int,
    var completed: Int,
    var currency: String?,
    @SerializedName("total_fees")
    var totalFees: Double,
    @SerializedName("from_date")
    var fromDate: Long,
    @SerializedName("to_date")
    var toDate: Long,
    var day: Long
) : Parcelable
