package com.lanlatix.driver.ui.util

import android.view.View
import android.widget.ImageView

/**
 * Function forms of the view properties and binding adapters in BindingUtils.kt, for callers that
 * write view.setVisible(true), setVisible(view, true), setEnabled(view, false), view.setEnabled(false) or
 * setTintColor(imageView, color).
 */
fun View.setVisible(isVisible: Boolean) {
    visible = isVisible
}

@JvmName("setViewVisible")
fun setVisible(view: View, isVisible: Boolean) {
    view.visible = isVisible
}

fun View.getVisible(): Boolean = visible

fun setEnabled(view: View, isEnabled: Boolean) {
    view.enabled = isEnabled
}

@JvmName("setViewEnabled")
fun View.setEnabled(isEnabled: Boolean) {
    enabled = isEnabled
}

fun setTintColor(imageView: ImageView, color: Int) {
    imageView.setTintColor(color)
}
