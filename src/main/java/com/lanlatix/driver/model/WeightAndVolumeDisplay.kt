/*
 * Formats kilogram and cubic-centimeter totals as localized strings, rounded by roundUp; JvmName
 * exposes them to Java as ShipmentItemModelKt.
 */
@file:JvmName("ShipmentItemModelKt")

package com.lanlatix.driver.model

import android.content.Context
import com.lanlatix.driver.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

fun Float.convertWeightToDisplay(context: Context): String {
    return if (this < 1000f) {
        context.getString(R.string.txt_kilogram, roundUp().toString().replace(".0", ""))
    } else {
        val tonConverter = (this / 1000).roundUp()
        // Exactly one ton uses the singular string; other values keep one decimal, so 2500 shows
        // 2.5 and 2000 shows 2.0.
        if (tonConverter == 1f)
            context.getString(R.string.txt_ton, tonConverter.roundToInt().toString())
        else
            context.getString(R.string.txt_tons, tonConverter.toString())
    }
}

fun Float.convertVolumeToDisplay(context: Context): String {
    // Example: 250000 cm³ is 0.25 m³, which rounds half up to 0.3.
    return if (this >= 100000) {
        context.getString(R.string.txt_cubic_mettes, (this / 1000000).roundUp().toString().replace(".0", ""))
    } else {
        context.getString(R.string.txt_cubic_centimeter, this.roundToInt().toString())
    }
}

// Rounds half up to one decimal place
fun Float.roundUp(): Float {
    // US symbols give a dot separator, so toFloat can parse the result.
    val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
    df.roundingMode = RoundingMode.HALF_UP
    return df.format(this).replace(",", ".").toFloat()
}
