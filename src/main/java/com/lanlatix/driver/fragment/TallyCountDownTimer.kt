/*
 * Counts down to a deadline, writing the formatted remaining time into the TextView once per
 * second. When it finishes it gives the fragment's final-stop ETA an overtime title, starts a
 * count-up from zero in the value view and colors it red. All of this is skipped if the fragment
 * has no context.
 */
package com.lanlatix.driver.fragment

import android.os.CountDownTimer
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanlatix.driver.R
import com.lanlatix.driver.util.TallyFunUtils

class TallyCountDownTimer(
    millisUntilFinished: Long,
    private val textView: TextView?,
    private val fragment: NewBookingDetailsFragment
) :
    CountDownTimer(millisUntilFinished, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        textView?.text = TallyFunUtils.getTallyRemainingTimeStamp(millisUntilFinished)
    }

    override fun onFinish() {
        fragment.apply {
            val ctx = context ?: return
            binding.tvFinalStopEtaTitle.text = getString(R.string.txt_overtime)
            startCountUpTimer(binding.tvFinalStopEtaValue, 0)
            binding.tvFinalStopEtaValue.setTextColor(ContextCompat.getColor(ctx, R.color.red_f04433))
        }
    }
}
