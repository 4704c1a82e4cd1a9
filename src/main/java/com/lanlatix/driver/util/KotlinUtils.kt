package com.lanlatix.driver.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import java.util.Locale

/**
 * For perform figuring out if the soft keyboard is open or closed in Android
 */
fun Activity.isKeyboardOpen(): Boolean {
    val visibleBounds = Rect()
    this.getRootView().getWindowVisibleDisplayFrame(visibleBounds)
    // The gap is the root view height minus the visible frame. Anything over 100dp counts as an
    // open keyboard, which leaves room for system bars. At density 3 the threshold is 300px.
    val heightDiff = getRootView().rootView.height - visibleBounds.height()
    val marginOfError = convertDpToPx(100F)
    return heightDiff > marginOfError
}

fun Activity.getRootView(): View {
    return findViewById(android.R.id.content)
}

/**
 * Converts density-independent pixels to pixels
 */
fun Context.convertDpToPx(dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}

//region Math Extensions
/**
 *
 * e.g.(32.38846).roundTo(3) = 32.388
 */
fun Double.roundTo(n: Int): Double {
    return "%.${n}f".format(Locale.ENGLISH, this).toDouble()
}

/**
 * m/s -> km/h, the rate here is 3.6
 *
 * e.g.(2.7).meterPerSecondToKilometerPerHour() = 9.72
 */
fun Float.meterPerSecondToKilometerPerHour(): Double {
    return (this * 3.6)
}
//endregion
