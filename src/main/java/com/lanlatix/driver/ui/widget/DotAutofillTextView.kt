package com.lanlatix.driver.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A label whose last line is filled with dots up to the right edge, as in "Standard fare .....".
 * With no text the whole width is dotted.
 */
class DotAutofillTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val textLayout = layout ?: return
        val dotPaint = paint
        dotPaint.color = currentTextColor
        val dot = "."
        val dotWidth = dotPaint.measureText(dot)
        if (dotWidth <= 0f) return
        val lastLine = textLayout.lineCount - 1
        val textEnd = if (text.isNullOrEmpty() || lastLine < 0) 0f else textLayout.getLineRight(lastLine) + dotWidth
        val baseline = if (lastLine < 0) baseline.toFloat() else (totalPaddingTop + textLayout.getLineBaseline(lastLine)).toFloat()
        var x = totalPaddingLeft + textEnd
        val right = (width - totalPaddingRight).toFloat()
        while (x + dotWidth <= right) {
            canvas.drawText(dot, x, baseline, dotPaint)
            x += dotWidth
        }
    }
}
