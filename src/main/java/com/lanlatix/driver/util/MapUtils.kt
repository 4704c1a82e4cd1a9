/*
 * Renders a view that is not attached to a window into a bitmap, for example to use as a map
 * marker image. It gives the view WRAP_CONTENT params and measures and lays it out against the
 * screen size. It then draws the view onto an ARGB_8888 canvas of the measured size.
 */
package com.lanlatix.driver.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

object MapUtils {
    // Convert a view to bitmap
    @Suppress("deprecation")
    fun createBitmapFromView(mContext: Context, view: View): Bitmap {
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        var displayMetrics: DisplayMetrics? = null
        // Below Android R the context must be an Activity, because the cast throws otherwise.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            displayMetrics = DisplayMetrics()
            (mContext as Activity).windowManager.defaultDisplay
                .getMetrics(displayMetrics)
        }
        val width = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            displayMetrics!!.widthPixels
        } else {
            // bounds.right equals the window width when the bounds start at x = 0.
            mContext.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds.right
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            displayMetrics = DisplayMetrics()
            (mContext as Activity).windowManager.defaultDisplay
                .getMetrics(displayMetrics)
        }
        val height = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            displayMetrics!!.heightPixels
        } else {
            mContext.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds.bottom
        }
        // Raw pixel counts passed as measure specs carry the UNSPECIFIED mode, so the measured
        // size follows the content.
        view.measure(width, height)
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        // Drawing is limited to the bitmap, which is sized to the measured size rather than the
        // laid-out size.
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
