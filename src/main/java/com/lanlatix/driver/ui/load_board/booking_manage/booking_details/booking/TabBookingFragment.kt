/*
 * Shows the booking tab of a load-board booking: a swipeable header of detail and location pages,
 * a summary, photos, items and a map route between pickup and first destination. Each booking
 * emitted by the shared parent view model passes through onBookingDataChange, which rebuilds every
 * section. The map fills in asynchronously: onMapReady stores the GoogleMap and draws any booking
 * already loaded, while later bookings draw directly once the map is set. Route points come from
 * this tab's view model, which reports them back as a MapPolylineCalculated state. Button taps
 * switch tabs through the details view model of the parent fragment.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.data.load_board.model.AdditionalService
import com.lanlatix.driver.data.load_board.model.Addresses
import com.lanlatix.driver.data.load_board.model.BookingDetail
import com.lanlatix.driver.data.load_board.model.Item
import com.lanlatix.driver.data.load_board.model.ItemDetail
import com.lanlatix.driver.data.load_board.model.Location
import com.lanlatix.driver.databinding.TabBookingFragmentBinding
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.LTLBookingDetailsViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.adapter.LTLAttachmentsAdapter
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.adapter.LTLItemsAdapter
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.AttachmentUI
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.ItemMapper
import com.lanlatix.driver.ui.load_board.booking_manage.detail_pager.booking_detail_page.PageBookingDetailFragment
import com.lanlatix.driver.ui.load_board.booking_manage.detail_pager.location_page.PageBookingLocationFragment
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.ui.util.setTypeface
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.ui.widget.HorizontalMarginItemDecoration
import com.lanlatix.driver.ui.widget.LoadBoardLocationDataView
import com.lanlatix.driver.ui.widget.OnMapAndViewReadyListener
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.onClick
import com.lanlatix.driver.util.extensions.scrollVerticalToView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TabBookingFragment : BaseFragment<TabBookingFragmentBinding, TabBookingViewModel>(
        layoutId = R.layout.tab_booking_fragment,
), OnMapAndViewReadyListener.OnGlobalLayoutAndMapReadyListener,
        LTLAttachmentsAdapter.LTLAttachmentListener, LoadBoardLocationDataView.PageBookingLocationListener {

    /**
     * Replaced by a new HeaderPageAdapter on every booking update, so the pager always reflects
     * the latest booking.
     */
    private lateinit var headerPageAdapter: FragmentStateAdapter
    /**
     * Kept so the previous mediator can be detached before a new one is attached to the same
     * pager.
     */
    private var headerTabMediator: TabLayoutMediator? = null

    /**
     * Set only in onMapReady; drawing code checks isInitialized before touching it.
     */
    private lateinit var map: GoogleMap
    /**
     * The single route line currently on the map, removed before a newly calculated one is added.
     */
    private var mapPolyline: Polyline? = null
    /**
     * Markers from the last draw, nullable because addMarker returns Marker?; cleared before each
     * redraw so only two remain.
     */
    private val mapMarkers: MutableList<Marker?> = mutableListOf()

    companion object {
        fun newInstance() = TabBookingFragment()
    }

    /**
     * Owned by this fragment; produces the view states and events observed below and computes the
     * route points.
     */
    override val viewModel: TabBookingViewModel by viewModel()
    /**
     * Shared with the hosting activity scope and holds the booking, additional services and role
     * checks that every section reads.
     */
    private val parentViewModel: LTLBookingManageViewModel by sharedViewModel()
    /**
     * Scoped to the parent fragment so that onTabSelected switches tabs on the details screen that
     * hosts this tab.
     */
    private val ltlBookingDetailViewModel: LTLBookingDetailsViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireParentFragment()) })

    /**
     * The fragment itself is passed as the adapter's parameter, matching its LTLAttachmentListener
     * role.
     */
    private val photoAdapter: LTLAttachmentsAdapter by inject { parametersOf(this) }
    private val itemAdapter: LTLItemsAdapter by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observe
        viewLifecycleOwner.observe(parentViewModel.booking, ::onBookingDataChange)
        viewLifecycleOwner.observe(viewModel.event, ::onViewEventChange)
        viewLifecycleOwner.observe(viewModel.state, ::onViewStateChange)
    }

    private fun onViewStateChange(state: TabBookingViewState) {
        // Errors are shown as a dialog through the child fragment manager; no other state is
        // rendered here except the route.
        if (state is TabBookingViewState.Error) {
            ResponseHandler.handleErrorAndShowDialog(
                    context = requireContext(),
                    throwable = state.throwable,
                    fragmentManager = childFragmentManager,
            )
        } else if (state is TabBookingViewState.MapPolylineCalculated) {
            // Removing the old line first keeps exactly one route on the map when the route is
            // recalculated for a new booking.
            mapPolyline?.remove()
            getPolylineOptionsForCurvedRoute(state.points)?.let {
                mapPolyline = map.addPolyline(it)
            }
        }
    }

    private fun onViewEventChange(event: TabBookingViewEvent) {
        // Scrolls the outer container until the items layout is in view.
        if (event is TabBookingViewEvent.ScrollToItems) {
            viewBinding.tabBookingFragmentContainer.scrollVerticalToView(viewBinding.layoutItems)
        } else if (event is TabBookingViewEvent.OpenTabQuotes) {
            // Index 1 is the quotes tab, the same index openTabQuotes uses.
            ltlBookingDetailViewModel.onTabSelected(1)
        }
    }

    /**
     * Sections are rebuilt in this order on each emission; a booking must have at least one
     * destination because several steps read the first one.
     */
    private fun onBookingDataChange(booking: BookingDetail) {
        addDataToHeaderViewPager(booking)
        addDestinationsToMap(booking.addresses)
        setSummaryData(booking)
        setPhotos(booking)
        // The additional-service list must already hold a value when a booking arrives, since the
        // !! throws on null.
        setItems(booking.addresses, booking.items, booking.itemsDetail, parentViewModel.additionalService.value!!)
    }

    /**
     * Supplies three header pages captured from one booking: page 0 is the detail page, page 1 the
     * pickup location (index 0) and page 2 the first destination (index 1); any other position
     * throws.
     */
    private inner class HeaderPageAdapter(booking: BookingDetail) : FragmentStateAdapter(this@TabBookingFragment) {

        private val isBp = booking.isCreateByBP
        private val pickup = booking.addresses.pickup
        private val destination = booking.addresses.destinations[0]
        private val bookingStatus = booking.status

        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment = when (position) {
                0 -> {
                    PageBookingDetailFragment.newInstance(true)
                }
                1 -> {
                    PageBookingLocationFragment.newInstance(isBp, pickup, 0, bookingStatus)
                }
                2 -> {
                    PageBookingLocationFragment.newInstance(isBp, destination, 1, bookingStatus)
                }
                else -> throw IllegalArgumentException("Wrong position")
            }
            return fragment
        }
    }

    private fun addDataToHeaderViewPager(booking: BookingDetail) {
        headerPageAdapter = HeaderPageAdapter(booking)
        viewBinding.vpHeader.adapter = headerPageAdapter

        // A new adapter is set on every update, so the old mediator is detached before a fresh one
        // links the tab strip to the pager.
        headerTabMediator?.detach()
        // The configuration lambda is empty, so tabs are created without text or icons, one per
        // page.
        headerTabMediator = TabLayoutMediator(viewBinding.headerTab, viewBinding.vpHeader) { _, _ ->

        }.also { it.attach() }
    }

    private fun setSummaryData(booking: BookingDetail) {
        // With no else branch, a booking that is neither bidding nor the driver's own leaves these
        // views as they were.
        when {
            parentViewModel.isBidding() -> { // Bidding
                // While bidding, the customer line is a grey italic notice instead of contact
                // details.
                viewBinding.tvCustomer.setTextColor(ContextCompat.getColor(requireContext(), R.color.cl_gray_a1a1a1))
                viewBinding.tvCustomer.setTypeface(Typeface.ITALIC)
                viewBinding.tvCustomer.text = getString(R.string.txt_available_to_winning_bidder)

                viewBinding.btnCall.setVisible(false)
                viewBinding.tvQuoteLabel.setVisible(true)
                viewBinding.tvQuotes.setVisible(true)
                // The bid count both picks the plural form and fills the number; for example 1
                // quote selects the singular form and formats 1.
                viewBinding.tvQuotes.text = requireContext().resources.getQuantityString(R.plurals.txt_x_bid, booking.quotes.size, booking.quotes.size)

                viewBinding.btnAtSummarySection.text = getString(R.string.btn_see_quotes)
                viewBinding.btnAtSummarySection.onClick().subscribe { openTabQuotes() }

                viewBinding.btnUpdateProgress.setVisible(false)
            }
            parentViewModel.isMyBooking(requireContext()) -> {
                // Name and phone are shown on two lines.
                viewBinding.tvCustomer.text = "${booking.customer.name}\n${booking.customer.phone}"
                viewBinding.tvCustomer.setTextColor(ContextCompat.getColor(requireContext(), R.color.cl_biz_program_text))
                viewBinding.tvCustomer.setTypeface(Typeface.NORMAL)

                viewBinding.btnCall.setVisible(true)
                // The tap checks phone permission before calling the customer's number.
                viewBinding.btnCall.onClick().subscribe { PermissionUtils.checkPhonePermissionAndCallPhoneNumber(requireContext(), booking.customer.phone) }
                viewBinding.tvQuoteLabel.setVisible(false)
                viewBinding.tvQuotes.setVisible(false)

                viewBinding.btnAtSummarySection.text = getString(R.string.btn_price_break_down)
                viewBinding.btnAtSummarySection.onClick().subscribe { openTabProgress() }

                viewBinding.btnUpdateProgress.setVisible(true)
                viewBinding.btnUpdateProgress.onClick().subscribe { openTabProgress() }
            }
        }
        viewBinding.tvBookingId.text = getString(R.string.txt_ltl_booking_id, booking.code)
        val countryCode = parentViewModel.getDriverCountryCode()
        // The pickup date is parsed as UTC with the given pattern, converted to local milliseconds
        // and formatted for the driver's country code.
        viewBinding.tvListingStart.text = TimestampUtils.getDayTimeByCountryCode(requireContext(), TimestampUtils.convertUTCDateToLocalMillis(requireContext(), booking.addresses.pickup.date, "yyyy-MM-dd'T'HH:mm:ss"), countryCode)
        // Only the first destination's date is shown as the listing end.
        viewBinding.tvListingEnd.text = TimestampUtils.getDayTimeByCountryCode(requireContext(), TimestampUtils.convertUTCDateToLocalMillis(requireContext(), booking.addresses.destinations.first().date, "yyyy-MM-dd'T'HH:mm:ss"), countryCode)
        viewBinding.tvTransportMode.text = parentViewModel.getTransportMode()

        // Payment display follows isCreateByBP alone: business program account or cash.
        if (booking.isCreateByBP) {
            viewBinding.ivPaymentType.setImageResource(R.drawable.ic_bp_account)
            viewBinding.tvPaymentMethod.text = getString(R.string.txt_business_program)
        } else {
            viewBinding.ivPaymentType.setImageResource(R.drawable.ic_cash)
            viewBinding.tvPaymentMethod.text = getString(R.string.txt_cash)
        }
    }

    private fun openTabQuotes() {
        ltlBookingDetailViewModel.onTabSelected(1)
    }

    /**
     * Index 2 is the progress tab, used by the price breakdown, update-progress and photos-section
     * buttons.
     */
    private fun openTabProgress() {
        ltlBookingDetailViewModel.onTabSelected(2)
    }

    private fun setPhotos(booking: BookingDetail) {
        val isMyBooking = parentViewModel.isMyBooking(requireContext())
        // Each photo is mapped with the same isMyBooking flag that decides the section's texts
        // below.
        photoAdapter.submitList(booking.photos.map { it.toAttachmentUI(isMyBooking) })

        // Empty photos show the empty group; non-empty photos for a booking that is not the
        // driver's show the win-to-clear layout instead, so e.g. three photos on someone else's
        // booking show both the list and that layout.
        viewBinding.grEmpty.setVisible(booking.photos.isEmpty())
        viewBinding.layoutWinToClear.setVisible(booking.photos.isNotEmpty() && !isMyBooking)
        // The empty message and photos-section button change only when the list is empty; a
        // non-empty list leaves them as last set.
        if (booking.photos.isEmpty()) {
            if (!isMyBooking) {
                viewBinding.tvAttachmentEmptyMessage.text = getString(R.string.txt_customer_does_not_add_photo)
                viewBinding.btnAtPhotosSection.setVisible(false)
            } else {
                viewBinding.tvAttachmentEmptyMessage.text = getString(R.string.txt_customer_does_not_add_photo_or_file)
                viewBinding.btnAtPhotosSection.setVisible(true)
            }
        }
        viewBinding.tvPhotos.text = if (isMyBooking) getString(R.string.txt_photos_and_documents) else getString(R.string.txt_photos)
    }

    private fun setItems(addresses: Addresses, items: List<Item>, itemsDetail: ItemDetail, additionalService: List<AdditionalService>) {
        viewBinding.tvCraftFromTo.text = requireContext().resources.getQuantityString(R.plurals.txt_x_item_from_y_to_z, items.size, items.size, addresses.pickup.shortAddress, addresses.destinations.first().shortAddress)
        // Unit total is the sum of quantities; quantities 2 and 3 give 5, used both to choose the
        // plural form and as the number shown with the total weight.
        viewBinding.tvTotalItemsAndWeight.text = requireContext().resources.getQuantityString(R.plurals.txt_x_unit_y_weight, itemsDetail.items.sumOf { it.quantity }, itemsDetail.items.sumOf { it.quantity }, itemsDetail.totalWeight.toString())
        itemAdapter.submitList(items.map {
            // Each item is paired with its detail entry by handlingUnitId; first throws if an item
            // has no matching detail.
            ItemMapper().map(it, itemsDetail.items.first { that -> that.handlingUnitId == it.handlingUnitId }, additionalService)
        })
    }

    /**
     * One-time view setup; setupMap starts the asynchronous map wait whose callback is onMapReady.
     */
    override fun onInitDataBinding() {
        viewBinding.viewModel = viewModel
        setupHeaderViewPager()
        setupPhotoViews()
        setupItemRecyclerView()
        setupMap()
    }

    private fun setupHeaderViewPager() {
        viewBinding.vpHeader.apply {
            // Keeps one neighbouring header page built beyond the visible one.
            offscreenPageLimit = 1
            // ViewPager2's first child is its internal RecyclerView; padding it 20dp left and 60dp
            // right with clipToPadding off lets the next page show at the edge.
            val recyclerView = getChildAt(0) as RecyclerView
            recyclerView.setPadding(CommonUIUtil.dpToPx(20, requireContext()), 0, CommonUIUtil.dpToPx(60, requireContext()), 0)
            recyclerView.clipToPadding = false

            // Adds 10dp horizontal margins between header pages.
            val itemDecoration = HorizontalMarginItemDecoration(CommonUIUtil.dpToPx(10, requireContext()))
            addItemDecoration(itemDecoration)
        }
    }

    private fun setupPhotoViews() {
        viewBinding.btnAtPhotosSection.onClick().subscribe { openTabProgress() }

        viewBinding.rcvPhotos.adapter = photoAdapter
        var spanCount = CommonUIUtil.getNoOfColumns(requireContext(), 158f, 20f, 10f)
        // The computed column count is clamped to at least two; a result of 1 becomes 2.
        if (spanCount < 2) spanCount = 2
        viewBinding.rcvPhotos.layoutManager = GridLayoutManager(requireContext(), spanCount)

        // Both orientations use the 10dp transparent drawable, spacing photos between columns and
        // between rows; if the drawable is missing the default divider stays.
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
        val verticalDividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.div_transparent_10dp)?.let {
            dividerItemDecoration.setDrawable(it)
            verticalDividerItemDecoration.setDrawable(it)
        }
        viewBinding.rcvPhotos.addItemDecoration(dividerItemDecoration)
        viewBinding.rcvPhotos.addItemDecoration(verticalDividerItemDecoration)
    }

    private fun setupItemRecyclerView() {
        viewBinding.rcvItems.adapter = itemAdapter

        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // Items are separated vertically by a 20dp transparent gap.
        ContextCompat.getDrawable(requireContext(), R.drawable.div_transparent_20dp)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        viewBinding.rcvItems.addItemDecoration(dividerItemDecoration)
    }

    private fun setupMap() {
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map view is made non-clickable, so the map here only displays the route.
        mapFragment.view?.isClickable = false
        // Registers this fragment for the callback that eventually supplies the map through
        // onMapReady.
        OnMapAndViewReadyListener(mapFragment, this)
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        // A null map returns early, leaving map uninitialized so drawing keeps being skipped.
        googleMap ?: return
        map = googleMap
        // Draws a booking that arrived before the map was ready; later bookings draw through
        // onBookingDataChange.
        addDestinationsToMap(parentViewModel.booking.value?.addresses)
    }

    private fun addDestinationsToMap(addresses: Addresses?) {
        // The map may not be ready yet; onMapReady draws the destinations later
        if (addresses == null || !::map.isInitialized) return
        val pickup = addresses.pickup.location
        // Only the first destination is drawn, matching the summary and header.
        val destination = addresses.destinations.first().location
        addMarkers(pickup, destination)
        addPolyObjects(pickup, destination)

        showPickAndDestination(pickup, destination)
    }

    private fun addMarkers(pickup: Location, destination: Location) {
        // Old markers are removed from the map before clearing the list, or they would stay
        // visible.
        mapMarkers.forEach {
            it?.remove()
        }
        mapMarkers.clear()

        mapMarkers.add(map.addMarker(MarkerOptions()
                .position(LatLng(pickup.latitude, pickup.longitude))
                .icon(getBitmapDescriptorForMarker(isPickup = true))))
        mapMarkers.add(map.addMarker(MarkerOptions()
                .position(LatLng(destination.latitude, destination.longitude))
                .icon(getBitmapDescriptorForMarker(isPickup = false))))
    }

    private fun getBitmapDescriptorForMarker(isPickup: Boolean): BitmapDescriptor {
        // The pin label is the from or to string, and the same flag selects the pin style in
        // createPinMarker.
        val text = if (isPickup) getString(R.string.address_list_item_lbl_from) else getString(R.string.address_list_item_lbl_to)
        return BitmapDescriptorFactory.fromBitmap(CommonUIUtil.createPinMarker(requireContext(), isPickup, text))
    }

    private fun addPolyObjects(pickup: Location, destination: Location) {
        // The result returns asynchronously as a MapPolylineCalculated state, handled in
        // onViewStateChange.
        viewModel.calculatePolyline(pickup, destination)
    }

    private fun getPolylineOptionsForCurvedRoute(points: List<LatLng>): PolylineOptions {
        // Dash 8.2dp and gap 5.7dp, converted to pixels, give the dashed pattern; width is 4dp.
        val dashPattern: List<PatternItem> = listOf(Dash(CommonUIUtil.dpToPx(8.2, requireContext()).toFloat()), Gap(CommonUIUtil.dpToPx(5.7f.toDouble(), requireContext()).toFloat()))
        val polylineWidth = CommonUIUtil.dpToPx(4.0, requireContext()).toFloat()
        val polylineColor = ContextCompat.getColor(requireContext(), R.color.green_51af2b)
        val polylineOptions = PolylineOptions()
        polylineOptions
                .width(polylineWidth)
                .color(polylineColor)
                .geodesic(false)
                .pattern(dashPattern)
                .addAll(points)
        return polylineOptions
    }

    private fun showPickAndDestination(pickup: Location, destination: Location) {
        val bounds: LatLngBounds.Builder = LatLngBounds
                .builder()
                .include(LatLng(pickup.latitude, pickup.longitude))
                .include(LatLng(destination.latitude, destination.longitude))
        // The bounds include just the two points, with 20 pixels of padding; this form of
        // newLatLngBounds needs the map view already laid out.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 20))
    }

    override fun onSeeNoteBtnClick(id: String) {

    }

    override fun onMoreBtnClick(id: String) {

    }

    override fun openFile(attachment: AttachmentUI) {
    }
}
