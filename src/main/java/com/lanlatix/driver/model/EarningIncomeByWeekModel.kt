/*
 * Holds one week's earnings summary, parcelable for passing between Android components, with Gson
 * mapping snake_case JSON keys onto fields and each daily entry in thisWeek.
 */
package com.lanlatix.driver.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Fields without SerializedName match JSON keys by their own names.
 */
@Parcelize
data class EarningIncomeByWeekModel(
    var currency: String?,
    @SerializedName("total_fees")
    var totalFees: Double,
    @SerializedName("from_date")
    var fromDate: Long,
    @SerializedName("to_date")
    var toDate: Long,
    var completed: Int,
    var upcoming: Int,
    var accepted: Int,
    @SerializedName("this_week")
    var thisWeek: MutableList<EarningIncomeModel>?
) : Parcelable
