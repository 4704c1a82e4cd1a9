/*
 * Shows a suspension screen whose title and description are chosen by the suspension type held in
 * its view model, with a reminder text that opens a navigation drawer item in the host activity.
 * While the fragment is started, a DriverResultModel posted on the default EventBus resets that
 * type and reruns the binding setup so the texts change in place. The ongoing booking count from
 * the activity-shared BookingActivityViewModel is passed on to this fragment's view model. Error
 * states from the view model are shown as dialogs.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_banned_app

import android.os.Bundle
import android.view.View
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.databinding.FragmentSuspendBannedAppBinding
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.onClick
import com.lanlatix.driver.util.extensions.toSpanned
import com.lanlatix.driver.viewmodel.BookingActivityViewModel
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SuspendBannedAppFragment :
        BaseFragment<FragmentSuspendBannedAppBinding, SuspendBannedAppViewModel>(R.layout.fragment_suspend_banned_app) {

    override val viewModel: SuspendBannedAppViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance(): SuspendBannedAppFragment {
            return SuspendBannedAppFragment()
        }
    }

    /**
     * Scoped to the hosting activity, so the booking count observed below comes from the
     * activity's instance rather than one owned by this fragment.
     */
    private val bookingActivityViewModel by sharedViewModel<BookingActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext throws if the fragment is not attached; by onCreate it always is.
        viewModel.init(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means onSuspend only receives events
        // posted while the fragment is started; events posted while it is stopped do not reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.observe(viewModel.state, ::onStateChange)
        viewLifecycleOwner.observe(bookingActivityViewModel.totalOnGoingBooking, ::onTotalOngoingBookingChange)
    }

    override fun onInitDataBinding() {
        viewBinding.viewModel = viewModel

        // For any other type, including null, title and description keep their previous values, so
        // an unmatched type after a known one leaves the old texts on screen.
        when (viewModel.suspendType) {
            DriverModel.SuspendBannedApp.COMPETITOR -> {
                viewModel.title = getString(R.string.status_suspended_competitor_title)
                viewModel.description = getString(R.string.status_suspended_competitor_reason_without_textlink)
            }
            DriverModel.SuspendBannedApp.PROHIBITED -> {
                viewModel.title = getString(R.string.status_suspended_prohibited_title)
                viewModel.description = getString(R.string.status_suspended_prohibited_reason)
            }
            else -> {
            }
        }
        viewBinding.tvTitle.text = viewModel.title
        viewBinding.tvDescription.text = viewModel.description

        viewBinding.tvRemindDriver.text =
                getString(R.string.txt_must_carry_out_all_bookings).toSpanned()
        viewBinding.tvRemindDriver.onClick()?.subscribe {
            (activity as? BookingActivity)?.onNavigationDrawerItemSelected(1)
        }?.disposeBy(onDestroy)
    }

    private fun onStateChange(viewState: SuspendBannedAppViewState) {
        when (viewState) {
            is SuspendBannedAppViewState.Error -> {
                // getContext is null once the fragment is detached, and the error dialog is then
                // skipped.
                getContext()?.also {
                    ResponseHandler.showErrorDialog(it, viewState.error, childFragmentManager)
                }
            }
            else -> {}
        }
    }

    private fun onTotalOngoingBookingChange(totalBookings: Int) {
        viewModel.onTotalOngoingChange(totalBookings)
    }

    @Subscribe
    fun onSuspend(driverResultModel: DriverResultModel) {
        // Maps the raw value to an enum entry by comparing it with each entry's type; a null
        // driverModel or an unmatched value yields null.
        viewModel.suspendType = when (driverResultModel.driverModel?.suspendBannedAppType) {
            DriverModel.SuspendBannedApp.PROHIBITED.type -> {
                DriverModel.SuspendBannedApp.PROHIBITED
            }
            DriverModel.SuspendBannedApp.COMPETITOR.type -> {
                DriverModel.SuspendBannedApp.COMPETITOR
            }
            else -> {
                null
            }
        }
        // Reapplies the texts to the views for the newly set type.
        onInitDataBinding()
    }
}
