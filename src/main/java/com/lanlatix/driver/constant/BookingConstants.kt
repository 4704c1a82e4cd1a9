package com.lanlatix.driver.constant

/**
 * Values differ from their names (SCOPE_UPCOMING is "upcoming_driver"), so compare against the
 * constant, never a guessed literal.
 */
object BookingConstants {
    /**
     * Completed booking screen name
     */
    const val SCOPE_COMPLETED = "driver_completed"

    /**
     * Canceled booking screen name
     */
    const val SCOPE_CANCELED = "canceled"

    /**
     * Driver self-canceled booking screen name
     */
    const val SCOPE_DRIVER_CANCELED = "driver_self_cancel"

    /**
     * Upcoming booking screen name
     */
    const val SCOPE_UPCOMING = "upcoming_driver"
    /**
     * Booking request screen name
     */
    const val CONTEXT_SCREEN = "request"
}
