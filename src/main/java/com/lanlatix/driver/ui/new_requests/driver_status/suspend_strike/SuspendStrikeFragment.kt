/*
 * Shows the strike suspension countdown. It passes the remaining time to a view model shared with
 * the host activity, saves the time left when the state is saved, and stops the timer when
 * detached. Tapping the reminder text opens navigation drawer item 1 of a BookingActivity host,
 * and an Error state shows an error dialog.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_strike

import android.os.Bundle
import android.view.View
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.databinding.FragmentSuspendStrikeBinding
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.onClick
import com.lanlatix.driver.util.extensions.toSpanned
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SuspendStrikeFragment :
    BaseFragment<FragmentSuspendStrikeBinding, SuspendStrikeViewModel>(R.layout.fragment_suspend_strike) {
    /**
     * The view model is scoped to the activity, so it outlives this fragment, and the timer must
     * be stopped explicitly in onDetach.
     */
    override val viewModel: SuspendStrikeViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, init never runs. A missing time reads as 0. A recreated fragment
        // goes on from the time left when its state was saved.
        arguments?.let {
            val remainingTime = (savedInstanceState ?: it).getLong(ARG_REMAINING_TIME, 0L)
            viewModel.init(requireContext(), remainingTime)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This lets onCreate resume from the time left rather than the original argument.
        outState.putLong(ARG_REMAINING_TIME, viewModel.remainingTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to the view lifecycle stops delivery once the view is destroyed.
        viewLifecycleOwner.observe(viewModel.state, ::onStateChange)
    }

    override fun onDetach() {
        // Without this the countdown would keep running in the shared view model after the
        // fragment leaves.
        viewModel.stopCountdownTimer()
        super.onDetach()
    }

    override fun onInitDataBinding() {
        viewBinding.viewModel = viewModel

        viewBinding.tvRemindDriver.text = getString(R.string.txt_must_carry_out_all_bookings).toSpanned()

        // The safe cast makes the tap do nothing when the host is not a BookingActivity. The
        // subscription is disposed on destroy.
        viewBinding.tvRemindDriver.onClick()?.subscribe {
            (activity as? BookingActivity)?.onNavigationDrawerItemSelected(1)
        }?.disposeBy(onDestroy)
    }

    private fun onStateChange(viewState: SuspendStrikeViewState) {
        when (viewState) {
            is SuspendStrikeViewState.CountdownFinish -> {

            }
            is SuspendStrikeViewState.Error -> {
                // A detached fragment has no context, so no dialog is shown.
                context?.let { context ->
                    ResponseHandler.showErrorDialog(context, viewState.error, childFragmentManager)
                }
            }
        }
    }

    companion object {
        private const val ARG_REMAINING_TIME = "remaining_time"
        @JvmStatic
        fun newInstance(remainingTime: Long) = SuspendStrikeFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_REMAINING_TIME, remainingTime)
            }
        }
    }
}
