package com.lanlatix.driver.ui.my_bookings

/**
 * Private at top level, so it is visible only in this file.
 */
private val SCOPE: Array<String> = arrayOf(
    "upcoming_driver",
    "driver_completed",
    "canceled",
    "driver_self_cancel",
)
