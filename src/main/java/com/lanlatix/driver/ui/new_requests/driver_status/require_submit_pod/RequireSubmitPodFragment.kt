/*
 * Shows the screen asking the driver to submit a pending POD, backed by RequireSubmitPodViewModel.
 * The fragment renders the view model's state LiveData and reacts to its event stream. Error
 * states open an error dialog. An OpenBookingDetail event launches SubmitPODActivity with the
 * fetched booking. Both observers are bound to the view's lifecycle.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.require_submit_pod

import android.os.Bundle
import android.view.View
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.SubmitPODActivity
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.databinding.FragmentRequireSubmitPodBinding
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.startActivityClearTop
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequireSubmitPodFragment : BaseFragment<FragmentRequireSubmitPodBinding, RequireSubmitPodViewModel>(R.layout.fragment_require_submit_pod) {

    companion object {

        @JvmStatic
        fun newInstance() = RequireSubmitPodFragment()

    }

    override val viewModel: RequireSubmitPodViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing through viewLifecycleOwner ties each observer to the current view, so a
        // recreated view gets fresh observers instead of stacking duplicates on the old ones.
        viewLifecycleOwner.observe(viewModel.state, ::onStateChange)
        viewLifecycleOwner.observe(viewModel.event, ::onEventChange)
    }

    override fun onInitDataBinding() {
        // Exposes the view model to the layout's binding expressions.
        viewBinding.viewModel = viewModel
    }

    private fun onStateChange(viewState: RequireSubmitPodViewState) {
        when (viewState) {
            // Loading and Loaded cause no action in this fragment.
            RequireSubmitPodViewState.Loading -> {
            }

            RequireSubmitPodViewState.Loaded -> {
            }

            is RequireSubmitPodViewState.Error -> {
                // When the fragment is detached, context is null and the error is dropped without
                // a dialog.
                context?.let {
                    ResponseHandler.showErrorDialog(
                        context = it,
                        commonErrorModel = viewState.error,
                        fragmentManager = childFragmentManager
                    )
                }
            }
        }
    }

    private fun onEventChange(viewEvent: RequireSubmitPodViewEvent) {
        when (viewEvent) {
            is RequireSubmitPodViewEvent.OpenBookingDetail -> {
                // The booking and the int 2 are packed under literal keys. Renaming a key or
                // changing the value changes what SubmitPODActivity receives.
                context?.startActivityClearTop(
                    activity = SubmitPODActivity::class.java,
                    extras = Bundle().apply {
                        putParcelable("BUNDLE_BOOKING", viewEvent.bookingModel)
                        putInt("BUNDLE_FROM_BOOKING_TYPE", 2)
                    },
                    isSingleTop = true
                )


            }
        }
    }
}
