/*
 * Shows a screen for confirming a bid on a booking: a RecyclerView built from the shared booking
 * data, and a button that submits the bid through this screen's own view model. Booking and driver
 * settings come from a view model shared with the rest of the booking flow, while the result of
 * creating the quote comes from this screen's view model. On success a dialog that cannot be
 * dismissed opens, and its two buttons either finish the activity or reload the shared data and
 * pop back. On failure a toast shows the mapped error message.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.data.load_board.model.BookingDetail
import com.lanlatix.driver.databinding.ConfirmBidFragmentBinding
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.adapter.ConfirmBidAdapter
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.adapter.holder.ConfirmBidVH
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.onClick
import com.lanlatix.driver.util.extensions.openUrl
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmBidFragment :
    BaseFragment<ConfirmBidFragmentBinding, ConfirmBidViewModel>(R.layout.confirm_bid_fragment),
    ConfirmBidVH.ConfirmBidAdapterListener {

    private val args: ConfirmBidFragmentArgs by navArgs()
    override val viewModel: ConfirmBidViewModel by viewModel()

    /**
     * Obtained through Koin's sharedViewModel, so it is the same instance the other screens of the
     * flow use, and the reload request from the success dialog reaches them.
     */
    private val manageViewModel: LTLBookingManageViewModel by sharedViewModel()

    /**
     * Built on the first booking emission, with manageViewModel, this fragment as listener and the
     * requested price. Later emissions keep the same instance and only trigger a full refresh.
     */
    private var adapter: ConfirmBidAdapter? = null

    companion object {
        fun newInstance() = ConfirmBidFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are bound to the view lifecycle, so they stop delivering when the view is
        // destroyed and resubscribe when it is recreated.
        viewLifecycleOwner.observe(manageViewModel.booking, ::onBookingDataChange)
        viewLifecycleOwner.observe(viewModel.state, ::onStateChange)
    }

    private fun onStateChange(state: ConfirmBidViewState) {
        when (state) {
            is ConfirmBidViewState.CreateQuoteFailed -> {
                // Turns the throwable into an object with a readable error text. Only its error
                // field is shown.
                val error = ResponseHandler.getError(requireContext(), state.throwable)
                Toast.makeText(requireContext(), error.error, Toast.LENGTH_LONG).show()
            }

            is ConfirmBidViewState.CreateQuoteSuccess -> {
                // Loading needs no handling here, but the when still lists it.
                showCreateQuoteSuccessDialog()
            }

            is ConfirmBidViewState.Loading -> {}
        }
    }

    private fun showCreateQuoteSuccessDialog() {
        LanlatixCustomDialogV2.Builder()
            .setIcon(R.drawable.ic_cargo_money)
            .setTitle(getString(R.string.title_create_bid_success))
            .setMessage(getString(R.string.msg_create_bid_success))
            .setNegativeText(getString(R.string.btn_more_loads))
            .setNegativeListener {
                // Finishing the whole activity closes the booking flow instead of going back one
                // screen.
                activity?.finish()
            }
            .setPositiveText(getString(R.string.btn_view_booking))
            .setPositiveListener {
                // Runs before the pop so that the shared booking data is reloading while the user
                // returns.
                manageViewModel.reloadAfterCreateQuoteSuccess()
                // Inclusive is true, so the booking details destination is removed too, along with
                // everything above it.
                findNavController().popBackStack(com.lanlatix.driver.R.id.LTLBookingDetailsFragment, true)
            }
            .setIsCancelTouchOutside(false)
            .setIsCancelable(false)
            .build()
            .show(childFragmentManager, "SuccessDialog")
    }

    private fun onBookingDataChange(bookingDetail: BookingDetail) {
        Log.d(javaClass.simpleName, "onBookingDataChange: ${bookingDetail.id}")
        if (adapter == null) {
            adapter = ConfirmBidAdapter(manageViewModel, this, args.request.price)
            viewBinding.rcvContent.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onInitDataBinding() {
        viewBinding.viewModel = viewModel
        viewBinding.manageViewModel = manageViewModel

        viewBinding.rcvContent.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply {
                val divider =
                    ContextCompat.getDrawable(requireContext(), R.drawable.div_transparent_20dp)
                // getDrawable may return null, and then the decoration keeps its default divider.
                if (divider != null) {
                    setDrawable(divider)
                }
            }
        )

        viewBinding.btnConfirmBid.onClick().subscribe {
            // Sends the navigation argument request unchanged, and each click starts another
            // createBid call.
            viewModel.createBid(args.request)
        }
    }

    override fun onConfirmCbChange(position: Int, isChecked: Boolean) {
        // The position comes from the adapter row whose checkbox changed.
        viewModel.onConfirmChange(position, isChecked)
    }

    override fun onCancelPolicyBtnClicks() {
        // Does nothing when the settings have not loaded yet or carry no cancel policy URL.
        manageViewModel.driverSettings.value?.cancelPolicyUrl?.let {
            it.openUrl(requireContext())
        }
    }

    override fun onTermBtnClicks() {
        // Same null handling as the cancel policy link, using the terms URL.
        manageViewModel.driverSettings.value?.termConditionsUrl?.let {
            it.openUrl(requireContext())
        }
    }
}
