/*
 * Defines one logged event row, with its booking details flattened into the same
 * new_request_tracking table.
 */
package com.lanlatix.driver.tracking.data.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "new_request_tracking")
data class NewRequestTrackingEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "event") val event: String,
    @ColumnInfo(name = "source") val source: String?,
    @ColumnInfo(name = "action_time") val actionTime: Long,
    @ColumnInfo(name = "is_app_opened") val isAppOpened: Boolean,
    @Embedded val bookingAttribute: BookingAttribute
)
