/*
 * Shows a frameless dialog that lists the location and item changes of a bid and rates its price
 * against the booking's average price, then moves on to the confirm-bid screen. onCreate hands the
 * navigation arguments to ConfirmBidChangesViewModel; its locationChanges and itemChanges streams
 * fill two injected adapters, and its event stream either dismisses the dialog or builds a bid
 * request and navigates. Booking data comes from the shared LTLBookingManageViewModel, which must
 * already hold a booking when the view is built and when a confirm event arrives, because both
 * paths read booking.value with !!.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.CustomDialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.NavGraphDirections
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ConfirmBidChangesFragmentBinding
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes.adapter.ItemChangesAdapter
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes.adapter.LocationChangesAdapter
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.ItemUI
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.PlaceBidLocationUI
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.extensions.observe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmBidChangesFragment : CustomDialogFragment() {
    companion object {
        fun newInstance() = ConfirmBidChangesFragment()
    }

    private lateinit var viewBinding: ConfirmBidChangesFragmentBinding
    private val args: ConfirmBidChangesFragmentArgs by navArgs()
    private val viewModel: ConfirmBidChangesViewModel by viewModel()
    private val manageViewModel: LTLBookingManageViewModel by sharedViewModel()
    private val locationAdapter: LocationChangesAdapter by inject()
    private val itemAdapter: ItemChangesAdapter by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with the full app theme drops the default dialog frame, so the layout
        // fills the window itself.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
        val locations = args.locations
        val items = args.items
        // The view model is seeded in onCreate, before onViewCreated registers the observers that
        // render its lists.
        viewModel.init(locations, items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ConfirmBidChangesFragmentBinding.inflate(inflater, container, false)
        // Tying bound expressions to the view lifecycle stops updates once the view is destroyed,
        // even if the dialog fragment itself lives on.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogBottomToTopAnim
        // Adapters are attached here, before the observers below, so the first lists they emit
        // have a RecyclerView to land in.
        onInitDataBinding()
        viewLifecycleOwner.observe(viewModel.locationChanges, ::onLocationChanges)
        viewLifecycleOwner.observe(viewModel.itemChanges, ::onItemChanges)
        viewLifecycleOwner.observe(viewModel.event, ::onEventChange)
    }

    private fun onEventChange(event: ConfirmBidChangeViewEvent) {
        when (event) {
            is ConfirmBidChangeViewEvent.Back -> {
                dismiss()
            }
            is ConfirmBidChangeViewEvent.OpenConfirmBid -> {
                // Throws if the shared booking has not been loaded yet.
                val bookingId = manageViewModel.booking.value!!.id
                val locations = args.locations
                val items = args.items
                val price = args.price
                // The request is rebuilt from the navigation arguments rather than from the lists
                // the view model derived for display.
                val bidRequest = viewModel.getCreateBidRequest(bookingId, locations, items, price)
                val directions = NavGraphDirections.openConfirmBidFragment(bidRequest)
                findNavController().navigate(directions)
            }
        }
    }

    private fun onLocationChanges(data: List<PlaceBidLocationUI>) {
        locationAdapter.submitList(data)
    }

    private fun onItemChanges(data: List<ItemUI>) {
        itemAdapter.submitList(data)
        // Only the item list hides when empty; the location list stays visible whatever it holds.
        viewBinding.rcvItem.setVisible(data.isNotEmpty())
    }

    private fun onInitDataBinding() {
        viewBinding.viewModel = viewModel
        setupTransitTimeViews()
        setupItemViews()
        setupPriceViews()
    }

    private fun setupTransitTimeViews() {
        val rcv = viewBinding.rcvLocation
        rcv.adapter = locationAdapter

        // A transparent drawable turns the divider into 20dp spacing; if it cannot be loaded, the
        // default divider is kept.
        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.div_transparent_20dp)?.let {
            divider.setDrawable(it)
        }
        rcv.addItemDecoration(divider)
    }

    private fun setupItemViews() {
        val rcv = viewBinding.rcvItem
        rcv.adapter = itemAdapter

        // Same spacing setup as the location list.
        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.div_transparent_20dp)?.let {
            divider.setDrawable(it)
        }
        rcv.addItemDecoration(divider)
    }

    private fun setupPriceViews() {
        val booking = manageViewModel.booking.value!!
        val suggestPrice = booking.shipmentDetail.averagePrice
        // An average price of exactly zero hides the whole price block, which also keeps the
        // division below from running with a zero divisor.
        if (suggestPrice == 0.0) {
            viewBinding.layoutPrice.setVisible(false)
        } else {
            val price = args.price
            // A bid equal to the average still counts as a good price.
            if (price <= suggestPrice) {
                viewBinding.tvPriceSuggest.text = getString(R.string.txt_good_price)
            } else {
                // Relative overrun as a fraction of the average, e.g. price 120 against average
                // 100 gives (120 - 100) / 100 = 0.2, which the string resource formats.
                val higherThan = (price - suggestPrice) / suggestPrice
                viewBinding.tvPriceSuggest.text = getString(R.string.txt_your_bid_costlier_than_x, higherThan)
            }

            val currency = manageViewModel.booking.value!!.shipmentDetail.customerCurrency
            viewBinding.tvCurrency.text = currency
            // The amount is formatted without its currency, since the currency is shown in its own
            // view above.
            viewBinding.tvPrice.text = OutputUtil.getFeeWithoutCurrencyAsString(price, currency)

        }
    }
}
