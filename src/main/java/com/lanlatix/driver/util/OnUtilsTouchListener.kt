/*
 * Gives views a press effect through one shared touch listener. applyPressedViewAlpha stores the
 * pressed and resting alpha as view tags and installs the listener. On press and release the
 * listener reads those tags and sets alpha, and it also animates scale when a scale bound tag is
 * present.
 */
package com.lanlatix.driver.util

import android.view.MotionEvent
import android.view.View
import com.lanlatix.driver.R
import kotlin.jvm.JvmStatic

private class OnUtilsTouchListener private constructor() : View.OnTouchListener {

    companion object {

        @JvmStatic
        fun getInstance(): OnUtilsTouchListener {
            return Holder.instance
        }
    }

    /**
     * The instance is created on the first getInstance call and is shared by every view.
     */
    private object Holder {
        val instance = OnUtilsTouchListener()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                processScale(v, true)
                processAlpha(v, true)
            }
            // CANCEL also restores the resting state, so a press that turns into a scroll does not
            // stay dimmed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                processScale(v, false)
                processAlpha(v, false)
            }
        }
        // if true, view does not get click event
        return false
    }

    /**
     * Runs only when a Float is stored under id_scale_bound, which applyPressedViewAlpha does not
     * set. Example: a bound of 0.1f scales to 1.1 over 200 ms on press and back to 1.0 on release.
     */
    private fun processScale(view: View, isDown: Boolean) {
        (view.getTag(R.id.id_scale_bound) as? Float)?.let { currentScaleBound ->
            view.animate()
                .scaleX(if (isDown) 1f + currentScaleBound else 1f)
                .scaleY(if (isDown) 1f + currentScaleBound else 1f)
                .setDuration(200)
                .start()
        }
    }

    private fun processAlpha(view: View, isDown: Boolean) {
        (view.getTag(if (isDown) R.id.on_press_alpha else R.id.on_press_cancel_alpha) as? Float)?.let { currentPressAlpha ->
            view.alpha = currentPressAlpha
        }
    }
}

/**
 * Dims each view to PRESSED_ALPHA while it is pressed and restores it on release.
 */
fun applyPressedViewAlpha(vararg views: View) {
    views.forEach { it.applyPressedViewAlpha() }
}

fun View.applyPressedViewAlpha() {
    setTag(R.id.on_press_alpha, PRESSED_ALPHA)
    // The view's current alpha is captured here, so release restores this value even if alpha
    // changes later. Example: 1.0 drops to 0.5 while pressed and returns to 1.0.
    setTag(R.id.on_press_cancel_alpha, alpha)
    setOnTouchListener(OnUtilsTouchListener.getInstance())
}

private const val PRESSED_ALPHA = 0.5f
