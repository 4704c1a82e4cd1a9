/*
 * Shows the suspended-driver screen and links it to the booking activity. The fragment's own view
 * model is created lazily and initialised with a context in onCreate. It is then observed in
 * onViewCreated for error states, which open an error dialog. The activity-scoped
 * BookingActivityViewModel's ongoing-booking count is passed into the fragment's view model
 * whenever it changes. Tapping the reminder text asks the hosting BookingActivity to select
 * navigation drawer item 1.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_normal

import android.os.Bundle
import android.view.View
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.databinding.FragmentSuspendNormalBinding
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.onClick
import com.lanlatix.driver.viewmodel.BookingActivityViewModel
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SuspendNormalFragment : BaseFragment<FragmentSuspendNormalBinding, SuspendNormalViewModel>(R.layout.fragment_suspend_normal) {

    /**
     * Built on first access and scoped to this fragment as both store owner and state-registry
     * owner, so both getters share one instance.
     */
    private val viewModelDelegate by lazy(LazyThreadSafetyMode.NONE) { getViewModel<SuspendNormalViewModel>(owner = { ViewModelOwner.from(this, this) }) }
    // Shared with the hosting activity
    private val bookingActivityViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<BookingActivityViewModel>(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }) }

    override val viewModel: SuspendNormalViewModel
        get() = viewModelDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the view model is initialised before any observer is
        // attached.
        viewModel.init(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers bind to the view lifecycle, so they stop when the view is destroyed and are
        // registered again for each new view.
        viewLifecycleOwner.apply {
            observe(viewModel.state, ::onStateChange)
            observe(bookingActivityViewModel.totalOnGoingBooking, ::onTotalOngoingBookingChange)
        }
    }

    override fun onInitDataBinding() {
        viewBinding.viewModel = viewModel
        viewBinding.tvRemindDriver.text = StringUtils.toSpanned(getString(R.string.txt_must_carry_out_all_bookings))
        // The safe calls skip the subscription if onClick returns null. The safe cast ignores taps
        // when the host is not a BookingActivity, and the subscription is disposed at onDestroy.
        viewBinding.tvRemindDriver.onClick()?.subscribe {
            (activity as? BookingActivity)?.onNavigationDrawerItemSelected(1)
        }?.disposeBy(onDestroy)
    }

    fun onStateChange(viewState: SuspendNormalViewState) {
        when (viewState) {
            is SuspendNormalViewState.Error -> {
                // No dialog is shown if the fragment is detached and has no context.
                context?.let { ResponseHandler.showErrorDialog(it, viewState.error, childFragmentManager) }
            }
        }
    }

    fun onTotalOngoingBookingChange(totalBookings: Int) {
        viewModel.onTotalOngoingChange(totalBookings)
    }

    companion object {
        @JvmStatic
        fun newInstance() = SuspendNormalFragment()
    }
}
