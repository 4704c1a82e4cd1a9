/*
 * Pairs a page of nullable earning entries with its pagination data; both fields default to null.
 */
package com.lanlatix.driver.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class EarningIncomeHistoryModel(
    var earningIncomeList: MutableList<EarningIncomeModel?>? = null,
    var pagination: PaginationModel? = null
) : Parcelable
