package com.lanlatix.driver.radar_service_handler.model

/**
 * A booking shown to the driver on the radar, with what its card request needs: the smart
 * booking varieties and watch sets it was matched by, and whether it came back when the driver
 * went online again.
 */
data class BookingRadarRequestModel(
    val id: Long,
    val sbVarieties: ArrayList<String> = arrayListOf(),
    val watchSetIds: ArrayList<Long> = arrayListOf(),
    val favoriteByCustomer: Boolean = false,
    val backToOnline: Boolean = false
)
