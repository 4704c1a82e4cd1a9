/*
 * Gson model pairing a nullable numeric id with a nullable package name string.
 */
package com.lanlatix.driver.data.competitors.model

import com.google.gson.annotations.SerializedName

data class CompetitorResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("package_name")
    val packageNames: String?
)
