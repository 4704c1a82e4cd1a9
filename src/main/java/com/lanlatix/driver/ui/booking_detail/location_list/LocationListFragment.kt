/*
 * Shows one booking's stops inside a booking-detail screen, either as a single card for the stop
 * the driver is at or as a full address list, together with a tally panel of ETA timers, the cargo
 * item count and instruction attachments. onCreate reads the arguments written by newInstance, and
 * onViewCreated then builds the list, the tally panel and the instructions and wires the
 * observers, in an order that matters because the single-stop path rewrites ltlBookingId before
 * the instructions read it. One CountDownTimer field drives every tally countdown and count-up,
 * and each start cancels the one before. The address adapter exists only in list mode, so later
 * updates check whether it was created: the pickup distance, from a cache or the shared view
 * model's flow, and the EventBus notice that the booking was taken.
 */
package com.lanlatix.driver.ui.booking_detail.location_list

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.adapter.AddressListAdapter
import com.lanlatix.driver.adapter.AttachmentAdapter
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.base.BaseAttachmentFragment
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.map.model.CachedPickupDistance
import com.lanlatix.driver.databinding.FragmentLocationListBinding
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.fragment.ShipmentDetailsFragment
import com.lanlatix.driver.model.BookingAttachmentModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.booking_detail.CargoHandlingUnitViewModel
import com.lanlatix.driver.ui.booking_detail.ShipmentDetailViewModel
import com.lanlatix.driver.ui.util.setTintColor
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.EditBookingHelper
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.ScreenTransitionUtil
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.util.TallyFunUtils
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.extensions.hide
import com.lanlatix.driver.util.extensions.onClick
import com.lanlatix.driver.util.extensions.show
import com.lanlatix.driver.util.shipment.ShipmentHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.maps.model.LatLng
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.math.abs

/**
 * A simple [Fragment] subclass.
 * Use the [LocationListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LocationListFragment : BaseAttachmentFragment(), AddressListAdapter.AddressListOnCLick,
    AttachmentAdapter.AttachmentListener {

    /**
     * Assigned in onCreateView; timers, observers and click listeners all write through this
     * binding afterwards.
     */
    lateinit var binding: FragmentLocationListBinding
    /**
     * Created only by showMultiLocation, so in single-stop mode it stays uninitialised;
     * updatePickupDistance and onEventBusReceive check isInitialized before they touch it.
     */
    private lateinit var locationAdapter: AddressListAdapter
    /**
     * The one running tally timer. Every start function cancels the current value before it
     * assigns a new one, and onDestroyView cancels it and sets it to null.
     */
    private var tallyTimer: CountDownTimer? = null
    private var driverModel: DriverModel? = null
    var bookingModel: BookingModel? = null
    /**
     * Starts from the arguments, but showSingleLocation may overwrite it with the current stop's
     * ltlBookingId (possibly null); showInstructions and getLocationList read whichever value is
     * current.
     */
    private var ltlBookingId: String? = ""

    /**
     * Hide bottom layout
     */
    private var isHideBottomButton = false
    /**
     * When true the list shows the stops of one shipment through ShipmentHelper, row taps do
     * nothing and no pickup-distance request is made for combo bookings.
     */
    private var isShipmentLocationList = false

    /**
     * Koin's sharedViewModel scopes these to the host activity, so their LiveData and flows are
     * shared with other fragments; results are therefore matched to this booking where needed.
     */
    private val shipmentDetailViewModel by sharedViewModel<ShipmentDetailViewModel>()
    private val cargoViewModel by sharedViewModel<CargoHandlingUnitViewModel>()
    private val locationListViewModel by sharedViewModel<LocationListViewModel>()

    /**
     * Reads the same bundle keys that newInstance writes; a missing boolean key defaults to false
     * and a missing booking leaves bookingModel null, which turns most view setup into a no-op.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            bookingModel = args.getParcelable("BUNDLE_BOOKING")
            isHideBottomButton = args.getBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", false)
            isShipmentLocationList = args.getBoolean("SHIPMENT_LOCATION_LIST", false)
            ltlBookingId = args.getString("LTL_BOOKING_ID", "")
        }

        // The logged-in driver, compared against the booking's driver in isBookingTaken and
        // showInstructionsAttachment.
        driverModel = DriverUserManager.getCurrentDriverUser(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentLocationListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showLocationList must run before showInstructions, because showSingleLocation replaces
        // ltlBookingId and the child-booking request in showInstructions uses that value.
        showLocationList()
        showTallyLayout()
        showInstructions()
        initEvents()
        observeCargoViewModel()
        // Pickup-distance results are only collected for bookings still looking for a driver; for
        // other statuses a request may still be launched, but only a cached value reaches the
        // list.
        if (bookingModel?.status in arrayOf(
                "locating_driver",
                "assigning_driver",
                "cs_finding_driver"
            )
        ) {
            observeLocationListViewModel()
        }
    }

    private fun observeCargoViewModel() {
        // Fires on every change of the shared item list. A size of 0 or 1 uses the singular string
        // and larger sizes use the plural, so 0 items still reads with the singular wording and
        // "0".
        cargoViewModel.shipmentItemModels.observe(viewLifecycleOwner) {
            if (it.size <= 1) {
                binding.tvItemNumber.text = StringUtils.toSpanned(
                    String.format(
                        getString(R.string.txt_item_number), it.size.toString()
                    )
                )
            } else {
                binding.tvItemNumber.text = StringUtils.toSpanned(
                    String.format(
                        getString(R.string.txt_items_number), it.size.toString()
                    )
                )
            }
        }
    }

    private fun observeLocationListViewModel() {
        // launchWhenResumed pauses collection while the view lifecycle is below RESUMED and
        // cancels it when the view is destroyed, so no distance is applied to a dead binding.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The view model is shared, so each emission carries a booking id; results for other
            // bookings and any non-Success result are ignored.
            locationListViewModel.pickupDistance.collect { (bookingId, result) ->
                if (bookingId == bookingModel?.id && result is DataResult.Success) {
                    updatePickupDistance(result.data)
                }
            }
        }
    }

    private fun initEvents() {
        // Copies "PL" plus the child booking's code, the same prefix used for the load id label;
        // nothing happens while bookingChild holds no code.
        binding.ivCopyClipboard.onClick()?.subscribe {
            shipmentDetailViewModel.bookingChild.value?.booking_code?.let { bookingCode ->
                StringUtils.toClipboard(
                    "PL${bookingCode}", requireContext(), "text"
                )
                Toast.makeText(context, getString(R.string.txt_text_copied), Toast.LENGTH_SHORT)
                    .show()
            }
        }
        binding.tvItemNumber.onClick()?.subscribe { }
    }

    private fun showInstructions() {
        // Three cases: a combo booking with a child id fetches the child booking and uses its
        // attachments, a non-combo booking uses its own attachments, and a combo booking without a
        // child id hides the instructions block.
        bookingModel?.let { bookingModel ->
            if (bookingModel.isLtlComboBooking && !ltlBookingId.isNullOrEmpty()) {
                // The result arrives through the bookingChild LiveData observed just below;
                // ltlBookingId was checked non-empty on the line above, so the assertion holds.
                shipmentDetailViewModel.callApiGetBookingChild(ltlBookingId!!)
                // Runs on every update of bookingChild, including updates made by other fragments
                // that share the view model, rebuilding the attachment grid and load id each time.
                shipmentDetailViewModel.bookingChild.observe(viewLifecycleOwner) {
                    it?.let {
                        it.booking_attachments?.let { bookingAttachments ->
                            showInstructionsAttachment(
                                bookingModel, bookingAttachments
                            )
                        }
                    }

                    it?.booking_code?.let { bookingCode ->
                        binding.tvLoadId.text =
                            StringUtils.toSpanned(
                                String.format(
                                    getString(R.string.txt_load_id), "PL${bookingCode}"
                                )
                            )
                    }
                }
            } else if (!bookingModel.isLtlComboBooking) {
                showInstructionsAttachment(bookingModel)
            } else {
                binding.llInstructionsContainer.root.visibility = View.GONE
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Empties the bundle after super has filled it, so no saved entries come back on
        // recreation; onCreate rebuilds everything from the arguments instead.
        outState.clear()
    }

    /**
     * showLocationList
     */
    private fun showLocationList() {
        // The single-stop card is used only when the bottom action is shown and the booking is
        // neither still locating a driver nor finished; every other case gets the full list.
        bookingModel?.let { bookingModel ->
            if (!isHideBottomButton && !bookingModel.isLocatingBooking && !bookingModel.isFinishedBooking) {
                showSingleLocation(bookingModel)
            } else {
                showMultiLocation(bookingModel)
            }
        }
    }

    /**
     * Multi location List
     */
    private fun showMultiLocation(bookingModel: BookingModel) {
        // List mode hides the "you are at" header, the single card and the all-locations link, the
        // reverse of showSingleLocation.
        binding.tvYouAreAt.visibility = View.GONE
        binding.layoutAddressList.visibility = View.VISIBLE
        binding.singleLocationContainer.root.visibility = View.GONE
        binding.tvAllLocations.visibility = View.GONE

        // show or hide cargo view
        if (bookingModel.isLtlComboBooking) {
            binding.groupCargoInfo.show()
            if (isShipmentLocationList) {
                binding.groupCombo.hide()
                binding.groupShipment.show()
            } else {
                binding.groupCombo.show()
                binding.groupShipment.hide()
                // A timeout of 0 or null means the combo carries no acceptance deadline, so the
                // multiple-bookings text is shown; any other value shows the optional-invitation
                // text.
                binding.tvComboInfo.text =
                    if (bookingModel.acceptMatchingTimeoutAt == 0L || bookingModel.acceptMatchingTimeoutAt == null) getString(
                        R.string.combo_bookings_has_multiple
                    )
                    else getString(R.string.txt_this_load_invitation_is_optional)
            }
        } else {
            binding.groupCargoInfo.hide()
        }

        // Bookings still locating a driver get the take-booking row style; all others get the
        // view-detail style.
        val adapterType = if (bookingModel.isLocatingBooking) {
            AddressListAdapter.AdapterType.TAKE_BOOKING
        } else {
            AddressListAdapter.AdapterType.VIEW_DETAIL
        }
        // Looks up the "locations" entry in the booking's edit history for the adapter; null when
        // the booking has no fields_changes.
        val referenceFields = bookingModel.fields_changes?.let {
            EditBookingHelper.findReferenceField(it, "locations")
        }
        // Built with an empty list and filled below, after its status, taken flag and listener are
        // set.
        locationAdapter = AddressListAdapter(
            requireContext(),
            ArrayList<LocationModel>(),
            referenceFields,
            adapterType,
            isShipmentLocationList,
            bookingModel
        )
        locationAdapter.bookingStatus = bookingModel.status
        // Computed once here; onEventBusReceive can later switch it to true when the booking is
        // taken elsewhere.
        locationAdapter.isTakenBooking = isBookingTaken
        locationAdapter.setAddressListListener(this)
        binding.layoutAddressList.layoutManager = LinearLayoutManager(activity)
        binding.layoutAddressList.adapter = locationAdapter
        // Wraps the result in a new ArrayList, but the LocationModel objects are the booking's
        // own, including labels that getLocationList set on them.
        locationAdapter.updateLocationList(ArrayList(getLocationList(bookingModel)))
        // Called after the adapter is filled, because updatePickupDistance writes into row 0 and
        // returns when the adapter is empty.
        getDistanceToPickupLocation(bookingModel)
    }

    /**
     * A location pin, address, contact.
     */
    private fun showSingleLocation(bookingModel: BookingModel) {
        binding.tvYouAreAt.visibility = View.VISIBLE
        binding.layoutAddressList.visibility = View.GONE
        binding.groupCargoInfo.visibility = View.GONE

        // If either the current stop or its index is null, none of the card is filled and the
        // all-locations link gets no click listener.
        val currentLocation: LocationModel? = bookingModel.currentDestination
        val currentLocationIndex: Int? = bookingModel.currentDestinationIndex

        if (currentLocation != null && currentLocationIndex != null) {

            // Overwrites the argument value, so the instructions and any later list build use the
            // current stop's child booking id.
            ltlBookingId = currentLocation.ltlBookingId

            binding.tvAllLocations.visibility = View.VISIBLE
            with(binding.singleLocationContainer) {
                root.visibility = View.VISIBLE
                // Hide the vertical divider
                vVerticalDivider.visibility = View.GONE
                showSingleLocationPin(currentLocationIndex, bookingModel)
                // Address
                tvAddressName.text = currentLocation.name
                tvAddressName.isSingleLine = false
                tvAddressName.textSize = 14f
                // No need to display DoningFinishImage
                imgAddressLocationDone.visibility = View.GONE

                // Show Sender and Phone Number
                llName.visibility = View.VISIBLE
                llPhone.visibility = View.VISIBLE
                tvSenderName.text = currentLocation.recipientName
                showSingleLocationPhoneNumber(currentLocation)

                // The colour set here is replaced a few lines below by the signature-based colour;
                // only the cash icon from this block stays.
                tvResponsiblePayment.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_green_40ea29
                    )
                )
                ivResponsiblePayment.setImageResource(R.drawable.ic_cash_note)

                // The location need obtain a signature
                val statusColor = if (currentLocation.hasSignature) {
                    ContextCompat.getColor(requireContext(), R.color.color_green_40ea29)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.red_f04433)
                }
                ivResponsiblePayment.setTintColor(statusColor)
                tvResponsiblePayment.setTextColor(statusColor)
                // Display if the location is paying
                if (bookingModel.isLtl == true) {
                    if (currentLocation.collectCash != 0.0) {
                        llPayerMsg.visibility = View.VISIBLE
                        displayCollectCash(bookingModel, currentLocation)
                    } else {
                        llPayerMsg.visibility = View.GONE
                    }
                } else {
                    if (currentLocation.isPayer && bookingModel.payment == null && bookingModel.company == null) {
                        llPayerMsg.visibility = View.VISIBLE
                        displayCollectCash(bookingModel, currentLocation)
                    } else {
                        llPayerMsg.visibility = View.GONE
                    }
                }
                // The location has a note
                showSingleLocationNote(bookingModel)
            }

            // Go to the bottom sheet to the see booking details
            binding.tvAllLocations.setOnClickListener { openBookingDetails() }
        }
    }

    private fun showSingleLocationNote(bookingModel: BookingModel) {
        val currentLocation: LocationModel? = bookingModel.currentDestination
        // The note is shown only when the stop has a non-empty description and the booking is
        // either ongoing or still locating with the driver's country code "TH" (case-insensitive);
        // otherwise an empty string hides the note block.
        val mandatoryNote: String =
            if (currentLocation?.description.isNullOrEmpty().not() && ((bookingModel.isLocatingBooking && LanlatixGlobal.driver_country_code.equals("TH", ignoreCase = true)) || bookingModel.isOngoingBooking)) {
                currentLocation?.description!!
            } else {
                ""
            }
        binding.singleLocationContainer.apply {
            if (mandatoryNote.isEmpty()) { // Hide the note layout
                csNote.visibility = View.GONE
            } else { // Show the note layout
                csNote.visibility = View.VISIBLE
                tvNote.text = mandatoryNote
                // Display [Read more - Read less] if too long
                tvNote.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        tvNote.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        tvReadMore.visibility =
                            if (tvNote.lineCount > 1) View.VISIBLE else View.GONE
                        tvNote.maxLines = 1
                    }
                })
                // A local flag captured by the click listener, so each call of this method starts
                // collapsed, matching the one-line limit set after layout.
                var isNoteExpand = false
                tvReadMore.setOnClickListener {
                    if (!isNoteExpand) {
                        tvNote.maxLines = Int.MAX_VALUE // Read less
                        tvReadMore.text = getString(R.string.read_less) // Read less text
                    } else {
                        tvNote.maxLines = 1 // Restore default
                        tvReadMore.text = getString(R.string.read_more) // Read more text
                    }
                    isNoteExpand = !isNoteExpand
                }
            }
        }
    }

    /**
     * LTL bookings show the stop's collectCash and non-LTL bookings show the booking's
     * customer_paying, both in the same currency-plus-amount string; when isLtl is null or the
     * chosen amount is null, neither branch runs and the text keeps its earlier value.
     */
    private fun displayCollectCash(bookingModel: BookingModel, currentLocation: LocationModel) {
        with(binding.singleLocationContainer) {
            when {
                bookingModel.isLtl == true && currentLocation.collectCash != null -> {
                    tvResponsiblePayment.text = getString(
                        R.string.txt_payer_collect_cash,
                        bookingModel.currency,
                        OutputUtil.getFeeWithoutCurrencyAsString(
                            currentLocation.collectCash!!, bookingModel.currency
                        )
                    )
                }
                bookingModel.isLtl == false && bookingModel.customer_paying != null -> {
                    tvResponsiblePayment.text = getString(
                        R.string.txt_payer_collect_cash,
                        bookingModel.currency,
                        OutputUtil.getFeeWithoutCurrencyAsString(
                            bookingModel.customer_paying!!, bookingModel.currency
                        )
                    )
                }

            }
        }
    }

    private fun showSingleLocationPhoneNumber(currentLocation: LocationModel) {
        with(binding.singleLocationContainer) {
            // The phone row needs a non-null number and the stop's isShowPhoneNumber check against
            // the booking's show-to-driver flag; otherwise both views are hidden.
            if (currentLocation.recipientPhone != null && currentLocation.isShowPhoneNumber(bookingModel?.isShow_phone_number_to_driver)) {
                ivPhoneNumber.visibility = View.VISIBLE
                tvPhoneNumber.visibility = View.VISIBLE
                // Only numbers that start with "+" and are longer than three characters go through
                // StringUtils.insert at offset 3 with a space; all others are shown unchanged.
                val phoneNumber: String? =
                    if (currentLocation.recipientPhone?.startsWith("+") == true && (currentLocation.recipientPhone?.length
                            ?: 0) > 3
                    ) {
                        currentLocation.recipientPhone?.let {
                            StringUtils.insert(
                                it, 3, " "
                            )
                        }
                    } else {
                        currentLocation.recipientPhone
                    }
                tvPhoneNumber.text = phoneNumber
                // Dials the raw recipientPhone, not the reformatted display text.
                tvPhoneNumber.setOnClickListener {
                    PermissionUtils.checkPhonePermissionAndCallPhoneNumber(
                        requireContext(), currentLocation.recipientPhone
                    )
                }
            } else {
                ivPhoneNumber.visibility = View.GONE
                tvPhoneNumber.visibility = View.GONE
            }
        }
    }

    /**
     * Two-stop bookings get a blue "from" pin for index 0 and a yellow "to" pin for index 1. Any
     * other case is yellow and shows index + 1, or the "to" label past index 25, e.g. index 4
     * shows "5" and index 26 shows "to". locations must be non-null here.
     */
    private fun showSingleLocationPin(currentLocationIndex: Int, bookingModel: BookingModel) {
        with(binding.singleLocationContainer) {
            if (currentLocationIndex == 0 && bookingModel.locations!!.size == 2) {
                imageLocation.setImageResource(R.drawable.cirle_shape_blue)
                txtPlLocation.text = getString(R.string.address_list_item_lbl_from)
                txtPlLocation.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
            } else if (currentLocationIndex == 1 && bookingModel.locations!!.size == 2) {
                imageLocation.setImageResource(R.drawable.cirle_shape_yellow)
                txtPlLocation.text = getString(R.string.address_list_item_lbl_to)
                txtPlLocation.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.dark_shade_grey
                    )
                )
            } else {
                imageLocation.setImageResource(R.drawable.cirle_shape_yellow)
                txtPlLocation.text = if (currentLocationIndex > 25) {
                    getString(R.string.address_list_item_lbl_to)
                } else {
                    (currentLocationIndex + 1).toString()
                }
                txtPlLocation.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.dark_shade_grey
                    )
                )
            }
        }
    }

    /**
     * Opens the detail view for the same booking with the no-slide flag set. Inside
     * BookingManagerActivity it is added to the activity container with an animation; elsewhere it
     * is shown through its own show call on the activity's fragment manager.
     */
    private fun openBookingDetails() {
        val newBookingDetailsFragment = NewBookingDetailsFragment.newInstance()
        val bundle = Bundle()
        bundle.putBoolean(
            "BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", true
        )
        bundle.putParcelable("BUNDLE_BOOKING", bookingModel)
        newBookingDetailsFragment.arguments = bundle

        if (requireActivity() is BookingManagerActivity) {
            ScreenTransitionUtil.addFragmentWithAnimation(
                R.id.booking_manager_activity_container,
                newBookingDetailsFragment,
                requireActivity().supportFragmentManager
            )
        } else {
            newBookingDetailsFragment.show(
                requireActivity().supportFragmentManager, "NewBookingDetailsFragment"
            )
        }
    }

    /**
     * The tally container is made visible before any check, so it stays visible even when a check
     * returns early and no value is filled in. A null isTally_enabled passes the first check; only
     * an explicit false stops it.
     */
    private fun showTallyLayout() {
        bookingModel?.let { bookingModel ->
            binding.csTallyContainer.visibility = View.VISIBLE
            if (bookingModel.isTally_enabled == false) {
                return
            }
            if (bookingModel.locations.isNullOrEmpty()) {
                return
            }
            // Full-day bookings show the timer only while delivery is in progress and never reach
            // the non-full-day branches below.
            if (bookingModel.time_type == "full_day") {
                when (bookingModel.status) {
                    "delivery_in_progress" -> {
                        binding.rlFinalStopEtaLayout.visibility = View.VISIBLE
                        // show ready to start "tally layout" as module
                        fullDayTallyLayout(bookingModel)
                    }
                    else -> {
                        binding.rlFinalStopEtaLayout.visibility = View.GONE
                    }
                }
                return
            }
            // Non-full-day bookings show the static target time before pickup (still locating or
            // just accepted) and live timers during delivery; every other status hides the row.
            if (bookingModel.isLocatingBooking || bookingModel.status == "driver_accept_booking") {
                binding.rlFinalStopEtaLayout.visibility = View.VISIBLE

                // tally layout start to reach final stop
                nonFullDayTallyBeforePickup(bookingModel)
            } else if (bookingModel.status == "delivery_in_progress") {
                binding.rlFinalStopEtaLayout.visibility = View.VISIBLE

                // show tally layout during delivery in progress
                nonFullDayTallyInProgress(bookingModel)
            } else {
                binding.rlFinalStopEtaLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Before pickup the value is the fixed timestamp from the original estimate, and no timer is
     * started.
     */
    private fun nonFullDayTallyBeforePickup(mBooking: BookingModel) {
        val context = context ?: return
        if (mBooking.original_estimate_values == null) return
        if (mBooking.original_estimate_values?.isNotEmpty() == true) {
            binding.tvFinalStopEtaTitle.text = getString(R.string.txt_reach_final_stop)
            binding.tvFinalStopEtaValue.text =
                TallyFunUtils.getTallyTimeStamp(mBooking.original_estimate_values!!)
            binding.tvFinalStopEtaValue.setTextColor(
                ContextCompat.getColor(
                    context, R.color.dark_grey
                )
            )
        }
    }

    private fun nonFullDayTallyInProgress(mBooking: BookingModel) {
        // Needs a status and non-empty original and current estimate lists. The best original ETA
        // is the reference for every branch, and an unrecognised status leaves the title and value
        // untouched.
        val current_estimate_status = mBooking.current_estimate_status ?: return
        if (mBooking.original_estimate_values == null || mBooking.original_estimate_values?.isEmpty() == true) return
        if (mBooking.current_estimate_values == null || mBooking.current_estimate_values?.isEmpty() == true) return
        val millisOriginalETA = TallyFunUtils.getBestETAItemMillisecond(mBooking.original_estimate_values)
        when (current_estimate_status) {
            "early_on_schedule", "on_schedule" -> {
                binding.tvFinalStopEtaTitle.text = getString(R.string.txt_time_left_final_stop)
                nonFullDayTallyEarly(mBooking, millisOriginalETA)
            }
            "late" -> {
                binding.tvFinalStopEtaTitle.text = getString(R.string.txt_late_to_final_stop_by)
                nonFullDayTallyLate(mBooking, millisOriginalETA)
            }
            "estimated_late" -> {
                binding.tvFinalStopEtaTitle.text = getString(R.string.txt_time_left_final_stop_by)
                nonFullDayTallyEstLate(mBooking, millisOriginalETA)
            }
        }
    }

    /**
     * last_drop_off_arrived_at is in seconds and must be non-null here. Once the final stop is
     * reached the lateness is fixed, e.g. arrival 1,000,000 s becomes 1,000,000,000 ms, and an
     * original ETA of 999,400,000 ms gives 600,000 ms late.
     */
    private fun nonFullDayTallyLate(mBooking: BookingModel, millisOriginalETA: Long) {
        val context = context ?: return
        val millisWorstETA = TallyFunUtils.getWorstETAItemMillisecond(mBooking.original_estimate_values)
        if (mBooking.last_drop_off_arrived_at!! > 0) {
            val millisLate: Long =
                (mBooking.last_drop_off_arrived_at!! * 1000L) - millisOriginalETA
            binding.tvFinalStopEtaValue.text = TallyFunUtils.getTallyRemainingTimeStamp(millisLate)
        }
        else {
            val milliLate: Long
            // Counts up from the worst-case original ETA when one exists (greater than 0),
            // otherwise from the best one, so a count-up that began at 90,000 ms reads 00:01:30 at
            // its first tick.
            milliLate = if (millisWorstETA > 0) {
                System.currentTimeMillis() - millisWorstETA
            } else {
                System.currentTimeMillis() - millisOriginalETA
            }
            startCountUpTimer(binding.tvFinalStopEtaValue, milliLate)
        }
        binding.tvFinalStopEtaValue.setTextColor(
            ContextCompat.getColor(
                context, R.color.red_f04433
            )
        )

        //      First ETA (current estimated value)
        binding.rlFirstEtaLayout.setVisible(true)
        binding.tvFirstEtaTitle.text = getString(R.string.txt_updated_time)
        binding.tvFirstEtaValue.text = TallyFunUtils.getTallyTimeStamp(
            mBooking.current_estimate_values!!
        )
        binding.tvFirstEtaValue.setTextColor(
            ContextCompat.getColor(
                context, R.color.red_f04433
            )
        )

        //      Second ETA (original estimated value)
        binding.rlSecondEtaLayout.setVisible(true)
        binding.tvSecondEtaTitle.text = getString(R.string.txt_original_time)
        val secondETA =
            if (millisWorstETA > 0) TallyFunUtils.getWorstCaseTallyTimeStamp(mBooking.original_estimate_values!!)
            else TallyFunUtils.getTallyTimeStamp(mBooking.original_estimate_values!!)
        binding.tvSecondEtaValue.text = secondETA
        binding.tvSecondEtaValue.setTextColor(
            ContextCompat.getColor(
                context, R.color.dark_grey
            )
        )
    }

    /**
     * Same timer choice as nonFullDayTallyEarly (fixed remaining time after arrival, countdown to
     * the best ETA while it is ahead), but in orange with an estimated-late row.
     */
    private fun nonFullDayTallyEstLate(mBooking: BookingModel, millisOriginalETA: Long) {
        val context = context ?: return
        if (mBooking.last_drop_off_arrived_at!! > 0) {
            val millisRemaining: Long = millisOriginalETA - (mBooking.last_drop_off_arrived_at!!
                    * 1000L)
            binding.tvFinalStopEtaValue.text = TallyFunUtils.getTallyRemainingTimeStamp(millisRemaining)
        }
        else if (millisOriginalETA >= System.currentTimeMillis()) {
            val millisRemaining: Long = millisOriginalETA - System.currentTimeMillis()
            startCountDownTimer(binding.tvFinalStopEtaValue, millisRemaining)
        }
        else {
            val worstETA = TallyFunUtils.getWorstETAItemMillisecond(mBooking.original_estimate_values)
            // If the worst-case ETA has also passed, the value is zero or negative and
            // startCountDownTimer just shows 00:00:00 without starting a timer.
            val millisRemaining: Long = worstETA - System.currentTimeMillis()
            startCountDownTimer(binding.tvFinalStopEtaValue, millisRemaining)
        }
        binding.tvFinalStopEtaValue.setTextColor(
            ContextCompat.getColor(
                context, R.color.orange_f79f1f
            )
        )

        //      First ETA (current estimated value)
        binding.rlFirstEtaLayout.setVisible(true)
        binding.tvFirstEtaTitle.text = getString(R.string.txt_estimated_late)
        binding.tvFirstEtaValue.text = TallyFunUtils.getTallyTimeStamp(mBooking.current_estimate_values!!)
        binding.tvFirstEtaValue.setTextColor(
            ContextCompat.getColor(
                context, R.color.orange_f79f1f
            )
        )

        //      Second ETA (original estimated value)
        binding.rlSecondEtaLayout.setVisible(true)
        binding.tvSecondEtaTitle.text = getString(R.string.txt_original_time)
        // While the best original ETA is still ahead the best-case timestamp is shown; once it has
        // passed the worst-case timestamp is shown, which matches the deadline the countdown above
        // uses.
        val secondETA =
            if (millisOriginalETA >= System.currentTimeMillis()) TallyFunUtils.getTallyTimeStamp(mBooking.original_estimate_values!!) else TallyFunUtils.getWorstCaseTallyTimeStamp(
                mBooking.original_estimate_values!!
            )
        binding.tvSecondEtaValue.text = secondETA
        binding.tvSecondEtaValue.setTextColor(
            ContextCompat.getColor(
                context, R.color.dark_grey
            )
        )
    }

    /**
     * On-schedule bookings count down to the best original ETA, or to the worst-case ETA once the
     * best has passed, and after arrival they show a fixed remaining time. Only the first extra
     * row is set here; the second row's visibility is not changed.
     */
    private fun nonFullDayTallyEarly(mBooking: BookingModel, millisOriginalETA: Long) {
        val context = context ?: return
        if (mBooking.last_drop_off_arrived_at!! > 0) {
            val millisRemaining: Long =
                millisOriginalETA - (mBooking.last_drop_off_arrived_at!! * 1000L)
            binding.tvFinalStopEtaValue.text = TallyFunUtils.getTallyRemainingTimeStamp(millisRemaining)
        }
        else if (millisOriginalETA >= System.currentTimeMillis()) {
            val millisRemaining: Long = millisOriginalETA - System.currentTimeMillis()
            startCountDownTimer(binding.tvFinalStopEtaValue, millisRemaining)
        }
        else {
            val worstETA = TallyFunUtils.getWorstETAItemMillisecond(mBooking.original_estimate_values)
            val millisRemaining: Long = worstETA - System.currentTimeMillis()
            startCountDownTimer(binding.tvFinalStopEtaValue, millisRemaining)
        }
        binding.tvFinalStopEtaValue.setTextColor(
            ContextCompat.getColor(
                context, R.color.dark_grey
            )
        )

        //      First ETA (current estimated value)
        binding.rlFirstEtaLayout.setVisible(true)
        binding.tvFirstEtaTitle.text = getString(R.string.txt_on_schedule)
        val text =
            if (millisOriginalETA >= System.currentTimeMillis()) TallyFunUtils.getTallyTimeStamp(mBooking.original_estimate_values!!) else TallyFunUtils.getWorstCaseTallyTimeStamp(
                mBooking.original_estimate_values!!
            )
        binding.tvFirstEtaValue.text = text
        binding.tvFirstEtaValue.setTextColor(
            ContextCompat.getColor(
                context, R.color.dark_grey
            )
        )
    }

    /**
     * Duration is the best original ETA minus now. A positive value counts down, and anything else
     * counts up from the overrun, e.g. an ETA 90 s in the past gives -90,000 ms and a count-up
     * that starts at 00:01:30.
     */
    private fun fullDayTallyLayout(mBooking: BookingModel) {
        val context = context ?: return
        if (mBooking.original_estimate_values == null) return
        if (mBooking.original_estimate_values?.isNotEmpty() == true) {
            val duration: Long =
                TallyFunUtils.getBestETAItemMillisecond(mBooking.original_estimate_values) - System.currentTimeMillis()
            // in time
            if (duration > 0) {
                binding.tvFinalStopEtaTitle.text = getString(R.string.txt_time_remaining)
                startCountDownTimer(binding.tvFinalStopEtaValue, duration)
                binding.tvFinalStopEtaValue.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.dark_grey
                    )
                )
            }
            // overtime
            else {
                binding.tvFinalStopEtaTitle.text = getString(R.string.txt_overtime)
                startCountUpTimer(binding.tvFinalStopEtaValue, abs(duration))
                binding.tvFinalStopEtaValue.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.red_f04433
                    )
                )
            }
        }
    }

    /**
     * Countdown timer with format 00:00:00, 00 for hour, 00 for minute, 00 for second
     *
     * @param textView
     * @param timeExpires
     */
    private fun startCountDownTimer(textView: TextView?, timeExpires: Long) {
        // Cancelling first keeps a single timer writing to the tally view, whichever start
        // function called last.
        tallyTimer?.cancel()
        if (timeExpires > 0) {
            // Ticks every second and shows whole remaining seconds as hours:minutes:seconds, e.g.
            // 3,725,000 ms becomes 3725 s and "01:02:05"; hours are not wrapped at 24.
            tallyTimer = object : CountDownTimer(timeExpires, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    val seconds = millisUntilFinished / 1000
                    textView?.text = String.format(
                        "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60
                    )
                }

                // The count-up replaces tallyTimer, so the running timer is still cancelled by
                // onDestroyView.
                override fun onFinish() {
                    // Once the time is up, keep counting the overtime
                    startCountUpTimer(textView, 0L)
                }
            }.start()
        } else {
            textView?.text = "00:00:00"
        }
    }

    /**
     * Countup timer with format 00:00:00, 00 for hour, 00 for minute, 00 for second
     *
     * @param textView
     * @param timeStart
     */
    fun startCountUpTimer(textView: TextView?, timeStart: Long) {
        // Uses a CountDownTimer with Long.MAX_VALUE as its length. The elapsed time is
        // Long.MAX_VALUE minus millisUntilFinished, and timeStart is added to it, e.g. timeStart
        // 90,000 ms plus 10,000 ms elapsed gives 100 s, shown as "00:01:40".
        tallyTimer?.cancel()
        tallyTimer =
            object : CountDownTimer(Long.MAX_VALUE, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    val seconds = (timeStart + (Long.MAX_VALUE - millisUntilFinished)) / 1000
                    textView?.text = String.format(
                        "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60
                    )
                }

                override fun onFinish() {
                }
            }.start()
    }

    /**
     * Work out if the job is taken
     */
    private val isBookingTaken: Boolean
        get() {
            // True only when the booking has a driver whose id differs from the logged-in driver's
            // id; with no booking or no driver it is false, and a null driverModel counts as a
            // different driver whenever the booking driver's id is non-null.
            val bookingDriver = bookingModel?.driver
            val bookingDriverId = if (bookingModel != null && bookingDriver != null) {
                bookingDriver.id
            } else null
            return bookingModel != null && bookingDriver != null && bookingDriverId != driverModel?.id
        }

    /**
     * Opens the same booking in shipment detail, adding the child booking id only when it is
     * non-null; it is hosted the same way as openBookingDetails.
     */
    private fun openShipmentDetails(ltlBookingId: String?) {
        val shipmentDetailsFragment = ShipmentDetailsFragment.newInstance()
        val bundle = Bundle()
        bundle.putBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", true)
        bundle.putParcelable("BUNDLE_BOOKING", bookingModel)
        ltlBookingId?.let { bundle.putString("LTL_BOOKING_ID", ltlBookingId) }
        shipmentDetailsFragment.arguments = bundle
        if (requireActivity() is BookingManagerActivity) {
            ScreenTransitionUtil.addFragmentWithAnimation(
                R.id.booking_manager_activity_container,
                shipmentDetailsFragment,
                requireActivity().supportFragmentManager
            )
        } else {
            shipmentDetailsFragment.show(
                requireActivity().supportFragmentManager, "ShipmentDetailsFragment"
            )
        }
    }

    /**
     * Row taps only open shipment details for combo bookings in the load view; in the shipment
     * view and for other bookings a tap does nothing.
     */
    override fun onAddressDetailClick(locationModel: LocationModel) {
        bookingModel?.let {
            if (it.isLtlComboBooking) {
                if (isShipmentLocationList) return
                else openShipmentDetails(locationModel.ltlBookingId)
            }
        }
    }

    /**
     * Hides the block first, then shows it only for the driver's own ongoing LTL booking that has
     * a current stop and at least one attachment. The child booking's attachments take precedence
     * over the booking's own.
     */
    fun showInstructionsAttachment(
        bookingModel: BookingModel, attachmentChildBooking: MutableList<BookingAttachmentModel>? = null
    ) {
        binding.llInstructionsContainer.root.visibility = View.GONE
        val currentLocation: LocationModel? = bookingModel.currentDestination
        val currentLocationIndex: Int? = bookingModel.currentDestinationIndex
        val isOngoingBooking: Boolean = bookingModel.let {
            it.isMyOnGoingBooking(driverModel) && it.isMyBooking(
                driverModel
            )
        }
        val attachments =
            attachmentChildBooking ?: bookingModel.booking_attachments
        if (bookingModel.isLtl == true && currentLocation != null && currentLocationIndex != null && isOngoingBooking && !attachments.isNullOrEmpty()) {
            binding.llInstructionsContainer.root.visibility = View.VISIBLE
            // Pads the list in place with empty entries up to
            // NewBookingDetailsFragment.MAX_ATTACHMENT_FILE, so the booking's or child's own list
            // grows and later calls add nothing once it is full.
            while (attachments.size < NewBookingDetailsFragment.MAX_ATTACHMENT_FILE) {
                attachments.add(BookingAttachmentModel())
            }
            val imageAdapter = AttachmentAdapter(
                requireContext(),
                "Attach",
                attachments,
                this,
                bookingModel.fields_changes?.let {
                    EditBookingHelper.findReferenceField(
                        it, "booking_attachments"
                    )
                })
            // Vertical scrolling is disabled so the grid sizes to its content inside the parent
            // scroll; tiles wrap in rows with space between them.
            val layoutManager = object : FlexboxLayoutManager(activity) {
                override fun canScrollVertically(): Boolean = false
            }
            layoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.flexDirection = FlexDirection.ROW
            binding.llInstructionsContainer.rcvInstructionAttachment.layoutManager = layoutManager
            binding.llInstructionsContainer.rcvInstructionAttachment.adapter = imageAdapter
            binding.llInstructionsContainer.rcvInstructionAttachment.visibility = View.VISIBLE
        } else {
            binding.llInstructionsContainer.root.visibility = View.GONE
        }
    }

    /**
     * Cancelled before super so no tick writes to the binding after the view is gone.
     */
    override fun onDestroyView() {
        tallyTimer?.cancel()
        tallyTimer = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        Dlog.d("")
        // Registered only between onStart and onStop, so the taken-booking event is missed while
        // the fragment is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        Dlog.d("")
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. A no-longer-available event for this booking marks the list as
     * taken and redraws it; in single-stop mode there is no adapter, so nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: BaseEvent) {
        Dlog.d(event.toString())

        if (event.name == "EVENT_BOOKING_NO_LONGER_AVAILABLE") {
            val bookingId = event.data as? String
            if (bookingId == bookingModel?.id) {
                if (::locationAdapter.isInitialized) {
                    locationAdapter.isTakenBooking = true
                    locationAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Fills the download URL, name and progress-view map inherited from BaseAttachmentFragment
     * before calling its downloadFile; progress views are keyed by URL.
     */
    override fun onDownloadFileBtnClicked(url: String, fileName: String, progressbar: View) {
        downloadFileUrl = url
        downloadFileName = fileName
        progressViewMap[url] = progressbar

        downloadFile()
    }

    /**
     * Calculate the distance from the driver's current location to the first pickup location
     */
    private fun getDistanceToPickupLocation(bookingModel: BookingModel) {
        // Not API call if the ID is null
        if (bookingModel.id == null) return

        // Get the coordinates of pickup location
        val pickupLatLng =
            bookingModel.locations?.firstOrNull()?.takeIf { it.isValidLocation() } ?: return

        // Ignore pickup location if isLtlComboBooking
        if (bookingModel.isLtlComboBooking && isShipmentLocationList) return

        // getFromSharedPrefer before get new calculate
        val cachedPickupDistance: CachedPickupDistance? =
            SharedPref.getPickupDistance(bookingModel.id)

        // Cache
        cachedPickupDistance?.let { cache ->
            if (!cache.isExpired(LanlatixGlobal.cacheGetPickupDistanceTime)) {
                // Update UI with this distance
                updatePickupDistance(cache.pickupDistance)
                // An unexpired cached distance, judged against
                // LanlatixGlobal.cacheGetPickupDistanceTime, is shown directly and no request is
                // made; an expired one falls through to a fresh request.
                return
            }
        }

        // Get current coordinates
        val currentLatLng: LatLng = Hawk.get("HAWK_LAST_LOCATION") ?: return

        // Request the distance from the current location to the pickup location
        lifecycleScope.launch {
            // Launched in the fragment's lifecycleScope. The distance comes back only through the
            // pickupDistance flow, which is collected just for bookings still looking for a
            // driver; without a valid first location or a last location stored in Hawk no request
            // is made.
            locationListViewModel.getApproximatePickupDistance(
                bookingModel.id!!,
                currentLatLng,
                LatLng(pickupLatLng.latitude, pickupLatLng.longitude)
            )
        }
    }

    /**
     * Update UI the pickup distance
     */
    fun updatePickupDistance(pickupDistance: Float) {
        // Applies only in list mode with at least one row, and returns if the fragment is
        // detached.
        if (!::locationAdapter.isInitialized) return
        if (locationAdapter.itemCount <= 0) return
        val context = context ?: return
        val distanceText = OutputUtil.roundDistanceToValueKm(pickupDistance, "#0.##")
        // Row 0 is the first stop, the pickup location that the distance was measured to;
        // notifyItemChanged(0) redraws just that row.
        locationAdapter.getItem(0).distanceToPickup = (
            context.getString(
                R.string.from_your_current_location, distanceText
            )
        )
        locationAdapter.notifyItemChanged(0)
    }

    /**
     * Collect or get location list
     */
    private fun getLocationList(bookingModel: BookingModel): List<LocationModel> {
        // Full-day bookings with one drop-off list only the first location. Combo bookings list
        // either one shipment's stops or every location labelled with its load name, and other
        // bookings list all locations; locations must be non-null.
        return if (bookingModel.isFulldayBookingWithOneDropOff) {
            listOf(bookingModel.locations!![0])
        } else if (bookingModel.isLtlComboBooking) {
            val shipmentHelper = ShipmentHelper(bookingModel, requireContext())
            if (isShipmentLocationList) {
                shipmentHelper.getLocationInShipment(ltlBookingId)
            } else {
                // Sets the load label directly on the booking's own LocationModel objects, so the
                // label stays on bookingModel after this call.
                bookingModel.locations!!.forEachIndexed { index, location ->
                    location.secondAdditionalInfo = getString(
                        R.string.txt_load, location.loadName
                    )
                }
                bookingModel.locations!!
            }
        } else {
            bookingModel.locations!!
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment using the provided parameters.
         *
         * @return A new instance of fragment LocationListFragment.
         */
        @JvmStatic
        fun newInstance(
            bookingModel: BookingModel,
            isHideBottomButton: Boolean,
            isShipmentLocationList: Boolean = false,
            ltlBookingId: String = ""
        ): LocationListFragment {
            // Writes the keys that onCreate reads. The default empty ltlBookingId makes
            // showInstructions hide the instructions for combo bookings unless showSingleLocation
            // sets a child id first.
            return LocationListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("BUNDLE_BOOKING", bookingModel)
                    putBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", isHideBottomButton)
                    putBoolean("SHIPMENT_LOCATION_LIST", isShipmentLocationList)
                    putString("LTL_BOOKING_ID", ltlBookingId)
                }
            }
        }
    }
}
