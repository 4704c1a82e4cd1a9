/*
 * Lets taps on ClickableSpans work while the text keeps its end ellipsis. onTouchEvent asks
 * findClickableSpan which span, if any, lies under the finger. On a hit it takes the whole gesture
 * and runs the span on ACTION_UP; on a miss the event goes to normal TextView handling.
 */
package com.lanlatix.driver.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that keeps "…" at maxLines for styled text and opens its ClickableSpans on tap
 * itself. LinkMovementMethod is not used, because it turns ellipsizing off.
 */
class EllipsizeSpannableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        ellipsize = TextUtils.TruncateAt.END
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val span = findClickableSpan(event)
        if (span != null) {
            // Returning true for DOWN and MOVE as well keeps the later UP coming to this view. The
            // span runs only if the finger is still over it on UP.
            if (event.action == MotionEvent.ACTION_UP) span.onClick(this)
            return true
        }
        return super.onTouchEvent(event)
    }

    private fun findClickableSpan(event: MotionEvent): ClickableSpan? {
        val content = text as? Spanned ?: return null
        val textLayout = layout ?: return null
        // Turns the touch point into layout coordinates by removing padding and adding the scroll
        // offset.
        val x = event.x.toInt() - totalPaddingLeft + scrollX
        val y = event.y.toInt() - totalPaddingTop + scrollY
        val line = textLayout.getLineForVertical(y)
        // A tap past the end of a short line would otherwise map to that line's last character and
        // hit a span ending there.
        if (x < textLayout.getLineLeft(line) || x > textLayout.getLineRight(line)) return null
        val offset = textLayout.getOffsetForHorizontal(line, x.toFloat())
        // A zero-length range finds the spans that cover offset; if several overlap, the first one
        // returned wins.
        return content.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }
}
