package com.lanlatix.driver.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the items of a horizontal list overlap like a stack of cards: every item after the first
 * is pulled left over its neighbour by a third of its width (12dp when the width is not fixed).
 */
class OverlapDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) {
            val itemWidth = view.layoutParams?.width?.takeIf { it > 0 }
            outRect.left = -(itemWidth?.div(OVERLAP_DIVISOR)
                ?: (FALLBACK_OVERLAP_DP * view.resources.displayMetrics.density).toInt())
        }
    }

    private companion object {
        const val OVERLAP_DIVISOR = 3
        const val FALLBACK_OVERLAP_DP = 12
    }
}
