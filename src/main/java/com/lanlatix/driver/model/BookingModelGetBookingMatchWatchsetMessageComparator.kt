/*
 * Sorts numeric values ascending by integer value; non-Number elements throw ClassCastException.
 */
package com.lanlatix.driver.model

import kotlin.comparisons.compareValues

class BookingModelGetBookingMatchWatchsetMessageComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Number).toInt(), (o2 as Number).toInt())
    }
}
