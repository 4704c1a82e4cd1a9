/*
 * Turns a raw booking time type into the label used in tracking events.
 */
package com.lanlatix.driver.util.tracking

enum class AttrTimeType(val data: String) {
    NOW("Immediate"), SCHEDULE("Schedule"), FULL_DAY("Full Day"), LONG_HAUL("Fixed Price Route");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or any other string becomes "Schedule".
         */
        fun get(timeType: String?) = when (timeType) {
            "now" -> NOW.data
            "long_haul" -> LONG_HAUL.data
            "full_day" -> FULL_DAY.data
            else -> SCHEDULE.data
        }
    }
}
