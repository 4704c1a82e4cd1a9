/*
 * Holds one action reason; since there is no SerializedName, the JSON keys must match the property
 * names.
 */
package com.lanlatix.driver.data.service_areas.model

data class ActionReason(
    val id: Int,
    val name: String,
    val other: Boolean
)
