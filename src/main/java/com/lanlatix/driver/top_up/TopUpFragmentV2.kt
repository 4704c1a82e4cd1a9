/*
 * Shows a driver's top-up screen: it loads driver, settings and credit-account data through a view
 * model shared with the host activity, then renders instruction and notice text, three credit
 * amounts and a per-country child fragment. onCreate attaches observers before any view exists,
 * and onViewCreated either redraws from the cached fields or asks the view model to fetch. A
 * Success result fills the three lateinit fields and calls showData, which hides the progress
 * overlay at the end; Error hides it and shows an error dialog. Gesture callbacks from the touch
 * listener on the top instruction open its hyperlink, and a true submit result shows a
 * confirmation dialog.
 */
package com.lanlatix.driver.top_up

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.credit.model.CreditAccount
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentTopUpV2Binding
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.enums.DynamicTextType
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.ui.widget.CenterImageSpan
import com.lanlatix.driver.ui.widget.OnCustomTouchListener
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.extensions.setText
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class TopUpFragmentV2 : Fragment(), OnCustomTouchListener.OnGestureListener {

    /**
     * Read from the arguments in onCreate; when true, dismissing the success dialog finishes the
     * host activity.
     */
    private var exitWhenDone = false
    private lateinit var binding: FragmentTopUpV2Binding
    /**
     * Activity-scoped, so top-up data and submit results are shared with other fragments of the
     * same activity.
     */
    private val viewModel: TopUpViewModel by sharedViewModel()
    /**
     * Receives this fragment as its parameter so that its gestures call back into onSwipeRight and
     * onSingleClick.
     */
    private val onCustomTouchListener: OnCustomTouchListener by inject { parametersOf(this) }
    /**
     * These three fields are set only by the Success branch, and loadDataAndShowIt checks all of
     * them before reusing them.
     */
    private lateinit var driverModel: DriverModel
    private lateinit var settingModel: SettingsModel
    private lateinit var creditAccount: CreditAccount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        arguments?.let {
            exitWhenDone = it.getBoolean(ARG_EXIT_WHEN_DONE)
        }
        // The fragment itself is the lifecycle owner here, and LiveData delivers only while it is
        // at least started, so the handlers run after onCreateView has set binding.
        observeDataChange()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopUpV2Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDataAndShowIt()
    }

    override fun onSwipeRight(distanceX: Float) {
        openInstructionUrl()
    }

    override fun onSingleClick() {
        openInstructionUrl()
    }

    private fun observeDataChange() {
        viewModel.topUpData.observe(this) {
            when (it) {
                is DataResult.Success -> {
                    // The result carries driver, settings and credit account in that order.
                    driverModel = it.data.first
                    settingModel = it.data.second
                    settingModel.current_country_code
                    creditAccount = it.data.third
                    showData()
                }

                is DataResult.Error -> {
                    binding.flProgress.setVisible(false)
                    handleApiError(it.throwable)
                }
                is DataResult.Loading -> {
                    binding.flProgress.setVisible(true)
                }
            }
        }

        viewModel.submitResult.observe(this) {
            // Only true opens the dialog, and false is ignored.
            if (it) showSubmitSuccessfulDialog()
        }
    }

    private fun handleApiError(throwable: Throwable) {
        context?.let {
            ResponseHandler.handleErrorAndShowDialog(
                it, throwable, childFragmentManager
            )
        }
    }

    private fun loadDataAndShowIt() {
        // When the view is recreated, for example on return from the back stack, the cached data
        // is drawn again without a new request; otherwise the fetch result arrives through the
        // topUpData observer, and nothing is fetched while there is no context.
        if (::settingModel.isInitialized && ::driverModel.isInitialized && ::creditAccount.isInitialized) showData()
        else context?.let {
            viewModel.getTopUpData(it)
        }
    }

    private fun showData() {
        // The overlay is hidden only after the texts, the amounts and the country fragment are all
        // in place.
        showTopAndBottomText()
        initTopUpLayout()
        showUiBasedCountry()
        binding.flProgress.setVisible(false)
    }

    private fun showTopAndBottomText() {
        getTopUpInstruction()?.let { // top
            context?.let { ctx ->
                val text =
                    SpannableString(it.text + "  ")
                ContextCompat.getDrawable(
                    ctx,
                    R.drawable.ic_white_arrow_right_svg
                )?.apply {
                    // A drawable without bounds has zero size, so the span would draw nothing.
                    setBounds(
                        0, 0, intrinsicWidth, intrinsicHeight
                    )
                    text.setSpan(
                        CenterImageSpan(this), text.length - 1, text.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                binding.tvInstruction.text = text
                // Gestures are attached only when an instruction entry exists.
                binding.layoutTopInstruction.setOnTouchListener(onCustomTouchListener)
            }
        }
        getTopUpNotice()?.let { // bottom
            binding.tvNotice.setText(it)
        }
    }

    /**
     * Returns the first entry of the matching type, or null when the list is null or has no match,
     * in which case the top text is skipped.
     */
    private fun getTopUpInstruction() =
        settingModel.driver_top_up_bca?.find { it.type == DynamicTextType.TOP_UP_INSTRUCTIONS.type }

    private fun getTopUpNotice() =
        settingModel.driver_top_up_bca?.find { it.type == DynamicTextType.TOP_UP_NOTICE_BOTTOM.type }

    private fun openInstructionUrl() {
        getTopUpInstruction()?.apply {
            context?.let {
                // Nothing opens when the instruction has no hyperlinkUrl.
                hyperlinkUrl?.apply {
                    StringUtils.openUrl(this, it, hyperlinkText)
                }
            }
        }
    }

    private fun initTopUpLayout() {
        creditAccount.apply {
            showTopUpLayout(
                maintainingHold, minimumTopUp, recommendedTopUp
            )
        }

    }

    private fun showTopUpLayout(
        maintainingHold: Double, minimumTopUp: Double, recommendTopUp: Double
    ) {
        context?.let {
            // All three amounts are formatted with the view model's country code and the same true
            // flag.
            binding.tvMaintainingHoldValue.text = OutputUtil.getRoundFeeBasedOnCountryCode(
                it, maintainingHold, viewModel.countryCode, true
            )
            binding.tvMinimumTopUpValue.text = OutputUtil.getRoundFeeBasedOnCountryCode(
                it, minimumTopUp, viewModel.countryCode, true
            )
            binding.tvRecommendedTopUpValue.text = OutputUtil.getRoundFeeBasedOnCountryCode(
                it, recommendTopUp, viewModel.countryCode, true
            )
        }

    }

    private fun showUiBasedCountry() {
        val code = viewModel.countryCode.lowercase()
        // The code is lowercased, so "ID" and "id" both match; any code other than id or th falls
        // through to PhilTopUpFragment, which gets no virtual account.
        val fragment = if (code == "id") {
            IndoTopUpFragment.newInstance(driverModel.bcaVirtualAccount)
        } else if (code == "th") {
            ThaiTopUpFragment.newInstance(driverModel.bcaVirtualAccount)
        } else {
            PhilTopUpFragment()
        }
        // This runs on every showData, so each call replaces the country fragment in the
        // container.
        addFragment(fragment)
    }

    private fun addFragment(fragment: Fragment) {
        // replace keeps at most one country fragment in the container, and commitAllowingStateLoss
        // avoids an exception when data arrives after state is saved, at the cost of that
        // transaction not being restored.
        this.childFragmentManager.beginTransaction()
            .replace(
                R.id.countryFragmentContainer, fragment
            )
            .commitAllowingStateLoss()
    }

    private fun showSubmitSuccessfulDialog() {
        context?.let {
            val dialog = LanlatixCustomDialogV2.Builder().setIcon(R.drawable.ic_success)
                .setTitle(it.getString(R.string.deposit_lbl_request_submitted))
                .setMessage(it.getString(R.string.deposit_lbl_request_submitted_content))
                .setIsCancelTouchOutside(true).setOnDismissListener {
                    // A dismiss also happens on an outside touch, because cancel-on-touch-outside
                    // is enabled.
                    if (exitWhenDone) {
                        activity?.finish()
                    }
                }.build()
            dialog.show(childFragmentManager, "SubmitSuccessfulDialog")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(exitWhenDone: Boolean = false) = TopUpFragmentV2().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_EXIT_WHEN_DONE, exitWhenDone)
            }
        }

        private const val ARG_EXIT_WHEN_DONE = "ARG_EXIT_WHEN_DONE"
    }
}
