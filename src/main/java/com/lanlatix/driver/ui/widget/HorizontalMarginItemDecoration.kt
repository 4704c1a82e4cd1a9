package com.lanlatix.driver.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts horizontalMarginInPx between neighbouring items of a horizontal list; the last item gets
 * no margin after it.
 */
class HorizontalMarginItemDecoration(private val horizontalMarginInPx: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.right = horizontalMarginInPx
        }
    }
}
