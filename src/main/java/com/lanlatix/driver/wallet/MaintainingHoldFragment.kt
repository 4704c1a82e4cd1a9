/*
 * A full-screen dialog lets a driver view and change a maintaining-hold amount. It starts from the
 * amount and credit model passed in its arguments, plus a settings model read from Hawk storage.
 * The amount is stepped with plus and minus buttons, or typed into an edit field that appears when
 * the shown amount is tapped. Each step or Done press clamps the amount to the settings minimum
 * and redisplays it. If the amount differs from the last committed value, it is sent through
 * DriverApi. Typed text is parsed and written back in formatted form with the text watcher
 * detached, and the last committed amount goes to the listener on dismissal.
 */
package com.lanlatix.driver.wallet

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import coil.load
import coil.request.CachePolicy
import com.lanlatix.driver.R
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentMaintainingHoldBinding
import com.lanlatix.driver.networking.api_wapper.DriverApi
import com.lanlatix.driver.networking.request_params.DriverParams
import com.lanlatix.driver.ui.util.setEnabled
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.hideKeyboard
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.showKeyboard
import com.orhanobut.hawk.Hawk

class MaintainingHoldFragment : DialogFragment(), View.OnClickListener, TextWatcher {
    private lateinit var binding: FragmentMaintainingHoldBinding
    private var mCreditAmountModel: CreditAmountModel? = null
    /**
     * Working amount, changed by steps and by typing; it can hold a typed value that has not yet
     * been committed.
     */
    private var mAmountEditMainHold = 0.0
    /**
     * Last committed amount: the value most recently sent to the server and the one reported on
     * dismissal.
     */
    private var mCurrentAmountMainHold = 0.0
    /**
     * Read once in onCreate; later code dereferences it with !!, so the stored settings must be
     * present.
     */
    private var settingModel: SettingsModel? = null
    /**
     * Cleared before each post, so a pending update that has not run yet is replaced by the newest
     * value.
     */
    private val mHandlerUpdateMaintainingHold = Handler(Looper.getMainLooper())
    private val mHandlerSetTextDelay = Handler(Looper.getMainLooper())

    interface MaintainingHoldFragmentListener {
        // Empty default body, so implementers need not override it.
        fun onDismissMaintainingHold(maintainingHoldUpdated: Double) {}
    }

    /**
     * Set by the caller after construction; if it is null, dismissal is not reported.
     */
    var mListener: MaintainingHoldFragmentListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
        arguments?.let {
            mCreditAmountModel = it.getParcelable("BUNDLE_CREDIT_AMOUNT_MODEL")
            // Both amounts start from the same argument, and Bundle.getDouble yields 0.0 when the
            // key is missing.
            mAmountEditMainHold = it.getDouble(ARG_MAINTAINING_HOLD)
            mCurrentAmountMainHold = it.getDouble(ARG_MAINTAINING_HOLD)
        }
        settingModel = Hawk.get("HAWK_SETTINGS")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMaintainingHoldBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)
        dialog?.window?.setWindowAnimations(R.style.CommonDialogAnimation)
        initUIComponent()
        initUIEvent()
    }

    private fun initUIComponent() {
        val title = getString(R.string.txt_maintaining_hold_intro_title)
        val spannableTitle = Html.fromHtml("<b>$title</b>")
        binding.topIntroLayout.tvTopIntroTitle.setVisible(true)
        binding.topIntroLayout.tvTopIntroTitle.text = spannableTitle
        binding.topIntroLayout.tvTopIntroDescription.text =
            getString(R.string.txt_maintaining_hold_intro_description)
        // Both caches are disabled, so the icon is loaded fresh on every display.
        binding.topIntroLayout.ivTopIntroIcon.load(R.drawable.ic_maintain_hold) {
            placeholder(R.drawable.img_place_holder)
            error(R.drawable.img_place_holder)
            fallback(R.drawable.img_place_holder)
            diskCachePolicy(CachePolicy.DISABLED)
            memoryCachePolicy(CachePolicy.DISABLED)
        }

        binding.tvCurrency.text = mCreditAmountModel?.currency
        // Routes through setMaintainingHold, which also sets mAmountEditMainHold and fills the
        // edit field from the formatted string.
        setMaintainingHold(convertAmountAsString(mCurrentAmountMainHold))
    }

    private fun initUIEvent() {
        // Minus starts enabled only above the minimum; with a minimum of 50 and a starting amount
        // of 50, it is disabled.
        setEnabled(binding.icMinusMaintainHold, mCurrentAmountMainHold > settingModel!!.minimumDefaultMaintainingHold)
        binding.apply {
            icMinusMaintainHold.setOnClickListener(this@MaintainingHoldFragment)
            icPlusMaintainHold.setOnClickListener(this@MaintainingHoldFragment)
            navBtnBack.setOnClickListener(this@MaintainingHoldFragment)
            tvMaintainingHold.setOnClickListener(this@MaintainingHoldFragment)

            etvMaintainingHold.addTextChangedListener(this@MaintainingHoldFragment)
            // Done commits the typed amount through ENTER_KEY. Every action returns true, so the
            // keyboard's default handling never runs.
            etvMaintainingHold.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Handle the "Done" button action
                    calculateMaintainingHold(TYPEINPUT.ENTER_KEY)
                    showLayoutEdit(false)
                    return@setOnEditorActionListener true
                }
                true
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ic_minus_maintain_hold -> {
                // Each button step is committed at once, and any open edit field is closed.
                calculateMaintainingHold(TYPEINPUT.MINUS)
                showLayoutEdit(isInput = false)
            }

            R.id.ic_plus_maintain_hold -> {
                calculateMaintainingHold(TYPEINPUT.PLUS)
                showLayoutEdit(isInput = false)
            }

            R.id.nav_btn_back -> {
                // Dismissing triggers onDismiss, which reports the committed amount.
                dismiss()
            }

            R.id.tvMaintainingHold -> {
                showLayoutEdit(isInput = true)
            }
        }
    }

    private fun showLayoutEdit(isInput: Boolean) {
        if (isInput) {
            binding.etvMaintainingHold.showKeyboard()
            binding.tvMaintainingHold.setVisible(false)
            binding.layoutEdvMaintainingHold.setVisible(true)
            // The edit layout centres horizontally only, while the read-only label is centred in
            // both directions.
            binding.layoutMainContent.gravity = Gravity.CENTER_HORIZONTAL
        } else {
            binding.etvMaintainingHold.hideKeyboard()
            binding.tvMaintainingHold.setVisible(true)
            binding.layoutEdvMaintainingHold.setVisible(false)
            binding.layoutMainContent.gravity = Gravity.CENTER
        }
    }

    private fun calculateMaintainingHold(
        inputType: TYPEINPUT,
        unit: Float = settingModel!!.amountUnitMaintainingHold
    ) {
        val minimumMainHold = settingModel!!.minimumDefaultMaintainingHold
        var isOutOfValueInput = false
        // Raising a below-minimum value first makes a step start from the minimum. With minimum
        // 100 and unit 10, an amount of 80 becomes 100, minus gives 90, and the later clamp
        // restores 100.
        if (mAmountEditMainHold < minimumMainHold) {
            mAmountEditMainHold = settingModel!!.minimumDefaultMaintainingHold
        }
        when (inputType) {
            TYPEINPUT.MINUS -> {
                mAmountEditMainHold -= unit
            }

            TYPEINPUT.PLUS -> {
                mAmountEditMainHold += unit
            }

            TYPEINPUT.INPUT_CHANGE -> {
                // While typing, only the minus button state is refreshed; nothing is clamped or
                // sent until Done or a step.
                setEnabled(binding.icMinusMaintainHold, mAmountEditMainHold > minimumMainHold || isOutOfValueInput)
                return
            }

            else -> {}
        }
        // The state is taken before the clamp below. From 110 with unit 10, minus gives 100, which
        // is not above 100, so the button is disabled.
        setEnabled(binding.icMinusMaintainHold, mAmountEditMainHold > minimumMainHold)
        if (mAmountEditMainHold < minimumMainHold) {
            mAmountEditMainHold = settingModel!!.minimumDefaultMaintainingHold
        }
        setMaintainingHold(convertAmountAsString(mAmountEditMainHold))
        // Sends only on a real change, so pressing Done with an unchanged amount makes no request.
        if (mCurrentAmountMainHold != mAmountEditMainHold && !isOutOfValueInput) {
            mCurrentAmountMainHold = mAmountEditMainHold
            postDelayUpdateMaintainHold()
        }
    }

    /**
     * Formats without the currency symbol; the result is used as the edit field's text.
     */
    private fun convertAmountAsString(amount: Double): String {
        return OutputUtil.getRoundFeeWithoutCurrencyAsString(
            getContext(), amount, mCreditAmountModel?.currency, true
        )
    }

    /**
     * The default argument is read at call time, so the post captures the amount committed just
     * before. A zero delay still defers the call to a later turn of the main looper.
     */
    private fun postDelayUpdateMaintainHold(feeMainHold: Double = mCurrentAmountMainHold) {
        mHandlerUpdateMaintainingHold.removeCallbacksAndMessages(null)
        mHandlerUpdateMaintainingHold.postDelayed({ callUpdateInfoMaintainHold(feeMainHold) }, 0)
    }

    private fun callUpdateInfoMaintainHold(maintainingHold: Double) {
        val params = DriverParams.getParamsForUpdateMaintainingHold(maintainingHold)
        DriverApi.updateDriverInfoParams(requireContext(), params)
    }

    override fun afterTextChanged(s: Editable?) {
        // Each edit is parsed into mAmountEditMainHold before the minus button state is refreshed.
        setMaintainingHold(s.toString())
        calculateMaintainingHold(TYPEINPUT.INPUT_CHANGE)
    }

    private fun setMaintainingHold(value: String) {
        try {
            // Empty text leaves the previous amount untouched.
            if (value.isEmpty()) return
            // Both separators are removed, so the digits are read as one whole number: "1,250"
            // becomes 1250.0.
            val maintainingHold = value.replace(".", "").replace(",", "")
            mAmountEditMainHold = maintainingHold.toDouble()
            // The label shows the amount with its currency, while the edit field gets the form
            // without the symbol.
            binding.tvMaintainingHold.text =
                OutputUtil.getFeeAsString(getContext(), mAmountEditMainHold, mCreditAmountModel?.currency, true)
            postDelaySetTextMaintainHold(maintainingHold)
        } catch (e: NumberFormatException) {
            Log.e(TAG, "setMaintainingHold: ", e)
        }
    }

    private fun postDelaySetTextMaintainHold(value: String) {
        if (value.isEmpty()) return
        val newMaintainingHold = convertAmountAsString(value.toDouble())
        // The watcher is detached so the rewrite below does not re-enter afterTextChanged. It is
        // re-attached inside the posted block, after setText and after the cursor is moved to the
        // end.
        binding.etvMaintainingHold.removeTextChangedListener(this)
        mHandlerSetTextDelay.post {
            binding.etvMaintainingHold.setText(newMaintainingHold)
            binding.etvMaintainingHold.setSelection(newMaintainingHold.length)
            binding.etvMaintainingHold.addTextChangedListener(this)
            // Drops any other rewrite still queued on this handler, so only this one applies.
            mHandlerSetTextDelay.removeCallbacksAndMessages(null)
        }
    }

    /**
     * ENTER_KEY has no branch of its own; it commits the current amount after the minimum clamp,
     * with no step.
     */
    enum class TYPEINPUT {
        PLUS, MINUS, ENTER_KEY, INPUT_CHANGE
    }

    /**
     * Required by TextWatcher; only afterTextChanged acts on edits.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reports the committed amount, so a typed value never confirmed with Done or a step is
        // not passed on.
        mListener?.onDismissMaintainingHold(mCurrentAmountMainHold)
        super.onDismiss(dialog)
    }

    companion object {
        private const val TAG = "MaintainingHoldFragment"
        private const val ARG_MAINTAINING_HOLD = "maintaining_hold"

        /**
         * Packs the arguments under the same keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(
            maintainingHold: Double,
            creditAmountModel: CreditAmountModel
        ): MaintainingHoldFragment {
            val fragment = MaintainingHoldFragment()
            val args = Bundle()
            args.putParcelable("BUNDLE_CREDIT_AMOUNT_MODEL", creditAmountModel)
            args.putDouble(ARG_MAINTAINING_HOLD, maintainingHold)
            fragment.arguments = args
            return fragment
        }
    }
}
