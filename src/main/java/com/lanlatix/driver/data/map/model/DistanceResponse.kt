/*
 * Gson model of the Routes reply: a non-null route object and an optional from string.
 */
package com.lanlatix.driver.data.map.model

import com.google.gson.annotations.SerializedName

data class DistanceResponse(
    @SerializedName("route")
    val route: Route,
    @SerializedName("from")
    val from: String? = null
)
