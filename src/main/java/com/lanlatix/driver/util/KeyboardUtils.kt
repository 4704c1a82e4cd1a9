/*
 * Extension functions that show or hide the soft keyboard for an Activity, a Dialog or a View.
 * Each hide variant takes the window token from the focused view and does nothing when no view has
 * focus.
 */
package com.lanlatix.driver.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    val view: View? = currentFocus
    //Nothing to hide when no view has focus
    if (view == null) {
        return
    }
    // HIDE_NOT_ALWAYS leaves open a keyboard that the user opened explicitly.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun Dialog.hideKeyboard() {
    val view = currentFocus
    if (view != null) {
        val imm = view.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
        (imm as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun View.hideKeyboard() {
    val view = findFocus()
    if (view != null) {
        val imm = view.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
        (imm as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
        // Unlike the other variants, this one also drops focus, so the view no longer holds the
        // input.
        clearFocus()
    }
}

fun View.showKeyboard() {
    // Focus is requested first so the input request targets this view. SHOW_IMPLICIT lets the
    // system decline to show the keyboard.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
