/*
 * Driver status event whose fields map to snake_case JSON keys through SerializedName. Status and
 * event may be null, and title and message can be reassigned.
 */
package com.lanlatix.driver.model.eventbus_event

import com.google.gson.annotations.SerializedName

data class DriverStatusChangeEvent(
    @SerializedName("driver_id") val driverId: Int,
    @SerializedName("approve_status") val status: String? = null,
    @SerializedName("event") val event: String? = null,
    @SerializedName("title") var title: String,
    @SerializedName("message") var message: String
)
