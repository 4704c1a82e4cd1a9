/*
 * Shows the low-balance screen. `newInstance` stores the amount and currency in the fragment
 * arguments, `onCreate` reads them back and hands them to the view model for formatting, and data
 * binding exposes the view model to the layout. Once the view exists, the fragment observes the
 * view model's one-shot events, and an OpenWallet event restarts BookingActivity with a wallet
 * mode extra.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.low_balance

import android.os.Bundle
import android.view.View
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.databinding.FragmentLowBalanceBinding
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.startActivityClearTop
import org.koin.androidx.viewmodel.ext.android.viewModel

class LowBalanceFragment : BaseFragment<FragmentLowBalanceBinding, LowBalanceViewModel>(
    R.layout.fragment_low_balance
) {

    override val viewModel: LowBalanceViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance(amount: Double, currency: String): LowBalanceFragment {
            return LowBalanceFragment().apply {
                arguments = Bundle().apply {
                    putDouble(ARG_CREDIT_AMOUNT, amount)
                    putString(ARG_CURRENCY, currency)
                }
            }
        }

        // These keys must match between `newInstance` and `onCreate`, or the values read back will
        // be missing.
        private const val ARG_CREDIT_AMOUNT = "ARG_CREDIT_AMOUNT"
        private const val ARG_CURRENCY = "ARG_CURRENCY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the fragment was built without arguments, init is skipped and the balance text stays
        // unset. A missing currency throws IllegalArgumentException, while a missing amount reads
        // as 0.0 from the Bundle.
        arguments?.run {
            viewModel.init(
                requireContext(),
                amount = getDouble(ARG_CREDIT_AMOUNT),
                currency = requireNotNull(getString(ARG_CURRENCY)) {
                    "Currency must no be null!"
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.event, ::onEventChange)
    }

    override fun onInitDataBinding() {
        viewBinding.viewModel = viewModel
    }

    private fun onEventChange(viewEvent: LowBalanceViewEvent) {
        when (viewEvent) {
            is LowBalanceViewEvent.OpenWallet -> {
                // Skips navigation when the fragment is no longer attached, because there is no
                // context to start the activity from.
                if (context != null) {
                    val data = Bundle()
                    // The mode key and wallet value are sent as a string extra so BookingActivity
                    // receives which screen was asked for.
                    data.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.my_wallet")
                    context?.startActivityClearTop(BookingActivity::class.java, data, true)
                }
            }
        }
    }
}
