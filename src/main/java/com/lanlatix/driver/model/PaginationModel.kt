/*
 * Paging details from a list response, passable as a Parcelable, with snake_case JSON keys. The
 * constructor defaults are empty page strings and zero counts.
 */
package com.lanlatix.driver.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaginationModel(
    @SerializedName("previous_page")
    var previousPage: String? = "",

    @SerializedName("total_count")
    var totalCount: Int? = 0,

    @SerializedName("next_page")
    var nextPage: String? = "",

    @SerializedName("per_page")
    var perPage: Long? = 0
) : Parcelable
