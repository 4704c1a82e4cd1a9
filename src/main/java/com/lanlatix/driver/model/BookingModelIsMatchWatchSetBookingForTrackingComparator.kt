/*
 * Compares Number values after converting to Int; Longs beyond Int range wrap.
 */
package com.lanlatix.driver.model

import kotlin.comparisons.compareValues

class BookingModelIsMatchWatchSetBookingForTrackingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Number).toInt(), (o2 as Number).toInt())
    }
}
