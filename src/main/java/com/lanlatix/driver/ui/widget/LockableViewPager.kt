/*
 * Blocks paging by touch: while locked, both touch hooks answer false. The pager then neither
 * takes gestures from its children nor scrolls, and setCurrentItem still works.
 */
package com.lanlatix.driver.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be turned off; pages can still be changed in code.
 */
class LockableViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var isSwipeLocked = false

    fun setSwipeLocked(swipeLocked: Boolean) {
        isSwipeLocked = swipeLocked
    }

    /**
     * When locked, super is not called at all, so the pager keeps no drag state from the event.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        !isSwipeLocked && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        !isSwipeLocked && super.onTouchEvent(ev)
}
