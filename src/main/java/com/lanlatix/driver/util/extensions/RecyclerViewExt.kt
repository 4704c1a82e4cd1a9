package com.lanlatix.driver.util.extensions

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws divider between the rows of a vertical list, but not after the last row. A divider added
 * earlier this way is replaced, so calling it again on every bind does not stack them.
 */
fun RecyclerView.addLinearDividerWithoutLast(divider: Drawable) {
    for (i in itemDecorationCount - 1 downTo 0) {
        if (getItemDecorationAt(i) is LinearDividerWithoutLast) removeItemDecorationAt(i)
    }
    addItemDecoration(LinearDividerWithoutLast(divider))
}

private class LinearDividerWithoutLast(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    private fun isLast(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean =
        parent.getChildAdapterPosition(view) == state.itemCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isLast(view, parent, state)) outRect.bottom = divider.intrinsicHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent, state)) continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
