/*
 * Maps a partial-load flag to the booking-type label used in tracking events.
 */
package com.lanlatix.driver.util.tracking

enum class AttrBookingType(val data: String) {
    FTL("Whole Vehicle"), PTL("Partial Load");

    companion object {
        fun get(isPTL: Boolean) = if (isPTL) PTL.data else FTL.data
    }
}
