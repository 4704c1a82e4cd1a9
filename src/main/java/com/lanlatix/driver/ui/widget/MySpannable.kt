package com.lanlatix.driver.ui.widget

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.lanlatix.driver.R

/**
 * A clickable span in the app's link colour, underlined or not, that runs onClick when tapped.
 * The text view needs LinkMovementMethod for taps to arrive.
 */
class MySpannable(
    private val context: Context?,
    private val isUnderline: Boolean,
    private val onClick: () -> Unit
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = isUnderline
        ds.color = context?.let { ContextCompat.getColor(it, R.color.cl_default) } ?: ds.linkColor
    }

    override fun onClick(widget: View) {
        onClick.invoke()
    }
}
