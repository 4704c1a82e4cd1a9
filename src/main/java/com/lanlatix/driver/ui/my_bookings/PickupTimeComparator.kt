/*
 * Orders bookings by ascending pickup_time via compareValues, which places null pickup times
 * before any non-null value.
 */
package com.lanlatix.driver.ui.my_bookings

import com.lanlatix.driver.model.BookingModel

private class PickupTimeComparator : Comparator<BookingModel> {
    override fun compare(b1: BookingModel, b2: BookingModel): Int {
        val pickupTime1 = b1.pickup_time
        val pickupTime2 = b2.pickup_time
        return compareValues(pickupTime1, pickupTime2)
    }
}
