/*
 * A full-screen dialog that counts down a number of seconds, shows the time left as mm:ss and
 * tells the host activity when the user exits or the countdown ends. The seconds left come from
 * the arguments, are replaced by saved state and are updated on each tick so they can be saved.
 * onStop records the wall-clock time and cancels the timer, and onStart subtracts the seconds that
 * passed and starts a fresh timer. A link inside the bottom message dismisses the dialog and opens
 * HotLineSelectionActivity. The host activity must implement ICallBack, or attaching throws.
 */
package com.lanlatix.driver.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.HotLineSelectionActivity
import com.lanlatix.driver.constant.Constants
import com.lanlatix.driver.databinding.DialogCountDownChatCsBinding
import com.lanlatix.driver.util.ScreenshotUtil
import java.util.concurrent.TimeUnit

class CountDownChatCSDialog : DialogFragment() {
    companion object {
        const val TAG = "CountDownChatCSDialog"
        private const val ARG_COUNT_DOWN_DURATION = "ARG_DURATION"
        private const val STATE_REMAINING = "STATE_REMAINING"
        private const val STATE_STOP_TIME = "STATE_STOP_TIME"
        private const val POLICY_TAG = "driverpolicy"
        /**
         * Shared by every instance through the companion object: set true in onResume and false in
         * onStop.
         */
        var isShowing = false

        fun newInstance(countDownDuration: Int): CountDownChatCSDialog {
            val dialog = CountDownChatCSDialog()
            val args = Bundle()
            args.putInt(ARG_COUNT_DOWN_DURATION, countDownDuration)
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var binding: DialogCountDownChatCsBinding
    private var countDownDuration: Int = 0
    private var timer: CountDownTimer? = null
    private var listener: ICallBack? = null
    /**
     * Wall-clock milliseconds at the last onStop. A value of 0 means the dialog was never stopped,
     * so onStart makes no adjustment.
     */
    private var stopTime: Long = 0L

    interface ICallBack {
        fun onExitClicked()
        fun onFinishCountDown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LanlatixCustomDialogV2Style)

        arguments?.let {
            countDownDuration = it.getInt(ARG_COUNT_DOWN_DURATION)
        }
        savedInstanceState?.let {
            // Saved seconds take precedence over the argument. A missing key falls back to the
            // argument's value.
            countDownDuration = it.getInt(STATE_REMAINING, countDownDuration)
            stopTime = it.getLong(STATE_STOP_TIME, 0L)
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // With this off, back and outside touches cannot close the dialog. Only the exit button,
        // the link or the end of the countdown close it.
        isCancelable = false
        dialog?.apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            window?.clearFlags((WindowManager.LayoutParams.FLAG_DIM_BEHIND))
            this@CountDownChatCSDialog.context?.let {
                window?.setBackgroundDrawable(
                        ColorDrawable(
                                ContextCompat.getColor(
                                        it,
                                        R.color.cl_float_transparent
                                )
                        )
                )
            }
        }
        binding = DialogCountDownChatCsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)
        val bottomMessage = getString(R.string.txt_live_chat_bottom_message)
        val url = getString(R.string.txt_live_chat_url_text)
        addUrlToText(bottomMessage, url)

        // The timer is cancelled before the listener is called, so onFinishCountDown cannot follow
        // an exit.
        binding.btnExit.setOnClickListener {
            stopTimer()
            listener?.onExitClicked()
            dialog?.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Subtract the seconds that passed while the dialog was stopped
        if(stopTime != 0L){
            // Integer division drops partial seconds. If 30 seconds were left and 45 seconds
            // passed, the count becomes -15. CountDownTimer then calls onFinish at once for a
            // non-positive duration.
            val diffSeconds = (System.currentTimeMillis() - stopTime) / Constants.MILLIS_IN_SECONDS
            if(diffSeconds > 0){
                countDownDuration -= diffSeconds.toInt()
            }
        }
        startTimer()
    }


    override fun onResume() {
        super.onResume()
        isShowing = true
    }

    override fun onStop() {
        super.onStop()
        isShowing = false
        stopTime = System.currentTimeMillis()
        stopTimer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_REMAINING, countDownDuration)
        // If the timer has already been cancelled by onStop, the stop time is kept, so the later
        // onStart measures from when the dialog stopped. Otherwise the current time is saved.
        outState.putLong(STATE_STOP_TIME, if (timer == null && stopTime != 0L) stopTime else System.currentTimeMillis())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context itself receives both callbacks. Any other host fails immediately.
        if (context is ICallBack) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ICallback")
        }
    }

    private fun addUrlToText(bottomMessage: String, url: String) {
        val ss = SpannableString(bottomMessage)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                goToFAQsByTag()
            }
        }
        // The span covers only the first occurrence of the link text.
        val index = bottomMessage.indexOf(url)
        ss.setSpan(clickableSpan, index, index + url.length, 0)
        binding.tvBottomMessage.text = ss
        // Without this movement method, taps on the ClickableSpan are not delivered.
        binding.tvBottomMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The timer is stopped before dismissing, so onFinish cannot fire after the user has left for
     * the FAQ screen.
     */
    private fun goToFAQsByTag() {
        stopTimer()
        dialog?.dismiss()
        val intent = Intent(requireActivity(), HotLineSelectionActivity::class.java)
        intent.putExtra("BUNDLE_FRESHCHAT_SELECTED_FAQ", true)
        startActivity(intent)
    }

    private fun startTimer() {
        // Each new timer starts from the current countDownDuration and ticks once per second.
        timer = object : CountDownTimer((countDownDuration * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Keeps the remaining seconds current for onStop and onSaveInstanceState.
                countDownDuration = (millisUntilFinished / Constants.MILLIS_IN_SECONDS).toInt()
                // For 125,000 ms left, the minutes part is 2 and the seconds part is 125 - 120 =
                // 5, which gives "02:05".
                val textTime = String.format(
                        "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(
                                        TimeUnit.MILLISECONDS.toMinutes(
                                                millisUntilFinished
                                        )
                                )
                )
                binding.tvTimerCountdown.text = textTime
            }

            override fun onFinish() {
                listener?.onFinishCountDown()
                dialog?.dismiss()
            }
        }.start()
    }

    /**
     * Clearing the reference matters beyond cancelling: onSaveInstanceState reads a null timer as
     * "already stopped".
     */
    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }
}
