/*
 * Room entity holding one tracked coordinate and timestamp for a location, tied to a booking, with
 * flags for whether it was sent and whether it is the last location.
 */
package com.lanlatix.driver.data.position_tracking.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.lanlatix.driver.enums.LocationTrackingType
import java.util.Date

/**
 * Composite key: each location id holds at most one row per tracking type.
 */
@Entity(
    tableName = "location_tracking",
    primaryKeys = ["lid", "type"]
)
data class LocationTracking(
    @ColumnInfo(name = "lid")
    val locationId: String,
    val type: LocationTrackingType,
    @ColumnInfo(name = "bid")
    val bookingId: String,
    val latitude: Double,
    val longitude: Double,
    val time: Date,
    @ColumnInfo(name = "is_sent")
    var isSent: Boolean,
    @ColumnInfo(name = "is_last_location")
    var isLastLocation: Boolean = false
)
