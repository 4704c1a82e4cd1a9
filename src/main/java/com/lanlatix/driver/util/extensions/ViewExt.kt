/*
 * Extension functions for views: highlighting substrings, turning substrings into clickable links,
 * throttling clicks, scrolling a NestedScrollView to a nested child, and showing or hiding views.
 * The public highlight and link setters only check their inputs. Two private builders then find
 * every occurrence of the target text and attach spans to a SpannableString. A builder returns
 * null when nothing matches, and each caller falls back in its own way. The scroll helper adds up
 * each ancestor's left and top offsets, climbing the parent chain until it reaches the scroll
 * view.
 */
package com.lanlatix.driver.util.extensions

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.lanlatix.driver.R
import com.lanlatix.driver.ui.widget.EllipsizeSpannableTextView
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

fun TextView.highlightText(
    textContent: String?,
    textHighlight: String?,
    highlightColor: Int?
) {
    // The color resource is resolved and turned into a hex string so it goes through the same
    // parsing as the String overload; for example, opaque red 0xFFFF0000 becomes "#ffff0000".
    if (!textContent.isNullOrEmpty() && !textHighlight.isNullOrEmpty() && highlightColor != null) {
        val textSpannable = getHighlightTextSpannable(
            textContent,
            textHighlight,
            "#${Integer.toHexString(ContextCompat.getColor(context, highlightColor))}"
        )

        // If the highlight text is not found, the builder returns null and the existing text stays
        // unchanged.
        textSpannable?.let { text = it }
    }
}

fun TextView.highlightText(
    textContent: String?,
    textHighlight: String?,
    highlightColor: String?
) {
    // A null or bad color still gives bold highlighting, because the builder falls back to white
    // and skips the color span.
    if (!textContent.isNullOrEmpty() && !textHighlight.isNullOrEmpty()) {
        val textSpannable = getHighlightTextSpannable(
            textContent,
            textHighlight,
            highlightColor
        )
        textSpannable?.let { text = it }
    }
}

fun TextView.setUrl(
    textContent: String?,
    urlLink: String?,
    urlText: String?,
    highlightColor: String?
) {
    if (!textContent.isNullOrEmpty() && !urlLink.isNullOrEmpty()) {
        val textSpannable = getUrlSpannable(
            context, textContent, urlLink, urlText, highlightColor, currentTextColor
        )

        // Null means urlText is empty or absent from textContent, so the whole view opens the link
        // when clicked instead.
        if (textSpannable != null) {
            text = textSpannable
            movementMethod = LinkMovementMethod.getInstance()
        } else {
            this.setOnClickListener {
                context?.let { StringUtils.openUrl(urlLink, it, urlText) }
            }
        }
    }
}

fun TextView.setUrl(
    urlText: String?,
    onClickListener: () -> Unit
) {
    // Unlike the overload above, this one reuses the text already shown and links only the first
    // occurrence of urlText.
    if (!text.isNullOrEmpty() && !urlText.isNullOrEmpty()) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                onClickListener()
            }
        }

        val spannableString = SpannableString(text)
        val startIndex = text.indexOf(urlText)
        // When urlText is absent, the method returns and leaves the text and movement method
        // untouched.
        if (startIndex == -1) return
        val endIndex = text.indexOf(urlText) + urlText.length
        spannableString.setSpan(
            clickableSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text = spannableString
        movementMethod = LinkMovementMethod.getInstance()
    }
}

private fun getHighlightTextSpannable(
    textContent: String,
    textHighlight: String,
    highlightColor: String?
): SpannableString? {

    // The search ignores case, and each search starts one character past the last match, so
    // overlapping matches are all found; for example, "aa" in "aaa" gives indexes 0 and 1.
    var startIndex = textContent.indexOf(textHighlight, ignoreCase = true)
    if (startIndex != -1) {
        val listIndexes = ArrayList<Int>()
        while (startIndex != -1) {
            listIndexes.add(startIndex)
            startIndex = textContent.indexOf(textHighlight, startIndex + 1, true)
        }

        val spannableString = SpannableString(textContent)

        // White marks "no color", so a requested white, an unparsable color or an empty color all
        // give bold without a color span.
        val textColor = if (highlightColor.isNullOrEmpty()) Color.WHITE else {
            try {
                Color.parseColor(highlightColor)
            } catch (e: IllegalArgumentException) {
                Color.WHITE
            }
        }

        listIndexes.forEach {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                it,
                it + textHighlight.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            if (textColor != Color.WHITE) {
                spannableString.setSpan(
                    ForegroundColorSpan(textColor),
                    it,
                    it + textHighlight.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        return spannableString
    }

    return null
}

private fun getUrlSpannable(
    context: Context?,
    textContent: String,
    urlLink: String,
    urlText: String?,
    highlightColor: String?,
    currentTextColor: Int
): SpannableString? {
    // Matching is case-sensitive here, unlike the highlight builder.
    if (!urlText.isNullOrEmpty() && textContent.contains(urlText)) {
        var startIndex = textContent.indexOf(urlText)
        val listIndexes = ArrayList<Int>()
        while (startIndex != -1) {
            listIndexes.add(startIndex)
            startIndex = textContent.indexOf(urlText, startIndex + 1, false)
        }

        var textColor = if (highlightColor.isNullOrEmpty()) Color.WHITE else {
            try {
                Color.parseColor(highlightColor)
            } catch (e: IllegalArgumentException) {
                Color.WHITE
            }
        }

        // With no usable color, links default to green. If the text already uses the default
        // yellow, they use the default yellow instead.
        if (textColor == Color.WHITE && context != null) {
            textColor =
                if (currentTextColor != ContextCompat.getColor(context, R.color.cl_default_yellow)) {
                    ContextCompat.getColor(context, R.color.green_44e952)
                } else {
                    ContextCompat.getColor(context, R.color.cl_default_yellow)
                }
        }

        val spannableString = SpannableString(textContent)

        listIndexes.forEach {
            // Each occurrence gets its own span, but every span opens the same urlLink.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    context?.let { StringUtils.openUrl(urlLink, it, urlText) }
                }
            }
            spannableString.setSpan(
                clickableSpan,
                it,
                it + urlText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                ForegroundColorSpan(textColor),
                it,
                it + urlText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    return null
}

/**
 * Same flow as TextView.setUrl, but this extension does not set a movement method on the view.
 */
fun EllipsizeSpannableTextView.setUrl(
    textContent: String?,
    urlLink: String?,
    urlText: String?,
    highlightColor: String?
) {
    if (!textContent.isNullOrEmpty() && !urlLink.isNullOrEmpty()) {
        val textSpannable = getUrlSpannable(
            context, textContent, urlLink, urlText, highlightColor, currentTextColor
        )

        if (textSpannable != null) {
            text = textSpannable
        } else {
            this.setOnClickListener {
                context?.let { StringUtils.openUrl(urlLink, it, urlText) }
            }
        }
    }
}

fun View.onClick(
    windowDuration: Long = 1,
    unit: TimeUnit = TimeUnit.SECONDS
): Observable<Unit> {
    // throttleFirst passes on the first click and drops any further clicks within the window,
    // which is one second by default.
    return clicks().throttleFirst(windowDuration, unit)
}

fun NestedScrollView.scrollVerticalToView(view: View) {
    val childOffset = Point()
    getDeepChildOfOffset(this, view.parent, view, childOffset)
    // Only the vertical offset is used; the scroll target is the child's top relative to the
    // scroll view.
    smoothScrollTo(0, childOffset.y)
}

// Used as a recursive method
private fun getDeepChildOfOffset(
    mainParent: ViewGroup,
    parent: ViewParent,
    child: View,
    accumulatedOffset: Point
) {
    // Every ancestor up to mainParent must be a ViewGroup, or the cast fails. The child's offset
    // is added before the stop check, so the direct child of the scroll view counts too; for
    // example, a view at top 40 inside a layout at top 100 gives y 140.
    val parentGroup = parent as ViewGroup
    accumulatedOffset.x += child.left
    accumulatedOffset.y += child.top

    if (parentGroup == mainParent) {
        return
    }
    getDeepChildOfOffset(mainParent, parentGroup.parent, parentGroup, accumulatedOffset)
}

fun View?.hide() {
    // GONE also removes the view from layout, and a null receiver does nothing.
    if (this != null) this.visibility = View.GONE
}
fun View?.show() {
    if (this != null) this.visibility = View.VISIBLE
}
