/*
 * Gathers compile-time constants for booking type codes, one status code and float dimension
 * values in a single object.
 */
package com.lanlatix.driver.ui.new_requests.v3

object BookingListConstants {
    // Booking type constants
    const val BOOKING_TYPE_LOCATING = 0
    const val BOOKING_TYPE_ON_ROUTE = 1
    const val BOOKING_TYPE_COMPLETED = 2
    /**
     * Type codes run 0 through 3, so the status code 4 does not collide with them.
     */
    const val BOOKING_TYPE_CANCELED = 3

    // Status constants
    const val STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD = 4

    // Dimensions
    const val DEFAULT_ICON_SIZE = 35f
    const val DEFAULT_ICON_MARGIN = 8f
    const val PADDING_SMART_BOOKING_BACKGROUND = 5f
}
