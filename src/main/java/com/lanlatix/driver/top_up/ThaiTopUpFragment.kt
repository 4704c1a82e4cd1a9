/*
 * Shows the Thai bank transfer details for a credit top-up, lets the driver copy the bank code,
 * and opens the submit form dialog. `newInstance` stores the bank code in the arguments,
 * `onCreate` reads it, and `onCreateView` then binds it to the layout. `TopUpViewModel` is shared
 * with the host activity: it supplies the country code, driver id and credit amount id for the
 * form, and it receives the form's dismissal result. The fragment also passes itself to
 * `ScreenshotUtil.prevent` when it is created.
 */
package com.lanlatix.driver.top_up

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanlatix.driver.databinding.FragmentThaiTopUpBinding
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.extensions.StringUtils
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ThaiTopUpFragment : Fragment() {
    private lateinit var binding: FragmentThaiTopUpBinding
    /**
     * `sharedViewModel` scopes this to the activity, so values set by other screens are visible
     * here, and the submit result reaches them.
     */
    private val viewModel: TopUpViewModel by sharedViewModel()
    /**
     * Stays null if the fragment has no arguments or `newInstance` was given null.
     */
    private var bankCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenshotUtil.prevent(this)

        // `onCreate` runs before `onCreateView`, so the code is ready when the binding reads it.
        arguments?.let {
            bankCode = it.getString(ARG_BANK_CODE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentThaiTopUpBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.title = getTitle()
        binding.bankCode = getBankCode()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `throttleFirst` lets only the first tap in each one-second window open the form, so
        // quick double taps don't stack dialogs; taps at 0, 0.4 and 1.2 s open it twice.
        binding.btnSubmit.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            ?.subscribe {
                TopUpSubmitFormFragment.newInstance(
                    viewModel.countryCode,
                    viewModel.driverId,
                    viewModel.creditAmountId,
                    object : TopUpSubmitFormFragment.OnTopUpSubmitFragmentInteraction {
                        // Hands the dialog's outcome to the shared view model, where the host
                        // screens can react to it.
                        override fun onDismissed(isSubmitSuccess: Boolean) {
                            viewModel.setSubmitFormResult(isSubmitSuccess)
                        }
                    }
                ).show(childFragmentManager, "TopUpSubmitFormFragment")
            }

        // Each tap shows the copied overlay and copies the code at once, and `debounce` hides the
        // overlay two seconds after the last tap; taps at 0 and 1.5 s hide it at 3.5 s.
        binding.bgBcaNumber.clicks()
            .doOnNext {
                binding.flCopied.setVisible(true)

                context?.let { context ->
                    bankCode?.let { bankCode ->
                        StringUtils.toClipboard(
                            bankCode,
                            context,
                            "Bca number"
                        )
                    }
                }
            }
            ?.debounce(2, TimeUnit.SECONDS)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                binding.flCopied.setVisible(false)
            }
            ?.disposeBy(onDestroy)
    }

    /**
     * Maps null or empty to an empty string, so the binding never receives null.
     */
    private fun getBankCode(): String {
        return if (bankCode.isNullOrEmpty()) {
            ""
        } else {
            bankCode!!
        }
    }

    private fun getTitle(): String {
        return TH_BANK_NAME
    }

    companion object {
        private const val ARG_BANK_CODE = "ARG_BANK_CODE"
        private const val TH_BANK_NAME = "LANLATIX (THAILAND) CO.,LTD."

        @JvmStatic
        fun newInstance(bankCode: String?) =
            ThaiTopUpFragment().apply {
                // Keeping the code in arguments lets it survive when the system recreates the
                // fragment through its no-argument constructor.
                arguments = Bundle().apply {
                    putString(ARG_BANK_CODE, bankCode)
                }
            }
    }
}
