/*
 * Gson model of one route in the Routes reply, mapped from snake_case JSON names; every field is
 * nullable with a null default, so absent keys stay null.
 */
package com.lanlatix.driver.data.map.model

import com.google.gson.annotations.SerializedName

data class Route(
    @SerializedName("encoded_route")
    val encodedRoute: String? = null,
    @SerializedName("distance")
    val distance: Float? = null,
    @SerializedName("travel_time")
    val travelTime: Float? = null,
    @SerializedName("travel_mode")
    val travelMode: String? = null,
    @SerializedName("avoid_mode")
    val avoidMode: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("is_direction_distance")
    val isDirectionDistance: Boolean? = null
)
