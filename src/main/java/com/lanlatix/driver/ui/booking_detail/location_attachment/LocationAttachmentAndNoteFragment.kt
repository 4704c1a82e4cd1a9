/*
 * Shows a booking's notes, attachments and cargo cards for the current stop, in one fragment built
 * from arguments saved by newInstance. onCreate reads those arguments and onViewCreated picks the
 * child fragments and sections from the booking's state. The three view models then feed the
 * attachment lists and child-booking notes through LiveData observers bound to the view lifecycle.
 * The EventBus subscription recolors the customer note when the booking is withdrawn. Most
 * sections stay hidden unless the current driver has the booking and has set it to ongoing.
 */
package com.lanlatix.driver.ui.booking_detail.location_attachment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.adapter.AttachmentAdapter
import com.lanlatix.driver.adapter.ShipmentStackAdapter
import com.lanlatix.driver.base.BaseAttachmentFragment
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.databinding.FragmentLocationAttachmentBinding
import com.lanlatix.driver.fragment.ShipmentDetailsFragment
import com.lanlatix.driver.model.BookingAttachmentModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.model.LocationType
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.booking_detail.AttachmentAndNoteViewModel
import com.lanlatix.driver.ui.booking_detail.AttachmentsFragment
import com.lanlatix.driver.ui.booking_detail.ShipmentDetailViewModel
import com.lanlatix.driver.ui.booking_detail.cargo_shipment.CargoAttachmentAndNoteFragment
import com.lanlatix.driver.ui.booking_detail.cargo_shipment.CargoHandlingUnitFragment
import com.lanlatix.driver.ui.widget.OverlapDecoration
import com.lanlatix.driver.util.EditBookingHelper
import com.lanlatix.driver.util.ScreenTransitionUtil
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.onClick
import com.lanlatix.driver.util.shipment.ShipmentHelper

import io.sellmair.disposer.Disposer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import pub.devrel.easypermissions.EasyPermissions

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * Receives download clicks from AttachmentAdapter and permission results through
 * BaseAttachmentFragment, which holds the download fields and progress map used below.
 */
class LocationAttachmentAndNoteFragment : BaseAttachmentFragment(),
    AttachmentAdapter.AttachmentListener, EasyPermissions.PermissionCallbacks {


    private lateinit var binding: FragmentLocationAttachmentBinding
    /**
     * Koin viewModel() gives this fragment its own instances, while sharedViewModel() below comes
     * from the host activity, so bookingChild can be posted by other screens.
     */
    private val attachmentViewModel: LocationAttachmentViewModel by viewModel()
    private val attachmentAndNoteViewModel: AttachmentAndNoteViewModel by viewModel()
    private val shipmentDetailViewModel: ShipmentDetailViewModel by sharedViewModel()
    /**
     * Disposed in onDestroy, so whatever it holds lasts for the fragment's whole life and not just
     * the view's.
     */
    private val disposer = Disposer()
    /**
     * Read from BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN. When true, onViewCreated takes the
     * read-only branch and the child-note and more-details observers do nothing.
     */
    private var isHideBottomButton = false
    private var bookingModel: BookingModel? = null
    private var driverModel: DriverModel? = null
    private var isShipmentLocationList = false
    /**
     * Compared case-insensitively with the pickup type in isPickup; null counts as not pickup.
     */
    private var locationType: String? = null
    /**
     * Used for the LTL attachments request and shipment lookup. onViewCreated instead works out a
     * local id from the current destination.
     */
    private var ltlBookingId: String? = null
    /**
     * Set only by correctPositionOfLayoutCustomerNote for a locating booking, so the EventBus
     * recolor has no target in other states.
     */
    private var tvCustomerNote: TextView? = null

    /**
     * The argument keys read here must match those written by newInstance and by
     * openShipmentDetails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            bookingModel = it.getParcelable("BUNDLE_BOOKING")
            isHideBottomButton =
                it.getBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", false)
            isShipmentLocationList =
                it.getBoolean("SHIPMENT_LOCATION_LIST", false)
            ltlBookingId = it.getString("LTL_BOOKING_ID")
            locationType = it.getString("LOCATION_TYPE")
        }
        // Loaded once at creation. Every isMyOnGoingBooking/isMyBooking check below uses this
        // snapshot.
        driverModel = DriverUserManager.getCurrentDriverUser(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentLocationAttachmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    /**
     * Nothing is built when the booking argument is null. Otherwise the notes and observers are
     * set up for every state, and only the cargo sections depend on the branch taken.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bookingModel?.let {
            // Full view: the bottom button is shown and the booking is not locating, e.g.
            // false/false. Any other mix falls through to the read-only LTL branches.
            if (!(isHideBottomButton || it.isLocatingBooking)) {
                initData(it)
                // goods to deliver at the drop off location
                getGoodsToDeliverList(it)
                // For LTL Combo
                if (it.isLtlComboBooking) {
                    // Uses the current stop's LTL id first, then the first listed one. If the stop
                    // has no id, ltl_booking_ids must be non-null and non-empty, or this throws.
                    val ltlBookingId =
                        it.currentDestination?.ltlBookingId ?: it.ltl_booking_ids!![0]
                    showLtlHandlingUnit(it, ltlBookingId)
                } else {
                    showLtlHandlingUnit(it, null)
                }
            }
            // For LTL Combo
            else if (it.isLtlComboBooking) {
                // In the read-only path, combo bookings get the combined cargo card, and the
                // handling-unit card is added only while the booking is locating.
                showLtlComboAttachmentAndNote(it)
                if (it.isLocatingBooking) {
                    showLtlHandlingUnit(it, null)
                }
            }
            // For LTL Single
            else if (it.isLtlSingleBooking) {
                // Same id choice as above. It goes to both the attachments card and the
                // handling-unit card so they show the same shipment.
                val ltlBookingId =
                    it.currentDestination?.ltlBookingId ?: it.ltl_booking_ids!![0]
                showLtlSingleAttachments(it, ltlBookingId)
                showLtlHandlingUnit(it, ltlBookingId)
            }
            // Runs for every booking, whatever branch ran, so notes show in both the full and
            // read-only views.
            showCustomerNote(it)
            showLanlatixNote(it)
            // Must run after the view exists, because the observers use viewLifecycleOwner and end
            // when the view is destroyed.
            observeDataChanged()
        }
    }

    /**
     * Fetches attachments only for LTL bookings that were given an ltlBookingId. The result comes
     * back through bookingAttachments in observeDataChanged.
     */
    private fun initData(booking: BookingModel) {
        if (booking.isLtl == true) {
            ltlBookingId?.let {
                attachmentAndNoteViewModel.callApiGetAttachments(
                    requireContext(),
                    it
                )
            }
        }
    }

    /*
    * Clear saved bundle argument when leaving this fragment
    * */
    override fun onSaveInstanceState(outState: Bundle) {
        // super runs first, so clearing afterwards also removes any state the base classes saved.
        super.onSaveInstanceState(outState)
        outState.clear()
    }


    override fun onStart() {
        super.onStart()
        // Events are delivered only between onStart and onStop, so a withdrawal posted while the
        // fragment is stopped is not seen.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery makes the view changes below run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: BaseEvent) {
        when (event.name) {
            "EVENT_BOOKING_NO_LONGER_AVAILABLE" -> {
                val bookingId = event.data
                // event.data is compared with the booking id, so events for other bookings are
                // ignored.
                if (bookingId == bookingModel?.id) {
                    val color = ContextCompat
                        .getColor(requireContext(), R.color.cl_biz_program_text)
                    // Text and background get the same color, so the note text blends into its
                    // background.
                    tvCustomerNote?.setTextColor(color)
                    tvCustomerNote?.setBackgroundColor(color)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on fragment destroy, not view destroy, so the same disposer lasts across view
        // re-creation.
        disposer.dispose()
    }

    /**
     * bookingAttachments can get two observers: one for the more-details stack and, for LTL
     * bookings, one for the customer attachment grid. Each emission runs both.
     */
    private fun observeDataChanged() {
        viewLifecycleOwner.observe(attachmentViewModel.state, ::onStateChanged)
        viewLifecycleOwner.observe(attachmentViewModel.event, ::onEventChanged)
        // for child booking
        if (!isHideBottomButton) {
            // A child booking's note is shown with isChildBooking true, so it appears even when
            // that booking is finished.
            shipmentDetailViewModel.bookingChild.observe(viewLifecycleOwner) {
                showCustomerNote(it, true)
            }
        }
        attachmentAndNoteViewModel.bookingAttachments.observe(viewLifecycleOwner) {
            if (!isHideBottomButton)
                bookingModel?.let { booking -> showMoreDetailsStack(booking, it) }
        }
        if (bookingModel?.isLtl == true) {
            attachmentAndNoteViewModel.bookingAttachments.observe(viewLifecycleOwner) {
                bookingModel?.let { booking -> showSingleAttachment(booking, it.toMutableList()) }
            }
        } else {
            // For non-LTL bookings the grid is built once from the booking's own attachments and
            // not from the view model. toMutableList gives the padding loop a copy.
            bookingModel?.let { booking ->
                booking.booking_attachments?.let { attachments ->
                    showSingleAttachment(
                        booking, attachments.toMutableList()
                    )
                }
            }
        }
    }

    /**
     * Loading and Loaded change nothing here. Only errors are shown to the user.
     */
    private fun onStateChanged(state: LocationAttachmentViewState) {
        when (state) {
            is LocationAttachmentViewState.Loading -> {
            }
            is LocationAttachmentViewState.Loaded -> {

            }

            is LocationAttachmentViewState.Error -> {
                // The context check skips the dialog if the fragment is no longer attached when
                // the error arrives.
                context?.let { ResponseHandler.showErrorDialog(it, state.error, childFragmentManager) }
            }
        }
    }


    /**
     * The booking details fetched by getGoodsToDeliverList come back here to fill the
     * goods-to-deliver grid.
     */
    private fun onEventChanged(event: LocationAttachmentViewEvent) {
        when (event) {
            is LocationAttachmentViewEvent.OnGetBookingDetail -> {
                handleGoodsToDeliver(bookingModel = event.bookingModel)
            }
        }
    }

    /**
     * Adds the handling-unit card for LTL bookings only. isValid is passed down so the child
     * decides how much detail to show.
     */
    private fun showLtlHandlingUnit(booking: BookingModel, ltlBookingId: String?) {
        // Show card CargoHandlingUnitFragment incase booking is LTL
        if (booking.isLtl == true) {
            // If driver has changed to ongoing to driving status,
            // only then he can see PIN & Handling Unit Details.
            val isValid = booking.isMyOnGoingBooking(driverModel) && booking.isMyBooking(
                driverModel
            )
            var fragment =
                childFragmentManager.findFragmentById(R.id.layoutCargoHandlingUnit)
            // If the container already holds a CargoHandlingUnitFragment, for example one restored
            // by the fragment manager, it is kept and not replaced.
            if (fragment !is CargoHandlingUnitFragment) {
                fragment = CargoHandlingUnitFragment.newInstance(
                    booking, isValid, ltlBookingId, locationType, isHideBottomButton
                )
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved, at the cost of the transaction being lost if the state is restored.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.layoutCargoHandlingUnit,
                        fragment,
                        "CargoHandlingUnitFragment"
                    )
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Not limited to LTL here, because onViewCreated calls it only for combo bookings. It shares
     * the layoutCargoAttachment container with showLtlSingleAttachments.
     */
    private fun showLtlComboAttachmentAndNote(booking: BookingModel) {
        val isValid = booking.isMyOnGoingBooking(driverModel) && booking.isMyBooking(
            driverModel
        )
        var fragment =
            childFragmentManager.findFragmentById(R.id.layoutCargoAttachment)
        if (fragment !is CargoAttachmentAndNoteFragment) {
            fragment = CargoAttachmentAndNoteFragment.newInstance(booking, isValid)
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.layoutCargoAttachment,
                    fragment,
                    "CargoAttachmentAndNoteFragment"
                )
                .commitAllowingStateLoss()
        }
    }

    /**
     * Adds nothing unless the driver has the booking and it is ongoing. A null id becomes an empty
     * string via orEmpty before it reaches AttachmentsFragment.
     */
    private fun showLtlSingleAttachments(booking: BookingModel, ltlBookingId: String?) {
        // If driver has changed to ongoing to driving status,
        // only then he can see Photos & Documents.
        if (booking.isMyOnGoingBooking(driverModel) && booking.isMyBooking(driverModel)) {
            var fragment =
                childFragmentManager.findFragmentById(R.id.layoutCargoAttachment)
            if (fragment !is AttachmentsFragment) {
                fragment = AttachmentsFragment
                    .newInstance(booking, isHideBottomButton, ltlBookingId.orEmpty())
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.layoutCargoAttachment,
                        fragment,
                        "AttachmentsFragment"
                    )
                    .commitAllowingStateLoss()
            }
        }
    }


    /**
     * Also called again from the bookingChild observer, so it resets visibility first and rebinds
     * on each call.
     */
    private fun showCustomerNote(booking: BookingModel, isChildBooking: Boolean = false) {
        //Default is gone, if not satisfy with 2 conditions below, it will gone
        binding.layoutCustomerNote.root.visibility = View.GONE

        // A finished parent booking hides its note, but a finished child booking passed with
        // isChildBooking still shows it.
        if (booking.isFinishedBooking && !isChildBooking)
            return

        val noteString = booking.note
        if (noteString.isNullOrEmpty())
            return

        // In the locating case the text set below goes to the detached original layout, and the
        // visible copy is the one inflated in this call.
        correctPositionOfLayoutCustomerNote(booking.isLocatingBooking, noteString)

        //Bind text to view if pass 2 conditions above
        binding.layoutCustomerNote.tvCustomerNote.text = noteString
        //Handle highlight data changed by customer
        highlightForValueHasChanged(
            booking.fields_changes, binding.layoutCustomerNote.tvCustomerNote,
            binding.layoutCustomerNote.tvCustomerNoteUpdated, "note", R.color.black
        )
        binding.layoutCustomerNote.root.visibility = View.VISIBLE
    }

    /**
     * Status: Locating -> Remove customer note from the root view
     * and show it inside layout_customer_note_before_accept.
     * */
    private fun correctPositionOfLayoutCustomerNote(isLocating: Boolean, note: String?) {
        // Only the locating state moves the note. Otherwise the original layout stays in place.
        if (isLocating) {
            // Removing the view a second time on a later call does nothing. removeAllViews below
            // keeps repeated calls from stacking copies.
            binding.fragmentLocationAttachmentRootView.removeView(binding.layoutCustomerNote.root)
            binding.layoutCustomerNoteBeforeAccept.visibility = View.VISIBLE
            binding.layoutCustomerNoteBeforeAccept.removeAllViews()
            val layoutCustomerNote = layoutInflater.inflate(
                R.layout.layout_booking_details_customer_note,
                binding.layoutCustomerNoteBeforeAccept, false
            )
            // Keeps a reference to the inflated copy so the EventBus handler can recolor the
            // visible note.
            tvCustomerNote = layoutCustomerNote.findViewById<TextView?>(R.id.tvCustomerNote)
            tvCustomerNote?.text = note
            binding.layoutCustomerNoteBeforeAccept.addView(layoutCustomerNote)
        }
    }


    // Customer Attachment
    private fun showSingleAttachment(booking: BookingModel, attachments: MutableList<BookingAttachmentModel>) {
        // Without a current destination and index the grid is not built and keeps its layout
        // visibility. Unlike showGoodsToDeliver, this method does not reset it to GONE first.
        val currentDestination = booking.currentDestination
        val currentDestinationIndex = booking.currentDestinationIndex
        if (currentDestination == null || currentDestinationIndex == null)
            return
        // If driver has changed to ongoing to driving status,
        // only then he can see Photos & Documents.
        if (!(booking.isMyOnGoingBooking(driverModel) && booking.isMyBooking(driverModel))) {
            return
        }
        if (attachments.size == 0) {
            return
        }
        // Pad the list to a multiple of 3 items
        while (attachments.size % 3 > 0) {
            // Blank items pad the list up to a multiple of 3, so 4 attachments become 6. The list
            // is changed in place, so callers pass a copy. The filler keeps SPACE_BETWEEN
            // from spreading a short last row across the full width.
            attachments.add(BookingAttachmentModel())
        }

        // refField is null when the booking has no field changes, and then the highlight call
        // below returns at once.
        val refField = booking.fields_changes?.let {
            EditBookingHelper.findReferenceField(
                it,
                "booking_attachments"
            )
        }
        // No data view or field name is passed, so only the updated label is shown or hidden.
        highlightForValueHasChanged(
            refField,
            null,
            binding.layoutCustomerAttachment.tvCustomerAttachmentUpdated
        )

        // The adapter gets refField so it can mark changed items.
        val listAdapter = AttachmentAdapter(requireContext(), "Attach", attachments, this, refField)
        // Vertical scrolling is turned off so the list lays out inside the outer screen.
        val lm = object : FlexboxLayoutManager(activity) {
            override fun canScrollVertically(): Boolean = false
        }
        // Row direction with wrapping and SPACE_BETWEEN puts items in rows; the padded count gives
        // full rows of three, e.g. 5 items padded to 6.
        lm.justifyContent = JustifyContent.SPACE_BETWEEN
        lm.flexWrap = FlexWrap.WRAP
        lm.flexDirection = FlexDirection.ROW
        binding.layoutCustomerAttachment.layoutAttachmentContainer.layoutManager = lm
        binding.layoutCustomerAttachment.layoutAttachmentContainer.adapter = listAdapter
        binding.layoutCustomerAttachment.root.visibility = View.VISIBLE
    }


    /**
     * Shows nothing when there is no previous location or it has no proof-of-delivery photos.
     */
    private fun handleGoodsToDeliver(bookingModel: BookingModel) {
        //Get info of the previous location in the shipment
        getPreviousLocationInShipment(bookingModel)?.let {
            it.proofOfDeliveryPhotos?.let { attachments ->
                showGoodsToDeliver(bookingModel, it.convertToBookingAttachmentModel(attachments))
            }
        }
    }

    /**
     * Looks up locations for the current stop's LTL id and takes the first one. A null or empty
     * result gives null.
     */
    private fun getPreviousLocationInShipment(bookingModel: BookingModel): LocationModel? {
        val currentDestination = bookingModel.currentDestination ?: return null
        return ShipmentHelper(
            bookingModel,
            requireContext()
        ).getLocationInShipment(currentDestination.ltlBookingId)
            ?.let { if (it.isNotEmpty()) it[0] else null }
    }

    /**
     * Only runs at a drop-off stop. Photos already on the previous location are shown at once;
     * otherwise the booking details are fetched and handled in onEventChanged.
     */
    private fun getGoodsToDeliverList(bookingModel: BookingModel) {
        val atDropOff = bookingModel.currentDestination?.locationType ==
                LocationType.DROP_OFF.type
        if (atDropOff) {
            getPreviousLocationInShipment(bookingModel)?.let {
                if (it.proofOfDeliveryPhotos.isNullOrEmpty()) {
                    // The fetch result comes back as OnGetBookingDetail, which reads the previous
                    // location again from the returned booking.
                    attachmentViewModel.getBookingDetails(requireContext(), bookingModel)
                } else {
                    showGoodsToDeliver(
                        bookingModel,
                        it.convertToBookingAttachmentModel(it.proofOfDeliveryPhotos!!)
                    )
                }
            }
        }
    }

    //Goods To Deliver
    private fun showGoodsToDeliver(bookingModel: BookingModel, attachments: MutableList<BookingAttachmentModel>?) {
        // Default is GONE (we will show it if it satisfies the below conditions).
        binding.layoutDriverPhotos.root.visibility = View.GONE
        // If driver has changed to ongoing to driving status,
        // only then he can see Photos & Documents.
        if (!(bookingModel.isMyOnGoingBooking(driverModel) && bookingModel.isMyBooking(driverModel))) {
            return
        }
        if (attachments.isNullOrEmpty()) {
            return
        }
        // Pad the list to a multiple of 3 items
        while (attachments.size % 3 > 0) {
            attachments.add(BookingAttachmentModel())
        }
        // Same reference lookup as the customer grid, so changed booking attachments are marked in
        // this list too.
        val refField = bookingModel.fields_changes?.let {
            EditBookingHelper.findReferenceField(
                it,
                "booking_attachments"
            )
        }
        // The "GoodsToDeliver" tag sets this adapter apart from the "Attach" one above. Both share
        // this fragment as the listener.
        val listAdapter = AttachmentAdapter(
            requireContext(), "GoodsToDeliver",
            attachments, this, refField
        )
        val lm = object : FlexboxLayoutManager(activity) {
            override fun canScrollVertically(): Boolean = false
        }
        lm.justifyContent = JustifyContent.SPACE_BETWEEN
        lm.flexWrap = FlexWrap.WRAP
        lm.flexDirection = FlexDirection.ROW
        binding.layoutDriverPhotos.rcvGoodsToDeliver.layoutManager = lm
        binding.layoutDriverPhotos.rcvGoodsToDeliver.adapter = listAdapter
        binding.layoutDriverPhotos.root.visibility = View.VISIBLE
    }

    /**
     * fieldName and defaultColorId are optional. Without a color id an unchanged value keeps its
     * current text color.
     */
    private fun highlightForValueHasChanged(
        fieldsChanges: ArrayList<Any>?, dataTv: TextView?, updatedTv: TextView?,
        fieldName: String? = null, defaultColorId: Int? = null
    ) {
        fieldsChanges.let { refs ->
            // If not field's changes just ignore
            if (refs == null)
                return
            // Position -1 is passed for every call from this fragment.
            val isChanged = isValueChanged(refs, -1, fieldName)
            highlightView(isChanged, dataTv, updatedTv, defaultColorId)
        }
    }

    /**
     * Does nothing when the fragment has no context. A changed value gets red text and a visible
     * updated label; otherwise the label is hidden.
     */
    private fun highlightView(
        isChanged: Boolean, dataTv: TextView?, updatedTv: TextView?,
        defaultColorId: Int? = null
    ) {
        context?.let {
            if (isChanged) {
                //Highlight data textview
                dataTv?.setTextColor(ContextCompat.getColor(it, R.color.red_default))
                //Visible updated textview
                updatedTv?.visibility = View.VISIBLE
            } else {
                //Re-color data textview
                defaultColorId?.let { id ->
                    dataTv?.setTextColor(ContextCompat.getColor(it, id))
                }
                //Gone updated textview
                updatedTv?.visibility = View.GONE
            }
        }
    }

    /**
     * Passes the call straight to EditBookingHelper.isValueChanged.
     */
    private fun isValueChanged(
        fieldsChanges: ArrayList<Any>?, position: Int, fieldName: String?
    ): Boolean {
        return EditBookingHelper.isValueChanged(fieldsChanges, position, fieldName)
    }

    /**
     * Sets the base class's download fields before downloadFile reads them. The progress view is
     * keyed by URL, so clicking the same URL again replaces its entry.
     */
    override fun onDownloadFileBtnClicked(
        url: String, fileName: String, progressbar: View
    ) {
        downloadFileUrl = url
        downloadFileName = fileName
        progressViewMap[url] = progressbar
        downloadFile()
    }

    /**
     * Case-insensitive, e.g. the pickup type in other letter case still matches. A null
     * locationType returns false.
     */
    private fun isPickup(): Boolean {
        return LocationType.PICKUP.type.equals(locationType, true)
    }

    /**
     * Called on each bookingAttachments emission, so the stack is rebuilt each time with the
     * latest photos.
     */
    private fun showMoreDetailsStack(
        booking: BookingModel, bookingPhotos: List<BookingAttachmentModel>
    ) {
        // For LTL Combo
        if (!booking.isLtlComboBooking) {
            // Non-combo bookings always hide the stack and skip the title.
            binding.layoutMoreDetails.root.visibility = View.GONE
            return
        }
        // Looks the shipment up with the field ltlBookingId, not the id onViewCreated works out. A
        // null result leaves the title as it was.
        val shipment = ShipmentHelper(
            bookingModel!!, requireContext()
        ).getShipmentById(ltlBookingId)
        shipment?.let { model ->
            // show shipment name
            binding.tvTitleLoad.visibility = View.VISIBLE
            // The shipment id plus 64 becomes a character, so id 1 gives 'A' and id 2 gives 'B'. A
            // null id gives 64, which is '@'.
            binding.tvTitleLoad.text = context?.getString(
                if (isPickup()) R.string.txt_pickup_load
                else R.string.txt_deliver_load,
                (model.id ?: 0).plus(64).toChar().toString()
            )
        }
        // If driver has changed to ongoing to driving status,
        // only then he can see Photos & Documents.
        val isValid = booking.isMyOnGoingBooking(driverModel) && booking.isMyBooking(driverModel)
        // The title above is set even when the driver check fails. Only the stack itself depends
        // on isValid.
        if (!booking.isLtlComboBooking || !isValid) {
            binding.layoutMoreDetails.root.visibility = View.GONE
            return
        }
        binding.layoutMoreDetails.root.visibility = View.VISIBLE
        with(binding.layoutMoreDetails) {
            tvShipmentName.text = getString(R.string.txt_more_details)
            rcvStackImage.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // No item decoration means this is the first bind, so the overlap decoration and click
            // handler are added once and not again on later emissions.
            val isFirstBind = rcvStackImage.itemDecorationCount == 0
            if (isFirstBind) rcvStackImage.addItemDecoration(OverlapDecoration())
            rcvStackImage.adapter = ShipmentStackAdapter(
                bookingPhotos.filter { it.isImage() || it.isPdf() }
            )
            // The subscription returned here is not added to disposer.
            if (isFirstBind) root.onClick()?.subscribe {
                openShipmentDetails(ltlBookingId)
            }
        }
    }

    /**
     * Opens details in read-only mode, passing the same booking. A null id leaves the key out of
     * the bundle.
     */
    private fun openShipmentDetails(ltlBookingId: String?) {
        val fragment = ShipmentDetailsFragment.newInstance()
        val bundle = Bundle().apply {
            putBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", true)
            putParcelable("BUNDLE_BOOKING", bookingModel)
            ltlBookingId?.let { putString("LTL_BOOKING_ID", it) }
        }
        fragment.arguments = bundle
        // Inside BookingManagerActivity it is added to the activity container with an animation;
        // elsewhere it is shown as a dialog with a fixed tag.
        if (requireActivity() is BookingManagerActivity) {
            ScreenTransitionUtil.addFragmentWithAnimation(
                R.id.booking_manager_activity_container,
                fragment, requireActivity().supportFragmentManager
            )
        } else {
            fragment.show(
                requireActivity().supportFragmentManager,
                "ShipmentDetailsFragment"
            )
        }
    }

    //Lanlatix Note

    private fun showLanlatixNote(booking: BookingModel, isChildBooking: Boolean = false) {
        //Default is gone, if it not satisfy with 2 conditions below, it will gone
        binding.layoutLanlatixNote.root.visibility = View.GONE
        // Same rule as the customer note: a finished booking hides it unless the call is for a
        // child booking. No caller here passes true.
        if (booking.isFinishedBooking && !isChildBooking) {
            return
        }
        // Reuses the customer-note layout and only changes its title, so both notes look the same.
        val noteLanlatixString = booking.vehicleDefaultNote
        if (noteLanlatixString.isNullOrEmpty()) {
            return
        }
        binding.layoutLanlatixNote.tvTitleCustomerNote.text =
            getString(R.string.txt_lanlatix_note)
        binding.layoutLanlatixNote.tvCustomerNote.text = noteLanlatixString
        binding.layoutLanlatixNote.root.visibility = View.VISIBLE
    }

    /**
     * TAG is not read anywhere in this fragment.
     */
    companion object {
        private const val TAG = "LocationAttachmentAndNote"

        /**
         * Builds the argument bundle that onCreate reads back. Optional values left null are
         * stored as null and read back as null.
         */
        @JvmStatic
        fun newInstance(
            bookingModel: BookingModel, isHideBottomButton: Boolean,
            isShipmentLocationList: Boolean = false,
            locationType: String? = null, ltlBookingId: String? = null,
        ): LocationAttachmentAndNoteFragment {
            val fragment = LocationAttachmentAndNoteFragment()
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_BOOKING", bookingModel)
            bundle.putBoolean(
                "BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN",
                isHideBottomButton
            )
            bundle.putBoolean("SHIPMENT_LOCATION_LIST", isShipmentLocationList)
            // Keys written here must match the getString and getBoolean keys in onCreate, or the
            // value is read back as its default.
            bundle.putString("LTL_BOOKING_ID", ltlBookingId)
            bundle.putString("LOCATION_TYPE", locationType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
