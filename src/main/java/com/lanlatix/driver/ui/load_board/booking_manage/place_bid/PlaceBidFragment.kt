/*
 * Screen for placing a bid on a booking: a header pager, a list of locations with proposed times,
 * a list of items with their additional services, and an amount field. Each booking emission from
 * the shared manage view model rebuilds the header and sends the booking's addresses and items to
 * PlaceBidViewModel. That view model's transitTimeData and itemData then feed the two adapters.
 * Row callbacks and date-picker results go back into the view model, and the confirmation badges
 * are recomputed after each change. The Next button checks the sections in order before asking the
 * view model to create the bid, and navigation is driven by view-model events.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.place_bid

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.driver.NavGraphDirections
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.data.load_board.model.BookingDetail
import com.lanlatix.driver.databinding.PlaceBidFragmentBinding
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.detail_pager.booking_detail_page.PageBookingDetailFragment
import com.lanlatix.driver.ui.load_board.booking_manage.detail_pager.location_page.PageBookingLocationFragment
import com.lanlatix.driver.ui.load_board.booking_manage.detail_pager.quote_summary_page.PageQuoteSummaryFragment
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.adapter.PlaceBidItemAdapter
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.adapter.PlaceBidLocationAdapter
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.ItemUI
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.PlaceBidLocationUI
import com.lanlatix.driver.ui.load_board.filter.date_time.DateTimePickerFragment
import com.lanlatix.driver.ui.load_board.filter.model.DatePicker
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.ui.widget.HorizontalMarginItemDecoration
import com.lanlatix.driver.ui.widget.MoneyValueFilter
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.onClick
import com.lanlatix.driver.util.extensions.scrollVerticalToView
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements both adapter listener interfaces so that row actions (date selection and confirmation
 * changes) call back into this fragment.
 */
class PlaceBidFragment : BaseFragment<PlaceBidFragmentBinding, PlaceBidViewModel>(R.layout.place_bid_fragment), PlaceBidLocationAdapter.PlaceBidLocationAdapterListener, PlaceBidItemAdapter.PlaceBidItemListener {

    /**
     * Scoped to this fragment, while manageViewModel is shared with the host activity and supplies
     * booking, locationService and additionalService.
     */
    override val viewModel: PlaceBidViewModel by viewModel()
    private val manageViewModel: LTLBookingManageViewModel by sharedViewModel()
    /**
     * The three adapters are lateinit and are only assigned in the setup methods; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var headerPageAdapter: FragmentStateAdapter
    /**
     * Must be assigned in setupTransitTimeViews before transitTimeData emits, because
     * onTransitTimeDataChange submits to it directly.
     */
    private lateinit var locationAdapter: PlaceBidLocationAdapter
    private lateinit var itemAdapter: PlaceBidItemAdapter
    /**
     * Kept so the previous mediator can be detached before the pager receives a new adapter on the
     * next booking emission.
     */
    private var headerTabMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate on the child manager because the picker is shown on
        // childFragmentManager in onSelectDate. The key strings must match the ones the picker
        // uses when it sets its result.
        childFragmentManager.setFragmentResultListener(
            "DATE_TIME_REQUEST_KEY", this
        ) { requestKey: String?, result: Bundle ->
            val dateTime: DatePicker? =
                result.getParcelable("DATE_TIME_DATA_KEY")
            val locationId: String? = result.getString("LOCATION_ID")
            // A result missing either the date or the location id is dropped without updating
            // anything.
            if (dateTime != null && locationId != null) {
                viewModel.onUpdateProposedTime(dateTime, locationId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer is bound to the view lifecycle, so updates stop once the view is
        // destroyed.
        observe(viewLifecycleOwner, manageViewModel.booking, ::onBookingDataChange)
        observe(viewLifecycleOwner, viewModel.transitTimeData, ::onTransitTimeDataChange)
        observe(viewLifecycleOwner, viewModel.itemData, ::onItemDataChange)
        observe(viewLifecycleOwner, viewModel.event, ::onViewEventChange)
    }

    /**
     * Runs on every booking emission: it rebuilds the header pages and sends the addresses and
     * items to the view model again.
     */
    private fun onBookingDataChange(booking: BookingDetail) {
        addDataToHeaderViewPager(booking)
        initDataToTransitTimeViews(booking)
        initDataToItemViews(booking)
        viewBinding.tvCurrency.text = booking.shipmentDetail.customerCurrency
    }

    private fun addDataToHeaderViewPager(booking: BookingDetail) {
        // Detaches the old mediator so it stops tracking the pager before the adapter is replaced.
        headerTabMediator?.detach()
        headerPageAdapter = HeaderPageAdapter(booking)
        viewBinding.vpHeader.adapter = headerPageAdapter
        headerPageAdapter.run {
            // The tab configuration lambda is empty, so each of the four tabs gets no text or
            // icon.
            TabLayoutMediator(viewBinding.headerTab, viewBinding.vpHeader) { tab, position -> }.also { headerTabMediator = it }.attach()
        }
    }

    private fun initDataToTransitTimeViews(booking: BookingDetail) {
        // locationService.value is passed as is and may still be null at this point.
        viewModel.initTransitTimeData(booking.addresses, manageViewModel.locationService.value)
    }

    private fun initDataToItemViews(booking: BookingDetail) {
        viewModel.initItemData(booking.items, manageViewModel.additionalService.value)
    }

    private fun onTransitTimeDataChange(data: List<PlaceBidLocationUI>) {
        locationAdapter.submitList(data)
        // Recomputed after each list update, as well as from the row callback
        // onConfirmLocationService.
        checkLocationServiceConfirm()
    }

    private fun onItemDataChange(data: List<ItemUI>) {
        itemAdapter.submitList(data)

        // The additional services section is hidden entirely when the booking has no items.
        setVisible(viewBinding.layoutAdditionalServices, data.isNotEmpty())
        checkAdditionalServiceConfirm()
    }

    /**
     * Any event type other than these two is ignored here.
     */
    private fun onViewEventChange(event: PlaceBidViewEvent) {
        if (event is PlaceBidViewEvent.OpenConfirmBid) {
            findNavController().navigate(NavGraphDirections.openConfirmBidFragment(event.request))
        } else if (event is PlaceBidViewEvent.OpenConfirmBidChanges) {
            findNavController().navigate(
                PlaceBidFragmentDirections.actionPlaceBidFragmentToConfirmBidChangesFragment(
                    event.locations,
                    event.items,
                    viewModel.getAmount(viewBinding.edPrice.text.toString())
                )
            )
        }
    }

    override fun onInitDataBinding() {
        setupHeaderViewPager()
        setupBidTargetPriceViews()
        setupTransitTimeViews()
        setupItemViews()
        setupAmountEditText()
        setupNextBtn()
    }

    private fun setupHeaderViewPager() {
        viewBinding.vpHeader.apply {
            // Keeps one neighbouring page loaded on each side so the partly visible next page is
            // already rendered.
            offscreenPageLimit = 1
            // Add padding to the left & right, so that the next Fragment is visible
            (getChildAt(0) as RecyclerView).setPadding(
                CommonUIUtil.dpToPx(20, requireContext()),
                0,
                CommonUIUtil.dpToPx(60, requireContext()),
                0
            )
            (getChildAt(0) as RecyclerView).clipToPadding = false
            // Adds a 10dp horizontal margin between pages.
            addItemDecoration(HorizontalMarginItemDecoration(CommonUIUtil.dpToPx(10, requireContext())))
        }
    }

    private fun setupBidTargetPriceViews() {
        // Requires booking, locationService and additionalService to be non-null when tapped. The
        // bid amount used is the customer's own target price.
        viewBinding.btnBidTargetPrice.onClick()
            .subscribe {
                viewModel.bidTargetPrice(
                    manageViewModel.booking.value!!,
                    manageViewModel.locationService.value!!,
                    manageViewModel.additionalService.value!!,
                    manageViewModel.booking.value!!.shipmentDetail.customerPrice
                )
            }
    }

    private fun setupTransitTimeViews() {
        locationAdapter = PlaceBidLocationAdapter(this)
        viewBinding.rcvLocation.apply {
            adapter = locationAdapter

            // The transparent drawable turns the divider into 20dp of empty spacing; if the
            // drawable cannot be loaded, the default divider is kept.
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.div_transparent_20dp
                )?.also {
                    setDrawable(it)
                }
            }.also { addItemDecoration(it) }
        }
    }

    private fun setupItemViews() {
        itemAdapter = PlaceBidItemAdapter(this)
        viewBinding.rcvItem.apply {
            adapter = itemAdapter

            // Uses the same 20dp transparent spacing between item rows as the location list.
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.div_transparent_20dp
                )?.also {
                    setDrawable(it)
                }
            }.also { addItemDecoration(it) }
        }
    }

    private fun setupAmountEditText() {
        "<i>${getString(R.string.txt_enter_amount)}</i>".also {
            viewBinding.edPrice.hint = StringUtils.toSpanned(it)
        }
        // Replaces any input filters already on the field with the money filter alone.
        viewBinding.edPrice.filters = arrayOf(MoneyValueFilter())
    }

    private fun setupNextBtn() {
        viewBinding.btnNext.onClick()
            .subscribe {
                // Checks run in this order and stop at the first failure, scrolling to that
                // section. Only an invalid amount also turns the field border red.
                if (!viewModel.isLocationsDataValid()) {
                    viewBinding.placeBidFragmentContainer.scrollVerticalToView(viewBinding.layoutTransitTimes)
                } else if (!isAllAdditionalServiceConfirm()) {
                    viewBinding.placeBidFragmentContainer.scrollVerticalToView(viewBinding.layoutAdditionalServices)
                } else if (!isAmountValid()) {
                    viewBinding.placeBidFragmentContainer.scrollVerticalToView(viewBinding.layoutEnterAmount)
                    viewBinding.edPrice.setBackgroundResource(R.drawable.bg_solid_white_stroke_red_default)
                } else {
                    // Restores the normal border once every check passes, clearing an earlier red
                    // state.
                    viewBinding.edPrice.setBackgroundResource(R.drawable.bg_border_dbdbdb)
                    // Requires booking to be loaded, since its id is read with a non-null
                    // assertion.
                    viewModel.createBid(
                        manageViewModel.booking.value!!.id,
                        viewModel.getAmount(viewBinding.edPrice.text.toString())
                    )
                }
            }
    }

    private fun isAllAdditionalServiceConfirm(): Boolean {
        // first is the confirmed count and second is the total. For example, 3 and 3 passes and 2
        // and 3 fails. With no services, 0 equals 0, so the check passes.
        val totalAndConfirm = viewModel.getTotalAdditionalServiceConfirmAndTotalSize()
        return (totalAndConfirm.first == totalAndConfirm.second)
    }

    private fun isAmountValid(): Boolean {
        // The text must parse, through the view model, to an amount strictly greater than zero.
        return viewModel.getAmount(viewBinding.edPrice.text.toString()) > 0
    }

    /**
     * The minimum selectable time comes from the view model for this location. The chosen value
     * returns through the result listener registered in onCreate.
     */
    override fun onSelectDate(locationId: String) {
        val dateTimePickerFragment = DateTimePickerFragment.newInstance(
            locationId,
            viewModel.getMinTime(requireContext(), locationId)
        )
        dateTimePickerFragment.show(childFragmentManager, "DateTimePickerFragment")
    }

    override fun onConfirmLocationService() {
        checkLocationServiceConfirm()
    }

    /**
     * Switches the location badge between a green confirmed state and a red unconfirmed state,
     * based on the view model's validity check.
     */
    private fun checkLocationServiceConfirm() {
        if (viewModel.isLocationsDataValid()) {
            viewBinding.ivLocationServiceUnconfirmed.setImageResource(R.drawable.ic_confirmed)
            viewBinding.tvLocationServiceUnconfirmed.text = getString(R.string.txt_confirmed)
            viewBinding.tvLocationServiceUnconfirmed.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green_51af2b
                )
            )
        } else {
            viewBinding.ivLocationServiceUnconfirmed.setImageResource(R.drawable.ic_error)
            viewBinding.tvLocationServiceUnconfirmed.text = getString(R.string.txt_unconfirmed)
            viewBinding.tvLocationServiceUnconfirmed.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red_default
                )
            )
        }
    }

    override fun onAdditionalServiceConfirm() {
        checkAdditionalServiceConfirm()
    }

    /**
     * For example, 2 of 3 confirmed shows the formatted text with 2 and 3 in red. Equal counts, or
     * a first value greater than the second, show green.
     */
    private fun checkAdditionalServiceConfirm() {
        val totalAndConfirm = viewModel.getTotalAdditionalServiceConfirmAndTotalSize()
        val totalRequiredService = totalAndConfirm.first
        val totalService = totalAndConfirm.second
        if (totalRequiredService < totalService) {
            viewBinding.ivServiceUnconfirmed.setImageResource(R.drawable.ic_error)
            viewBinding.tvAdditionalServiceUnconfirmed.text =
                getString(R.string.txt_x_confirmed, totalRequiredService, totalService)
            viewBinding.tvAdditionalServiceUnconfirmed.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.red_default)
            )
        } else {
            viewBinding.ivServiceUnconfirmed.setImageResource(R.drawable.ic_confirmed)
            viewBinding.tvAdditionalServiceUnconfirmed.text = getString(R.string.txt_confirmed)
            viewBinding.tvAdditionalServiceUnconfirmed.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.green_51af2b)
            )
        }
    }

    /**
     * An inner class so that it can use the fragment as its host. It copies the booking values
     * once at construction, which is why a new adapter is built on each booking emission.
     */
    private inner class HeaderPageAdapter(booking: BookingDetail) :
        FragmentStateAdapter(this@PlaceBidFragment) {

        private val totalQuotes = booking.shipmentDetail.totalQuotes
        private val currency = booking.shipmentDetail.customerCurrency
        private val lowestPrice = booking.shipmentDetail.lowestPrice
        private val averagePrice = booking.shipmentDetail.averagePrice
        private val targetPrice = booking.shipmentDetail.customerPrice

        private val isBp = booking.isCreateByBP
        private val pickup = booking.addresses.pickup
        /**
         * Requires at least one destination; an empty list throws while the adapter is being
         * constructed.
         */
        private val destination = booking.addresses.destinations[0]
        private val bookingStatus = booking.status

        override fun createFragment(position: Int): Fragment =
            when (position) {
                0 -> PageQuoteSummaryFragment.newInstance(
                    totalQuotes,
                    currency, lowestPrice, averagePrice, targetPrice
                )
                1 -> PageBookingDetailFragment.newInstance(false)
                // location type: 0 for pickup, 1 for destination
                2 -> PageBookingLocationFragment.newInstance(
                    isBp,
                    pickup, 0, bookingStatus
                )
                3 -> PageBookingLocationFragment.newInstance(
                    isBp,
                    destination, 1, bookingStatus
                )
                else -> throw IllegalArgumentException("Wrong position")
            }

        /**
         * Must stay in step with the number of branches in createFragment.
         */
        override fun getItemCount(): Int = 4
    }
}
