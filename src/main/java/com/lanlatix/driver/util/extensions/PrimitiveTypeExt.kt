/*
 * Rounds a floating value to n decimals by formatting it with Locale.US and parsing the text back.
 */
package com.lanlatix.driver.util.extensions

import java.util.Locale

fun Float.roundTo(n: Int): Float {
    try {
        val format = "%." + n + "f"
        return String.format(Locale.US, format, this).toFloat()
    } catch (e: NumberFormatException) {

    }
    return this
}

fun Double.roundTo(n: Int): Double {
    try {
        val format = "%." + n + "f"
        // For example, 1.256.roundTo(2) formats to "1.26" and parses to 1.26.
        return String.format(Locale.US, format, this).toDouble()
    } catch (e: NumberFormatException) {

    }
    // This is reached only when parsing fails, and the value comes back unrounded.
    return this
}
