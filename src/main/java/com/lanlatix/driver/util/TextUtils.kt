/*
 * Sets a TextView's text, optionally with a link that opens WebViewActivity with its title and URL
 * passed as intent extras, and resolves colors across API levels. setTextWithURL chooses one of
 * three outcomes from its inputs and uses getColor to tint the link span.
 */
package com.lanlatix.driver.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity

object TextUtils {
    /**
     * Empty linkUrl shows plain text; if linkText is inside itemContent, only that part becomes a
     * colored link; otherwise the whole view opens the URL and its text is left as it was.
     */
    fun setTextWithURL(
        mContext: Context,
        textView: TextView,
        itemContent: String,
        linkText: String,
        linkUrl: String,
        colorValue: Int,
        webViewTitle: String
    ) {
        if (!android.text.TextUtils.isEmpty(linkUrl)) {
            if (!android.text.TextUtils.isEmpty(linkText)) {
                if (itemContent.contains(linkText)) {
                    val ss = SpannableString(itemContent)
                    // The context must be an Activity, because the cast after startActivity
                    // applies the slide transition.
                    val clickableSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val intent = Intent(
                                mContext,
                                WebViewActivity::class.java
                            )
                            intent.putExtra(
                                "BUNDLE_WEBVIEW_TITLE",
                                webViewTitle
                            )
                            intent.putExtra(
                                "BUNDLE_WEBVIEW_URL",
                                linkUrl
                            )
                            mContext.startActivity(intent)
                            (mContext as Activity).overridePendingTransition(
                                R.anim.enter_from_right,
                                R.anim.exit_to_left
                            )
                        }
                    }
                    // Matching is case-sensitive and only the first occurrence gets the spans; for
                    // itemContent Read terms and linkText terms, the range is 5 to 10.
                    val startIndex = itemContent.indexOf(linkText)
                    val endIndex = startIndex + linkText.length
                    // The click and color spans cover the same range, both with flags 0.
                    ss.setSpan(
                        clickableSpan, startIndex, endIndex,
                        0
                    )
                    ss.setSpan(
                        ForegroundColorSpan(
                            getColor(
                                mContext,
                                colorValue
                            )
                        ), startIndex, endIndex,
                        0
                    )
                    // Without LinkMovementMethod the ClickableSpan would receive no touches.
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    textView.text = ss
                    return
                }
            }
            // Reached when linkText is empty or not found in itemContent; the whole view opens the
            // URL, and this listener stays on the view until replaced.
            textView.setOnClickListener { view: View? ->
                val intent = Intent(
                    mContext,
                    WebViewActivity::class.java
                )
                intent.putExtra("BUNDLE_WEBVIEW_TITLE", webViewTitle)
                intent.putExtra("BUNDLE_WEBVIEW_URL", linkUrl)
                mContext.startActivity(intent)
                (mContext as Activity).overridePendingTransition(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                )
            }
        } else {
            // With no URL only the text is set; no click listener is set or cleared here.
            textView.text = itemContent
        }
    }

    /**
     * getColor, get color by id
     * @param id color id
     */
    fun getColor(context: Context, id: Int): Int {
        val version = Build.VERSION.SDK_INT
        // API 23 and later go through ContextCompat; older versions use the Resources call, which
        // takes no theme.
        return if (version >= 23) {
            ContextCompat.getColor(context, id)
        } else {
            context.resources.getColor(id)
        }
    }
}
