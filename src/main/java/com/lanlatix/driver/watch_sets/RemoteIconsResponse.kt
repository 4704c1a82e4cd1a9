/*
 * Wraps the JSON "object" field, read into data as a RemoteIconsObject.
 */
package com.lanlatix.driver.watch_sets

import com.google.gson.annotations.SerializedName

data class RemoteIconsResponse(
    @SerializedName("object")
    val data: RemoteIconsObject? = null
)
