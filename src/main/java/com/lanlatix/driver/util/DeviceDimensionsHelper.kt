package com.lanlatix.driver.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Screen sizes and dp conversion. Without a context the system display metrics are used.
 */
object DeviceDimensionsHelper {

    private fun metrics(context: Context?): DisplayMetrics =
        context?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics

    /** Width of the display in pixels. */
    @JvmStatic
    fun getDisplayWidth(context: Context?): Int = metrics(context).widthPixels

    /** Height of the display in pixels. */
    @JvmStatic
    fun getDisplayHeight(context: Context?): Int = metrics(context).heightPixels

    /** dp to whole pixels for this display, e.g. 10dp at density 3 gives 30. */
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context?): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)).toInt()

    /** Height of the system navigation bar in pixels, or 0 when the system defines none. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getNavigationBarHeight(activity: Activity?): Int {
        val resources = activity?.resources ?: return 0
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
