package com.lanlatix.driver.report_location_error

/**
 * One photo slot of a report screen: its slot index, and the name and path of the photo taken
 * for it (both null while the slot is empty).
 */
data class LocationFileInfo(
    val id: Int,
    var name: String?,
    var path: String?
)
