/*
 * Orders Number elements by toInt(), so 2.9 and 2.1 compare as equal.
 */
package com.lanlatix.driver.model

import kotlin.comparisons.compareValues

class BookingModelIsMatchWatchSetBookingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {

        return compareValues((o1 as Number).toInt(), (o2 as Number).toInt())
    }
}
