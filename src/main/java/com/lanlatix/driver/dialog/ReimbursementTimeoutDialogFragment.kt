/*
 * Shows a full-screen dialog that cannot be cancelled, counts down to a booking's reimbursement
 * deadline and reports the user's choice or the deadline to a listener. newInstance puts the
 * booking id and mode in the arguments and sets the listener directly. onCreate reads the
 * arguments, onViewCreated fills the texts and wires both buttons for the chosen mode, and onStart
 * starts a timer from the deadline the repository holds. Each button, and the timeout, calls one
 * listener method and then dismisses. onStop cancels the timer, so each return to the foreground
 * builds a new one from the stored deadline.
 */
package com.lanlatix.driver.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.CustomDialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.constant.Constants
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.databinding.FragmentReimbursementTimeoutDialogBinding
import com.jakewharton.rxbinding3.view.clicks
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject

class ReimbursementTimeoutDialogFragment : CustomDialogFragment() {

    private lateinit var binding: FragmentReimbursementTimeoutDialogBinding

    private val bookingRepository: BookingRepository by inject()

    /**
     * Set only while a countdown runs between onStart and onStop; null otherwise.
     */
    private var countdownTimer: CountDownTimer? = null

    private lateinit var bookingId: String

    /**
     * Picks which texts the views show and which callback the negative button calls; false when
     * the argument is absent.
     */
    private var isNewGen = false

    interface ReimbursementTimeoutDialogListener {

        fun onFinishBtnClick()

        fun onReimburseBtnClick()

        fun onSkipToPOD()

        fun onTimeout()
    }

    /**
     * Assigned only in newInstance and not kept in the arguments.
     */
    private lateinit var listener: ReimbursementTimeoutDialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            bookingId = it.getString("KEY_BOOKING_ID", "")
            isNewGen = it.getBoolean("KEY_NEW_GEN", false)
        }
        // Back presses and outside taps cannot close the dialog, so it ends only through a button,
        // the timeout, or the checks in onStart.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.LanlatixCustomDialogV2Style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
        )
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context?.let { context ->
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(context, R.color.cl_float_transparent))
            )
        }
        binding = FragmentReimbursementTimeoutDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isNewGen) {
            binding.tvTitle.text = getString(R.string.title_finished_booking)

            // The code is lowercased before the comparison, so "PH" and "ph" both get the
            // proof-of-delivery texts; any other code gets the document-return texts.
            if (LanlatixGlobal.driver_country_code.lowercase(Locale.getDefault()) == "ph") {
                binding.btnNegative.text = getString(R.string.skip_to_pod)
                binding.tvMessage.text = getString(R.string.finish_booking_with_reimbursement_and_pod)
            } else {
                binding.btnNegative.text = getString(R.string.skip_to_doc_return)
                binding.tvMessage.text = getString(R.string.finish_booking_with_reimbursement_and_doc_return)
            }

            binding.btnPositive.text = getString(R.string.txt_reimburse)

            // throttleFirst passes the first tap and drops further taps for one second, so a quick
            // double tap calls the listener only once.
            binding.btnPositive.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    listener.onReimburseBtnClick()
                    dismiss()
                }

            binding.btnNegative.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    listener.onSkipToPOD()
                    dismiss()
                }
        } else {
            binding.tvTitle.text = getString(R.string.txt_claim_reimbursements)
            binding.btnNegative.text = getString(R.string.txt_finish_finishbooking)
            binding.btnPositive.text = getString(R.string.txt_reimburse)
            binding.tvMessage.text = getString(R.string.msg_reimbursement_with_timeout)

            binding.btnPositive.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    listener.onReimburseBtnClick()
                    dismiss()
                }

            // Same throttling as above; in this mode the negative button finishes the booking
            // instead of skipping ahead.
            binding.btnNegative.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    listener.onFinishBtnClick()
                    dismiss()
                }
        }
    }

    override fun onStart() {
        super.onStart()

        // A missing booking id argument reads as "", and the dialog closes without starting a
        // timer. A dialog recreated by the system has no listener, so it closes the same way.
        if (bookingId.isEmpty() || !::listener.isInitialized) {
            dismiss()
            return
        }

        startCountdownTimer()
    }

    private fun startCountdownTimer() {
        // The deadline is subtracted from System.currentTimeMillis(), so it is read as epoch
        // milliseconds. A deadline already past gives a duration of zero or less, which
        // CountDownTimer ends at once through onFinish. A null deadline is treated as already
        // timed out.
        bookingRepository.getReimbursementTimeoutAt(bookingId)?.let { timeoutAt ->
            val countdownTime = timeoutAt - System.currentTimeMillis()
            countdownTimer = object : CountDownTimer(countdownTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Splits the remaining time into whole minutes and leftover seconds, dropping
                    // fractions. If the constants are 1000 and 60, 125400 ms shows 2 minutes and 5
                    // seconds. Below one minute the minutes part is left out.
                    val minutes = millisUntilFinished / Constants.MILLIS_IN_SECONDS / Constants.SECONDS_IN_MINUTE
                    val seconds = millisUntilFinished / Constants.MILLIS_IN_SECONDS % Constants.SECONDS_IN_MINUTE
                    val finalString = StringBuilder()
                    if (minutes > 0) {
                        finalString.append("${getString(R.string.txt_time_in_minutes, minutes)} ")
                    }
                    finalString.append("${getString(R.string.txt_time_in_seconds, seconds)} ")
                    finalString.append(getString(R.string.txt_reimbursement_timer_countdown))
                    binding.tvTimer.text = finalString.toString()
                }

                override fun onFinish() {
                    onReimbursementTimeout()
                }

            }.start()
        } ?: run {
            onReimbursementTimeout()
        }
    }

    /**
     * Shared by onFinish and the null-deadline path; the listener is told before the dialog
     * closes.
     */
    private fun onReimbursementTimeout() {
        listener.onTimeout()
        dismiss()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here stops ticks from writing to the binding while the dialog is not visible,
        // and the next onStart makes a fresh timer.
        stopCountdownTimer()
    }

    private fun stopCountdownTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    companion object {
        const val TAG = "ReimbursementTimeoutDialogFragment"

        /**
         * The listener lives only on this instance, so a fragment the system restores has none,
         * and onStart closes it.
         */
        @JvmStatic
        fun newInstance(
            bookingId: String,
            isNewGen: Boolean,
            listener: ReimbursementTimeoutDialogListener,
        ) = ReimbursementTimeoutDialogFragment().apply {
            val args = Bundle().apply {
                putString("KEY_BOOKING_ID", bookingId)
                putBoolean("KEY_NEW_GEN", isNewGen)
            }
            arguments = args
            this.listener = listener
        }
    }
}
