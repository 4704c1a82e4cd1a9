/*
 * Gson-mapped payload with optional icons and id read from JSON, plus an isCache flag.
 */
package com.lanlatix.driver.watch_sets

import com.lanlatix.driver.model.ServiceIconModel
import com.google.gson.annotations.SerializedName

data class RemoteIconsObject(
    @SerializedName("icons")
    val icons: List<ServiceIconModel>? = null,
    @SerializedName("id")
    val id: String? = null,
    val isCache: Boolean = false,
)
