/*
 * Mirrors a ViewPager in a scrollable row of tabs. setViewPager rebuilds the tabs from the adapter
 * and hooks InternalViewPagerListener onto the pager. From then on, each scroll or selection
 * updates the TabStrip's selected index and offset, which its onDraw uses to place the indicator,
 * and scrolls the row so the current tab stays in view. The pager events are then passed on to the
 * listener from setOnPageChangeListener. The tabs are rebuilt only by another setViewPager call,
 * not when the adapter's data changes.
 */
package com.lanlatix.driver.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A row of tabs for a ViewPager, one per page titled by the adapter's getPageTitle. Tapping a tab
 * selects its page; an indicator line under the selected tab follows the pager as it scrolls.
 * Indicator and divider colours come from the TabColorizer.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    interface TabColorizer {
        fun getIndicatorColor(position: Int): Int
        fun getDividerColor(position: Int): Int
    }

    private val density = resources.displayMetrics.density
    /**
     * The scroll view's only child; isFillViewport stretches it to at least the visible width.
     */
    private val tabStrip = TabStrip(context)
    private var viewPager: ViewPager? = null
    private var viewPagerPageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * One instance, so setViewPager can detach it from the old pager before attaching it to the
     * new one.
     */
    private val internalPageChangeListener = InternalViewPagerListener()

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(tabStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setCustomTabColorizer(tabColorizer: TabColorizer) {
        // The strip does the drawing, so it must redraw to pick up the new colours.
        tabStrip.tabColorizer = tabColorizer
        tabStrip.invalidate()
    }

    /**
     * Page changes are passed on to this listener after the tabs have followed them.
     */
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        viewPagerPageChangeListener = listener
    }

    fun setViewPager(viewPager: ViewPager?) {
        // Old tabs are dropped first, so a repeat call leaves no stale tabs; with null the strip
        // stays empty.
        tabStrip.removeAllViews()
        this.viewPager?.removeOnPageChangeListener(internalPageChangeListener)
        this.viewPager = viewPager
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(internalPageChangeListener)
            populateTabStrip()
        }
    }

    private fun populateTabStrip() {
        val pager = viewPager ?: return
        // With no adapter no tabs are built and the indicator state is left unchanged.
        val adapter = pager.adapter ?: return
        for (i in 0 until adapter.count) {
            val tab = TextView(context).apply {
                text = adapter.getPageTitle(i)
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP)
                typeface = Typeface.DEFAULT_BOLD
                isAllCaps = false
                val padding = (TAB_PADDING_DP * density).toInt()
                setPadding(padding, padding, padding, padding)
                // Each tab captures its own index. Setting currentItem makes the pager call the
                // listener, which moves the indicator.
                setOnClickListener { pager.currentItem = i }
            }
            // Width 0 with weight 1 gives each tab an equal share of the strip.
            tabStrip.addView(tab, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // Marks the current page's tab before any pager event arrives.
        tabStrip.onViewPagerPageChanged(pager.currentItem, 0f)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Scrolls the row back to the current page's tab when the view is attached.
        viewPager?.let { scrollToTab(it.currentItem, 0) }
    }

    /**
     * positionOffset is in pixels: the part of the selected tab's width the pager has moved past.
     * Example: a tab at left 400, offset 60 and density 3 scroll to 400 + 60 − 72 = 388.
     */
    private fun scrollToTab(tabIndex: Int, positionOffset: Int) {
        val selectedChild = tabStrip.getChildAt(tabIndex) ?: return
        var targetScrollX = selectedChild.left + positionOffset
        // Only the first tab, at rest, scrolls flush to the left edge with no gap.
        if (tabIndex > 0 || positionOffset > 0) {
            // Keep a little of the previous tab in view.
            targetScrollX -= (TITLE_OFFSET_DP * density).toInt()
        }
        scrollTo(targetScrollX, 0)
    }

    private inner class InternalViewPagerListener : ViewPager.OnPageChangeListener {
        private var scrollState = ViewPager.SCROLL_STATE_IDLE

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Ignores pager positions that have no tab, for example after the adapter has grown
            // since the tabs were built.
            if (position < 0 || position >= tabStrip.childCount) return
            tabStrip.onViewPagerPageChanged(position, positionOffset)
            val selectedTitle = tabStrip.getChildAt(position)
            // Example: halfway (0.5) across a 200 px tab gives 100 px, so the row scrolls in step
            // with the indicator.
            val extraOffset = if (selectedTitle != null) (positionOffset * selectedTitle.width).toInt() else 0
            scrollToTab(position, extraOffset)
            viewPagerPageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Stored for onPageSelected. Outside IDLE, onPageScrolled calls are already moving the
            // indicator, so onPageSelected leaves it alone.
            scrollState = state
            viewPagerPageChangeListener?.onPageScrollStateChanged(state)
        }

        override fun onPageSelected(position: Int) {
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f)
                scrollToTab(position, 0)
            }
            viewPagerPageChangeListener?.onPageSelected(position)
        }
    }

    /**
     * The strip of tab views; draws the indicator under the selected tab (sliding towards the next
     * one while the pager scrolls), a bottom border and dividers between tabs.
     */
    private class TabStrip(context: Context) : LinearLayout(context) {
        private val density = resources.displayMetrics.density
        private val indicatorThickness = (INDICATOR_THICKNESS_DP * density).toInt()
        private val bottomBorderThickness = (BOTTOM_BORDER_DP * density).toInt()
        private val paint = Paint()
        private val dividerPaint = Paint().apply { strokeWidth = DIVIDER_DP * density }
        /**
         * The page and fraction (0 up to 1) from the last onViewPagerPageChanged; onDraw reads
         * them.
         */
        private var selectedPosition = 0
        private var selectionOffset = 0f

        /**
         * Default colours until setCustomTabColorizer replaces them.
         */
        var tabColorizer: TabColorizer = object : TabColorizer {
            override fun getIndicatorColor(position: Int): Int = Color.DKGRAY
            override fun getDividerColor(position: Int): Int = Color.LTGRAY
        }

        init {
            // A LinearLayout skips onDraw unless this is turned off, and the indicator and lines
            // are drawn there.
            setWillNotDraw(false)
        }

        fun onViewPagerPageChanged(position: Int, positionOffset: Float) {
            selectedPosition = position
            selectionOffset = positionOffset
            for (i in 0 until childCount) {
                // Only the tab at position is marked selected; a position with no tab leaves none
                // selected.
                getChildAt(i).isSelected = i == position
            }
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val height = height
            val childCount = childCount
            if (childCount > 0) {
                // If no tab exists at selectedPosition, onDraw stops here and draws neither the
                // border nor the dividers.
                val selectedTitle = getChildAt(selectedPosition) ?: return
                var left = selectedTitle.left
                var right = selectedTitle.right
                var color = tabColorizer.getIndicatorColor(selectedPosition)
                // While the pager scrolls toward the next tab, both edges are interpolated.
                // Example: offset 0.25 from a tab at 0–200 toward one at 200–400 gives 50–250.
                if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                    val nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1)
                    // Blends only when the two indicator colours differ; nextColor is weighted by
                    // the offset.
                    if (color != nextColor) color = blendColors(nextColor, color, selectionOffset)
                    val nextTitle = getChildAt(selectedPosition + 1)
                    left = (selectionOffset * nextTitle.left + (1f - selectionOffset) * left).toInt()
                    right = (selectionOffset * nextTitle.right + (1f - selectionOffset) * right).toInt()
                }
                paint.color = color
                canvas.drawRect(left.toFloat(), (height - indicatorThickness).toFloat(), right.toFloat(), height.toFloat(), paint)
            }

            // The border uses the divider colour of position 0 and is drawn after the indicator,
            // so it covers the indicator's lowest pixels.
            paint.color = tabColorizer.getDividerColor(0)
            canvas.drawRect(0f, (height - bottomBorderThickness).toFloat(), width.toFloat(), height.toFloat(), paint)

            // Dividers are half the strip's height and centred. Example: height 48 gives a 24 px
            // line from 12 to 36.
            val dividerHeightPx = (DIVIDER_HEIGHT_RATIO * height).toInt()
            val separatorTop = (height - dividerHeightPx) / 2
            // A divider goes on the right edge of each tab except the last.
            for (i in 0 until childCount - 1) {
                val child = getChildAt(i)
                dividerPaint.color = tabColorizer.getDividerColor(i)
                canvas.drawLine(
                    child.right.toFloat(), separatorTop.toFloat(),
                    child.right.toFloat(), (separatorTop + dividerHeightPx).toFloat(), dividerPaint
                )
            }
        }

        private fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
            val inverseRatio = 1f - ratio
            // Alpha is dropped, because Color.rgb returns an opaque colour.
            val r = Color.red(color1) * ratio + Color.red(color2) * inverseRatio
            val g = Color.green(color1) * ratio + Color.green(color2) * inverseRatio
            val b = Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio
            return Color.rgb(r.toInt(), g.toInt(), b.toInt())
        }
    }

    private companion object {
        const val TITLE_OFFSET_DP = 24
        const val TAB_PADDING_DP = 12
        const val TAB_TEXT_SIZE_SP = 14f
        const val INDICATOR_THICKNESS_DP = 3
        const val BOTTOM_BORDER_DP = 1
        const val DIVIDER_DP = 1
        const val DIVIDER_HEIGHT_RATIO = 0.5f
    }
}
