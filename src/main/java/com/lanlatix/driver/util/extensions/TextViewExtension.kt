/*
 * Sets a TextView's text from a DynamicText by rendering its HTML. When both a hyperlink text and
 * URL are set and the text contains that phrase, the phrase becomes a link that opens the URL in
 * WebViewActivity with the given title.
 */
package com.lanlatix.driver.util.extensions

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView

import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.data.setting.model.DynamicText
import com.lanlatix.driver.ui.widget.MySpannable

fun TextView.setText(dynamicText: DynamicText, webViewTitle: String? = "") {
    // Without a context, the raw text is set with no HTML parsing and no link.
    if (context == null) {
        text = dynamicText.text
        return
    }
    var holdString = dynamicText.text.toSpanned()
    if (dynamicText.hyperlinkText != null && dynamicText.hyperlinkUrl != null && dynamicText.text.contains(
            dynamicText.hyperlinkText!!
        )
    ) {
        val ss = SpannableStringBuilder(holdString)
        // The span covers the first occurrence of the phrase in the rendered text; exclusive
        // bounds keep text inserted at either edge out of the link.
        ss.setSpan(
            MySpannable(context, true) {
                val bundle = Bundle()
                bundle.putString("BUNDLE_WEBVIEW_TITLE", webViewTitle)
                bundle.putString("", dynamicText.hyperlinkUrl)
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }, ss.indexOf(dynamicText.hyperlinkText!!),
            ss.indexOf(dynamicText.hyperlinkText!!) + dynamicText.hyperlinkText!!.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holdString = ss
        text = holdString
        // LinkMovementMethod delivers taps to the span; without it the link would not respond.
        movementMethod = LinkMovementMethod.getInstance()
        return
    }
    text = holdString
}
