package com.lanlatix.driver.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView whose height never goes past 60% of the screen height, so a long list in a
 * dialog scrolls instead of pushing the dialog off screen.
 */
class BoundedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val maxHeight = (resources.displayMetrics.heightPixels * MAX_HEIGHT_RATIO).toInt()
        val specSize = View.MeasureSpec.getSize(heightSpec)
        val bounded = if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED) {
            maxHeight
        } else {
            minOf(specSize, maxHeight)
        }
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(bounded, View.MeasureSpec.AT_MOST))
    }

    private companion object {
        const val MAX_HEIGHT_RATIO = 0.6f
    }
}
