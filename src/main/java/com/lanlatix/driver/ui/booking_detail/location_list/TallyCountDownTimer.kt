/*
 * Counts down the given milliseconds in one-second ticks, writing the remaining time to the text
 * view. At zero, it switches the fragment's ETA row to a red overtime count-up starting from zero.
 */
package com.lanlatix.driver.ui.booking_detail.location_list

import android.os.CountDownTimer
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.util.TallyFunUtils

class TallyCountDownTimer(
    millis: Long,
    private val textView: TextView?,
    private val fragment: LocationListFragment
) :

    CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        this.textView?.text = TallyFunUtils.getTallyRemainingTimeStamp(millisUntilFinished)
    }

    // Once the countdown ends, switch to an overtime count-up shown in red
    override fun onFinish() {
        // This is skipped when the fragment has no context, so a detached fragment's binding is
        // never touched.
        this.fragment.context?.also { context ->
            val binding = fragment.binding
            binding.tvFinalStopEtaTitle.text = fragment.getString(R.string.txt_overtime)
            fragment.startCountUpTimer(binding.tvFinalStopEtaValue, 0L)
            binding.tvFinalStopEtaValue.setTextColor(
                ContextCompat.getColor(context, R.color.red_f04433)
            )
        }
    }
}
