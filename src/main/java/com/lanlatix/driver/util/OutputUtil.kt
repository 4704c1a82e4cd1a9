/*
 * Formats fees, distances and plain numbers for display, and builds region-specific links, country
 * checks, phone-number helpers and a country list for the driver app. Most formatting methods
 * first turn a currency symbol or a country code into a Locale through getLocale or
 * getLocaleByCountryCode. They then apply a DecimalFormat with their own rounding and trimming
 * rules, and several replace an exact zero with the localized "free" text unless the caller opts
 * out. Country and chat checks read the current driver user first and fall back to
 * LanlatixGlobal's stored country code. getLocalCountries produces a list with an "n/a" separator
 * and an optional "s/a" entry, and configCountryAndAlphabet depends on that separator when it
 * indexes first letters.
 */
package com.lanlatix.driver.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.model.AlphabetLetterModel
import com.lanlatix.driver.model.CountryModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.widget.MySpannable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.math.sign

/**
 * Holds no properties of its own; state comes only from arguments, the Android context,
 * LanlatixGlobal, DriverUserManager and MainApplication.
 */
object OutputUtil {
    /**
     * Formats with the locale's default number instance, which groups digits and keeps up to three
     * fraction digits. Only for ฿ and ₫ does it then drop a trailing ".00" or ".0". No rounding
     * mode is set, so DecimalFormat's default HALF_EVEN applies.
     */
    fun getFeeWithoutCurrencyAsString(fee: Double, symbolCurrency: String?): String {
        var amount = fee
        // Double comparison treats -0.0 as equal to 0.0, so this swaps negative zero for positive
        // zero and keeps "-0" out of the formatted text. The same step opens the other fee methods
        // below.
        if (fee == 0.0) {
            amount = 0.0
        }
        var result = NumberFormat.getNumberInstance(getLocale(symbolCurrency)).format(amount)
        // A null symbol matches neither and skips the trimming.
        if (symbolCurrency.equals("฿", ignoreCase = true) ||
            symbolCurrency.equals("₫", ignoreCase = true)
        ) {
            if (result.endsWith(".00")) {
                result = result.replace(".00", "")
            } else if (result.endsWith(".0")) {
                result = result.replace(".0", "")
            }
        }
        return result
    }

    @JvmStatic
    fun getRoundFeeWithoutCurrencyAsString(
        context: Context?,
        fee: Double,
        symbolCurrency: String?,
        isNoMoney: Boolean
    ): String {
        var amount = fee
        if (fee == 0.0) {
            amount = 0.0
        }
        // Zero fraction digits with HALF_UP rounds to whole units: 12.5 becomes "13" and 12.49
        // becomes "12".
        val format = DecimalFormat.getNumberInstance(getLocale(symbolCurrency))
        format.roundingMode = RoundingMode.HALF_UP
        format.maximumFractionDigits = 0
        var newFormattedFee = format.format(amount)
        // Only an exact zero becomes the free text, so 0.4 still rounds to and shows "0". With a
        // null context the result is an empty string, and isNoMoney true keeps the numeric "0".
        if (amount == 0.0 && !isNoMoney) {
            newFormattedFee = context?.getString(R.string.txt_free)
                ?: ""
        }
        return newFormattedFee
    }

    fun getFloatFeeWithoutCurrencyAsString(
        context: Context?,
        fee: Double,
        symbolCurrency: String?,
        isNoMoney: Boolean
    ): String {
        var amount = fee
        if (fee == 0.0) {
            amount = 0.0
        }
        // Keeps at most two decimals, rounding HALF_UP: 12.999 becomes "13" and 7.5 stays "7.5".
        val format = DecimalFormat.getNumberInstance(getLocale(symbolCurrency))
        format.roundingMode = RoundingMode.HALF_UP
        format.maximumFractionDigits = 2
        var newFormattedFee = format.format(amount)
        // The suffix is checked, but replace then strips each occurrence of that text anywhere in
        // the string.
        if (newFormattedFee.endsWith(".00")) {
            newFormattedFee = newFormattedFee.replace(".00", "")
        } else if (newFormattedFee.endsWith(".0")) {
            newFormattedFee = newFormattedFee.replace(".0", "")
        }
        // Same zero rule as the whole-unit variant above.
        if (amount == 0.0 && !isNoMoney) {
            newFormattedFee = context?.getString(R.string.txt_free)
                ?: ""
        }
        return newFormattedFee
    }

    /**
     * Same rounding as getRoundFeeWithoutCurrencyAsString, but the locale comes from a country
     * code. The context must be non-null because the free text is read from it directly.
     */
    fun getRoundFeeBasedOnCountryCode(
        context: Context,
        fee: Double,
        countryCode: String?,
        dontShowFree: Boolean
    ): String {
        var amount = fee
        if (fee == 0.0) {
            amount = 0.0
        }
        val format = DecimalFormat.getNumberInstance(getLocaleByCountryCode(countryCode))
        format.roundingMode = RoundingMode.HALF_UP
        format.maximumFractionDigits = 0
        var newFormattedFee = format.format(amount)
        if (amount == 0.0 && !dontShowFree) {
            newFormattedFee = context.getString(R.string.txt_free)
        }
        return newFormattedFee
    }

    /**
     * Builds "<symbol> <amount>" in whole units. The locale's currency format supplies the
     * grouping and the sign, its own symbol is blanked, and the caller's symbol plus a space is
     * inserted by hand.
     */
    @JvmStatic
    fun getFeeAsString(
        context: Context?,
        fee: Double,
        symbolCurrency: String?,
        isNoMoney: Boolean
    ): String {
        var amount = fee
        if (fee == 0.0) {
            amount = 0.0
        }
        val symbols = DecimalFormatSymbols(getLocale(symbolCurrency))
        var newFormattedFee = ""
        // Blanking the locale's currency symbol means the caller's symbol is placed by the insert
        // below, not wherever the locale pattern would put it.
        symbols.currencySymbol = ""
        val numberFormat = DecimalFormat.getCurrencyInstance(getLocale(symbolCurrency))
        (numberFormat as DecimalFormat).roundingMode = RoundingMode.HALF_UP
        // Currency formats usually carry two minimum fraction digits. Lowering the maximum to 0
        // also lowers the minimum, so 1234.5 prints as 1235 with no decimals.
        numberFormat.maximumFractionDigits = 0
        numberFormat.decimalFormatSymbols = symbols
        val sb = StringBuilder(numberFormat.format(amount))
        // A negative amount's text is taken to start with the minus sign, so the symbol goes after
        // it: "-50" becomes "-฿ 50", while "50" becomes "฿ 50".
        if (amount < 0) {
            sb.insert(1, symbolCurrency + " ")
        } else {
            sb.insert(0, symbolCurrency + " ")
        }
        // The free text replaces the whole result, symbol included. A null context yields "".
        if (amount == 0.0 && !isNoMoney) {
            newFormattedFee = context?.getString(R.string.txt_free) ?: ""
        } else {
            newFormattedFee = sb.toString()
        }
        return newFormattedFee
    }

    /**
     * Two-decimal variant of getFeeAsString. It places the symbol the same way, then removes a
     * trailing ".00" or ",00" so whole amounts lose their decimals while amounts with cents keep
     * both digits.
     */
    fun getFloatFeeAsString(
        context: Context,
        fee: Double,
        symbolCurrency: String,
        isNoMoney: Boolean
    ): String {
        var amount = fee
        if (fee == 0.0) {
            amount = 0.0
        }
        val symbols = DecimalFormatSymbols(getLocale(symbolCurrency))
        symbols.currencySymbol = ""
        val numberFormat = DecimalFormat.getCurrencyInstance(getLocale(symbolCurrency))
        (numberFormat as DecimalFormat).roundingMode = RoundingMode.HALF_UP
        // Only the maximum is lowered, so the currency's minimum fraction digits remain: 50
        // formats as "50.00" and 50.5 as "50.50" for a two-decimal currency.
        numberFormat.maximumFractionDigits = 2
        numberFormat.decimalFormatSymbols = symbols
        val sb = StringBuilder(numberFormat.format(amount))
        if (amount < 0) {
            sb.insert(1, symbolCurrency + " ")
        } else {
            sb.insert(0, symbolCurrency + " ")
        }
        var newFormattedFee = ""
        if (amount == 0.0 && !isNoMoney) {
            newFormattedFee = context.getString(R.string.txt_free)
        } else {
            newFormattedFee = sb.toString()
            // Locales with a comma decimal separator, such as the Indonesian one, end in ",00";
            // the dot form is tried first. Example: "฿ 50.00" becomes "฿ 50", while "฿ 50.50" is
            // left alone.
            var endsWith = ".00"
            if (!newFormattedFee.endsWith(endsWith)) {
                endsWith = ",00"
                if (!newFormattedFee.endsWith(endsWith)) {
                    endsWith = ""
                }
            }
            if (endsWith.isNotEmpty()) {
                newFormattedFee = newFormattedFee.replace(endsWith, "")
            }
        }
        return newFormattedFee
    }

    /**
     * Unlike the other fee methods, no rounding mode is set, so DecimalFormat's default HALF_EVEN
     * applies. The locale pattern also decides where the symbol goes, except for ₫ and ₱, which
     * are always put in front.
     */
    fun getFeeAsStringForShopping(context: Context?, fee: Double, symbolCurrency: String?, isNoMoney: Boolean): String {
        var amount = fee
        if (fee == 0.0) {
            amount = 0.0
        }
        val symbols = DecimalFormatSymbols(getLocale(symbolCurrency))
        // For ₫ and ₱ the locale's symbol slot is emptied here and the symbol is prefixed after
        // formatting. Every other symbol is placed wherever the locale pattern puts it.
        if (symbolCurrency.equals("₫", ignoreCase = true) || symbolCurrency.equals("₱", ignoreCase = true)) {
            symbols.currencySymbol = ""
        }
        else
        {
            symbols.currencySymbol = symbolCurrency
        }
        val formatter = DecimalFormat.getCurrencyInstance(getLocale(symbolCurrency)) as DecimalFormat
        // Only a maximum is set and the currency's minimum fraction digits stay, so 12.5 in a
        // two-decimal currency prints with "12.50".
        formatter.maximumFractionDigits = 2
        formatter.decimalFormatSymbols = symbols

        var newFormattedFee = formatter.format(amount)

        // Prefix the symbol for VND and PHP
        if(symbolCurrency.equals("₫", ignoreCase = true) || symbolCurrency.equals("₱", ignoreCase = true)){
            newFormattedFee = symbolCurrency + newFormattedFee
        }
        // Add space between number and symbol
        if(symbolCurrency != null){
            // A symbol at index 0 gets a trailing space, so "฿12.50" becomes "฿ 12.50". Anywhere
            // else it gets a leading space, so "12.50฿" becomes "12.50 ฿". If the symbol is
            // absent, replace leaves the text unchanged.
            if(newFormattedFee.indexOf(symbolCurrency) == 0){
                newFormattedFee = newFormattedFee.replace(symbolCurrency, "$symbolCurrency ")
            }
            else{
                newFormattedFee = newFormattedFee.replace(symbolCurrency, " $symbolCurrency")
            }
        }
        if (amount == 0.0 && !isNoMoney) {
            // With a null context the elvis return exits with an empty string.
            return context?.getString(R.string.txt_free) ?: return ""
        } else {
            return newFormattedFee
        }
    }

    /**
     * Reformats an amount given as text. Every dot and comma is removed first, so the input is
     * read as an integer: "1.500" and "1,500" both become 1500, which prints as "1,500" for ฿, and
     * "12.50" becomes 1250.
     */
    fun getFeeAsStringWithoutSymbol(sFee: String, symbolCurrency: String?): String {
        val fee = sFee.replace(".", "").replace(",", "")
        val numberFormat =
            DecimalFormat.getCurrencyInstance(getLocale(symbolCurrency)) as DecimalFormat
        numberFormat.maximumFractionDigits = 0
        val symbols = DecimalFormatSymbols(getLocale(symbolCurrency))
        symbols.currencySymbol = ""
        numberFormat.decimalFormatSymbols = symbols
        return if (TextUtils.isEmpty(fee)) {
            ""
        } else
            try {
                val newFormattedFee = numberFormat.format(fee.toDouble())
                // Zero returns a bare "0" without going through the currency format. Other values
                // have the padding left by the blanked symbol removed by removeWhiteSpace.
                if (fee.toDouble() != 0.0) newFormattedFee.removeWhiteSpace() else "0"
            } catch (e: Exception) {
                ""
            }
    }

    /**
     * Turns no-break spaces into ordinary spaces, then trims every character up to and including
     * the space from both ends. Spaces inside the text stay.
     */
    private fun String.removeWhiteSpace(): String {
        return this.replace('\u00A0', ' ').trim { it <= ' ' }
    }

    /**
     * The grouping pattern comes from the country locale, but the separators come from
     * DecimalFormatSymbols() of the device's default locale. So 1234567 prints as "1,234,567" on
     * an English device even for code "id". The context argument is not read.
     */
    fun formatLongNumber(context: Context?, number: Long, countryCode: String?): String {
        val formatter = DecimalFormat.getNumberInstance(
            getLocaleByCountryCode(countryCode)
        ) as DecimalFormat
        formatter.maximumFractionDigits = 0
        val symbols = DecimalFormatSymbols()
        formatter.decimalFormatSymbols = symbols
        return formatter.format(number)
    }

    /**
     * Java's Locale reports Indonesian with the legacy code "in", and this maps it to "id". Every
     * other language code is returned as is.
     */
    fun getLanguage(): String {
        var language = Locale.getDefault().language
        if (!TextUtils.isEmpty(language) && language == "in") {
            language = "id"
        }
        return language
    }

    /**
     * Returns the default driver terms link unless the code is th, id or ph in any case. th and id
     * get a "-<code>-<lang>/" suffix, where lang is the country's own language only if
     * countryLanguage matches it and "en" otherwise; ph gets its own fixed link. The code is
     * inserted as passed, so ("TH", "fr") gives the suffix "-TH-en/".
     */
    fun getTCUrl(countryCode: String, countryLanguage: String): String {
        var link = "https://www.vendor.example/terms-conditions-driver/"
        if (!TextUtils.isEmpty(countryCode) &&
            (countryCode.equals("th", true) ||
                    countryCode.equals("id", true) ||
                    countryCode.equals("ph", true))
        ) {
            if (countryCode.equals("th", true)) {
                link = "https://www.vendor.example/terms-conditions-driver"
                link += if (countryLanguage.equals("th", true)) {
                    "-$countryCode-$countryLanguage/"
                } else {
                    "-$countryCode-en/"
                }
            } else if (countryCode.equals("id", true)) {
                link = "https://www.vendor.example/terms-conditions-driver"
                link += if (countryLanguage.equals("id", true)) {
                    "-$countryCode-$countryLanguage/"
                } else {
                    "-$countryCode-en/"
                }
            } else if (countryCode.equals("ph", true)) {
                link = "https://www.vendor.example/ph/terms-conditions-for-driver/"
            }
        }
        return link
    }

    fun getTermsConditionsForUserUrl(countryCode: String, countryLanguage: String): String {
        // Codes other than th, id and ph, and an empty code, fall back to the Thai English path
        // "th/en". Thai or Indonesian with their own language use the bare code as the path, and
        // any other language appends "/en", so ("id", "en") gives "id/en". ph returns a fixed link
        // on another host.
        return if (TextUtils.isEmpty(countryCode) || !(countryCode.equals("th",true) || countryCode.equals("id", true) || countryCode.equals("ph", true))){
            String.format("https://www.vendor.example/%s/terms-and-conditions-for-users","th/en")
        }
        else{
            when {
                countryCode.equals("th", true) -> {
                    if(countryLanguage.equals("th",true)){
                        String.format("https://www.vendor.example/%s/terms-and-conditions-for-users",countryCode)
                    }else{
                        String.format("https://www.vendor.example/%s/terms-and-conditions-for-users","$countryCode/en")
                    }
                }
                countryCode.equals("id", true) -> {
                    if(countryLanguage.equals("id",true)){
                        String.format("https://www.vendor.example/%s/terms-and-conditions-for-users",countryCode)
                    }else{
                        String.format("https://www.vendor.example/%s/terms-and-conditions-for-users","$countryCode/en")
                    }
                }
                countryCode.equals("ph", true) -> "https://www.partner.example/terms-and-conditions-for-users/"
                else -> String.format("https://www.vendor.example/%s/terms-and-conditions-for-users","th/en")
            }
        }
    }

    /**
     * Applies getTCUrl's suffix rule to a root the caller gives: ("th", "th") appends "-th-th/"
     * and ("th", "en") appends "-th-en/". ph, other codes and an empty code append just "/". A
     * null root counts as empty.
     */
    fun getLinkBasedOnDynamicCountryAndLanguage(rootUrl: String?, countryCode: String, countryLanguage: String): String {
        var link = rootUrl ?: ""
        link += if (!TextUtils.isEmpty(countryCode) &&
            (countryCode.equals("th", true) ||
                    countryCode.equals("id", true) ||
                    countryCode.equals("ph", true))
        ) {
            if (countryCode.equals("th", true)) {
                if (countryLanguage.equals("th", true)) {
                    "-$countryCode-$countryLanguage/"
                } else {
                    "-$countryCode-en/"
                }
            } else if (countryCode.equals("id", true)){
                if (countryLanguage.equals("id", true)) {
                    "-$countryCode-$countryLanguage/"
                } else {
                    "-$countryCode-en/"
                }
            } else if (countryCode.equals("ph", true)){
                "/"
            } else {
                "/"
            }
        } else {
            "/"
        }
        return link
    }

    /**
     * Returns one of two fixed encoded configuration strings: the first for th in any case, the
     * second for every other non-empty code. A null or empty code gives "". Nothing here parses
     * the strings.
     */
    fun getLiveChatSetting(countryCode: String?): String {
        var liveChatSetting = ""
        liveChatSetting = if (!TextUtils.isEmpty(countryCode)){
            when {
                countryCode?.equals("th", ignoreCase = true) == true -> {
                    "eyJ3aWRnZXRfc2l0ZV91cmwiOiJkZWxpdmVyZWV0aGFpbGFuZC5mcmVzaGRlc2suY29tIiwicHJvZHVjdF9pZCI6bnVsbCwibmFtZSI6IkRlbGl2ZXJlZSBUaGFpbGFuZCIsIndpZGdldF9leHRlcm5hbF9pZCI6bnVsbCwid2lkZ2V0X2lkIjoiOTNmMjQ5MTEtNTk0ZC00YjgzLTg4NjYtMjEzZDA0YTkzYTYzIiwic2hvd19vbl9wb3J0YWwiOmZhbHNlLCJwb3J0YWxfbG9naW5fcmVxdWlyZWQiOmZhbHNlLCJsYW5ndWFnZSI6ImVuIiwidGltZXpvbmUiOiJFYXN0ZXJuIFRpbWUgKFVTICYgQ2FuYWRhKSIsImlkIjoyMTAwMDA4Mzk0LCJtYWluX3dpZGdldCI6MSwiZmNfaWQiOiJiNDk4ZWQ3NTYwMGRlMzBkZWNhMDI2Zjk1ZGFjZDA3MSIsInNob3ciOjEsInJlcXVpcmVkIjoyLCJoZWxwZGVza25hbWUiOiJEZWxpdmVyZWUgVGhhaWxhbmQiLCJuYW1lX2xhYmVsIjoiTmFtZSIsIm1lc3NhZ2VfbGFiZWwiOiJNZXNzYWdlIiwicGhvbmVfbGFiZWwiOiJQaG9uZSIsInRleHRmaWVsZF9sYWJlbCI6IlRleHRmaWVsZCIsImRyb3Bkb3duX2xhYmVsIjoiRHJvcGRvd24iLCJ3ZWJ1cmwiOiJkZWxpdmVyZWV0aGFpbGFuZC5mcmVzaGRlc2suY29tIiwibm9kZXVybCI6ImNoYXQuZnJlc2hkZXNrLmNvbSIsImRlYnVnIjoxLCJtZSI6Ik1lIiwiZXhwaXJ5IjoxNDgxODE0ODc1MDAwLCJlbnZpcm9ubWVudCI6InByb2R1Y3Rpb24iLCJlbmRfY2hhdF90aGFua19tc2ciOiJUaGFuayB5b3UhISEiLCJlbmRfY2hhdF9lbmRfdGl0bGUiOiJFbmQiLCJlbmRfY2hhdF9jYW5jZWxfdGl0bGUiOiJDYW5jZWwiLCJzaXRlX2lkIjoiYjQ5OGVkNzU2MDBkZTMwZGVjYTAyNmY5NWRhY2QwNzEiLCJhY3RpdmUiOjEsInJvdXRpbmciOm51bGwsInByZWNoYXRfZm9ybSI6MSwiYnVzaW5lc3NfY2FsZW5kYXIiOm51bGwsInByb2FjdGl2ZV9jaGF0IjowLCJwcm9hY3RpdmVfdGltZSI6bnVsbCwic2l0ZV91cmwiOiJkZWxpdmVyZWV0aGFpbGFuZC5mcmVzaGRlc2suY29tIiwiZXh0ZXJuYWxfaWQiOm51bGwsImRlbGV0ZWQiOjAsIm1vYmlsZSI6MSwiYWNjb3VudF9pZCI6bnVsbCwiY3JlYXRlZF9hdCI6IjIwMTYtMTEtMTZUMDI6MDQ6NTguMDAwWiIsInVwZGF0ZWRfYXQiOiIyMDE2LTExLTE2VDAyOjA1OjAzLjAwMFoiLCJjYkRlZmF1bHRNZXNzYWdlcyI6eyJjb2Jyb3dzaW5nX3N0YXJ0X21zZyI6IllvdXIgc2NyZWVuc2hhcmUgc2Vzc2lvbiBoYXMgc3RhcnRlZCIsImNvYnJvd3Npbmdfc3RvcF9tc2ciOiJZb3VyIHNjcmVlbnNoYXJpbmcgc2Vzc2lvbiBoYXMgZW5kZWQiLCJjb2Jyb3dzaW5nX2RlbnlfbXNnIjoiWW91ciByZXF1ZXN0IHdhcyBkZWNsaW5lZCIsImNvYnJvd3NpbmdfYWdlbnRfYnVzeSI6IkFnZW50IGlzIGluIHNjcmVlbiBzaGFyZSBzZXNzaW9uIHdpdGggY3VzdG9tZXIiLCJjb2Jyb3dzaW5nX3ZpZXdpbmdfc2NyZWVuIjoiWW91IGFyZSB2aWV3aW5nIHRoZSB2aXNpdG9y4oCZcyBzY3JlZW4iLCJjb2Jyb3dzaW5nX2NvbnRyb2xsaW5nX3NjcmVlbiI6IllvdSBoYXZlIGFjY2VzcyB0byB2aXNpdG9y4oCZcyBzY3JlZW4uIiwiY29icm93c2luZ19yZXF1ZXN0X2NvbnRyb2wiOiJSZXF1ZXN0IHZpc2l0b3IgZm9yIHNjcmVlbiBhY2Nlc3MgIiwiY29icm93c2luZ19naXZlX3Zpc2l0b3JfY29udHJvbCI6IkdpdmUgYWNjZXNzIGJhY2sgdG8gdmlzaXRvciAiLCJjb2Jyb3dzaW5nX3N0b3BfcmVxdWVzdCI6IkVuZCB5b3VyIHNjcmVlbnNoYXJpbmcgc2Vzc2lvbiAiLCJjb2Jyb3dzaW5nX3JlcXVlc3RfY29udHJvbF9yZWplY3RlZCI6IllvdXIgcmVxdWVzdCB3YXMgZGVjbGluZWQgIiwiY29icm93c2luZ19jYW5jZWxfdmlzaXRvcl9tc2ciOiJTY3JlZW5zaGFyaW5nIGlzIGN1cnJlbnRseSB1bmF2YWlsYWJsZSAiLCJjb2Jyb3dzaW5nX2FnZW50X3JlcXVlc3RfY29udHJvbCI6IkFnZW50IGlzIHJlcXVlc3RpbmcgYWNjZXNzIHRvIHlvdXIgc2NyZWVuICIsImNiX3ZpZXdpbmdfc2NyZWVuX3ZpIjoiQWdlbnQgY2FuIHZpZXcgeW91ciBzY3JlZW4gIiwiY2JfY29udHJvbGxpbmdfc2NyZWVuX3ZpIjoiQWdlbnQgaGFzIGFjY2VzcyB0byB5b3VyIHNjcmVlbiAiLCJjYl92aWV3X21vZGVfc3VidGV4dCI6IllvdXIgYWNjZXNzIHRvIHRoZSBzY3JlZW4gaGFzIGJlZW4gd2l0aGRyYXduICIsImNiX2dpdmVfY29udHJvbF92aSI6IkFsbG93IGFnZW50IHRvIGFjY2VzcyB5b3VyIHNjcmVlbiAiLCJjYl92aXNpdG9yX3Nlc3Npb25fcmVxdWVzdCI6IkFnZW50IHNlZWtzIGFjY2VzcyB0byB5b3VyIHNjcmVlbiAifX0="
                }
                else -> {
                    "eyJ3aWRnZXRfc2l0ZV91cmwiOiJkZWxpdmVyZWVpbmRvbmVzaWEuZnJlc2hkZXNrLmNvbSIsInByb2R1Y3RfaWQiOm51bGwsIm5hbWUiOiJEZWxpdmVyZWUgSW5kb25lc2lhIiwid2lkZ2V0X2V4dGVybmFsX2lkIjpudWxsLCJ3aWRnZXRfaWQiOiI3MWY1MDJhNC04ODRiLTRhYTMtYWUxOC00YjVlMWY2MDEzZjgiLCJzaG93X29uX3BvcnRhbCI6ZmFsc2UsInBvcnRhbF9sb2dpbl9yZXF1aXJlZCI6ZmFsc2UsImxhbmd1YWdlIjoiZW4iLCJ0aW1lem9uZSI6IkVhc3Rlcm4gVGltZSAoVVMgJiBDYW5hZGEpIiwiaWQiOjIxMDAwMDgzNzIsIm1haW5fd2lkZ2V0IjoxLCJmY19pZCI6IjJhMGUyNDQ0YjEzMjdiNGNmNzg5OGY1ZjIyZmM0ODYwIiwic2hvdyI6MSwicmVxdWlyZWQiOjIsImhlbHBkZXNrbmFtZSI6IkRlbGl2ZXJlZSBJbmRvbmVzaWEiLCJuYW1lX2xhYmVsIjoiTmFtZSIsIm1lc3NhZ2VfbGFiZWwiOiJNZXNzYWdlIiwicGhvbmVfbGFiZWwiOiJQaG9uZSIsInRleHRmaWVsZF9sYWJlbCI6IlRleHRmaWVsZCIsImRyb3Bkb3duX2xhYmVsIjoiRHJvcGRvd24iLCJ3ZWJ1cmwiOiJkZWxpdmVyZWVpbmRvbmVzaWEuZnJlc2hkZXNrLmNvbSIsIm5vZGV1cmwiOiJjaGF0LmZyZXNoZGVzay5jb20iLCJkZWJ1ZyI6MSwibWUiOiJNZSIsImV4cGlyeSI6MTQ4MTgxMzU5OTAwMCwiZW52aXJvbm1lbnQiOiJwcm9kdWN0aW9uIiwiZW5kX2NoYXRfdGhhbmtfbXNnIjoiVGhhbmsgeW91ISEhIiwiZW5kX2NoYXRfZW5kX3RpdGxlIjoiRW5kIiwiZW5kX2NoYXRfY2FuY2VsX3RpdGxlIjoiQ2FuY2VsIiwic2l0ZV9pZCI6IjJhMGUyNDQ0YjEzMjdiNGNmNzg5OGY1ZjIyZmM0ODYwIiwiYWN0aXZlIjoxLCJyb3V0aW5nIjpudWxsLCJwcmVjaGF0X2Zvcm0iOjEsImJ1c2luZXNzX2NhbGVuZGFyIjpudWxsLCJwcm9hY3RpdmVfY2hhdCI6MCwicHJvYWN0aXZlX3RpbWUiOm51bGwsInNpdGVfdXJsIjoiZGVsaXZlcmVlaW5kb25lc2lhLmZyZXNoZGVzay5jb20iLCJleHRlcm5hbF9pZCI6bnVsbCwiZGVsZXRlZCI6MCwibW9iaWxlIjoxLCJhY2NvdW50X2lkIjpudWxsLCJjcmVhdGVkX2F0IjoiMjAxNi0xMS0xNlQwMTozODo0MS4wMDBaIiwidXBkYXRlZF9hdCI6IjIwMTYtMTEtMTZUMDE6NDc6MDUuMDAwWiIsImNiRGVmYXVsdE1lc3NhZ2VzIjp7ImNvYnJvd3Npbmdfc3RhcnRfbXNnIjoiWW91ciBzY3JlZW5zaGFyZSBzZXNzaW9uIGhhcyBzdGFydGVkIiwiY29icm93c2luZ19zdG9wX21zZyI6IllvdXIgc2NyZWVuc2hhcmluZyBzZXNzaW9uIGhhcyBlbmRlZCIsImNvYnJvd3NpbmdfZGVueV9tc2ciOiJZb3VyIHJlcXVlc3Qgd2FzIGRlY2xpbmVkIiwiY29icm93c2luZ19hZ2VudF9idXN5IjoiQWdlbnQgaXMgaW4gc2NyZWVuIHNoYXJlIHNlc3Npb24gd2l0aCBjdXN0b21lciIsImNvYnJvd3Npbmdfdmlld2luZ19zY3JlZW4iOiJZb3UgYXJlIHZpZXdpbmcgdGhlIHZpc2l0b3LigJlzIHNjcmVlbiIsImNvYnJvd3NpbmdfY29udHJvbGxpbmdfc2NyZWVuIjoiWW91IGhhdmUgYWNjZXNzIHRvIHZpc2l0b3LigJlzIHNjcmVlbi4iLCJjb2Jyb3dzaW5nX3JlcXVlc3RfY29udHJvbCI6IlJlcXVlc3QgdmlzaXRvciBmb3Igc2NyZWVuIGFjY2VzcyAiLCJjb2Jyb3dzaW5nX2dpdmVfdmlzaXRvcl9jb250cm9sIjoiR2l2ZSBhY2Nlc3MgYmFjayB0byB2aXNpdG9yICIsImNvYnJvd3Npbmdfc3RvcF9yZXF1ZXN0IjoiRW5kIHlvdXIgc2NyZWVuc2hhcmluZyBzZXNzaW9uICIsImNvYnJvd3NpbmdfcmVxdWVzdF9jb250cm9sX3JlamVjdGVkIjoiWW91ciByZXF1ZXN0IHdhcyBkZWNsaW5lZCAiLCJjb2Jyb3dzaW5nX2NhbmNlbF92aXNpdG9yX21zZyI6IlNjcmVlbnNoYXJpbmcgaXMgY3VycmVudGx5IHVuYXZhaWxhYmxlICIsImNvYnJvd3NpbmdfYWdlbnRfcmVxdWVzdF9jb250cm9sIjoiQWdlbnQgaXMgcmVxdWVzdGluZyBhY2Nlc3MgdG8geW91ciBzY3JlZW4gIiwiY2Jfdmlld2luZ19zY3JlZW5fdmkiOiJBZ2VudCBjYW4gdmlldyB5b3VyIHNjcmVlbiAiLCJjYl9jb250cm9sbGluZ19zY3JlZW5fdmkiOiJBZ2VudCBoYXMgYWNjZXNzIHRvIHlvdXIgc2NyZWVuICIsImNiX3ZpZXdfbW9kZV9zdWJ0ZXh0IjoiWW91ciBhY2Nlc3MgdG8gdGhlIHNjcmVlbiBoYXMgYmVlbiB3aXRoZHJhd24gIiwiY2JfZ2l2ZV9jb250cm9sX3ZpIjoiQWxsb3cgYWdlbnQgdG8gYWNjZXNzIHlvdXIgc2NyZWVuICIsImNiX3Zpc2l0b3Jfc2Vzc2lvbl9yZXF1ZXN0IjoiQWdlbnQgc2Vla3MgYWNjZXNzIHRvIHlvdXIgc2NyZWVuICJ9fQ=="
                }
            }
        } else {
            ""
        }
        return liveChatSetting
    }

    /**
     * Maps a currency symbol to a locale by exact, case-sensitive match, so "RP" does not match
     * "Rp". A null or empty symbol defers to the stored global country code through
     * getLocaleByCountryCode. Any other symbol yields the device default locale.
     */
    fun getLocale(symbolCurrency: String?): Locale {
        var locale = Locale.getDefault()
        if (TextUtils.isEmpty(symbolCurrency)) {
            locale = getLocaleByCountryCode(LanlatixGlobal.getCountry_code())
        } else {
            when (symbolCurrency) {
                "฿" -> locale = Locale("th", "TH")
                "Rp" -> locale = Locale("in", "ID")
                "₫" -> locale = Locale("vi", "VN")
                "₱" -> locale = Locale("ph", "PH")
            }
        }
        return locale
    }

    /**
     * Compares dot-separated version strings part by part and returns -1, 0 or 1. "1.10.2" against
     * "1.9" stops at index 1 and gives 1. When one string is a prefix of the other the longer one
     * wins, so "1.2" against "1.2.0" gives -1. A non-numeric part reached in the comparison throws
     * NumberFormatException.
     */
    fun versionCompare(str1: String, str2: String): Int {
        val vals1 = str1.split("\\.".toRegex()).toTypedArray()
        val vals2 = str2.split("\\.".toRegex()).toTypedArray()
        var i = 0
        // set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.size && i < vals2.size && vals1[i] == vals2[i]) {
            i++
        }
        // compare first non-equal ordinal number
        return if (i < vals1.size && i < vals2.size) {
            // Parts are compared as integers, so "10" ranks above "9" even though it sorts lower
            // as text.
            Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i])).sign
        } else {
            (vals1.size - vals2.size).sign
        }
    }

    /**
     * Uses the same 1000 m threshold as roundDistanceToValue, so calling both with one value
     * yields a matching number and unit label; 1500 gives the km label.
     */
    fun convertDistanceToText(mContext: Context, meterValue: Double): String {
        var distanceLabel: String
        if (meterValue / 1000 >= 1f) {
            distanceLabel = mContext.resources.getString(R.string.booking_item_lbl_km_2)
        } else {
            distanceLabel = mContext.resources.getString(R.string.booking_item_lbl_m)
        }
        return distanceLabel
    }

    /**
     * Returns kilometres with one decimal from 1000 m up and metres with one decimal below: 1500
     * gives "1.5" and 850 gives "850.0". A value such as 999.96 stays in metres and rounds to
     * "1000.0". The pattern uses the separators of the device's default locale.
     */
    fun roundDistanceToValue(meterValue: Double): String {
        val formatter = DecimalFormat("#0.0")
        var resultTxt: String
        val km = meterValue / 1000
        if (km >= 1f) {
            resultTxt = formatter.format(km)
        } else {
            resultTxt = formatter.format(meterValue)
        }
        return resultTxt
    }

    /**
     * format is a DecimalFormat pattern; an invalid pattern throws IllegalArgumentException.
     */
    fun roundDistanceToValueKm(kmValue: Float, format: String): String {
        val formatter = DecimalFormat(format)
        return formatter.format(kmValue)
    }

    /**
     * Groups thousands and keeps at most one decimal, using the country locale's separators:
     * 12345.67 gives "12,345.7" for th and "12.345,7" for id. Any exception returns the raw
     * Double.toString text.
     */
    fun formatDistanceNumber(countryCode: String?, kmValue: Double): String {
        try {
            val formatter =
                DecimalFormat.getInstance(getLocaleByCountryCode(countryCode)) as DecimalFormat
            formatter.applyPattern("###,###.#")
            return formatter.format(kmValue)
        } catch (e: Exception) {
            return kmValue.toString()
        }
    }

    /**
     * Matches the code in any case. Indonesia uses the legacy language code "in" that Java's
     * Locale expects. A null or any other code returns the device default locale.
     */
    @JvmStatic
    fun getLocaleByCountryCode(countryCode: String?): Locale {
        if (countryCode == null) return Locale.getDefault()
        return when (countryCode.lowercase(Locale.ROOT)) {
            "id" -> Locale("in", "ID")
            "th" -> Locale("th", "TH")
            "vn" -> Locale("vi", "VN")
            "ph" -> Locale("ph", "PH")
            else -> Locale.getDefault()
        }
    }

    /**
     * Prefers the logged-in driver's country code and falls back to the stored global code when
     * that is null or empty. A null context skips the user lookup and then throws on the !! in the
     * fallback.
     */
    @JvmStatic
    fun getDriverCountryCode(context: Context?): String? {
        var countryCode =
            (context?.let { DriverUserManager.getCurrentDriverUser(it) })?.countryCode
        if (TextUtils.isEmpty(countryCode))
            countryCode = LanlatixGlobal.getCountry_code(context!!)
        return countryCode
    }

    /**
     * Stores content in the view's tag only on the first call, so later calls keep the first
     * content. It then registers a ResizableTextLayoutListener that runs on the view's next global
     * layout with the given line limit and toggle text.
     */
    private fun makeTextViewResizable(
        mContext: Context,
        tv: TextView, content: String,
        maxLine: Int,
        expandText: String,
        viewMore: Boolean
    ) {
        if (tv.tag == null) {
            tv.tag = content
        }
        val vto = tv.viewTreeObserver
        vto.addOnGlobalLayoutListener(
            ResizableTextLayoutListener(
                tv,
                maxLine,
                expandText,
                content,
                mContext,
                viewMore
            )
        )
    }

    /**
     * Returns a copy of strSpanned carrying a span, and makes a tap anywhere on the TextView
     * switch between the expanded and collapsed layouts. The span's own click action is empty, so
     * only the view's click listener does the switching.
     */
    fun addClickablePartTextViewResizable(
        mContext: Context,
        strSpanned: Spanned,
        tv: TextView,
        content: String,
        spannableText: String,
        viewMore: Boolean
    ): SpannableStringBuilder {
        val str: String = strSpanned.toString()
        val ssb =
            SpannableStringBuilder(strSpanned)
        if (str.contains(spannableText)) {
            // Only the first occurrence of spannableText gets the span. If it is absent, no click
            // listener is set.
            ssb.setSpan(
                MySpannable(mContext, false) { },
                str.indexOf(spannableText),
                str.indexOf(spannableText) + spannableText.length,
                0
            )
            tv.setOnClickListener {
                // viewMore true expands: the full content, unlimited lines, the "less" text, with
                // false passed on as viewMore. viewMore false collapses to one line ending in "
                // ..." plus the "more" text, with true passed on.
                if (viewMore) {
                    tv.setText(content, TextView.BufferType.SPANNABLE)
                    val strMoreDetail = mContext.getString(R.string.text_less_details)
                    makeTextViewResizable(mContext, tv, content, Int.MAX_VALUE, strMoreDetail, false)
                } else {
                    tv.setText(content, TextView.BufferType.SPANNABLE)
                    val strMoreDetail = " ..." + mContext.getString(R.string.text_more_details)
                    makeTextViewResizable(mContext, tv, content, 1, strMoreDetail, true)
                }
            }
        }
        return ssb
    }

    /**
     * Returns the first item that contains id as a substring, so id "12" matches "A-123". A null
     * or empty list gives null, and a null id with a non-empty list throws on the !!.
     */
    fun getItemInStringArray(strings: List<String>?, id: String?): String? {
        if (strings != null && strings.isNotEmpty()) {
            for (item in strings) {
                if (item.contains(id!!)) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Prompts only when both the GPS and the network providers are off. The dialog cannot be
     * cancelled and has only an OK button, which opens the system location settings and dismisses
     * itself.
     */
    fun promptForEnablingGPS(activity: Activity) {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gps_enabled = false
        var network_enabled = false
        gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (!gps_enabled && !network_enabled) {
            val builder = AlertDialog.Builder(activity)
            val message = activity.getString(R.string.upcoming_message_gps_not_enabled)
            builder.setMessage(message)
                .setPositiveButton(activity.getString(R.string.lanlatix_alert_dialog_lbl_ok),
                    DialogInterface.OnClickListener { d, id ->
                        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        d.dismiss()
                        return@OnClickListener
                    })
            builder.setCancelable(false)
            builder.create().show()
        }
    }

    /**
     * True for ph and th. vn also qualifies when the developer_app_name string differs from the
     * production app name, which limits vn to non-production builds. The driver's own code is used
     * first and the stored global code only when it is empty.
     */
    fun isSupportChatHotlineCountry(context: Context): Boolean {
        val driverUser = DriverUserManager.getCurrentDriverUser(context)
        var countryCode = driverUser?.countryCode ?: ""
        if (TextUtils.isEmpty(countryCode))
            countryCode = LanlatixGlobal.getCountry_code(context)
        return (countryCode.equals("ph", true) || countryCode.equals("th", true)
                || (context.getString(R.string.developer_app_name) != "Lanlatix Driver Production"
                    && countryCode.equals("vn", true)))
    }

    /**
     * Same lookup and vn rule as isSupportChatHotlineCountry, but the fixed countries are ph and
     * id. A ph driver therefore passes both checks.
     */
    fun isSupportChatOnlyCountry(context: Context): Boolean {
        val driverUser = DriverUserManager.getCurrentDriverUser(context)
        var countryCode = driverUser?.countryCode ?: ""
        if (TextUtils.isEmpty(countryCode))
            countryCode = LanlatixGlobal.getCountry_code(context)
        return (countryCode.equals("ph", true) || countryCode.equals("id", true)
                || (context.getString(R.string.developer_app_name) != "Lanlatix Driver Production"
                    && countryCode.equals("vn", true)))
    }

    /**
     * Reads only the stored global country code, not the driver user's code. In non-production
     * builds any vn code passes, whatever countryCheck is.
     */
    fun isCountryNeedToCheck(context: Context, countryCheck: String?): Boolean {
        val countryCode = LanlatixGlobal.getCountry_code(context)
        return (countryCode.equals(countryCheck, true)
                || (context.getString(R.string.developer_app_name) != "Lanlatix Driver Production"
                    && countryCode.equals("vn", true)))
    }

    /**
     * pickupTime is in epoch seconds, matching currentTimeMillis()/1000. Tracking starts at once
     * for immediate bookings, from 180 minutes (10800 s) before pickup for scheduled ones, and
     * always once past the first address (addressIndex above 0). For example, a pickup at
     * 1,000,000 starts tracking at 989,200.
     */
    fun isStartTrackingScheduleBooking(
        timeType: String,
        pickupTime: Long,
        addressIndex: Int
    ): Boolean {
        var isTrackLocation = false
        isTrackLocation =
            timeType.equals("now", ignoreCase = true) || pickupTime - 180 * 60L <= System.currentTimeMillis() / 1000 || addressIndex > 0
        return isTrackLocation
    }

    /**
     * Unlike the booking check there is no lead time: a scheduled booking qualifies from the
     * pickup second on. A null timeType does not equal "now" and falls through to the time check.
     */
    fun isStartTrackingWaitingTime(timeType: String?, pickupTime: Long): Boolean {
        var isTrackLocation = false
        isTrackLocation =
            timeType.equals("now", ignoreCase = true) || pickupTime <= System.currentTimeMillis() / 1000
        return isTrackLocation
    }

    /**
     * The context is not read; the result is the location's own mock-provider flag.
     */
    fun checkMockLocation(context: Context, location: Location): Boolean {
        return location.isFromMockProvider
    }

    /**
     * Returns null when location is null or not from a mock provider. Otherwise it builds a
     * non-cancelable dialog with a hidden pass-code override, and no show() call is made on it
     * here.
     */
    fun showMockLocationDialog(
        context: AppCompatActivity,
        location: Location?,
        passCode: String?
    ): LanlatixCustomAlertDialog? {
        var dlg: LanlatixCustomAlertDialog? = null
        if (location != null) {
            val noLocationAllowed = checkMockLocation(context, location)
            if (noLocationAllowed) {
                dlg = LanlatixCustomAlertDialog.getAlertDialog(
                    context,
                    null,
                    context.getString(R.string.upcoming_message_gps_denied_mock_location),
                    null,
                    MockLocationDialogClick(
                        context
                    )
                )
                dlg.setCancelable(false)
                dlg.setPositiveButtonText(context.getString(R.string.lanlatix_alert_dialog_lbl_ok))
                // Long-pressing the message opens an input prefilled with the saved pass code.
                // Returning false leaves the long press unconsumed.
                dlg.findViewById<View>(R.id.dialog_lanlatix_lbl_message)
                    .setOnLongClickListener { v ->
                        val builder = AlertDialog.Builder(context)
                        val factory = context.getLayoutInflater()
                        val view = factory.inflate(R.layout.dialog_choose_localhost, null)
                        val txt = view.findViewById<EditText>(R.id.dlg_dev_chooselocalhost)
                        txt.setText(LanlatixGlobal.getMockLocationPassCode(context))
                        builder.setView(view)
                            .setPositiveButton(
                                R.string.lanlatix_alert_dialog_lbl_ok,
                                DialogInterface.OnClickListener { dialog, id ->
                                    if (txt.getText().toString().equals(passCode, ignoreCase = true)) {
                                        // A case-insensitive match against passCode saves the
                                        // entry, restarts location tracking and closes the mock
                                        // dialog. A null passCode never matches. On a mismatch
                                        // only the input dialog closes, since AlertDialog buttons
                                        // dismiss their own dialog.
                                        LanlatixGlobal.saveMockLocationPassCode(
                                            context,
                                            txt.getText().toString()
                                        )
                                        LocationUpdateUtils.startTrackingLocationService(context)
                                        dlg?.dismiss()
                                    }
                                })
                        builder.create().show()
                        false
                    }
            }
        }
        return dlg
    }

    /**
     * Only isDestroyed is consulted. An activity that is finishing but not yet destroyed returns
     * false, as does any exception.
     */
    fun isDestroyedOrFinishing(pActivity: Activity): Boolean {
        try {
            return pActivity.isDestroyed
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * True for the two production build types only.
     */
    fun isProdVersion(): Boolean {
        return MainApplication.build_Type === MainApplication.BUILD_TYPE.PRODUCTION || MainApplication.build_Type === MainApplication.BUILD_TYPE.TRANSPORTIFY_PRODUCTION
    }

    /**
     * True for the three build types listed, false for every other build type.
     */
    fun isTransportifyApp(): Boolean {
        var isTransportifyApp = false
        when (MainApplication.build_Type) {
            MainApplication.BUILD_TYPE.TRANSPORTIFY_STAGING, MainApplication.BUILD_TYPE.TRANSPORTIFY_PRODUCTION, MainApplication.BUILD_TYPE.TRANSPORTIFY_TEST -> isTransportifyApp =
                true
            else -> isTransportifyApp = false
        }
        return isTransportifyApp
    }

    /**
     * Reports whether a package with this name is installed and visible to this app. A missing
     * package is logged and gives false, and a null name throws on the !!.
     */
    fun checkExitsApp(mContext: Context, packageName: String?): Boolean {
        val pm = mContext.packageManager
        try {
            pm.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("OutputUtil", "checkExitsApp: ", e)
        }
        return false
    }

    /**
     * Writes the bitmap as PNG into the app's private directory made from "DIRECTORY_SCALED"
     * (Android prefixes such names with "app_"). The file name is built from the current driver
     * user's id, so each call overwrites that user's previous file. A null bitmap or an I/O
     * failure returns null, and a missing driver user throws on the !!.
     */
    fun makeCompressFile(context: Context?, bitmap: Bitmap?): File? {
        if (bitmap == null) return null
        val cw = ContextWrapper(context)
        val directory = cw.getDir("DIRECTORY_SCALED", Context.MODE_PRIVATE)
        val user = DriverUserManager.getCurrentDriverUser(context)
        val fileScaled = "FILE_SCALED" + user!!.id + ".PNG"
        val output = File(directory, fileScaled)
        try {
            val out =
                FileOutputStream(output)
            // PNG is lossless, so the quality value 100 is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
            return output
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * VIP numbers are marked by the literal prefix "*999".
     */
    fun isVIPAccountPhoneNumber(phoneNumber: String): Boolean {
        return (!TextUtils.isEmpty(phoneNumber)) && phoneNumber.startsWith("*999")
    }

    /**
     * Strips the four-character prefix, so "*9990812345" becomes "0812345". Any other input is
     * returned unchanged.
     */
    fun getRealPhoneNumberFromVIP(vipPhoneNumber: String): String {
        var realPhoneNumber = vipPhoneNumber
        if (vipPhoneNumber.startsWith("*999")) realPhoneNumber = vipPhoneNumber.substring(4)
        return realPhoneNumber
    }

    /**
     * Reduces a phone number to its national digits by repeatedly dropping a leading 0 and, for
     * numbers starting with "+", the first calling code from the list found in the text. With
     * Thailand's "+66" in the list, "+66812345678" becomes "812345678", and so does "0812345678".
     * A null or empty phone, or a null or empty list, gives "".
     */
    fun countryCodeFilter(pickupCountryList: List<CountryModel>?, recipientPhone: String?): String {
        var result = recipientPhone ?: ""
        if (!TextUtils.isEmpty(result)) {
            if (pickupCountryList != null && pickupCountryList.isNotEmpty()) {
                val firstNumber = result.substring(0, 1)
                if (firstNumber == "0") {
                    result = result.substring(1)
                    result = countryCodeFilter(pickupCountryList, result)
                } else {
                    val countryLength = result.substring(0, 1)
                    if (countryLength == "+") {
                        // List order decides the match. contains and replace act on the code
                        // wherever it occurs, not only at the start.
                        for (c in pickupCountryList) {
                            if (c.countryCallingCode != null
                                && result.contains(
                                    c.countryCallingCode!!
                                )
                            ) {
                                result = result.replace(c.countryCallingCode!!, "")
                                result = countryCodeFilter(pickupCountryList, result)
                                break
                            }
                        }
                    }
                    // A "+" left after the loop, meaning no listed code matched, is dropped, so
                    // "+44123" becomes "44123". Only a leading 0 then triggers another pass.
                    if (result.contains("+")) {
                        result = result.replace("+", "")
                        val firstDigit = result.take(1)
                        if (firstDigit == "0") {
                            result = result.substring(1)
                            result = countryCodeFilter(pickupCountryList, result)
                        }
                    }
                }
            } else result = ""
        } else result = ""
        return result
    }

    /**
     * Returns the countryCode of the first list entry whose calling code appears in a phone
     * starting with "+"; "+639171234567" with a "+63" entry gives that entry's code. Phones
     * without a leading "+", empty phones and a null or empty list give "". A matching entry with
     * a null countryCode throws on the !!.
     */
    fun getCountryCodeFromString(
        pickupCountryList: List<CountryModel>?,
        recipientPhone: String
    ): String {
        var countryCode = ""
        val phone: String = recipientPhone
        if (!TextUtils.isEmpty(phone)) {
            if (pickupCountryList != null && pickupCountryList.isNotEmpty()) {
                val countryLength = phone.substring(0, 1)
                if (countryLength == "+") {
                    for (c in pickupCountryList) {
                        if (c.countryCallingCode != null
                            && phone.contains(
                                c.countryCallingCode!!
                            )
                        ) {
                            countryCode = c.countryCode!!
                            break
                        }
                    }
                }
            }
        } else {
            countryCode = ""
        }
        return countryCode
    }

    /**
     * Returns the first entry flagged as selected, or null.
     */
    private fun getCountryDefault(listCountry: List<CountryModel>): CountryModel? {
        for (country in listCountry) {
            if (country.isSelected) {
                return country
            }
        }
        return null
    }

    fun checkIfListContainsAlphabet(
        listAlphabet: List<AlphabetLetterModel>,
        alphabet: String
    ): Boolean {
        for (alph in listAlphabet) {
            if (alph.alphabet == alphabet) {
                return true
            }
        }
        return false
    }

    /**
     * Indexes first letters of country names. The selected country is inserted again at the top.
     * After the "n/a" separator, each country whose initial is not yet indexed records that
     * initial with its list position and is flagged as first of its letter. Entries before the
     * separator, "s/a" and selected countries are never indexed. Example: [Indonesia, n/a,
     * Albania, Algeria, Brazil] with nothing selected yields A at 2 and B at 4.
     */
    fun configCountryAndAlphabet(
        listCountry: MutableList<CountryModel>,
        listAlphabet: MutableList<AlphabetLetterModel>
    ) {
        val defaultCountry = getCountryDefault(listCountry)
        // The same object now appears twice and every later position shifts by one. Its isSelected
        // flag keeps the later occurrence out of the letter index.
        if (defaultCountry != null) listCountry.add(0, defaultCountry)
        val listSize = listCountry.size
        var hasAllCountries = false
        for (i in 0 until listSize) {
            val item = listCountry[i]
            if (item.countryName != "s/a") {
                if (hasAllCountries) {
                    // A null name is indexed under the empty letter.
                    val alphabet: String = if (item.countryName != null) {
                        item.countryName!!.substring(0, 1)
                    } else {
                        ""
                    }
                    if (!checkIfListContainsAlphabet(listAlphabet, alphabet) && !item.isSelected) {
                        listAlphabet.add(AlphabetLetterModel(alphabet, i))
                        listCountry[i].isFirstItemAlphabet = true
                    }
                } else {
                    if (item.countryName == "n/a") {
                        hasAllCountries = true
                    }
                }
            }
        }
    }

    /**
     * Replaces the listed Latin accented letters with their plain forms, so "Curaçao" becomes
     * "Curacao" and "Åland" becomes "Aland". Letters not listed, such as ø or æ, are kept.
     */
    fun replaceAccents(string: String?): String? {
        if (string == null) return null
        var result = string
        result = result.replace("[àáâãåä]".toRegex(), "a")
        result = result.replace("[ç]".toRegex(), "c")
        result = result.replace("[èéêë]".toRegex(), "e")
        result = result.replace("[ìíîï]".toRegex(), "i")
        result = result.replace("[ñ]".toRegex(), "n")
        result = result.replace("[òóôõö]".toRegex(), "o")
        result = result.replace("[ùúûü]".toRegex(), "u")
        result = result.replace("[ÿý]".toRegex(), "y")
        result = result.replace("[ÀÁÂÃÅÄ]".toRegex(), "A")
        result = result.replace("[Ç]".toRegex(), "C")
        result = result.replace("[ÈÉÊË]".toRegex(), "E")
        result = result.replace("[ÌÍÎÏ]".toRegex(), "I")
        result = result.replace("[Ñ]".toRegex(), "N")
        result = result.replace("[ÒÓÔÕÖ]".toRegex(), "O")
        result = result.replace("[ÙÚÛÜ]".toRegex(), "U")
        result = result.replace("[Ý]".toRegex(), "Y")
        return result
    }

    /**
     * Builds a country list from the bundled "country.json" asset (getAllCountries true) or from
     * the iso_country resource array, named through English Locale display names. The result is
     * sorted by code and starts with the unselected th, id, ph and vn entries, followed by an
     * "n/a" separator; the short list also ends with an "s/a" show-all entry. The selected country
     * comes from selectedCountry, or from the stored country when that is null.
     */
    fun getLocalCountries(
        context: Context,
        selectedCountry: String?,
        getAllCountries: Boolean
    ): List<CountryModel> {
        var hasSelectedCountry = false
        val phoneUtil = PhoneNumberUtil.getInstance()
        val countries = ArrayList<CountryModel>()
        if (getAllCountries) {
            try {
                val json = FileUtils.loadJSONFromAsset(context, "country.json")
                val listType = object : TypeToken<ArrayList<CountryModel?>?>() {
                }.type
                countries.addAll(Gson().fromJson(json, listType))
            } catch (e: Exception) {
                e.printStackTrace()
                // A load or parse failure returns whatever was collected so far, without sorting,
                // flags or separators.
                return countries
            }
        } else {
            try {
                val locale = context.resources.getStringArray(R.array.iso_country)
                for (ll in locale) {
                    val language = Locale("en", ll)
                    val country = language.country
                    val country_full = language.displayCountry
                    // isO3Country throws MissingResourceException for a region without a
                    // three-letter code. That lands in the catch below and ends the loop early.
                    val country_iso3 = language.isO3Country
                    // Skips blank entries and ZZ, the unknown-region code.
                    if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(country_full)
                        && !country.equals("ZZ", ignoreCase = true)
                    ) {
                        val item = CountryModel()
                        item.countryName = replaceAccents(country_full)
                        item.countryCode = country
                        item.iSO3 = country_iso3
                        if (country_iso3.equals("IDN", ignoreCase = true)) item.countryCode = "ID"
                        // libphonenumber returns 0 for a region it does not know, which gives
                        // "+0".
                        val countryCodeForRegion = phoneUtil.getCountryCodeForRegion(item.countryCode)
                        item.countryCallingCode = "+$countryCodeForRegion"
                        countries.add(item)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return countries
            }
        }
        try {
            // Sorts by code in any case; an entry with a null code compares equal to everything.
            Collections.sort(countries) { m1, m2 ->
                if (m1.countryCode != null && m2.countryCode != null) {
                    m1.countryCode!!.compareTo(m2.countryCode!!, true)
                } else {
                    0
                }
            }

            //to support some special country, do some special for that
            //'Vietnam', 'Thailand', 'Philippines', 'Indonesia'
            val countriesForMove: MutableList<CountryModel> = ArrayList()
            val countryStorage = DriverUserManager.getCountryStorage()
            // Unselected special countries keep their order at the top of the list
            var specialCount = 0
            for (country in countries) {
                // With selectedCountry given, every entry with that code in any case is selected;
                // otherwise the entry equal to the stored country is.
                if (selectedCountry != null) {
                    if (country.countryCode.equals(selectedCountry, ignoreCase = true)) {
                        country.isSelected = true
                        hasSelectedCountry = true
                    }
                } else {
                    if (countryStorage != null && countryStorage == country) {
                        country.isSelected = true
                        hasSelectedCountry = true
                    }
                }
                if (country.countryCode.equals("th", ignoreCase = true) || country.countryCode
                        .equals("id", ignoreCase = true) || country.countryCode
                        .equals("ph", ignoreCase = true) || country.countryCode.equals(
                        "vn",
                        ignoreCase = true
                    )
                ) {
                    if (!country.isSelected) {
                        countriesForMove.add(
                            specialCount,
                            country
                        )
                        specialCount++
                    } else {
                        // A selected special country is appended in its sorted place after the
                        // separator instead of joining the top group.
                        countriesForMove.add(country)
                    }
                } else {
                    countriesForMove.add(country)
                }
            }
            //Separator between the special countries and the rest
            countriesForMove.add(
                specialCount,
                CountryModel(
                    "n/a",
                    "n/a",
                    "n/a",
                    false
                )
            )
            // The short list ends with an "s/a" entry flagged to show all countries; the full list
            // has none.
            if (!getAllCountries) {
                val item = CountryModel(
                    "s/a",
                    "s/a",
                    "s/a",
                    false
                )
                item.isShowAllCountries = true
                countriesForMove.add(item)
            }
            // A selected code missing from the list is built from its Locale and appended,
            // selected, after every other entry, "s/a" included.
            if (!hasSelectedCountry && selectedCountry != null) {
                val language = Locale("en", selectedCountry)
                val country = language.country
                val country_full = language.displayCountry
                // Unlike the loop above, a missing three-letter code becomes "" here instead of
                // ending the build.
                val country_iso3 = runCatching { language.isO3Country }.getOrDefault("")
                if (!TextUtils.isEmpty(country)) {
                    if (!TextUtils.isEmpty(country_full) && !country.equals(
                            "ZZ",
                            ignoreCase = true
                        )
                    ) {
                        val item = CountryModel()
                        item.countryName = replaceAccents(country_full)
                        item.countryCode = country
                        item.iSO3 = country_iso3
                        if (country_iso3.equals("IDN", ignoreCase = true)) item.countryCode = "ID"
                        val countryCodeForRegion =
                            phoneUtil.getCountryCodeForRegion(item.countryCode)
                        item.countryCallingCode = "+$countryCodeForRegion"
                        item.isSelected = true
                        countriesForMove.add(item)
                    }
                }
            }
            return countriesForMove
        } catch (e: Exception) {
            // A failure while ordering returns the plain list, possibly already sorted and
            // flagged, without the separator entries.
            e.printStackTrace()
        }
        return countries
    }

    /**
     * Developer options count as on for any non-zero value; an absent setting reads as 0.
     */
    private fun isDevMode(context: Context): Boolean {
        return Settings.Secure.getInt(
            context.contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
        ) != 0
    }

    /**
     * Returns null when developer options are off. Otherwise it builds, without showing, a
     * non-cancelable dialog with a settings button, and its message supports the same long-press
     * pass-code override as showMockLocationDialog.
     */
    fun showDeveloperModeDialog(
        context: AppCompatActivity,
        passCode: String?
    ): LanlatixCustomAlertDialog? {
        var dlg: LanlatixCustomAlertDialog? = null
        if (isDevMode(context)) {
            dlg = LanlatixCustomAlertDialog.getAlertDialog(
                context,
                null,
                context.getString(R.string.upcoming_message_denied_dev_mode),
                null,
                DeveloperModeDialogClick(
                    context
                )
            )
            dlg.setCancelable(false)
            dlg.setPositiveButtonText(context.getString(R.string.txt_go_to_settings))
            // finalDlg is a non-null val, so the listener below can dismiss the dialog without a
            // null check.
            val finalDlg = dlg
            finalDlg.findViewById<View>(R.id.dialog_lanlatix_lbl_message)
                .setOnLongClickListener { v ->
                    val builder = AlertDialog.Builder(
                        context
                    )
                    val factory = context.getLayoutInflater()
                    val view = factory.inflate(R.layout.dialog_choose_localhost, null)
                    val txt = view.findViewById<EditText>(R.id.dlg_dev_chooselocalhost)
                    txt.setText(
                        LanlatixGlobal.getDeveloperModePassCode(
                            context
                        )
                    )
                    builder.setView(view)
                        .setPositiveButton(
                            R.string.lanlatix_alert_dialog_lbl_ok,
                            DialogInterface.OnClickListener { dialog, id ->
                                if (txt.getText().toString().equals(passCode, ignoreCase = true)) {
                                    // On a match the code is saved and the dialog dismissed.
                                    // Unlike the mock-location override, no tracking service is
                                    // started.
                                    LanlatixGlobal.saveDeveloperModePassCode(
                                        context,
                                        txt.getText().toString()
                                    )
                                    finalDlg.dismiss()
                                }
                            })
                    builder.create().show()
                    false
                }
        }
        return dlg
    }

    /**
     * Drops the decimal part only for whole numbers: 5.0 gives "5", 5.25 gives "5.25" and null
     * gives "". Whole values beyond the Int range are clamped by toInt, so 3.0E10 gives
     * "2147483647". NaN and the infinities give "NaN" and "Infinity".
     */
    fun formatNumber(num: Double?): String {
        val formatNumber: String = if (num != null) {
            val quotient = num % 1
            if (quotient == 0.0) {
                num.toInt().toString()
            } else {
                num.toString()
            }
        } else {
            ""
        }
        return formatNumber
    }
}
