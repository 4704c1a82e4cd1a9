package com.lanlatix.driver.util

import android.content.Context

import com.lanlatix.driver.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object LanlatixDateTime {
    /**
     * Placeholder swapped for a quoted literal, so the output always shows lowercase am or pm,
     * whatever the locale.
     */
    private const val FORMAT_HOURS_AM_PM = "AM_PM"
    private const val FORMAT_LONG_WEEKS_DAY = "EEEE"
    private const val FORMAT_SHORT_WEEKS_DAY = "EEE"
    private const val FORMAT_SHORT_MONTH = "MMM"

    /**
     * Get millisecond time with correct format
     *
     * @param pTimeMillis time in millisecond
     */
    private fun getFullTimeMillis(pTimeMillis: Long): Long {
        val timeStr: String = pTimeMillis.toString()
        // Ten digits or fewer is read as seconds: 1700000000 becomes 1700000000000 ms. Zero stays
        // zero.
        return if (timeStr.length <= 10) {
            pTimeMillis * 1000
        } else {
            pTimeMillis
        }
    }

    /**
     * Custom date time format with support localization and am/pm
     *
     * @param pContext    Context
     * @param pattern     - custom date time format
     * @param pTimeMillis - model time milli seconds
     * @return format was given
     */
    fun formatDateTime(pContext: Context, pattern: String, pTimeMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = getFullTimeMillis(pTimeMillis)
        var format = pattern

        // process am/ pm
        if (format.contains(FORMAT_HOURS_AM_PM)) {
            // 12:00 counts as pm and 00:00 as am.
            format = if (calendar[Calendar.HOUR_OF_DAY] >= 12) {
                format.replace(FORMAT_HOURS_AM_PM, "'pm'")
            } else {
                format.replace(FORMAT_HOURS_AM_PM, "'am'")
            }
        }

        // process weeks day
        if (format.contains(FORMAT_LONG_WEEKS_DAY)) {
            // DAY_OF_WEEK runs 1 to 7, so these arrays need at least 8 entries and index 0 is
            // never read.
            val weeksDay = calendar[Calendar.DAY_OF_WEEK]
            val longWeeksDays = pContext.resources.getStringArray(R.array.long_week_days)
            // Quotes make SimpleDateFormat print the localized name literally. replace swaps every
            // occurrence.
            format = format.replace(FORMAT_LONG_WEEKS_DAY, "'" + longWeeksDays[weeksDay] + "'")
        } else if (format.contains(FORMAT_SHORT_WEEKS_DAY)) {
            val weeksDay = calendar[Calendar.DAY_OF_WEEK]
            val shortWeeksDays = pContext.resources.getStringArray(R.array.short_week_days)
            format = format.replace(FORMAT_SHORT_WEEKS_DAY, "'" + shortWeeksDays[weeksDay] + "'")
        }

        // process months
        if (format.contains(FORMAT_SHORT_MONTH)) {
            // MONTH is zero-based, so short_months index 0 is the first month.
            val months = calendar[Calendar.MONTH]
            val shortMonths = pContext.resources.getStringArray(R.array.short_months)
            format = format.replace(FORMAT_SHORT_MONTH, "'" + shortMonths[months] + "'")
        }
        return convertMillsToString(format, calendar.timeInMillis, pContext)
    }

    /**
     * @param format  - format which specify the output date time string
     * @param milliTime - time in millisecond
     * @param mContext  - context of the app
     * @return the formatted date time string
     */
    private fun convertMillsToString(format: String, milliTime: Long, mContext: Context): String {
        // Fields still in the pattern use the configuration locale and the default time zone.
        val sdf = SimpleDateFormat(format, mContext.resources.configuration.locale)
        val dateTime = Date(milliTime)
        return sdf.format(dateTime)
    }
}
