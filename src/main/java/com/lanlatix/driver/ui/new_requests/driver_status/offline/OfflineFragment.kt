/*
 * Runs the offline screen: it hands its view model to the layout binding, observes that model's
 * state and then starts the load once the view exists. Only an error state triggers an action, a
 * dialog.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.offline

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.databinding.FragmentOfflineBinding
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.util.extensions.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

class OfflineFragment : BaseFragment<FragmentOfflineBinding, OfflineViewModel>(R.layout.fragment_offline) {
    companion object {
        @JvmStatic
        fun newInstance(): OfflineFragment = OfflineFragment()
    }

    override val viewModel: OfflineViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before init so every state posted by the load is delivered.
        // It is tied to the view lifecycle, so it stops when the view is destroyed.
        observe(viewLifecycleOwner, viewModel.state, ::onStateChange)
        viewModel.init(requireContext())
    }

    override fun onInitDataBinding() {
        viewBinding.viewModel = viewModel
        viewBinding.tvTotalMissedBookings.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_arrow_up_white)
    }

    private fun onStateChange(viewState: OfflineViewState) {
        when (viewState) {
            is OfflineViewState.Error -> {
                // If the fragment is no longer attached, context is null and the error is dropped
                // without a dialog.
                context?.let { ResponseHandler.showErrorDialog(it, viewState.error, childFragmentManager) }
            }
            else -> {}
        }
    }
}
