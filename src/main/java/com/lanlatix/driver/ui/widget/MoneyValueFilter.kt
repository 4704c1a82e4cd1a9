package com.lanlatix.driver.ui.widget

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets an amount field take only digits with at most one decimal point and two digits after it,
 * such as "1250" or "12.50". An edit that would break this is dropped.
 */
class MoneyValueFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        // null keeps the edit as typed; "" drops it.
        return if (MONEY_PATTERN.matches(result)) null else ""
    }

    private companion object {
        val MONEY_PATTERN = Regex("^\\d*(\\.\\d{0,$DECIMAL_DIGITS})?$")
        const val DECIMAL_DIGITS = 2
    }
}
