package com.lanlatix.driver.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import java.util.UUID

object Utils {
    /** Hides the soft keyboard from the focused view of the activity, if there is one. */
    @JvmStatic
    fun hideKeyboard(context: Context) {
        val view = (context as? Activity)?.currentFocus ?: return
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun generateUUID(): String = UUID.randomUUID().toString()
}
