/*
 * Shows the inactivity-suspension screen. `newInstance` packs the booking count and inactive-month
 * count into arguments. `onCreate` hands these, with a context, to the ViewModel's `init`. The
 * view observes the ViewModel's state and shows an error dialog for `Error` states.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity

import android.os.Bundle
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.databinding.SuspendInactivityFragmentBinding
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.util.extensions.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

class SuspendInactivityFragment :
    BaseFragment<SuspendInactivityFragmentBinding, SuspendInactivityViewModel>(R.layout.suspend_inactivity_fragment) {

    override val viewModel: SuspendInactivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments `init` is never called; a missing key reads as 0.
        arguments?.let {
            viewModel.init(
                requireContext(),
                it.getInt(ARG_BOOKINGS_NUMBER),
                it.getInt(ARG_DEACTIVE_MONTHS)
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observation is tied to `viewLifecycleOwner`, so it follows the view's lifecycle rather
        // than the fragment's.
        viewLifecycleOwner.observe(viewModel.state, ::onStateChange)
    }

    override fun onInitDataBinding() {
        // Exposes the ViewModel to the layout's data-binding variable.
        viewBinding.viewModel = viewModel
    }

    private fun onStateChange(viewState: SuspendInactivityViewState) {
        when (viewState) {
            is SuspendInactivityViewState.Error -> {
                // Context is null once the fragment is detached, and the error is then dropped.
                context?.let { ctx ->
                    ResponseHandler.showErrorDialog(
                        ctx,
                        viewState.error,
                        childFragmentManager
                    )
                }
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * These keys are shared by `newInstance` and `onCreate`, so both must use the same
         * constants.
         */
        private const val ARG_BOOKINGS_NUMBER = "bookings_number"
        private const val ARG_DEACTIVE_MONTHS = "deactive_months"

        fun newInstance(bookingsNumber: Int, deactiveMonths: Int) =
            SuspendInactivityFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_BOOKINGS_NUMBER, bookingsNumber)
                    putInt(ARG_DEACTIVE_MONTHS, deactiveMonths)
                }
            }
    }
}
