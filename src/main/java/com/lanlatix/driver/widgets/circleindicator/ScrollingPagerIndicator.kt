/*
 * Draws a centred row of page dots and keeps it in step with a ViewPager2 through
 * ViewPager2Attacher. attachToPager builds the attacher. The attacher reads the adapter's item
 * count into setDotCount, sends the current item to onPageScrolled, and registers callbacks for
 * later adapter changes and scrolls. onPageScrolled stores the position and offset and redraws.
 * onDraw turns that pair into a weight for each dot, which sets both the dot's radius and its
 * colour blend, so during a swipe at most two dots are partly selected.
 */
package com.lanlatix.driver.widgets.circleindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Page dots for a ViewPager2. The dot of the current page is drawn in the selected colour and
 * grows while the pager scrolls towards it, so the indicator follows the swipe.
 */
class ScrollingPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Connects an indicator to a pager of type T: reads the page count and reports scrolling.
     */
    interface PagerAttacher<T> {
        /**
         * ViewPager2Attacher's implementation throws unless the pager already has an adapter.
         */
        fun attachToPager(indicator: ScrollingPagerIndicator, pager: T)
        /**
         * Must undo what attachToPager registered; the indicator calls it on the old attacher
         * before installing a new one.
         */
        fun detachFromPager()
    }

    /**
     * The dp sizes are converted to pixels once; at density 2 a plain dot has radius 6 px, the
     * selected dot 8 px, and the gaps are 12 px.
     */
    private val density = resources.displayMetrics.density
    private val dotRadius = DOT_RADIUS_DP * density
    private val selectedDotRadius = SELECTED_DOT_RADIUS_DP * density
    private val spacing = DOT_SPACING_DP * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * With zero dots nothing is drawn and the measured size is the padding alone.
     */
    private var dotCount = 0
    private var currentPosition = 0
    private var currentOffset = 0f
    private var attacher: PagerAttacher<*>? = null

    fun attachToPager(pager: ViewPager2) {
        // The old attacher's callbacks are removed first, so an earlier pager stops driving this
        // indicator.
        attacher?.detachFromPager()
        attacher = ViewPager2Attacher().also { it.attachToPager(this, pager) }
    }

    fun setDotCount(count: Int) {
        // An unchanged count skips the relayout; a new count changes the measured width, so both a
        // layout pass and a redraw are needed.
        if (dotCount == count) return
        dotCount = count
        requestLayout()
        invalidate()
    }

    /**
     * offset runs from 0 (on page position) to 1 (on the next page).
     */
    fun onPageScrolled(position: Int, offset: Float) {
        currentPosition = position
        currentOffset = offset
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Every slot is sized for the selected radius so that a growing dot never changes the
        // width; 3 dots at density 2 give 3*16 + 2*12 = 72 px plus padding, and coerceAtLeast
        // keeps zero dots from giving a negative width.
        val desiredWidth = (dotCount * 2 * selectedDotRadius + (dotCount - 1).coerceAtLeast(0) * spacing).toInt() +
            paddingLeft + paddingRight
        // Uses the selected diameter, e.g. 16 px at density 2, plus the vertical padding;
        // resolveSize then fits both sizes to the parent's constraints.
        val desiredHeight = (2 * selectedDotRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Returning early also keeps totalWidth from being negative when the count is zero.
        if (dotCount <= 0) return
        val step = 2 * selectedDotRadius + spacing
        val totalWidth = dotCount * 2 * selectedDotRadius + (dotCount - 1) * spacing
        // Centres the row in the full view width: for width 100 and totalWidth 72, the centres are
        // 22, 50 and 78, each one step of 28 apart.
        var cx = (width - totalWidth) / 2 + selectedDotRadius
        val cy = height / 2f
        for (i in 0 until dotCount) {
            // 1 for the current page, 0 for the others, sliding while the pager scrolls.
            val weight = when (i) {
                // At position 1 with offset 0.25, dot 1 gets 0.75 and dot 2 gets 0.25, so the
                // selection moves to dot 2 as the offset nears 1.
                currentPosition -> 1f - currentOffset
                currentPosition + 1 -> currentOffset
                else -> 0f
            }
            paint.color = blend(UNSELECTED_COLOR, SELECTED_COLOR, weight)
            // The radius grows linearly with the weight: at density 2 a weight of 0.75 gives 6 +
            // 2*0.75 = 7.5 px.
            canvas.drawCircle(cx, cy, dotRadius + (selectedDotRadius - dotRadius) * weight, paint)
            cx += step
        }
    }

    /**
     * Blends each ARGB channel linearly and truncates the result: ratio 0 returns from, 1 returns
     * to, and 0.5 between channel values 0 and 255 gives 127.
     */
    private fun blend(from: Int, to: Int, ratio: Float): Int {
        val inverse = 1f - ratio
        return Color.argb(
            (Color.alpha(from) * inverse + Color.alpha(to) * ratio).toInt(),
            (Color.red(from) * inverse + Color.red(to) * ratio).toInt(),
            (Color.green(from) * inverse + Color.green(to) * ratio).toInt(),
            (Color.blue(from) * inverse + Color.blue(to) * ratio).toInt()
        )
    }

    /**
     * The sizes are in dp, and the colours are parsed once, when the companion is initialised.
     */
    private companion object {
        const val DOT_RADIUS_DP = 3f
        const val SELECTED_DOT_RADIUS_DP = 4f
        const val DOT_SPACING_DP = 6f
        val SELECTED_COLOR = Color.parseColor("#F26F21")
        val UNSELECTED_COLOR = Color.parseColor("#DBDBDB")
    }
}

/**
 * Keeps a ScrollingPagerIndicator in step with a ViewPager2: the dot count follows the adapter
 * and scrolling moves the selected dot.
 */
class ViewPager2Attacher : AbstractViewPagerAttacher<ViewPager2>() {
    private var pager: ViewPager2? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    override fun attachToPager(indicator: ScrollingPagerIndicator, pager: ViewPager2) {
        // The adapter must be set before attaching, because the count and the data observer both
        // come from it.
        val pagerAdapter = pager.adapter ?: throw IllegalStateException("Set an adapter on the ViewPager2 before attaching")
        this.pager = pager
        adapter = pagerAdapter
        // Syncs at once, so the indicator is correct before any scroll or data change happens.
        indicator.setDotCount(pagerAdapter.itemCount)
        indicator.onPageScrolled(pager.currentItem, 0f)

        // Insertions and removals are routed to onChanged, which re-reads the count and snaps to
        // the pager's current item with offset 0; the observer uses the adapter captured here, not
        // the field.
        dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                indicator.setDotCount(pagerAdapter.itemCount)
                indicator.onPageScrolled(pager.currentItem, 0f)
            }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        }.also { pagerAdapter.registerAdapterDataObserver(it) }

        // Only onPageScrolled is overridden; page selection and scroll-state callbacks keep the
        // base class's empty behaviour.
        pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateIndicatorOnPagerScrolled(indicator, position, positionOffset)
            }
        }.also { pager.registerOnPageChangeCallback(it) }
    }

    override fun detachFromPager() {
        // The stored adapter and pager are used to unregister, so the callbacks come off the same
        // objects they were registered on, even if the pager has since received a new adapter.
        dataObserver?.let { adapter?.unregisterAdapterDataObserver(it) }
        pageCallback?.let { pager?.unregisterOnPageChangeCallback(it) }
        pager = null
        adapter = null
    }
}
