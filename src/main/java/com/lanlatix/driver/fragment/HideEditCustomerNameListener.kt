/*
 * Hides the sign fragment's editable customer-name field when the animation it listens to ends.
 */
package com.lanlatix.driver.fragment

import android.view.View
import android.view.animation.Animation

internal class HideEditCustomerNameListener(val fragment: SignFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // GONE also frees the field's layout space, unlike INVISIBLE.
        fragment.binding.etSignCustomerName.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
