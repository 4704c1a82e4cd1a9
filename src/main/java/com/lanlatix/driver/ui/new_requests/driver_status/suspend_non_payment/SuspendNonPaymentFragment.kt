/*
 * Shows the suspended-driver screen and connects its view model to the hosting activity's booking
 * data. The view model is set up with a context in onCreate, before the view exists. Once the view
 * is ready, the fragment watches two sources: its own view model's error state and the
 * ongoing-booking count from the activity-scoped BookingActivityViewModel. Each count is passed
 * back into the view model, which decides whether to show the warning. Tapping the reminder text
 * asks the hosting BookingActivity to select drawer item 1.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_non_payment

import android.os.Bundle
import android.view.View
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.databinding.FragmentSuspendNonPaymentBinding
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.onClick
import com.lanlatix.driver.util.extensions.toSpanned
import com.lanlatix.driver.viewmodel.BookingActivityViewModel
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SuspendNonPaymentFragment : BaseFragment<FragmentSuspendNonPaymentBinding, SuspendNonPaymentViewModel>(R.layout.fragment_suspend_non_payment) {
    override val viewModel: SuspendNonPaymentViewModel by viewModel()
    /**
     * Scoped to the host activity, so this fragment reads the same booking count that the activity
     * and its other fragments use.
     */
    private val bookingActivityViewModel by sharedViewModel<BookingActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the binding exists, so the texts posted by init are already in LiveData when
        // data binding attaches.
        viewModel.init(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewLifecycleOwner, viewModel.state, ::onStateChange)
        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed, even if the fragment instance stays alive.
        observe(viewLifecycleOwner, bookingActivityViewModel.totalOnGoingBooking, ::onTotalOngoingBookingChange)
    }

    override fun onInitDataBinding() {
        viewBinding.apply {
            viewModel = this@SuspendNonPaymentFragment.viewModel

            tvRemindDriver.apply {
                text = getString(R.string.txt_must_carry_out_all_bookings).toSpanned()
                // The subscription is disposed when the fragment is destroyed, and the safe cast
                // means a tap does nothing under any host other than BookingActivity.
                onClick()?.subscribe {
                    (activity as? BookingActivity)?.onNavigationDrawerItemSelected(1)
                }?.disposeBy(onDestroy)
            }
        }
    }

    companion object {
        fun newInstance() = SuspendNonPaymentFragment()
    }

    private fun onStateChange(viewState: SuspendNonPaymentViewState) {
        // Only Error reaches the UI; any other state is ignored here.
        when (viewState) {
            is SuspendNonPaymentViewState.Error -> {
                // Skipped when the fragment is detached and has no context.
                context?.let { ResponseHandler.showErrorDialog(it,viewState.error, childFragmentManager) }
            }
        }
    }

    private fun onTotalOngoingBookingChange(totalBookings: Int) {
        viewModel.onTotalOngoingChange(totalBookings)
    }
}
