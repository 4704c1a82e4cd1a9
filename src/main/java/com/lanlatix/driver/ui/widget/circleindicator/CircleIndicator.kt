/*
 * Shows which ViewPager page is current as a row of equal dots. setViewPager moves the page
 * listener from any earlier pager to the new one, rebuilds the dots from the adapter's count at
 * that moment, and dims all but the current item. After that, each page selection sets the alpha
 * of every dot again.
 */
package com.lanlatix.driver.ui.widget.circleindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots, one per ViewPager page; the dot of the current page is filled white and the
 * others are dimmed.
 */
class CircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * dp to whole pixels, truncated: at density 2.5 the dot is 20 px and the margin 10 px.
     */
    private val dotSize = (DOT_SIZE_DP * resources.displayMetrics.density).toInt()
    private val dotMargin = (DOT_MARGIN_DP * resources.displayMetrics.density).toInt()
    private var viewPager: ViewPager? = null

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            selectDot(position)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setViewPager(viewPager: ViewPager) {
        // A second call with the same pager leaves one listener, not two.
        this.viewPager?.removeOnPageChangeListener(pageChangeListener)
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(pageChangeListener)
        // A pager without an adapter gets no dots.
        createDots(viewPager.adapter?.count ?: 0)
        selectDot(viewPager.currentItem)
    }

    private fun createDots(count: Int) {
        // Drops the dots built for an earlier pager.
        removeAllViews()
        repeat(count) {
            val dot = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.WHITE)
                }
            }
            addView(dot, LayoutParams(dotSize, dotSize).apply { setMargins(dotMargin, 0, dotMargin, 0) })
        }
    }

    private fun selectDot(position: Int) {
        // A position with no dot leaves every dot dimmed.
        for (i in 0 until childCount) {
            getChildAt(i).alpha = if (i == position) 1f else UNSELECTED_ALPHA
        }
    }

    private companion object {
        const val DOT_SIZE_DP = 8
        const val DOT_MARGIN_DP = 4
        const val UNSELECTED_ALPHA = 0.4f
    }
}
