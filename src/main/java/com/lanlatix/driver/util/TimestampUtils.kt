/*
 * Formats and parses timestamps for display, turning seconds or milliseconds into pattern strings
 * and date strings back into milliseconds, mostly with a locale chosen from the driver's country
 * code. Country code "ph" selects 12-hour clock patterns; any other code selects 24-hour ones.
 * Most display helpers go through getDate(Context, String?, Long), which accepts either seconds or
 * milliseconds. The file also reads today's working hours from settings cached in Hawk, checks the
 * coding day rule against the first vehicle's plate, and prompts the user to enable automatic date
 * and time. The only mutable shared state is checkTimeZoneDialog, which promptAutoTimeAndTimeZone
 * reuses across calls.
 */
package com.lanlatix.driver.util

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.util.Pair
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.extensions.toMillis
import com.orhanobut.hawk.Hawk
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

object TimestampUtils {
    /**
     * Minutes in a day (24 × 60); getRemainingTime uses it to split a minute offset into whole
     * days and leftover minutes.
     */
    private const val MINUTES_OF_DAY = 1440
    /**
     * Last dialog built by promptAutoTimeAndTimeZone, kept so the next call can dismiss it before
     * building a new one.
     */
    private var checkTimeZoneDialog: AlertDialog? = null

    /**
     * Formats a timestamp given in seconds with the given pattern; 0 yields an empty string.
     * @param timestampInSeconds
     * @param format
     */
    @JvmStatic
    fun getDateFromTimestamp(timestampInSeconds: Long, format: String): String {
        // Zero is treated as "no timestamp" and gives an empty string rather than the epoch.
        if (timestampInSeconds == 0L) {
            return ""
        }
        // Calendar.getInstance() uses the device's default time zone, so the output follows device
        // settings rather than the driver's country.
        val cal = Calendar.getInstance()
        cal.timeInMillis = timestampInSeconds.toMillis()
        return DateFormat.format(format,cal).toString()
    }

    fun getTimeByCountryCode(timeInMillisecond: Long, countryCode: String?): String {
        var dateTime: String
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeInMillisecond
        // Only "ph", compared case-insensitively, gets the 12-hour form, e.g. 13:05 becomes "1:05
        // pm". Null, empty or any other code gets "13:05", with no leading zero on the hour.
        dateTime = if (!TextUtils.isEmpty(countryCode) && countryCode!!.lowercase() == "ph") {
            DateFormat.format("h:mm a", cal).toString().lowercase()
        } else {
            DateFormat.format("H:mm", cal).toString().lowercase()
        }
        return dateTime
    }

    fun getCommonDateAsStringFromTimestamp(timestamp: Long): String {
        // The input is in seconds, because getDateFromTimestamp scales it; zero still gives "".
        return  getDateFromTimestamp(timestamp, "MM/dd/yy")
    }

    fun getCurrentISO8601Time(mContext: Context?): String {
        // The current time in milliseconds has 13 digits, so getDate uses it unchanged. Pattern Z
        // renders the offset like "+0700".
        val currentTimeStamp = Calendar.getInstance().timeInMillis
        return getDate(mContext, "yyyy-MM-dd'T'HH:mm:ssZ", currentTimeStamp)
    }

    fun getIsoTime(context: Context?, date: Date?): String {
        // Formats in the device's default time zone; only the locale comes from the driver's
        // country code.
        val locale = OutputUtil.getLocaleByCountryCode(OutputUtil.getDriverCountryCode(context))
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale)
        return dateFormat.format(date)
    }

    fun getIsoTime(context: Context?, millisecond: Long): String {
        return getDate(context, "yyyy-MM-dd'T'HH:mm:ssZ", millisecond)
    }

    @Throws(ParseException::class)
    fun getMilliSeconds(context: Context?, myDate: Date?): Long {
        val locale = OutputUtil.getLocaleByCountryCode(OutputUtil.getDriverCountryCode(context))
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale)
        val strDate = sdf.format(myDate)
        val dt: Date? = sdf.parse(strDate)
        if (dt != null) {
            return dt.time
        }
        return 0
    }

    fun getMilliSecondsFromString(myDate: String): Long {
        // The pattern has no zone, so the text is read as device local time in the default locale.
        // Parsing starts at the beginning of the string and ignores trailing text. Failure returns
        // 0, which cannot be told apart from the epoch.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        var date: Date? = null
        try {
            date = sdf.parse(myDate)
            if (date != null) {
                return date.time
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Expects milliseconds and an offset, e.g. "…T10:15:30.250+0700". The locale comes from the
     * context's configuration and falls back to Locale.ROOT when the context is null. Failure
     * returns 0.
     */
    fun getMilliSecondsFromString(myDate: String, context: Context?): Long {
        var locale= Locale.ROOT
        if (context != null) {            val config = context.resources.configuration
            locale = config.locale ?: Locale.ROOT
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", locale)
        var date: Date? = null
        try {
            date = sdf.parse(myDate)
            if (date != null) {
                return date.time
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    fun getDate(milliTime: Long): Date {
        return Date(milliTime)
    }

    /**
     * Returns null when the text does not match the pattern, instead of throwing ParseException.
     */
    fun getDate(context: Context?, time: String?, pattern: String): Date? {
        var date: Date?
        val locale = OutputUtil.getLocaleByCountryCode(OutputUtil.getDriverCountryCode(context))
        val dateFormat = SimpleDateFormat(pattern, locale)
        date = try {
            dateFormat.parse(time)
        } catch (e: ParseException) {
            null
        }
        return date
    }

    @JvmStatic
    fun getDate(mContext: Context?, pattern: String?, milliTime: Long): String {
        val locale = OutputUtil.getLocaleByCountryCode(OutputUtil.getDriverCountryCode(mContext))
        val dateFormat = SimpleDateFormat(pattern, locale)
        // Values with fewer than 13 decimal digits are treated as seconds and multiplied by 1000.
        // For example, 86400 becomes 86,400,000 ms (one day after the epoch), while a 13-digit
        // millisecond value passes through unchanged.
        val milli = if (milliTime.toString().length < 13) {
            milliTime * 1000
        } else {
            milliTime
        }
        var result = dateFormat.format(getDate(milli))
        // Rewrites "SA"/"sa" to "am" and "CH"/"ch" to "pm" wherever they occur in the formatted
        // text, not only at the marker position.
        result = result.replace("SA".toRegex(), "am")
        result = result.replace("sa".toRegex(), "am")
        result = result.replace("ch".toRegex(), "pm")
        result = result.replace("CH".toRegex(), "pm")
        return result
    }

    @JvmStatic
    fun getDateByCountryCode(mContext: Context?, milliTime: Long, countryCode: String): String {
        var dateTime: String
        // The "ph" branch gives, for example, "Mon, 1:05 pm, …". The other branch gives "Mon,
        // 13:05, …". Uppercase AM/PM are lowered here because getDate only maps the SA/CH forms.
        dateTime = if (!TextUtils.isEmpty(countryCode) && countryCode.lowercase() == "ph") {
            getDate(
                mContext,
                "EEE, h:mm a, d-MMM-yy",
                milliTime
            ).replace("AM", "am").replace("PM", "pm")
        } else {
            getDate(
                mContext,
                "EEE, H:mm, d-MMM-yy",
                milliTime
            ).replace("AM", "am").replace("PM", "pm")
        }
        return dateTime
    }

    fun getDayTimeByCountryCode(mContext: Context?, milliTime: Long, countryCode: String?): String {
        var dateTime: String
        // Works like getDateByCountryCode but without the weekday. Its 24-hour branch uses
        // two-digit hours (HH), e.g. "09:05" instead of "9:05".
        dateTime = if (!TextUtils.isEmpty(countryCode) && countryCode!!.lowercase() == "ph") {
            getDate(mContext, "h:mm a, d-MMM-yy", milliTime)
                .replace("AM", "am").replace("PM", "pm")
        } else {
            getDate(mContext, "HH:mm, d-MMM-yy", milliTime)
                .replace("AM", "am").replace("PM", "pm")
        }
        return dateTime
    }

    fun getTimeDateByCountryCode(mContext: Context?, milliTime: Long, countryCode: String?): String {
        var dateTime: String
        // Same choice as getDateByCountryCode, but the newline in the pattern puts the time and
        // the date on separate lines.
        dateTime = if (!TextUtils.isEmpty(countryCode) && countryCode!!.lowercase() == "ph") {
            getDate(
                mContext,
                "EEE, h:mm a\nd-MMM-yy",
                milliTime
            ).replace("AM", "am").replace("PM", "pm")
        } else {
            getDate(
                mContext,
                "EEE, H:mm\nd-MMM-yy",
                milliTime
            ).replace("AM", "am").replace("PM", "pm")
        }
        return dateTime
    }

    @JvmStatic
    fun getDateByDefaultLocale(mContext: Context?, milliTime: Long): String {
        // The global country code is used as is; only "ph" changes the output.
        return getDateByCountryCode(mContext, milliTime, LanlatixGlobal.getCountry_code(mContext))
    }

    fun getTimeDateByDefaultLocale(mContext: Context?, milliTime: Long): String {
        return getTimeDateByCountryCode(
            mContext,
            milliTime,
            LanlatixGlobal.getCountry_code(mContext)
        )
    }

    fun getTimeAndDateByDefault(mContext: Context?, milliTime: Long): String {
        val country_code = LanlatixGlobal.getCountry_code(mContext)
        // The day here is two-digit (dd), unlike the d used elsewhere. Formatting is delegated to
        // LanlatixDateTime.formatDateTime, and the !! on mContext throws if it is null.
        val timeDate = if (!TextUtils.isEmpty(country_code) && country_code.lowercase(Locale.getDefault()) == "ph") {
            "h:mm a, dd-MMM-yy"
        } else {
            "HH:mm, dd-MMM-yy"
        }
        return LanlatixDateTime.formatDateTime(mContext!!, timeDate, milliTime)
    }

    fun convertTimeToText(mContext: Context, value: Int): String {
        // Picks a unit label from the largest whole unit reached: 86,400 s or more is a day, 3,600
        // s or more an hour, 60 s or more a minute, otherwise seconds. It pairs with
        // convertSecondToTime, which returns the matching number.
        return if (value / 86400 >= 1) {
            mContext.resources.getString(R.string.upcoming_day)
        } else if (value / 3600 >= 1) {
            mContext.resources.getString(R.string.upcoming_hr)
        } else if (value / 60 >= 1) {
            mContext.resources.getString(R.string.upcoming_min)
        } else {
            mContext.resources.getString(R.string.upcoming_sec)
        }
    }

    fun convertSecondToTime(inputValue: Int): Int {
        var value = inputValue
        // Rounds to the nearest whole amount of the same unit convertTimeToText picks, with .5
        // rounding up. For example, 5,400 s gives 1.5 and returns 2 hours, and 90,000 s gives 1.04
        // and returns 1 day. Rounding can reach the next unit's size without changing the unit,
        // e.g. 3,599 s gives 60 minutes.
        value = if (value / 86400 >= 1) {
            (value.toFloat() / 86400).roundToInt()
        } else if (value / 3600 >= 1) {
            (value.toFloat() / 3600).roundToInt()
        } else if (value / 60 >= 1) {
            (value.toFloat() / 60).roundToInt()
        } else {
            value
        }
        return value
    }

    fun checkAutoTimeAndAutoTimeZone(mContext: Context, autoPara: String): Boolean {
        try {
            // Reads a Settings.Global integer such as "auto_time"; 1 means enabled. A missing
            // setting is logged and treated as disabled.
            val settingValue = Settings.Global.getInt(mContext.contentResolver, autoPara)
            return settingValue == 1
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    private val locationTimeZone: String
        get() {
            // The GMT calendar only selects the current instant. The "Z" formatter uses the
            // default time zone, so the result is the device's current offset, e.g. "+0800".
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
            val currentLocalTime = calendar.time
            val date = SimpleDateFormat("Z")
            return date.format(currentLocalTime)
        }

    fun promptAutoTimeAndTimeZone(timeZone: String?, mContext: Context) {
        // Any earlier dialog is dismissed first, so repeated calls show at most one prompt.
        if (checkTimeZoneDialog != null) {
            checkTimeZoneDialog!!.dismiss()
        }
        val mDialogBuilder = AlertDialog.Builder(
            mContext
        )
        // The dialog cannot be cancelled; its only button opens the system date settings and then
        // closes the dialog.
        mDialogBuilder.setMessage(mContext.getString(R.string.booking_lbl_enable_automatic_date_time_zone))
            .setPositiveButton(mContext.getString(R.string.lanlatix_alert_dialog_lbl_ok)
            ) { dialog, id ->
                mContext.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                dialog.dismiss()
            }.setCancelable(false)
        // The dialog is stored even when it is not shown, so the next call's dismiss is a no-op
        // for it.
        checkTimeZoneDialog = mDialogBuilder.create()
        val isAutoTime = checkAutoTimeAndAutoTimeZone(mContext, "auto_time")
        val isAutoTimeZone = checkAutoTimeAndAutoTimeZone(mContext, "auto_time_zone")
        // The prompt shows when either automatic time or automatic time zone is off, or when
        // either setting cannot be read.
        if (!isAutoTime || !isAutoTimeZone) {
            checkTimeZoneDialog!!.show()
        }
    }

    private val todayWorkingHour: Array<String?>
        private get() {
            // Holds from, to and message in that order. All three stay null when the cached
            // settings, or their working-hours list, are missing or empty.
            val result = arrayOfNulls<String>(3)
            val settingsModel: SettingsModel? = Hawk.get("HAWK_SETTINGS")
            if (settingsModel == null || settingsModel.cs_working_hours == null || settingsModel.cs_working_hours!!.isEmpty()) {
                return result
            }
            val today =
                Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.US)
            val dayInWeek = today.lowercase()

            var indexWorkingDay = -1
            for (i in settingsModel.cs_working_hours!!.indices) {
                // An entry matches when today's name contains its date string. The loop does not
                // stop, so the last matching entry wins. A null date throws because of !!.
                if (dayInWeek.contains(settingsModel.cs_working_hours!![i].date!!)) {
                    indexWorkingDay = i
                }
            }

            // No entry for today falls back to the first one.
            if (indexWorkingDay == -1) {
                indexWorkingDay = 0
            }

            // from and to are expected as "HH:mm"; getDisplayHours and getWorkingHoursStatus parse
            // them in that form.
            result[0] = settingsModel.cs_working_hours!![indexWorkingDay].from
            result[1] = settingsModel.cs_working_hours!![indexWorkingDay].to
            result[2] = settingsModel.cs_working_hours!![indexWorkingDay].message
            return result
        }

    private fun getDisplayHours(countryCode: String, hourInText: String?): String {
        try {
            val sdfOutput: SimpleDateFormat
            // Parses a 24-hour "HH:mm" value and renders it per country. "ph" gives "13:30" as
            // "1:30 pm"; others give "09:00" as "9:00". Text that cannot be parsed gives "".
            val dt = SimpleDateFormat("HH:mm", Locale.US).parse(hourInText)
            sdfOutput = if (countryCode.lowercase() == "ph") {
                SimpleDateFormat("h:mm a", Locale.US)
            } else {
                SimpleDateFormat("H:mm", Locale.US)
            }
            return sdfOutput.format(dt).lowercase()
        } catch (ex: ParseException) {
            ex.printStackTrace()
            return ""
        }
    }

    fun getOpeningHours(mContext: Context?, getStartWorkingHour: Boolean, getEndWorkingHour: Boolean): String {
        // If both flags are true the start hour is returned; if neither is set the result is "".
        // Missing from or to also gives "".
        val workingHour = todayWorkingHour
        val fromWorkingHour = workingHour[0]
        val toWorkingHour = workingHour[1]
        if (TextUtils.isEmpty(fromWorkingHour) || TextUtils.isEmpty(toWorkingHour)) {
            return ""
        }

        // The country code comes from the current driver first, then from the global setting when
        // the driver's code is empty.
        var countryCode: String? = ""
        val driverUserModel = DriverUserManager.getCurrentDriverUser(mContext)
        if (driverUserModel != null) {
            countryCode = driverUserModel.countryCode
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = LanlatixGlobal.getCountry_code(mContext)
        }

        if (getStartWorkingHour) {
            return getDisplayHours(countryCode!!, fromWorkingHour)
        }

        if (getEndWorkingHour) {
            return getDisplayHours(countryCode!!, toWorkingHour)
        }

        return ""
    }

    fun getOpeningHoursFullMessage(mContext: Context?): String? {
        val workingHour = todayWorkingHour
        try {
            // A configured message takes priority over the composed range.
            if (workingHour[2] != null) {
                return workingHour[2]
            }
        } catch (ex: IndexOutOfBoundsException) {
            Log.e("TimestampUtils", "getOpeningHoursFullMessage: ", ex)
        }


        // Composes "from - to", e.g. "9:00 - 18:00", and gives "" if either side is missing.
        val fromWorkingHour = getOpeningHours(mContext, true, false)
        val toWorkingHour = getOpeningHours(mContext, false, true)
        return if (TextUtils.isEmpty(fromWorkingHour) || TextUtils.isEmpty(
                toWorkingHour
            )
        ) {
            ""
        } else "$fromWorkingHour - $toWorkingHour"
    }

    fun getWorkingHoursStatus(): Int {
        // Returns 0 when open now or when hours are missing or equal, 1 before opening, and 2 at
        // or after closing. With "09:00"–"18:00": 08:59 gives 1, 09:00 gives 0, 17:59 gives 0, and
        // 18:00 gives 2. The comparison assumes from is earlier than to on the same day.
        var result = 0
        val workingHour = todayWorkingHour
        val fromWorkingHour = workingHour[0]

        val toWorkingHour = workingHour[1]

        if (TextUtils.isEmpty(fromWorkingHour)) {
            return result
        }

        if (TextUtils.isEmpty(toWorkingHour)) {
            return result
        }

        if (fromWorkingHour == toWorkingHour) {
            return result
        }

        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minutes = calendar.get(Calendar.MINUTE)

        // Each part is converted with toInt, so non-numeric hours or minutes throw
        // NumberFormatException.
        val fromTime = fromWorkingHour!!.split(":".toRegex()).toTypedArray()
        val toTime = toWorkingHour!!.split(":".toRegex()).toTypedArray()

        val fromHour = fromTime[0].toInt()
        val fromMin = fromTime[1].toInt()

        val toHour = toTime[0].toInt()
        val toMin = toTime[1].toInt()

        if (hour < fromHour || (hour == fromHour && minutes < fromMin)) {
            result = 1
        } else if (hour >= toHour && (hour != toHour || minutes >= toMin)) {
            result = 2
        }

        return result
    }

    private fun getDayOfWeekInNumber(dayOfWeek: String): Int {
        // Maps full English day names to 0 (Sunday) through 6 (Saturday). These numbers, as
        // strings, are the keys of coding_day_rule. Unknown names also map to 0.
        if (dayOfWeek.equals("sunday", ignoreCase = true)) {
            return 0
        } else if (dayOfWeek.equals("monday", ignoreCase = true)) {
            return 1
        } else if (dayOfWeek.equals("tuesday", ignoreCase = true)) {
            return 2
        } else if (dayOfWeek.equals("wednesday", ignoreCase = true)) {
            return 3
        } else if (dayOfWeek.equals("thursday", ignoreCase = true)) {
            return 4
        } else if (dayOfWeek.equals("friday", ignoreCase = true)) {
            return 5
        } else if (dayOfWeek.equals("saturday", ignoreCase = true)) {
            return 6
        }
        return 0
    }

    /**
     * Returns true when the pickup day's rule lists the last character of the first vehicle's
     * plate number, e.g. a plate ending in "7" on a day whose list contains 7. No global vehicle
     * type, an empty list for that day, no driver, no vehicles or no attributes all give false.
     */
    fun isCodingDayBlocked(context: Context?, pickupTime: Long): Boolean {
        if (LanlatixGlobal.vehicleTypeGlobalModel == null) {
            return false
        }
        // Locale.US keeps the day name in English, matching the names getDayOfWeekInNumber
        // expects.
        val sdf = SimpleDateFormat("EEEE", Locale.US)
        // pickupTime is in seconds, so it is scaled by 1000 before formatting, in the device's
        // default time zone.
        val dayOfWeek = sdf.format(Date(pickupTime * 1000))
        val dayOfWeekStr = dayOfWeek.lowercase()
        val day = getDayOfWeekInNumber(dayOfWeekStr)
        val vehicleTypeGlobalModel = LanlatixGlobal.vehicleTypeGlobalModel
        val codingDayRules = vehicleTypeGlobalModel!!.coding_day_rule
        val plateNumbers = codingDayRules!![day.toString()]
        if (plateNumbers == null || plateNumbers.isEmpty()) {
            return false
        }

        val driver = DriverUserManager.getCurrentDriverUser(context)
        if (driver == null || driver.vehicles == null || driver.vehicles!!.isEmpty()) {
            return false
        }

        val vehicle = driver.vehicles!![0]
        // Reads the vehicle's attribute list through its data-class component accessor and then
        // searches it for the "plate_number" key.
        val attributes =vehicle.component14()
        if (attributes == null || attributes.size <= 0) {
            return false
        }

        for (attribute in attributes) {
            if (attribute.key == "plate_number") {
                val plateNumber = attribute.value
                if (!TextUtils.isEmpty(plateNumber)) {
                    val lastPlateNumber = plateNumber!![plateNumber.length - 1]
                    for (number in plateNumbers) {
                        // Compares both sides as strings, so a rule entry matches only when its
                        // string form equals the single last character of the plate.
                        if (lastPlateNumber.toString() == number.toString()) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    fun getYearStringFromFormat(dateSource: String, formatSource: String): String {
        var strResult = ""
        // Parses with the default locale and returns the four-digit year. A mismatched pattern is
        // logged and gives "".
        val dateFormat = SimpleDateFormat(formatSource)
        var date: Date?
        try {
            date = dateFormat.parse(dateSource)
            strResult = SimpleDateFormat("yyyy", Locale.getDefault()).format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return strResult
    }

    fun getMonthStringFromFormat(dateSource: String, formatSource: String): String {
        var strResult = ""
        // Returns the abbreviated month name in the default locale, or "" on a parse failure.
        val dateFormat = SimpleDateFormat(formatSource)
        var date: Date?
        try {
            date = dateFormat.parse(dateSource)
            strResult = SimpleDateFormat("MMM", Locale.getDefault()).format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return strResult
    }

    fun getDayStringFromFormat(dateSource: String, formatSource: String): String {
        var strResult = ""
        // Returns the two-digit day of month, or "" on a parse failure.
        val dateFormat = SimpleDateFormat(formatSource)
        var date: Date?
        try {
            date = dateFormat.parse(dateSource)
            strResult = SimpleDateFormat("dd", Locale.getDefault()).format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return strResult
    }

    fun getHourAndMinutes(millisSecond: Long): Pair<Long, Long> {
        // Hours are the total, not capped at 24, and minutes are the remainder, with seconds
        // truncated. For example, 5,400,000 ms gives (1, 30).
        val hours = TimeUnit.MILLISECONDS.toHours(millisSecond)
        val minutesPart = TimeUnit.MILLISECONDS.toMinutes(millisSecond)
        val minutes = minutesPart - TimeUnit.HOURS.toMinutes(hours)
        return Pair(hours, minutes)
    }

    fun getDayHourAndMinutes(millisSecond: Long): Triple<Long, Long, Long> {
        // For example, 90,061,000 ms gives days 1, hoursPart 25, hours 25 − 24 = 1, and minutes
        // 1501 − 1500 = 1, so the result is (1, 1, 1).
        val days = TimeUnit.MILLISECONDS.toDays(millisSecond)
        val hoursPart = TimeUnit.MILLISECONDS.toHours(millisSecond)
        val hours = hoursPart - TimeUnit.DAYS.toHours(days)
        val minutesPart = TimeUnit.MILLISECONDS.toMinutes(millisSecond)
        val minutes = minutesPart - TimeUnit.HOURS.toMinutes(hoursPart)
        return Triple(days, hours, minutes)
    }

    fun convertDateToDate(
        context: Context,
        dateSource: String,
        formatSource: String,
        formatOutput: String
    ): String {
        // Re-renders a date string in another pattern using the driver-country locale. Both ends
        // use the default time zone, and "" is returned on failure.
        var strResult = ""
        val locale = getLocale(context)
        val dateFormat = SimpleDateFormat(formatSource, locale)
        var date: Date?
        try {
            date = dateFormat.parse(dateSource)
            strResult = SimpleDateFormat(formatOutput, locale).format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return strResult
    }

    fun convertUTCDateToLocalDate(
        context: Context,
        utcDate: String,
        utcFormat: String,
        outputFormat: String
    ): String {
        var strResult = ""
        val locale = getLocale(context)
        val utcFormatter = SimpleDateFormat(utcFormat, locale)
        // Input is read as UTC and output is written in the device zone, e.g. "10:00" UTC becomes
        // "17:00" on a UTC+7 device.
        utcFormatter.timeZone = TimeZone.getTimeZone("UTC")
        var gpsUTCDate: Date?
        try {
            gpsUTCDate = utcFormatter.parse(utcDate)
            val localFormatter = SimpleDateFormat(outputFormat, locale)
            localFormatter.timeZone = TimeZone.getDefault()
            strResult = localFormatter.format(gpsUTCDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return strResult
    }

    fun convertUTCDateToLocalMillis(
        context: Context,
        utcDate: String,
        utcFormat: String
    ): Long {
        // The intermediate string carries its offset, so parsing it restores the original instant
        // in milliseconds, truncated to seconds. A failed conversion gives "", which then parses
        // to 0.
        return convertDateStringToMillis(
            context,
            convertUTCDateToLocalDate(context, utcDate, utcFormat, "yyyy-MM-dd'T'HH:mm:ssZ"),
            "yyyy-MM-dd'T'HH:mm:ssZ"
        )
    }

    fun convertMilliSecondsToHourMinuteSecond(
        context: Context,
        millisSeconds: Long?
    ): String {
        var strResult = ""
        var hour: Long
        var minute: Long
        val second: Long
        // Despite its name, days holds the hours left after whole days are removed. For example,
        // 90,061,000 ms gives hour 1, minute 1 and second 1. A null argument throws because of !!.
        val days = TimeUnit.MILLISECONDS.toHours(millisSeconds!!) - TimeUnit.DAYS.toHours(
            TimeUnit.MILLISECONDS.toDays(millisSeconds)
        )
        minute = TimeUnit.MILLISECONDS.toMinutes(millisSeconds) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(millisSeconds)
        )
        second = TimeUnit.MILLISECONDS.toSeconds(millisSeconds) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(millisSeconds)
        )
        hour = days
        // Formats hour and minute when hours are non-zero, otherwise minute and second when
        // minutes are non-zero, otherwise seconds only.
        if (hour > 0) {
            val locale = getLocale(context)
            val formatOutput = context.getString(R.string.date_hour_minute)
            strResult = String.format(locale, formatOutput, hour, minute)
        } else if (minute > 0) {
            val locale = getLocale(context)
            val formatOutput = context.getString(R.string.date_minute_second)
            strResult = String.format(locale, formatOutput, minute, second)
        } else {
            val locale = getLocale(context)
            val formatOutput = context.getString(R.string.txt_time_in_seconds)
            strResult = String.format(locale, formatOutput, second)
        }
        return strResult
    }

    fun convertDateStringToMillis(
        context: Context,
        dateSource: String,
        formatSource: String
    ): Long {
        var resultInMills: Long = 0
        val locale = getLocale(context)
        // No time zone is set, so a pattern without an offset is read in the default zone. Returns
        // 0 on a parse failure.
        val utcFormatter = SimpleDateFormat(formatSource, locale)
        var gpsUTCDate: Date?
        try {
            gpsUTCDate = utcFormatter.parse(dateSource)
            resultInMills = gpsUTCDate!!.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return resultInMills
    }

    private fun getLocale(context: Context): Locale {
        // The driver's country code, resolved by OutputUtil, decides the locale for all parsing
        // and formatting that uses it.
        val countryCode = OutputUtil.getDriverCountryCode(context)
        return OutputUtil.getLocaleByCountryCode(countryCode)
    }

    fun localDateFromUTC(date: Date): Date {
        // Adds the default zone's offset at the current moment, not at the given date, e.g.
        // +25,200,000 ms for UTC+7. Daylight-saving differences between now and that date are not
        // taken into account.
        return Date(date.time + TimeZone.getDefault().getOffset(Date().time))
    }

    fun getRemainingTime(timeInMilli:Long,timeSetting: Int):Long{
        val date = Date(timeInMilli)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Offsets over 1,440 minutes are split into calendar days plus leftover minutes, e.g.
        // 3,000 becomes 2 days plus 120 minutes. Exactly 1,440 goes through the minute branch. The
        // result is milliseconds until that moment and is negative once it has passed.
        if(timeSetting>MINUTES_OF_DAY){
            val lessMinutesOfTime=timeSetting.mod(MINUTES_OF_DAY)
            calendar.add(Calendar.DAY_OF_MONTH, timeSetting/MINUTES_OF_DAY)
            calendar.add(Calendar.MINUTE, lessMinutesOfTime)
        }else{
            calendar.add(Calendar.MINUTE, timeSetting)
        }

        val currentTime = Calendar.getInstance().time.time
        return calendar.timeInMillis - currentTime
    }

    fun getEndOfDayInMillis(currentDay: Long): Long {
        // Adds exactly 24 hours (86,400,000 ms) to the given value without aligning to midnight.
        val oneDayInMillis = 86400000
        return currentDay + oneDayInMillis
    }
}
