/*
 * Shows the driver's list of incoming booking requests and, when needed, replaces it with a status
 * panel for suspension, offline, low balance or proof-of-delivery states. The shared view model
 * publishes several LiveData streams: the booking list, the new-request list, the driver status,
 * the screen state and the credit amount. observeChange routes each stream to a handler, and the
 * handlers push data into NewBookingRequestAdapter through posts on mainThreadHandler. The adapter
 * calls back through the listener interfaces this class implements, to open details, show legends,
 * remove cards, load extra data and record which cards were viewed. EventBus events (strike,
 * booking push, named BaseEvents) are forwarded to the view model between onCreate and onDestroy.
 * The GPS and network receivers are active only between onStart and onStop, and Hawk flags record
 * whether the request screen is visible and resumed.
 */
package com.lanlatix.driver.ui.new_requests.v3

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.data_store.NewBookingTrackingDataHelper
import com.lanlatix.driver.databinding.FragmentNewBookingRequestV3Binding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.model.eventbus_event.StrikeEvent
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.receiver.GPSLocationReceiver
import com.lanlatix.driver.receiver.GPSLocationReceiver.LocationStateReceiverListener
import com.lanlatix.driver.receiver.NetworkStateReceiver
import com.lanlatix.driver.receiver.NetworkStateReceiver.NetworkStateReceiverListener
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.top_up.DepositActivity
import com.lanlatix.driver.ui.main.BookingActivityViewModel
import com.lanlatix.driver.ui.new_requests.driver_status.DriverStatus
import com.lanlatix.driver.ui.new_requests.driver_status.low_balance.LowBalanceFragment
import com.lanlatix.driver.ui.new_requests.driver_status.offline.OfflineFragment
import com.lanlatix.driver.ui.new_requests.driver_status.require_submit_pod.RequireSubmitPodFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_banned_app.SuspendBannedAppFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity.SuspendInactivityFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_non_payment.SuspendNonPaymentFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_normal.SuspendNormalFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_police_clearance.SuspendPoliceClearanceFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_sticker.SuspendStickerFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_strike.SuspendStrikeFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_strike.SuspendStrikeViewModel
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_strike.SuspendStrikeViewState
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer.SuspendTimerFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer.SuspendTimerViewModel
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer.SuspendTimerViewState
import com.lanlatix.driver.ui.new_requests.v3.NewBookingRequestAdapter.CardBindListener
import com.lanlatix.driver.ui.new_requests.v3.NewBookingRequestAdapter.OnBookingItemClicked
import com.lanlatix.driver.ui.new_requests.v3.NewBookingRequestAdapter.Tracking
import com.lanlatix.driver.ui.new_requests.v3.NewBookingRequestAdapter.UpdateBookingInformation
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.LocationUtils
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.util.VendorTippingFirebaseHelper
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.push.AvailableBookingIdListManager
import com.lanlatix.driver.util.tracking.DataTrackingHelper
import com.google.android.gms.maps.model.LatLng
import com.orhanobut.hawk.Hawk
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements the receiver callbacks and every adapter listener interface itself, so the receivers
 * and NewBookingRequestAdapter report back directly to this fragment. View.OnClickListener is used
 * only for the refresh button.
 */
class BookingNewRequestsV3Fragment :
    BaseFragment<FragmentNewBookingRequestV3Binding, BookingNewRequestsV3ViewModel>(R.layout.fragment_new_booking_request_v3),
    NetworkStateReceiverListener,
    LocationStateReceiverListener,
    OnBookingItemClicked,
    UpdateBookingInformation,
    Tracking,
    CardBindListener,
    View.OnClickListener {

    /**
     * Koin's sharedViewModel takes the instance from the host activity's ViewModelStore, so its
     * data outlives this fragment's view. That is why onInitDataBinding resets it.
     */
    override val viewModel: BookingNewRequestsV3ViewModel by sharedViewModel()
    /**
     * Activity-scoped like the main view model, so it is the same instance the strike status
     * fragment uses. onDriverStatusChange can therefore restart that fragment's countdown by
     * calling init instead of replacing the fragment.
     */
    private val suspendStrikeViewModel: SuspendStrikeViewModel by sharedViewModel()
    private val suspendTimerViewModel: SuspendTimerViewModel by sharedViewModel()
    /**
     * Receives acceptance tracking from the details dialog's onAcceptingBooking callback.
     */
    private val bookingActivityViewModel: BookingActivityViewModel by activityViewModels()

    /**
     * Created with this fragment as its callback target. It is registered in onStart and
     * unregistered in onStop, so networkAvailable and networkUnavailable fire only while the
     * fragment is started.
     */
    private val networkStateReceiver = NetworkStateReceiver().apply {
        setStateReceiverCallBack(
            this@BookingNewRequestsV3Fragment
        )
    }
    private val locationStateReceiver = GPSLocationReceiver().apply {
        setLocationReceiverCallBack(
            this@BookingNewRequestsV3Fragment
        )
    }
    /**
     * Null until initAdapterAndRecyclerView runs. Every update goes through a safe call, so posts
     * that arrive before the adapter exists are dropped silently.
     */
    var bookingListAdapter: NewBookingRequestAdapter? = null

    /**
     * Created lazily on the main looper. All adapter mutations in this class are posted through
     * it, and onDestroy clears its queue with a null token so pending updates are discarded.
     */
    val mainThreadHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Holds the latest value from viewModel.creditAmount. It stays null until the first emission,
     * and the negative-balance check in onViewDetailButtonClicked is skipped while it is null.
     */
    var creditAmountModel: CreditAmountModel? = null

    /**
     * Kept so a newly opened legend dialog can dismiss the previous one first.
     */
    private var legendPopup: CommonDialog? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            viewBinding.btnRefresh.id -> {
                refreshNewRequestShowingList()
            }
        }
    }

    /**
     * Turns the spinner on here; onBookingListChange turns it off when the view model emits the
     * updated list.
     */
    private fun refreshNewRequestShowingList() {
        viewBinding.swipeRefreshLayout.isRefreshing = true
        viewModel.updateShowingList()

        viewBinding.rcvNewRequest.run {
            // The scroll to the first card is posted on the RecyclerView and runs 200 ms later,
            // not in the same call as the list update request.
            postDelayed({
                smoothScrollToPosition(0)
            }, 200)
        }
    }

    override fun onInitDataBinding() {
        // Runs before any listeners are attached, so data left in the activity-scoped view model
        // from an earlier instance is cleared first.
        viewModel.resetData()
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            refreshNewRequestShowingList()
        }
        viewBinding.btnRefresh.setOnClickListener(this)

        viewBinding.viewModel = viewModel

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, which is wider than the view's lifetime.
        // Events can therefore arrive while there is no view, and refreshData's guard covers that
        // case.
        EventBus.getDefault().register(this)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister calls in onStop. Registering here without unregistering there
        // would leave the receivers attached across stop and start cycles.
        LocationUtils.registerGPSReceiver(requireContext(), locationStateReceiver)
        NetworkingUtil.registerNetworkState(requireContext(), networkStateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are bound to viewLifecycleOwner and deliver values only once it is
        // started, which happens after the adapter below has been created.
        observeChange()
        initAdapterAndRecyclerView()

        // Both flags are true, so the settings for this screen section are requested on every view
        // creation rather than only when the cached copy is old enough.
        viewModel.getSettingsBySectionType(
            requireContext(),
            "driver_new_request_screen",
            forceUpdate = true,
            ignoreTimeCheck = true
        )

        //clear old booking data
        viewModel.clearShowingRequestBooking()
        // Both lists are emptied before the first refresh so cards from a previous view do not
        // reappear. refreshData then fetches all booking cards and runs the list refresh with its
        // spinner.
        viewModel.clearNewRequestBooking()

        refreshData("BookingRequest.onViewCreated", needRefreshBooking = true, needGetAllBookingCards = true)
    }

    override fun onResume() {
        super.onResume()
        // The VISIBLE flag is also set to false when the details dialog opens and back to true
        // when it is dismissed. ON_RESUME follows only onResume and onPause.
        Hawk.put("HAWK_IS_REQUEST_SCREEN_VISIBLE", true)
        Hawk.put("HAWK_IS_REQUEST_SCREEN_ON_RESUME", true)
        // The GPS status check is done on each resume, with any dialog hosted in
        // childFragmentManager.
        LocationUtils.checkGPSStatus(
            requireContext(),
            true,
            this.childFragmentManager
        )

        // If the list LiveData has never emitted, nothing is replayed.
        val newRequest = viewModel.bookingRequestList.value ?: return
        // Replaying the current list re-registers the vendor tipping listeners that onStop
        // removed. It also re-requests pickup distances for bookings that still lack one.
        onBookingListChange(newRequest)
    }

    override fun onPause() {
        super.onPause()
        Hawk.put("HAWK_IS_REQUEST_SCREEN_ON_RESUME", false)
    }

    override fun onStop() {
        super.onStop()
        LocationUtils.unRegisterGPSReceiver(requireContext(), locationStateReceiver)
        NetworkingUtil.unRegisterNetworkState(requireContext(), networkStateReceiver)
        // Removes the tipping listeners for all bookings. They are added back on the next resume
        // through onBookingListChange.
        VendorTippingFirebaseHelper.removeAllEventListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        // Passing null removes every pending runnable, so no posted adapter update runs after
        // destruction.
        mainThreadHandler.removeCallbacksAndMessages(null)
    }

    override fun networkUnavailable() {
        NetworkingUtil.showNetworkDialogFragment(this.childFragmentManager)
    }

    override fun networkAvailable() {
        // The receiver may call back when the fragment has no context. The dialog helper needs
        // requireContext, so the method returns early in that case.
        if (context == null) return
        NetworkingUtil.hideNetworkDialogFragment(
            this.childFragmentManager,
            requireContext(),
            shouldShowGPSDialog = true
        )
    }

    override fun showLocationDialog() {
        LocationUtils.showGPSDialog(this.childFragmentManager)
    }

    override fun hideLocationDialog() {
        LocationUtils.hideGPSDialog(this.childFragmentManager)
    }


    override fun onViewDetailButtonClicked(
        bookingModel: BookingModel,
        position: Int,
        listSize: Int
    ) {
        // Details are blocked only when the booking has a customer, has no company, and the known
        // credit amount is below zero. Example: customer set, company null, amount -12.5 shows the
        // top-up popup and returns. The same booking with amount 0.0, or before creditAmountModel
        // has loaded, opens the details.
        bookingModel.let { booking ->
            if (booking.customer != null && creditAmountModel != null && creditAmountModel!!.amount < 0.0 && booking.company == null) {
                // The message resource is chosen by driver country code: "ph" gets the first
                // string, every other code gets the second.
                val notifyBalanceIsNegative =
                    if (LanlatixGlobal.driver_country_code.lowercase(Locale.getDefault()) == "ph")
                        getString(R.string.message_content_notify_balance_is_negative)
                    else
                        getString(R.string.message_new_content_notify_balance_is_negative)
                showPopupNotifyBalanceIsNegative(notifyBalanceIsNegative)
                return
            }
         }
        // openBookingDetails collects a flow, so it needs a coroutine. lifecycleScope cancels it
        // when the fragment is destroyed.
        lifecycleScope.launch {
            openBookingDetails(bookingModel, position, listSize)
        }
    }

    override fun onShowLegendPopup(bookingModel: BookingModel, serviceChanges: ArrayList<Any>?) {
        // Only one legend dialog is kept open at a time.
        legendPopup?.dismiss()
        context?.let {
            val matchWatchSetBooking = getMatchWatchSetBooking(bookingModel)
            // The discount icon is shown when the settings entry is missing from Hawk or the flag
            // is null, because both cases fall back to true.
            val showDiscount =
                Hawk.get<SettingsModel>("HAWK_SETTINGS")?.isShowCommissionDiscount ?: true
            legendPopup = CommonDialog.showLegendDialog(
                it,
                bookingModel.getListIconForLegendPopup(showDiscount),
                serviceChanges,
                matchWatchSetBooking,
                isSmartBooking = bookingModel.isSmartBooking
            )
            // The dialog is built in every case but shown only while the activity exists and is
            // not finishing.
            if (activity != null && !requireActivity().isFinishing) {
                legendPopup?.show()
            }
            // The characteristic request is labelled by whether a driver is already set on the
            // booking: "After Accept" when one is set, "Before Accept" otherwise.
            viewModel.getBookingCharacteristic(
                requireContext(),
                bookingModel,
                bookingModel.getAndCheckListIcons(showDiscount),
                if (bookingModel.driver != null) {
                    "Booking Card After Accept"
                } else {
                    "Booking Card Before Accept"
                }
            )
        }
    }

    override fun onRemoveBooking(bookingId: String) {
        // The view model's showing list is updated first. The adapter removal is posted so it runs
        // on the main thread after the current work. The booking's tipping listener is removed as
        // well.
        viewModel.removeBookingFromShowingList(bookingId)
        mainThreadHandler.post { bookingListAdapter?.removeBooking(bookingId) { getApproximatePickupDistanceRemoved() } }
        VendorTippingFirebaseHelper.removeEventListenerForBooking(bookingId)
    }

    override fun onGetAnotherBookingService(bookingModel: BookingModel) {
        lifecycleScope.launch {
            getBookingIcons(bookingModel)
        }
    }

    override fun updateDriverEarningNet(bookingModel: BookingModel) {
        lifecycleScope.launch {
            getDriverEarningNet(bookingModel)
        }
    }

    override fun trackBookingAssignTimeOut(bookingModel: BookingModel) {
        // Only assigned bookings that are not uberized produce an "assigned_timeout" acceptance
        // record. Any other booking, or a call without a context, is ignored.
        if (context != null && bookingModel.isAssignBooking == true && bookingModel.isUberized != true) {
            lifecycleScope.launch {
                val driver = DriverUserManager.getCurrentDriverUser(context)
                DataTrackingHelper.trackBookingAcceptanceData(
                    requireContext(),
                    bookingModel.id,
                    driver?.id.toString(),
                    "assigned_timeout"
                )
            }
        }
    }

    /**
     * Called as the adapter binds a card. The work runs on Dispatchers.IO in a fresh MainScope.
     */
    override fun onCardBind(bookingModel: BookingModel, position: Int, itemCount: Int) {
        MainScope().launch(Dispatchers.IO) {
            val context = context ?: return@launch
            // A booking already stored under the "viewed_booking" key is not recorded again. That
            // key is written by trackViewedBookingEvent.
            if (NewBookingTrackingDataHelper.isExistedViewedBookingKey(
                    context,
                    bookingModel,
                    "viewed_booking"
                )
            ) {
                return@launch
            }

            if (!isDetached && isAdded) {
                // While the details dialog is present, visible-card tracking from binds is
                // skipped; the dialog's onDismiss runs the tracking again instead.
                if (childFragmentManager.findFragmentByTag(NewBookingDetailsFragment.TAG) != null) return@launch
                trackVisibleViewedBookingEvent(position, itemCount)
            }
        }
    }

    /**
     * Looks up a cached distance first and only asks the view model when no valid cached value
     * exists. Results reach the adapter by booking id, so a card that has been removed meanwhile
     * is simply not found there.
     */
    private fun getApproximatePickupDistance(bookingId: String, pickupLocation: LatLng) {
        lifecycleScope.launch {
            // 1. Get pickup distance from cache and update
            val cachedPickupDistance = getValidCachedPickupDistance(bookingId)
            if (cachedPickupDistance != null) {
                mainThreadHandler.post {
                    bookingListAdapter?.updateApproximatePickupDistance(
                        bookingId,
                        cachedPickupDistance
                    )
                }
                // A valid cached value ends the lookup, and no network distance is requested.
                return@launch
            }

            // 2. Get pickup distance from the last known location and update
            val currentLastLocation = Hawk.get<LatLng>("HAWK_LAST_LOCATION") ?: return@launch
            // Needs a last location stored in Hawk; without one the lookup stops with no update.
            // Only Success results are applied, and other results from the flow are ignored.
            viewModel.getApproximatePickupDistance(
                currentLastLocation,
                pickupLocation
            ).collect {
                if (it is DataResult.Success) {
                    // The fragment may have been detached while the flow was running, so the
                    // update is posted only if it is still added.
                    if (!isDetached && isAdded) {
                        mainThreadHandler.post {
                            bookingListAdapter?.updateApproximatePickupDistance(
                                bookingId,
                                it.data
                            )
                        }
                    }
                }
            }
        }
    }

    private fun getApproximatePickupDistanceRemoved() {

    }

    private fun getValidCachedPickupDistance(bookingId: String): Float? {
        val cached = SharedPref.getPickupDistance(bookingId)
        // Entries older than LanlatixGlobal.cacheGetPickupDistanceTime are treated as missing.
        return if (cached != null && !cached.isExpired(LanlatixGlobal.cacheGetPickupDistanceTime)) {
            // A null return covers both a missing entry and an expired one, so the caller handles
            // both cases the same way.
            cached.pickupDistance
        } else {
            null
        }
    }

    /**
     * from is only a source label passed on to the view model. needGetAllBookingCards is
     * forwarded. needRefreshBooking also runs refreshNewRequestShowingList, which starts the
     * spinner and scrolls back to the top. onViewCreated sets both flags to true, while the
     * low-balance and countdown callers set neither.
     */
    fun refreshData(
        from: String? = null,
        needRefreshBooking: Boolean = false,
        needGetAllBookingCards: Boolean = false
    ) {

        // Do nothing until the view is ready
        if (!this.isViewBindingInitialized || !this.isAdded || context == null) return

        viewModel.refreshData(requireContext(), from, needGetAllBookingCards = needGetAllBookingCards)

        if (needRefreshBooking) {
            refreshNewRequestShowingList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStrikeEvent(strikeEvent: StrikeEvent) {
        // Both EventBus subscribers run on the main thread and hand the payload to the view model
        // together with the context.
        viewModel.handleStrikeEvent(requireContext(), strikeEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookingEvent(bookingPushModel: BookingPushModel) {
        viewModel.handleBookingPushEvent(requireContext(), bookingPushModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvent) {
        // Events are matched by name, and each branch casts event.data with as?. A payload of the
        // wrong type ends the handler without any effect.
        when (event.name) {
            "EVENT_LOW_BALANCE" -> {
                refreshData("BookingActivity.update.LowBalanceEvent")
            }

            // When get an smart booking, push this to list
            "EVENT_SMART_BOOKING" -> {
                val booking = event.data as? BookingModel ?: return
                // Smart bookings are added through the view model, and the list reaches the
                // adapter through the bookingRequestList observer.
                viewModel.addSmartBooking(booking)
            }

            "EVENT_SMART_BOOKING_REMOVED" -> {
                val bookingId = event.data as? String ?: return
                viewModel.removeBooking(bookingId, true)
            }

            "EVENT_UPDATE_BOOKING" -> {
                val booking = event.data as? BookingModel ?: return
                // Booking updates skip the view model and go straight to the adapter, posted on
                // the main thread.
                mainThreadHandler.post { bookingListAdapter?.onUpdateBookingData(booking) }
            }
        }
    }

    fun shakeSuspendUi() {
        context?.let {
            // Shakes the status frame only when it is visible, which is the case only after
            // showStatusFragment has put a panel there.
            if (viewBinding.flStatus.visibility == View.VISIBLE) {
                val shakeAnim = AnimationUtils.loadAnimation(it, R.anim.shake)
                viewBinding.flStatus.startAnimation(shakeAnim)
            }
        }
    }

    private fun observeChange() {
        viewLifecycleOwner.apply {
            observe(viewModel.state, ::onStateChange)
            observe(viewModel.bookingRequestList, ::onBookingListChange)
            observe(viewModel.bookingNewRequestList, ::onNewRequestBookingListChange)
            observe(viewModel.driverStatus, ::onDriverStatusChange)
            observe(suspendStrikeViewModel.state, ::onSuspendStrikeStateChange)
            observe(suspendTimerViewModel.state, ::onSuspendTimerStateChange)
            // The credit amount is only cached here. It is read later by the balance check and
            // passed to DepositActivity.
            observe(viewModel.creditAmount) { creditAmountModel = it }
        }
    }

    private fun initAdapterAndRecyclerView() {
        // Returns early without a context, which leaves bookingListAdapter null.
        context ?: return

        // The adapter starts with an empty list, and this fragment is registered as its item,
        // update, tracking and card-bind listener.
        bookingListAdapter = NewBookingRequestAdapter(requireContext(), arrayListOf()).apply {
            setBookingItemListener(this@BookingNewRequestsV3Fragment)
        }.also {
            it.setUpdateBookingInformationListener(this)
            it.setTrackingListener(this)
            it.setOnCardBindListener(this)
        }

        viewBinding.rcvNewRequest.adapter = bookingListAdapter
        viewBinding.rcvNewRequest.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Only the two error states change the screen here; every other state is ignored by this
     * method.
     */
    fun onStateChange(viewState: BookingNewRequestsV3State) {
        when (viewState) {
            is BookingNewRequestsV3State.Error -> {
                context?.let {
                    ResponseHandler.showErrorDialog(it, viewState.error, childFragmentManager)
                }
            }

            is BookingNewRequestsV3State.ErrorBalanceNegative -> {
                showPopupNotifyBalanceIsNegative(viewState.error.error)
            }

            else -> {}
        }
    }

    fun onBookingListChange(bookingList: List<BookingModel>) {
        // Stops the spinner started by refreshNewRequestShowingList, whichever source caused this
        // emission.
        viewBinding.swipeRefreshLayout.isRefreshing = false
        mainThreadHandler.post { bookingListAdapter?.onUpdateDataSource(bookingList) }

        // Distances are requested only for bookings that have no approximatePickupDistance, have
        // an id, and have at least one location; the first location is used as the pickup point.
        // Example: for three bookings where one already has a distance and one has an empty
        // location list, only one request is made.
        bookingList.filter { it.approximatePickupDistance == null }.forEach {
            val bookingId = it.id ?: return@forEach
            val firstLocation = it.locations?.takeIf { it.isNotEmpty() }?.first() ?: return@forEach
            getApproximatePickupDistance(
                bookingId, LatLng(
                    firstLocation.latitude,
                    firstLocation.longitude
                )
            )
        }

        // The waiting group is shown when the list is empty; this method never hides it.
        if (bookingList.isNullOrEmpty()) {
            viewBinding.groupWaiting.visibility = View.VISIBLE
        }

        // Registers one tipping listener per booking id on every emission. onStop removes all of
        // them at once.
        bookingList.forEach { booking ->
            VendorTippingFirebaseHelper.listenVendorTipping(
                bookingId = booking.id,
                onDataChanged = { onBookingListChangeTipping(booking) }
            )
        }
    }

    private fun onBookingListChangeTipping(updatedBooking: BookingModel) {

    }

    fun onNewRequestBookingListChange(newRequestList: List<BookingModel>) {
        // The refresh button appears only when there are new requests. The list then gets top
        // padding equal to the button gap, and the padding is removed when there are none.
        viewBinding.btnRefresh.setVisible(newRequestList.size > 0)
        if (newRequestList.size > 0) {
            viewBinding.rcvNewRequest.setPadding(
                0,
                resources.getDimension(R.dimen.new_request_refresh_button_gap).toInt(),
                0,
                0
            )

            val offset = 5f
            val scrollOffset = viewBinding.rcvNewRequest.computeVerticalScrollOffset().toFloat()
            val newRequestBtnOffset =
                resources.getDimension(R.dimen.new_request_refresh_button_gap)

            // Scrolls to the top only if the current offset is within 5 px of the gap. Example:
            // with a gap of 48 px, offsets from 43 to 53 scroll, while an offset of 200 leaves the
            // list where the driver scrolled.
            if (scrollOffset <= (newRequestBtnOffset + offset) && scrollOffset >= (newRequestBtnOffset - offset)) {
                viewBinding.rcvNewRequest.smoothScrollToPosition(0)
            }
        } else {
            viewBinding.rcvNewRequest.setPadding(0, 0, 0, 0)
        }
    }

    fun onDriverStatusChange(driverStatus: DriverStatus) {
        when (driverStatus) {
            is DriverStatus.SuspendInactivity -> {
                showStatusFragment(
                    SuspendInactivityFragment.newInstance(
                        driverStatus.bookingsNumber,
                        driverStatus.deactiveMonths
                    )
                )
            }

            is DriverStatus.SuspendStrike -> {
                // If the strike panel is already shown, its shared view model is restarted with
                // the new remaining time. Replacing the fragment is done only when another panel,
                // or none, is showing.
                if (getCurrentStatusFragment() is SuspendStrikeFragment) {
                    suspendStrikeViewModel.init(
                        requireContext(),
                        driverStatus.remainningSuspendTime
                    )
                } else {
                    showStatusFragment(
                        SuspendStrikeFragment.newInstance(driverStatus.remainningSuspendTime)
                    )
                }
            }

            is DriverStatus.SuspendTimer -> {
                // Works the same way as the strike case, for the timer panel and its shared view
                // model.
                if (getCurrentStatusFragment() is SuspendTimerFragment) {
                    suspendTimerViewModel.init(requireContext(), driverStatus.remainningSuspendTime)
                } else {
                    showStatusFragment(
                        SuspendTimerFragment.newInstance(driverStatus.remainningSuspendTime)
                    )
                }
            }

            is DriverStatus.SuspendBannedApp -> showStatusFragment(SuspendBannedAppFragment.newInstance())
            is DriverStatus.SuspendNonPayment -> showStatusFragment(SuspendNonPaymentFragment.newInstance())
            is DriverStatus.SuspendNormal -> showStatusFragment(SuspendNormalFragment.newInstance())
            is DriverStatus.SuspendSticker -> showStatusFragment(SuspendStickerFragment.newInstance())
            is DriverStatus.SuspendPoliceClearance -> showStatusFragment(
                SuspendPoliceClearanceFragment.newInstance()
            )

            is DriverStatus.LowBalance -> {
                showStatusFragment(
                    LowBalanceFragment.newInstance(driverStatus.amount, driverStatus.currency)
                )
            }

            is DriverStatus.RequirePodSubmitted -> {
                showStatusFragment(RequireSubmitPodFragment.newInstance())
            }

            is DriverStatus.DriverAvailable, DriverStatus.RequirePodSubmittedButHasRequestBooking -> {
                // Both of these statuses remove the panel and show the list again.
                hideStatusFragment()
            }

            is DriverStatus.DriverOffline -> {
                showStatusFragment(OfflineFragment.newInstance())
            }

            is DriverStatus.DriverRetraining -> {
                (activity as? BookingActivity)?.showNotifyDriverNeedRetrainingPopup()
            }

            else -> {}
        }
    }

    /**
     * Returns whichever child fragment currently occupies the status frame, or null when it is
     * empty.
     */
    private fun getCurrentStatusFragment() =
        childFragmentManager.findFragmentById(R.id.flStatus)

    private fun showStatusFragment(fragment: Fragment) {
        // The frame is made visible before the transaction is committed. commitAllowingStateLoss
        // lets the replace run even after the state has been saved, but then the change can be
        // lost if the fragment is restored.
        viewBinding.flStatus.setVisible(true)
        childFragmentManager.beginTransaction().replace(R.id.flStatus, fragment)
            .commitAllowingStateLoss()
    }

    private fun hideStatusFragment() {
        val fragment = childFragmentManager.findFragmentById(R.id.flStatus)
        fragment?.let {
            // Removes only the fragment that is present; an empty frame is just hidden.
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        viewBinding.flStatus.setVisible(false)
    }

    fun onSuspendStrikeStateChange(viewState: SuspendStrikeViewState) {
        when (viewState) {
            is SuspendStrikeViewState.CountdownFinish -> {
                // When the countdown ends, the data is refreshed without a list refresh, so the
                // driver status can be fetched again and the panel updated.
                refreshData("BookingRequests.StrikeCountdownFinish")
            }

            else -> {}
        }
    }

    fun onSuspendTimerStateChange(viewState: SuspendTimerViewState) {
        when (viewState) {
            is SuspendTimerViewState.CountdownFinish -> {
                refreshData("BookingRequests.TimerCountdownFinish")
            }

            else -> {}
        }
    }

    fun getAvailableBookings() {
        // The new-request list is cleared before the fetch, so the refresh button hides until new
        // items arrive.
        viewModel.clearNewRequestBooking()
        viewModel.getAvailableBookings()
    }

    private fun getMatchWatchSetBooking(booking: BookingModel): String {
        // Returns an empty string, meaning no watch-set text, for LTL bookings, when no watch set
        // is stored in Hawk, or when the booking does not match.
        if (booking.isLtl == true) return ""
        val watchSetDriver = Hawk.get<HashMap<*, *>>("HAWK_WATCH_SET_DRIVER")
        if (watchSetDriver != null) {
            val matchWatchSet = booking.isMatchWatchSetBooking(
                watchSetDriver,
                requireContext().getString(R.string.txt_go_home)
            )
            // The first value of the pair says whether the booking matched, and the second is the
            // text inserted into the message. When that text equals the go-home label, the
            // dedicated go-home message is returned instead of the formatted one.
            val isMatch = matchWatchSet.first
            val stringMask = matchWatchSet.second
            if (isMatch) {
                return if (stringMask == requireContext().getString(R.string.txt_go_home)) {
                    requireContext().getString(R.string.txt_booking_matches_go_home)
                } else {
                    String.format(
                        requireContext().getString(R.string.msg_match_watch_set_number),
                        stringMask
                    )
                }
            }
        }
        return ""
    }

    private suspend fun getBookingIcons(bookingModel: BookingModel) {
        viewModel.getAnotherServiceBooking(bookingModel).collect {
            // Success data is posted to the adapter only while the fragment is still added. Errors
            // go to ResponseHandler.handleError, together with a callback for this booking.
            if (it is DataResult.Success) {
                if (!isDetached && isAdded) {
                    mainThreadHandler.post {
                        bookingListAdapter?.onCheckUpdateServiceBooking(it.data, false)
                    }
                }
            } else if (it is DataResult.Error) {
                context?.let { context ->
                    ResponseHandler.handleError(context, it.throwable) {
                        onGetAnotherBookingServiceError(bookingModel)
                    }
                }
            }
        }
    }

    private fun onGetAnotherBookingServiceError(bookingModel: BookingModel) {

    }

    private suspend fun getDriverEarningNet(bookingModel: BookingModel) {
        // Every emitted value is posted to the adapter for this booking's id, without checking its
        // type. A null id is turned into an empty string.
        viewModel.getDriverEarningNet(bookingModel).collect {
            mainThreadHandler.post {
                bookingListAdapter?.updateDriverEarningNet(bookingModel.id.orEmpty(), it)
            }
        }
    }

    private suspend fun openBookingDetails(bookingModel: BookingModel, bookingOrder: Int, bookingListSize: Int) {
        // Each emission of the flow calls showBookingDetailDialog. That method shows the dialog
        // only if none is already present under its tag.
        viewModel.openBookingDetails(bookingModel).collect {
            showBookingDetailDialog(bookingModel, bookingOrder, bookingListSize)
        }
    }

    fun showBookingDetailDialog(booking: BookingModel, bookingOrder: Int, bookingListSize: Int) {

        // The tracking calls need a context, but the dialog below is built whether or not one is
        // available.
        context?.let { context ->

            // Tracking open new request booking card
            DataTrackingHelper.trackBookingEvent(context, "Driver_Open_BookingCard", booking)

            // isTipAdded is true when any icon key contains "vendor_tipping".
            DataTrackingHelper.trackOpenNewRequestBookingCard(
                context = context,
                bookingId = booking.id.toString(),
                vehicleTypeName = booking.vehicle_type?.name.orEmpty(),
                timeType = booking.time_type,
                isPtl = booking.isLtl == true,
                isTipAdded = booking.icons?.firstOrNull{ it.keyName?.contains("vendor_tipping") == true } != null
            )

            lifecycleScope.launch(Dispatchers.IO) {
                trackVisibleViewedBookingEvent(bookingOrder, bookingListSize)
            }
        }

        val dialog = NewBookingDetailsFragment.newInstance()
        val bundle = bundleOf()
        bundle.putParcelable("BUNDLE_BOOKING", booking)
        bundle.putBoolean("BUNDLE_IS_FROM_NEW_REQUEST", true)
        bundle.putInt("BUNDLE_BOOKING_ORDER", bookingOrder)
        bundle.putInt("BUNDLE_BOOKING_LIST_SIZE", bookingListSize)
        dialog.arguments = bundle

        // Accept tracking goes to the activity view model, and a successful accept sets the
        // BookingAccepted state. On dismiss, the visibility flag is restored, the cached pickup
        // distance is reapplied to the card, and the visible cards are tracked again with no bind
        // position.
        dialog.setMListener(object : NewBookingDetailsFragment.NewBookingDetailsFragmentListener {
            override fun onAcceptingBooking(
                bookingModel: BookingModel?,
                bookingOrder: Int?,
                bookingListSize: Int?
            ) {
                bookingActivityViewModel.trackDriverAcceptBookingEvent(
                    bookingModel,
                    bookingOrder,
                    bookingListSize
                )
            }

            override fun onAcceptBookingSuccess() {
                viewModel.setState(BookingNewRequestsV3State.BookingAccepted)
            }

            override fun onDismiss() {
                Hawk.put("HAWK_IS_REQUEST_SCREEN_VISIBLE", true)
                booking.id?.let { bookingId ->
                    updatePickupDistanceFromLocalData(bookingId)
                }
                trackVisibleViewedBookingEvent(null, null)
            }

            override fun onDeclineAddToLoad() {}

            // Invalid-location removal applies only to assigned or uberized bookings; any other
            // booking is left in place.
            override fun onRemoveInvalidLocationBooking(bookingModel: BookingModel?) {
                bookingModel ?: return
                if (bookingModel.isAssignBooking == true) {
                    this@BookingNewRequestsV3Fragment.removeAssignBooking(bookingModel.id.toString())
                } else if (bookingModel.isUberized == true) {
                    this@BookingNewRequestsV3Fragment.removeUberizedBooking(bookingModel.id.toString())
                }
            }
        })

        val bookingDialogFragment =
            childFragmentManager.findFragmentByTag(NewBookingDetailsFragment.TAG)

        // The tag check prevents a second dialog from stacking when details are opened again
        // quickly.
        if (bookingDialogFragment == null) {
            dialog.show(childFragmentManager, NewBookingDetailsFragment.TAG)
        }
        // Set to false even when an existing dialog blocked this one from showing.
        Hawk.put("HAWK_IS_REQUEST_SCREEN_VISIBLE", false)

        // A booking whose status is outside the three driver-search statuses is removed from both
        // the showing list and the available id list once the details have been opened.
        if (booking.status != "locating_driver"
            && booking.status != "assigning_driver"
            && booking.status != "cs_finding_driver"
            && context != null && booking.id != null
        ) {
            onRemoveBooking(booking.id!!)
            AvailableBookingIdListManager.removeItemFromCurrentBookingList(
                requireContext(),
                booking.id!!
            )
        }
    }

    /**
     * Records every visible card as viewed, and may add the neighbour of the card that was just
     * bound. Failures are only logged through Dlog.
     */
    private fun trackVisibleViewedBookingEvent(bindPosition: Int?, itemCount: Int?) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val manager =
                    viewBinding.rcvNewRequest.layoutManager as? LinearLayoutManager
                        ?: return@launch
                val firstPosition = manager.findFirstVisibleItemPosition()
                val lastPosition = manager.findLastVisibleItemPosition()

                // When the layout manager reports no visible rows, the position of the bound card
                // is tracked on its own.
                if (firstPosition == -1 || lastPosition == -1) {
                    bindPosition?.let { trackViewedBookingEvent(it) }
                }

                for (i in firstPosition..lastPosition) {
                    trackViewedBookingEvent(i)
                }

                if (bindPosition == null || itemCount == null) {
                    return@launch
                }

                // Also track the neighbour of the first or last bound card
                if (bindPosition == 0) {
                    // If the first card was bound, the second is tracked too. If the last card was
                    // bound, the one before it is tracked. Example: with itemCount 5 and
                    // bindPosition 4, positions 4 and 3 are recorded.
                    trackViewedBookingEvent(0)
                    trackViewedBookingEvent(1)
                } else if (bindPosition == itemCount - 1) {
                    trackViewedBookingEvent(bindPosition)
                    trackViewedBookingEvent(bindPosition - 1)
                }
            } catch (e: Exception) {
                Dlog.e(e.message)
            }
        }
    }

    private suspend fun trackViewedBookingEvent(index: Int) {
        // Returns early if the fragment has left, if there is no context, or if the adapter has no
        // booking at the index.
        if (isDetached || !isAdded) return

        val context = context ?: return
        val booking = bookingListAdapter?.getBookingByPosition(index) ?: return
        // A booking with a null or zero net earning is recorded only after its earning load
        // reports LOADED. Example: 0.0 while still loading is skipped, 0.0 once loaded is
        // recorded, and 120.5 is recorded at once.
        if (booking.driver_earning_net == null || booking.driver_earning_net == 0.0) {
            if (booking.driverEarningNetLoadingStatus != BookingModel.LoadingStatus.LOADED) return
        }
        // The "viewed_booking" entry written here is the one onCardBind checks before tracking
        // again.
        NewBookingTrackingDataHelper.cacheNewBookingTrackingEventSuspend(
            context,
            booking,
            "viewed_booking"
        )
    }

    private fun removeAssignBooking(bookingId: String) {
        viewModel.removeAssignBooking(bookingId)
    }

    private fun removeUberizedBooking(bookingId: String) {
        viewModel.removeUberizedBooking(bookingId)
    }

    /**
     * The positive button opens DepositActivity and passes the current creditAmountModel, which
     * may still be null, in the bundle. The negative button only closes the dialog.
     */
    private fun showPopupNotifyBalanceIsNegative(mes: String) {
        LanlatixCustomDialogV2.Builder()
            .setIcon(R.drawable.ic_add_to_wallet)
            .setMessage(mes)
            .setPositiveText(getString(R.string.txt_top_up_now))
            .setPositiveListener {
                val bundle = bundleOf()
                bundle.putParcelable("BUNDLE_CREDIT_AMOUNT_MODEL", creditAmountModel)
                val intent = Intent(context, DepositActivity::class.java).apply {
                    putExtras(bundle)
                }
                context?.startActivity(intent)
            }
            .setNegativeText(getString(R.string.txt_back))
            .build()
            .show(childFragmentManager, "suspend_app_popup")
    }

    private fun updatePickupDistanceFromLocalData(bookingId: String) {
        // Unlike getValidCachedPickupDistance, this reads the cached entry without checking
        // whether it has expired.
        SharedPref.getPickupDistance(bookingId)?.let {
            mainThreadHandler.post { bookingListAdapter?.updateApproximatePickupDistance(bookingId, it.pickupDistance) }
        }
    }

}
