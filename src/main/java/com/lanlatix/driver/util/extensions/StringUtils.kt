/*
 * String extension functions for the driver app. They convert HTML to Spanned, copy to the
 * clipboard, and route a link to a mail chooser, Freshchat FAQ or the in-app web view. They also
 * show a message dialog and provide parsing and formatting helpers for notification ids,
 * truncation, insertion, capitalization, country and coordinate checks, JWT claims and fixed-size
 * chunks. No function keeps state; the Android-facing ones take a Context or FragmentManager from
 * the caller. The StringUtils object forwards to these extensions for callers that pass the string
 * as an argument.
 */
package com.lanlatix.driver.util.extensions

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.Spanned

import androidx.fragment.app.FragmentManager

import com.auth0.android.jwt.JWT
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.util.OutputUtil

import java.util.Locale
import java.util.regex.Pattern

/**
 * Before Nougat the one-argument overload is used; from N on, flag 0 is the legacy HTML mode.
 */
fun String.toSpanned(): Spanned {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        Html.fromHtml(this)
    } else {
        Html.fromHtml(this, 0)
    }
}

/**
 * Same version split, with the getter resolving img tags; the tag handler is null, so unknown tags
 * get no custom handling.
 */
fun String.toSpanned(imageGetter: Html.ImageGetter): Spanned {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        Html.fromHtml(this, imageGetter, null)
    } else {
        Html.fromHtml(this, 0, imageGetter, null)
    }
}

fun String.toClipboard(context: Context, label: String) {
    // If the service is missing or is not a ClipboardManager, the cast yields null and nothing is
    // copied.
    val myClipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val myClip = ClipData.newPlainText(label, this)
    myClipboard?.setPrimaryClip(myClip)
}

fun String.openUrl(context: Context, urlTitle: String? = null) {
    when {
        startsWith("mailto:") -> {
            val template = split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val sendMail = Intent(Intent.ACTION_SEND)
            sendMail.type = "message/rfc822"
            sendMail.putExtra(Intent.EXTRA_EMAIL, arrayOf(template[1]))
            // When no app can take the send intent, the exception is printed and nothing opens.
            try {
                context.startActivity(Intent.createChooser(sendMail, "Send mail..."))
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        }
        // FAQ links are opened through Freshchat instead of the web view
        contains("driver-faq") -> {
            CommonUIUtil.showFreshchatFAQWithDeepLinking(context, this)
        }
        else -> {
            // An empty string opens nothing; any other text goes to WebViewActivity, with the
            // title extra added only when a title is given.
            val len = length
            if (len > 0) {
                val intent = Intent(context, WebViewActivity::class.java)
                if (urlTitle != null) {
                    intent.putExtra("BUNDLE_WEBVIEW_TITLE", urlTitle)
                }
                intent.putExtra("", this)
                context.startActivity(intent)
            }

        }
    }
}

/**
 * Parses up to the last five characters as a number: "order12345" gives 12345, while "ab" fails to
 * parse and returns 0.
 */
fun String.getShortIdForNotification(): Int {
    return try {
        val startIndex = if (this.length - 5 < 0) 0 else this.length - 5
        val code = this.substring(startIndex)
        code.toInt()
    } catch (ex: NumberFormatException) {
        0
    }
}

/**
 * Shows the string as a dialog message that closes on an outside tap, under the tag
 * "apiErrorDialog".
 */
fun String.showMessageWithoutAction(fragmentManager: FragmentManager) {
    val dialog =  LanlatixCustomDialogV2.Builder()
        .setMessage(this)
        .setIsCancelTouchOutside(true)
        .build()
    dialog.show(fragmentManager, "apiErrorDialog")
}

/**
 * Strings shorter than maxLength come back unchanged; others are cut to exactly maxLength
 * characters, so "abcdef" with 4 gives "abcd".
 */
fun String.getStringWithLimitLength(maxLength: Int): String {
    return if (this.length < maxLength) {
        this
    } else {
        this.substring(0, maxLength)
    }
}


/**
 * Places string before the character at index; an index outside 0..length makes substring throw,
 * and the empty catch returns the original, so "abc".insert(5, "x") is "abc".
 */
fun String.insert(index: Int, string: String): String {
    var result = this
    try {
        val part1: String = this.substring(0, index)
        val part2: String = this.substring(index, this.length)
        result = "$part1$string$part2"
    } catch (e: Exception) {
    }
    return result
}

fun String?.isValidCountry(): Boolean {
    val listCountries = mutableListOf<String>("", "", "")
    // Extra country is only allowed outside of production builds
    if (!OutputUtil.isProdVersion()) {
        listCountries.add("")
    }
    // Matching ignores case, and a null receiver matches no entry.
    return listCountries.any { it.equals(this, true) }
}

/**
 * Splitting on single spaces keeps empty pieces, so runs of spaces survive: "hello  world" becomes
 * "Hello  World". Only a lowercase first letter is title-cased; the rest of each word is kept as
 * is.
 */
fun String.capitalizeFirstCharacterOfEachWord(): String = split(" ").joinToString(" ") {
    if (it.isNotEmpty()) {
        val firstChar = it.first()
        val capitalizedFirstLetter = if (firstChar.isLowerCase()) {
            firstChar.titlecase(Locale.getDefault())
        } else firstChar.toString()

        "$capitalizedFirstLetter${it.substring(1)}"
    } else {
        it
    }
}

fun String?.isValidCountryCode(): Boolean {
    // Lowercasing first makes the match ignore case; a null receiver falls to else and gives
    // false.
    return when (this?.lowercase()) {
        "", "", "" -> true
        "" -> false
        else -> false
    }
}

/**
 * Returns "lat,lng" built from the trimmed parts with no space between them, or null for null,
 * empty or non-matching input.
 */
fun String?.getValidCoordinate(): String? {
    if (this.isNullOrEmpty())
        return null
    var latlngCoordinate: String? = null
    val latPattern = Pattern.compile("")
    val lngPattern = Pattern.compile("")
    val latlngPair = this.replace("".toRegex(), " ")
        .trim().let { if (it.contains(',')) it.split(',') else it.split(" ") }
    if (latlngPair.size == 2) {
        // matches() requires each trimmed part to fit its whole pattern, not merely contain a
        // match.
        val isLatValid = latPattern.matcher(latlngPair[0].trim()).matches()
        val isLngValid = lngPattern.matcher(latlngPair[1].trim()).matches()
        if (isLatValid && isLngValid) {
            latlngCoordinate = "${latlngPair[0].trim()},${latlngPair[1].trim()}"
        }
    }

    return latlngCoordinate
}

/**
 * Null, empty and the "--" placeholder count as no code; any other text counts as present.
 */
fun String?.isCountryCodeExist() : Boolean {
    if(this.isNullOrEmpty()){
        return false
    }

    if(this == "--"){
        return false
    }

    return true
}

fun String?.getDataFromJWT(field:String): String {
    var result = ""

    try {
        // A null receiver becomes the text "null", which fails to decode; that and any other
        // decode error leave the result empty, as does a missing claim through orEmpty.
        val jwt = JWT(this.toString())
        result = jwt.getClaim(field).asString().orEmpty()
    } catch(e: Exception) {

    }

    return result
}

fun String.splitStringByLength(length: Int): List<String> {
    val result = mutableListOf<String>()
    var startIndex = 0

    // Example: "abcdefg" with 3 gives "abc", "def" and the shorter tail "g"; text no longer than
    // length comes back as a single piece.
    if(this.length <= length){
        result.add(this)
    }else {
        var endIndex = length
        while (endIndex < this.length) {
            result.add(substring(startIndex, endIndex))
            startIndex = endIndex
            endIndex += length
        }
        // The tail after the last full chunk is always added, so "abcdef" with 3 ends with "def"
        // and not an empty piece.
        result.add(substring(startIndex, this.length))
    }
    return result
}

/**
 * The functions above in call form, for code that passes the string first:
 * StringUtils.openUrl(url, context) is url.openUrl(context).
 */
object StringUtils {
    /**
     * Only the overload without an image getter is forwarded.
     */
    fun toSpanned(text: String): Spanned = text.toSpanned()

    fun toClipboard(text: String, context: Context, label: String) = text.toClipboard(context, label)

    fun openUrl(url: String, context: Context, urlTitle: String? = null) = url.openUrl(context, urlTitle)

    fun getShortIdForNotification(id: String): Int = id.getShortIdForNotification()

    fun showMessageWithoutAction(message: String, fragmentManager: FragmentManager) =
        message.showMessageWithoutAction(fragmentManager)

    fun getStringWithLimitLength(text: String, maxLength: Int): String = text.getStringWithLimitLength(maxLength)

    fun insert(text: String, index: Int, string: String): String = text.insert(index, string)

    fun capitalizeFirstCharacterOfEachWord(text: String): String = text.capitalizeFirstCharacterOfEachWord()

    fun isValidCountryCode(countryCode: String?): Boolean = countryCode.isValidCountryCode()

    fun getValidCoordinate(text: String?): String? = text.getValidCoordinate()

    fun isCountryCodeExist(countryCode: String?): Boolean = countryCode.isCountryCodeExist()

    fun getDataFromJWT(token: String?, field: String): String = token.getDataFromJWT(field)

    fun splitStringByLength(text: String, length: Int): List<String> = text.splitStringByLength(length)
}
