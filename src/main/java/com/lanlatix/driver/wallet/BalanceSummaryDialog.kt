/*
 * Shows a full-screen wallet balance breakdown for one credit amount, in a given currency, and a
 * header whose text may contain a tappable link. newInstance stores the id and currency in the
 * fragment arguments, and onCreate reads them back. onViewCreated then sets up the back button,
 * icon and header before starting the summary request. CreditDataSource is queried on an IO thread
 * and the result fills the labels on the main thread, with the subscription disposed in onDestroy.
 * Tapping the header link opens WebViewActivity with a title and URL in its extras.
 */
package com.lanlatix.driver.wallet

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import coil.load
import coil.request.CachePolicy
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.credit.CreditDataSource
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.DialogBalanceSummaryBinding
import com.lanlatix.driver.model.CreditBalanceSummaryModel
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.extensions.hide
import com.lanlatix.driver.util.extensions.toSpanned
import com.orhanobut.hawk.Hawk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.koin.android.ext.android.inject

/**
 * Acts as its own click listener, so the back button's taps arrive in onClick below.
 */
class BalanceSummaryDialog : DialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogBalanceSummaryBinding
    /**
     * Zero means there is no summary to fetch, and callApiToGetBalaceSummary then fills every
     * field with zeros.
     */
    private var creditAmountID: Int = 0
    private lateinit var currency: String

    // Injected lazily via Koin
    private val creditDataSource: CreditDataSource by inject()

    companion object {
        private const val ARG_CREDIT_AMOUNT_ID = "ARG_CREDIT_AMOUNT_ID"
        private const val ARG_CURRENCY = "ARG_CURRENCY"
        // Values go into the arguments Bundle rather than fields, because the framework restores
        // arguments when it recreates the fragment through its no-argument constructor.
        fun newInstance(creditAmountID: Int, currency: String) =
            BalanceSummaryDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CREDIT_AMOUNT_ID, creditAmountID)
                    putString(ARG_CURRENCY, currency)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with the app theme draws the dialog without the standard dialog frame.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, which leads to the zero-filled path.
            creditAmountID = it.getInt(ARG_CREDIT_AMOUNT_ID)
            currency = it.getString(ARG_CURRENCY) ?: ""
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBalanceSummaryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)
        initUIComponent()
        // Runs after initUIComponent, so the views the request touches are already set up.
        callApiToGetBalaceSummary()
    }

    private fun initUIComponent() {
        binding.btnNavBack.setOnClickListener(this)

        // Both caches are disabled, so the icon is decoded again on each load, and the placeholder
        // covers the loading, error and null-data cases.
        binding.topIntroLayout.ivTopIntroIcon.load(R.drawable.ic_payment_amount) {
            placeholder(R.drawable.img_place_holder)
            error(R.drawable.img_place_holder)
            fallback(R.drawable.img_place_holder)
            diskCachePolicy(CachePolicy.DISABLED)
            memoryCachePolicy(CachePolicy.DISABLED)
        }

        setHeaderContent()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnNavBack -> {
                dismiss()
            }
        }
    }

    /**
     * A request is sent only when there is a non-zero credit id, a driver id and a non-empty
     * country code. If the id is set but either of the other two is missing, nothing is requested
     * and the labels keep their layout text.
     */
    private fun callApiToGetBalaceSummary() {

        if (creditAmountID != 0) {
            val currentDriverUser: DriverModel? = context?.let {
                DriverUserManager.getCurrentDriverUser(
                    it
                )
            }
            val driverId = currentDriverUser?.id
            // A null or empty country code on the stored driver falls back to the app-wide country
            // code.
            val countryCode: String? =
                if (currentDriverUser?.countryCode.isNullOrEmpty()) {
                    context?.let {
                        LanlatixGlobal.getCountry_code(
                            it
                        )
                    }
                } else {
                    currentDriverUser?.countryCode
                }
            if (driverId != null && !countryCode.isNullOrEmpty()) {
                // The Single is subscribed on the IO scheduler and observed on the main thread, so
                // the binding is only touched on the UI thread. The subscription is disposed when
                // the fragment is destroyed.
                creditDataSource.getBalanceSummary(countryCode, driverId, creditAmountID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Shown on subscribe, and the doOnEvent below hides it on success and
                        // error alike, because a Single's event callback gets either a value or a
                        // throwable.
                        binding.mainProgressBar.visibility = View.VISIBLE
                    }
                    .doOnEvent { _, _ ->
                        binding.mainProgressBar.visibility = View.GONE
                    }
                    .subscribe({
                        onGetBalanceSummarySucess(it)
                    }, {
                        // Errors are reported only while a context exists, and the dialog is
                        // hosted in the child fragment manager.
                        context?.let { ctx ->
                            ResponseHandler.handleErrorAndShowDialog(
                                ctx,
                                it,
                                fragmentManager = childFragmentManager
                            )
                        }
                    })
                    .disposeBy(onDestroy)
            }
        } else {
            // With no credit id, every field shows the literal "0" without formatting.
            binding.tvValueWalletNetEarnings.text = "0"
            binding.tvValueTopUp.text = "0"
            binding.tvValueAdditions.text = "0"
            binding.tvValueDeductions.text = "0"
            binding.tvValueTotalBalance.text = "0"
            binding.tvValueMaintainingHold.text = "0"
            binding.tvValuePayoutBeforeTax.text = "0"
            binding.tvValueGovernmentTax.text = "0"
            binding.tvStartingBalance.text = "0"
        }
    }

    /**
     * Current balance and total payout go through getFeeAsString, while the other amounts use the
     * rounded formatter that is named as leaving out the currency.
     */
    private fun onGetBalanceSummarySucess(result: CreditBalanceSummaryModel) {
        context?.let {
            binding.tvValueWalletNetEarnings.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                it,
                result.earningWithoutCommission,
                currency,
                true
            )
            binding.tvValueTopUp.text =
                OutputUtil.getRoundFeeWithoutCurrencyAsString(it, result.deposits, currency, true)
            binding.tvValueAdditions.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                it,
                result.bonusAndIncentives,
                currency,
                true
            )
            binding.tvValueDeductions.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                it,
                result.deductions,
                currency,
                true
            )
            binding.tvValueTotalBalance.text =
                OutputUtil.getFeeAsString(it, result.currentBalance, currency, true)
            binding.tvValueMaintainingHold.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                it,
                result.minimumBalance,
                currency,
                true
            )
            // A zero withholding tax (wht) hides the whole payout-before-tax row.
            if (result.wht == 0.0) {
                binding.llPayoutBeforeTaxContainer.hide()
            } else {
                binding.tvValuePayoutBeforeTax.text = OutputUtil.getRoundFeeWithoutCurrencyAsString(
                    it,
                    result.pendingBalance,
                    currency,
                    true
                )
            }


            // The tax row is hidden when either the pending balance or the tax is zero. For
            // example, pending 0.0 with wht 5.0 hides it.
            if (result.pendingBalance == 0.0 || result.wht == 0.0) {
                binding.llGovernmentTaxContainer.hide()
            } else {
                binding.tvValueGovernmentTax.text =
                    OutputUtil.getRoundFeeWithoutCurrencyAsString(it, result.wht, currency, true)
            }

            binding.tvTotalPayoutAmount.text = OutputUtil.getFeeAsString(
                it,
                when {
                    // The payout is pending minus tax, floored at zero. Pending 100.0 and wht 15.0
                    // give 85.0, while pending 10.0 and wht 15.0 give 0.0.
                    result.pendingBalance - result.wht > 0 -> result.pendingBalance - result.wht
                    else -> 0.0
                },
                currency,
                true
            )
        }
    }

    private fun setHeaderContent() {
        // The settings may be absent from Hawk storage, which gives null and selects the default
        // description below.
        val settingsModel = Hawk.get<SettingsModel>("HAWK_SETTINGS")
        val dynamicText = settingsModel?.payoutHeaderContentDynamicText

        // 10dp is converted to pixels and applied as top and bottom padding only.
        val padding =
            DeviceDimensionsHelper.convertDpToPixel(10.toFloat(), this.requireContext()).toInt()

        binding.topIntroLayout.clContent.setPadding(0, padding, 0, padding)

        if (dynamicText != null) {
            // Plain text is used when there is no context or when either the link text or the link
            // URL is missing.
            if (context == null
                || dynamicText.hyperlinkText == null
                || dynamicText.hyperlinkUrl == null
            ) {
                binding.topIntroLayout.tvTopIntroDescription.text = dynamicText.text
            } else {
                // The text is wrapped in a SpannableStringBuilder so spans can be added, while
                // indexes are still looked up in the original text.
                val formattedText = dynamicText.text.toSpanned()

                val ss = SpannableStringBuilder(formattedText)

                val clickableSpan: ClickableSpan = object : ClickableSpan() {

                    override fun onClick(textView: View) {
                        val bundle = Bundle().apply {
                            putString(
                                "BUNDLE_WEBVIEW_TITLE",
                                getString(R.string.txt_payout_amount)
                            )
                            putString("BUNDLE_WEBVIEW_URL", dynamicText.hyperlinkUrl)
                        }
                        // The bundle keys are the extras this code passes to WebViewActivity.
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtras(bundle)
                        requireContext().startActivity(intent)
                    }

                    // This override does not call super, so the span adds neither its default
                    // underline nor its link colour. The UnderlineSpan below supplies the
                    // underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }

                val targetString = dynamicText.hyperlinkText.orEmpty()

                // If the link text does not occur in the text, the empty string is used.
                // indexOf("") is 0, so both spans cover 0 to 0 and nothing becomes tappable.
                val targetValue =
                    if (formattedText.contains(targetString)) targetString else ""

                ss.setSpan(
                    clickableSpan,
                    formattedText.indexOf(targetValue),
                    formattedText.indexOf(targetValue) + targetValue.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Covers the same range as the clickable span, so only the link text is
                // underlined.
                ss.setSpan(
                    UnderlineSpan(),
                    formattedText.indexOf(targetValue),
                    formattedText.indexOf(targetValue) + targetValue.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.topIntroLayout.tvTopIntroDescription.text = ss
                // LinkMovementMethod is what routes taps to the ClickableSpan; without it the link
                // text would not respond.
                binding.topIntroLayout.tvTopIntroDescription.movementMethod =
                    LinkMovementMethod.getInstance()
            }
        } else {
            // Used when the stored settings carry no header text.
            binding.topIntroLayout.tvTopIntroDescription.text =
                getString(R.string.txt_payout_amount_wallet_intro_description)
        }

    }

}
