/*
 * Reports whether two calendars fall on the same year and day of year, each read in its own time
 * zone.
 */
package com.lanlatix.driver.util.extensions

import java.util.Calendar

fun Calendar.isSameDay(calendar: Calendar): Boolean {
    return get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
            get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
}
