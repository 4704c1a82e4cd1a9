/*
 * A NestedScrollView whose touch scrolling can be switched off at runtime. While it is disabled,
 * both touch handlers return false, so the view neither intercepts nor consumes touches, and its
 * children still receive them.
 */
package com.lanlatix.driver.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
        ) : NestedScrollView (context, attrs, defStyleAttr) {
        private var scrollable = true

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return  scrollable && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollable && super.onInterceptTouchEvent(ev)
    }

    fun setScrollingEnabled(enabled : Boolean) {
        scrollable = enabled
    }
}
