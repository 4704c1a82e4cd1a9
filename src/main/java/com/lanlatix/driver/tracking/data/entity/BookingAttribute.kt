/*
 * Groups the booking details that NewRequestTrackingEntity embeds, so each field becomes its own
 * column in that entity's table under the name given here.
 */
package com.lanlatix.driver.tracking.data.entity

import androidx.room.ColumnInfo

/**
 * All fields are nullable, so an event can be saved with any booking detail left empty. Several
 * column names differ from the property names, such as isUberized stored as uberized, so raw
 * queries must use the column names.
 */
data class BookingAttribute(
    @ColumnInfo(name = "booking_id") val bookingId: String?,
    @ColumnInfo(name = "sb_varieties") val sbVarieties: String?,
    @ColumnInfo(name = "booking_status") val bookingStatus: String?,
    @ColumnInfo(name = "driver_id") val driverId: Int?,
    @ColumnInfo(name = "driver_current_lat") val driverCurrentLat: Double?,
    @ColumnInfo(name = "driver_current_long") val driverCurrentLong: Double?,
    @ColumnInfo(name = "driver_net_pay") val driverNetPay: Double?,
    @ColumnInfo(name = "uberized") val isUberized: Boolean?,
    @ColumnInfo(name = "assigned") val isAssigned: Boolean?,
    @ColumnInfo(name = "favorite") val isFavorited: Boolean?,
    @ColumnInfo(name = "sb_usecase") val sbUsecase: String?,
    @ColumnInfo(name = "booking_order") val bookingOrder: Int?,
    @ColumnInfo(name = "booking_list_size") val bookingListSize: Int?,
    @ColumnInfo(name = "unique_variety") val sbUniqueVariety: String?
)
