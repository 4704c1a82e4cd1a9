package com.lanlatix.driver.ui.widget

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that shrinks its text, down to 8sp, until it fits its width within maxLines and its
 * height. The size from the layout is the largest size used.
 */
class AutoResizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val maxTextSize = textSize
    private val minTextSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, 8f, resources.displayMetrics
    )

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        resizeText(right - left - compoundPaddingLeft - compoundPaddingRight,
            bottom - top - compoundPaddingTop - compoundPaddingBottom)
    }

    private fun resizeText(width: Int, height: Int) {
        val content = text
        if (width <= 0 || height <= 0 || content.isNullOrEmpty()) return
        val paint = TextPaint(paint)
        var size = maxTextSize
        while (size > minTextSize) {
            paint.textSize = size
            val layout = StaticLayout.Builder.obtain(content, 0, content.length, paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setIncludePad(includeFontPadding)
                .build()
            if (layout.lineCount <= maxLines && layout.height <= height) break
            size -= 1f
        }
        size = size.coerceAtLeast(minTextSize)
        if (size != textSize) {
            // Changing the size lays the view out again; the loop then ends at once.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }
}
