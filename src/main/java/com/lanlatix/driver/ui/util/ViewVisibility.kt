package com.lanlatix.driver.ui.util

import android.view.View

/**
 * Function forms of the visible and enabled properties in BindingUtils.kt, for callers that write
 * view.setVisible(true), setVisible(view, true) or setEnabled(view, false).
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
