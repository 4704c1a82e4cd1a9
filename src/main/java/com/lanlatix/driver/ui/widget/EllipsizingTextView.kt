package com.lanlatix.driver.ui.widget

import android.content.Context
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that ends text cut by maxLines with "…", while lineCount still counts the lines of
 * the whole text, so callers can tell whether anything was cut.
 */
class EllipsizingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun getLineCount(): Int {
        val shown = layout ?: return super.getLineCount()
        val content = text ?: return super.getLineCount()
        return StaticLayout.Builder.obtain(content, 0, content.length, paint, shown.width)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()
            .lineCount
    }
}
