/*
 * Passes every touch event on the view to a GestureDetector and returns its answer as the view's
 * result. The detector turns a lifted single tap into onSingleClick, and a rightward fling longer
 * than SWIPE_MIN_DISTANCE pixels into onSwipeRight.
 */
package com.lanlatix.driver.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * A touch listener that reports a single tap and a swipe to the right (a fling whose horizontal
 * travel is larger than its vertical one) to its OnGestureListener.
 */
class OnCustomTouchListener(
    context: Context,
    private val onGestureListener: OnGestureListener
) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event makes the view receive the rest of the gesture, which taps and
        // flings need.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onGestureListener.onSingleClick()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // With no start event the fling is ignored.
            val start = e1 ?: return false
            val distanceX = e2.x - start.x
            val distanceY = e2.y - start.y
            // Example: 150 px right and 40 px down passes; 150 px left makes distanceX negative
            // and fails.
            if (distanceX > SWIPE_MIN_DISTANCE && Math.abs(distanceX) > Math.abs(distanceY)) {
                onGestureListener.onSwipeRight(distanceX)
                return true
            }
            return false
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    interface OnGestureListener {
        fun onSwipeRight(distanceX: Float)
        fun onSingleClick()
    }

    private companion object {
        const val SWIPE_MIN_DISTANCE = 100
    }
}
