/*
 * Hides the sign fragment's customer-name text view when the animation it listens to ends.
 */
package com.lanlatix.driver.fragment

import android.view.View
import android.view.animation.Animation

internal class HideCustomerNameListener(val fragment: SignFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        fragment.binding.tvSignCustomerName.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
