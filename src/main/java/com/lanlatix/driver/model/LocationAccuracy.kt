/*
 * Holds an enabled flag and an optional accuracy value read from JSON.
 */
package com.lanlatix.driver.model

import com.google.gson.annotations.SerializedName

data class LocationAccuracy(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("accuracy") val accuracy: Double? = null
)
