/*
 * Carries mutable paging, sorting and query settings; annotated names fix the JSON keys, and
 * Parcelable lets an instance travel in Android Bundles.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoadBoardFilterModel(
    @SerializedName("page")
    var page: Int,

    @SerializedName("limit")
    var limit: Int,

    @SerializedName("sort")
    var sort: String? = null,

    @SerializedName("sortOrder")
    var sortOrder: Int? = null,

    @SerializedName("query")
    var query: FilterQuery
) : Parcelable
