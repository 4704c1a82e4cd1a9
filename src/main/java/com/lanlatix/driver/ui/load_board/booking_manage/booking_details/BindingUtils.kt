/*
 * Data-binding adapters that turn booking-detail values into TextView text: item measurements,
 * additional services, time remaining, quote counts and prices, transit days, and UTC timestamps
 * shown as local date or date-time. Each adapter stands alone and reads only its own argument and
 * resource strings. Layouts call them through the attribute name in the annotation, and each
 * binding pass overwrites the text.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details

import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.ItemUI
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.TimestampUtils

@BindingAdapter(value = ["unitMeasurement"], requireAll = true)
fun TextView.setUnitMeasurement(itemUI: ItemUI) {
    text = context.getString(
        R.string.txt_ltl_item_measure,
        itemUI.length,
        itemUI.width,
        itemUI.height,
        itemUI.weight.toString()
    )
}

@BindingAdapter("additionalServices")
fun TextView.setAdditionalServices(itemUI: ItemUI) {
    // A null list gives empty text rather than "null". joinToString uses its default ", "
    // separator, so ["Liftgate", "Inside"] becomes "Liftgate, Inside".
    text = itemUI.additionalServices?.joinToString() ?: ""
}

@BindingAdapter(value = ["timeLeft"], requireAll = true)
fun TextView.setTimeLeft(timeRemain: Long) {
    // The returned pair's first and second values fill the format string's two placeholders in
    // that order.
    val hourAndMinutes = TimestampUtils.getHourAndMinutes(timeRemain)
    text = String.format(
        context.getString(R.string.date_time_hour_minute),
        hourAndMinutes.first,
        hourAndMinutes.second
    )
}

@BindingAdapter(value = ["totalQuotes"], requireAll = true)
fun TextView.setTotalQuotes(total: Int) {
    // total is passed twice: once to choose the plural form and once as the format argument. So 1
    // and 5 can read differently, as in "1 quote" and "5 quotes".
    text = context.resources.getQuantityString(R.plurals.txt_x_quotes, total, total)
}

@BindingAdapter(value = ["lowestPrice"], requireAll = true)
fun TextView.setLowestPrice(summaryUI: QuoteItemUI.QuoteSummaryUI) {
    val price = OutputUtil.getFeeAsString(
        context,
        summaryUI.lowestPrice,
        summaryUI.currency,
        true
    )
    text = context.getString(R.string.txt_lowest_price_x, price)
}

@BindingAdapter(value = ["bidPrice"], requireAll = true)
fun TextView.setBidPrice(quote: QuoteItemUI.QuoteUI) {
    text = OutputUtil.getFeeWithoutCurrencyAsString(quote.price, quote.currency)
}

@BindingAdapter("utcToLocalDateTime")
fun TextView.setLocalDateTimeFromUTC(utcTime: String) {
    // The global country_code wins. driver_country_code is used only when country_code is empty.
    val countryCode =
        if (LanlatixGlobal.country_code.isNotEmpty()) LanlatixGlobal.country_code
        else LanlatixGlobal.driver_country_code

    // utcTime must match "yyyy-MM-dd'T'HH:mm:ss", with no zone suffix or fractional seconds. The
    // parsed millis are then formatted for the chosen country.
    text = TimestampUtils.getDayTimeByCountryCode(
        context,
        TimestampUtils.convertUTCDateToLocalMillis(
            context,
            utcTime,
            "yyyy-MM-dd'T'HH:mm:ss"
        ),
        countryCode
    )
}

@BindingAdapter("utcToLocalDate")
fun TextView.setLocalDateFromUTC(utcTime: String) {
    // Uses the same input pattern as the date-time adapter. The output pattern "d-MMM-yy" keeps
    // only day, short month and two-digit year.
    text = TimestampUtils.getDate(
        context,
        "d-MMM-yy",
        TimestampUtils.convertUTCDateToLocalMillis(
            context,
            utcTime,
            "yyyy-MM-dd'T'HH:mm:ss"
        )
    )
}

/**
 * This overload shares its name with the date adapter above. Kotlin tells them apart by the Int
 * parameter, and binding picks it through the "transitDays" attribute.
 */
@BindingAdapter("transitDays")
fun TextView.setLocalDateFromUTC(totalTransitDay: Int) {
    text = context.resources.getQuantityString(R.plurals.txt_x_days, totalTransitDay, totalTransitDay)
}
