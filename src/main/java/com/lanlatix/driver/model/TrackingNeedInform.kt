/*
 * Groups a booking id, a location id and a tracked time value.
 */
package com.lanlatix.driver.model

data class TrackingNeedInform(
    val bookingId: String,
    val locationId: String,
    val timeTracked: Long
)
