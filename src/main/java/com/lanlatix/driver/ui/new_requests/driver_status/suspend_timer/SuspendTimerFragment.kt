/*
 * Shows a countdown for a driver's suspension and carries the remaining time across fragment
 * recreation. The timer lives in a view model scoped to the host activity. The fragment seeds it
 * in onCreate, saves its current value in onSaveInstanceState and stops it on detach. It also
 * forwards the ongoing-booking count from the booking view model and shows a dialog for error
 * states.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer

import android.os.Bundle
import android.view.View
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.databinding.FragmentSuspendTimerBinding
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.onClick
import com.lanlatix.driver.util.extensions.toSpanned
import com.lanlatix.driver.viewmodel.BookingActivityViewModel
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * One key serves both the creation arguments and the saved state, so onCreate reads either bundle
 * with a single lookup.
 */
private const val ARG_REMAINING_TIME = "remaining_time"

class SuspendTimerFragment :
    BaseFragment<FragmentSuspendTimerBinding, SuspendTimerViewModel>(R.layout.fragment_suspend_timer) {

    /**
     * Scoped to the host activity, so this view model outlives the fragment.
     */
    override val viewModel by sharedViewModel<SuspendTimerViewModel>()

    private val bookingActivityViewModel by sharedViewModel<BookingActivityViewModel>()

    companion object {
        @JvmStatic
        fun newInstance(remainingTime: Long) =
            SuspendTimerFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_REMAINING_TIME, remainingTime)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Init runs only when arguments exist; a missing time defaults to 0. A recreated fragment
        // goes on from the time left when its state was saved.
        arguments?.let {
            viewModel.init(
                requireContext(),
                (savedInstanceState ?: it).getLong(
                    ARG_REMAINING_TIME, 0L)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This stores the view model's current value rather than the original argument.
        outState.putLong(ARG_REMAINING_TIME, viewModel.remainingTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These observers are bound to the view lifecycle, so they stop when the view is destroyed
        // even if the fragment remains.
        observe(viewLifecycleOwner, viewModel.state) { onStateChange(it) }
        observe(
            viewLifecycleOwner,
            bookingActivityViewModel.totalOnGoingBooking
        ) { onTotalOngoingBookingChange(it) }
    }

    override fun onDetach() {
        // The countdown is stopped here because its view model outlives this fragment.
        viewModel.stopCountdownTimer()
        super.onDetach()
    }

    override fun onInitDataBinding() {
        viewBinding.viewModel = viewModel
        viewBinding.tvRemindDriver.text =
            getString(R.string.msg_suspend_timer).toSpanned()
        // When onClick returns null, no subscription is made. Otherwise the subscription is
        // disposed on destroy.
        viewBinding.tvRemindDriver.onClick()
            ?.subscribe {
                (activity as? BookingActivity)?.onNavigationDrawerItemSelected(1)
            }
            ?.disposeBy(onDestroy)
    }

    fun updateRemainingTime(remainingTime: Long) {
        viewModel.startCountdownTimer(remainingTime)
    }

    /**
     * Only Error states are handled. The dialog is skipped when the fragment has no context.
     */
    private fun onStateChange(viewState: SuspendTimerViewState) {
        (viewState as? SuspendTimerViewState.Error)?.let {
            context?.let { ctx ->
                ResponseHandler.showErrorDialog(
                    ctx,
                    it.error,
                    childFragmentManager
                )
            }
        }
    }

    private fun onTotalOngoingBookingChange(totalBookings: Int) {
        viewModel.onTotalOngoingChange(totalBookings)
    }
}
