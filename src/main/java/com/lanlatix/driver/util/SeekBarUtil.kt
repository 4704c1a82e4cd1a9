/*
 * Wires a SeekBar to a radius between minVal and maxVal. It shows the clamped start value, then on
 * each user change snaps the value to intervalVal steps. It writes that value to the text and to
 * the pickup or destination radius of the WatchSetModel, then calls onSuccess.
 */
package com.lanlatix.driver.util

import android.widget.SeekBar
import android.widget.TextView
import com.lanlatix.driver.model.WatchSetModel
import com.jakewharton.rxbinding3.widget.changes
import kotlin.math.roundToInt

object SeekBarUtil {
    /**
     * Shared by every bar set up here, so it holds the last snapped value from whichever bar
     * changed most recently.
     */
    internal var minProgress = 0

    fun setSeekBar(
        sb: SeekBar,
        minVal: Int,
        maxVal: Int,
        intervalVal: Int,
        mTextView: TextView,
        startPrefix: String,
        watchSetItem: WatchSetModel,
        isPickup: Boolean,
        currentProgress: Int,
        onSuccess: () -> Unit
    ) {
        sb.setOnSeekBarChangeListener(null)
        // The bar counts from 0, so progress is offset by minVal; for example, a range of 100 to
        // 1000 gives max 900.
        sb.max = maxVal - minVal
        sb.progress = currentProgress - minVal
        var tempProgress = currentProgress
        tempProgress = if (currentProgress < minVal) minVal
        else if (currentProgress > maxVal) maxVal
        else currentProgress
        mTextView.text = java.lang.String.format(startPrefix, tempProgress)
        if (isPickup) watchSetItem.pickupRadius = tempProgress
        else watchSetItem.destinationRadius = tempProgress
        // skipInitialValue keeps the value set above from being emitted again and snapped on
        // subscribe.
        sb.changes()
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe { progress ->
                // Clamp to [minVal, maxVal] and round to the nearest interval step
                minProgress =
                    if (progress + minVal > maxVal) {
                        maxVal
                    } else if (progress + minVal < minVal) {
                        minVal
                    } else if (intervalVal == 1 || (progress + minVal) % intervalVal == 0) {
                        progress + minVal
                    } else {
                        // For example, minVal 100, interval 50 and progress 137 give 237; 237 / 50
                        // = 4.74 rounds to 5, which yields 250.
                        intervalVal * (((progress + minVal).toFloat() / intervalVal).roundToInt())
                    }
                mTextView.text = java.lang.String.format(startPrefix, minProgress.toString())
                if (isPickup) watchSetItem.pickupRadius = minProgress
                else watchSetItem.destinationRadius = minProgress
                onSuccess()
            }
    }
}
