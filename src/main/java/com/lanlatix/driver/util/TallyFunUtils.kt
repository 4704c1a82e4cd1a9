/*
 * Formats tally estimate values for display, treating index 0 of the LongArray as the best
 * estimate and index 1 as the worst. The timestamp methods pick a 12-hour pattern with lowercase
 * am/pm for country code ph and a 24-hour pattern otherwise, and return an empty string when the
 * needed element is absent. The millisecond methods scale the same elements by 1000 and return 0
 * when absent, and the remaining-time method turns a duration into hours, minutes and seconds.
 */
package com.lanlatix.driver.util

import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import java.util.Locale
import java.util.concurrent.TimeUnit

object TallyFunUtils {

    fun getTallyTimeStamp(estimateValues: LongArray): String {
        if (estimateValues.isNotEmpty()) {
            val item = estimateValues[0]
            // The country code is read on every call and lowercased with Locale.ROOT, so the
            // comparison does not depend on the device locale.
            val countryCode: String = LanlatixGlobal.getCountry_code(
                MainApplication.getInstance().applicationContext
            ).lowercase(
                Locale.ROOT
            )
            val timestampFormat =
                if (countryCode == "ph") "hh:mm a, d-MMM-yy" else "HH:mm, d-MMM-yy"
            // The marker is lowercased after formatting, so 09:05 PM becomes 09:05 pm; the 24-hour
            // pattern has no marker to change.
            return TimestampUtils.getDateFromTimestamp(item, timestampFormat)
                .replace("AM", "am")
                .replace("PM", "pm")
        }

        return ""
    }

    fun getWorstCaseTallyTimeStamp(estimateValues: LongArray): String {
        // Needs at least two values; a one-element array gives an empty string.
        if (estimateValues.isNotEmpty() && estimateValues.size >= 2) {
            val item = estimateValues[1]
            val countryCode: String = LanlatixGlobal.getCountry_code(
                MainApplication.getInstance().applicationContext
            ).lowercase(
                Locale.ROOT
            )
            val timestampFormat =
                if (countryCode == "ph") "hh:mm a, d-MMM-yy" else "HH:mm, d-MMM-yy"
            return TimestampUtils.getDateFromTimestamp(item, timestampFormat)
                .replace("AM", "am")
                .replace("PM", "pm")
        }
        return ""
    }

    fun getTallyRemainingTimeStamp(millisSecond: Long): String {
        // Minutes and seconds are the remainders after whole hours and whole minutes, and hours
        // are not wrapped at 24. Example: 3725000 ms gives 1 h, 62 - 60 = 2 min and 3725 - 3720 =
        // 5 s, so 01:02:05.
        val hms = String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millisSecond),
            TimeUnit.MILLISECONDS.toMinutes(millisSecond) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisSecond)
            ),
            TimeUnit.MILLISECONDS.toSeconds(
                millisSecond
            ) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millisSecond)
            )
        )
        return hms
    }

    fun getBestETAItemMillisecond(estimateValues: LongArray?): Long {
        if (estimateValues != null && estimateValues.isNotEmpty()) {
            val item = estimateValues[0]
            // The element is scaled by 1000 to milliseconds, so 90 becomes 90000; a null or empty
            // array gives 0.
            return item * 1000
        }
        return 0
    }

    fun getWorstETAItemMillisecond(estimateValues: LongArray?): Long {
        // Reads the second element, so null, empty or one-element arrays all give 0.
        if (estimateValues != null && estimateValues.isNotEmpty() && estimateValues.size >= 2) {
            val item = estimateValues[1]
            return item * 1000
        }
        return 0
    }
}
