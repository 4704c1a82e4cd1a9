/*
 * Shows the driver's list of incoming booking requests and a status panel that can replace or
 * cover it, such as a suspension, low balance or offline notice. Data flows one way: the shared
 * BookingRequestsV2ViewModel publishes events, view state, the request list and the driver status,
 * and the observers registered in onViewCreated turn them into adapter updates, dialogs and child
 * fragments in statusLayout. User actions, EventBus pushes, pull-to-refresh and the network and
 * GPS receivers are all forwarded back into the view model. The Hawk flag
 * HAWK_IS_REQUEST_SCREEN_VISIBLE is set true only while the screen is resumed and no booking
 * detail dialog is open.
 */
package com.lanlatix.driver.ui.new_requests.v2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.adapter.BookingListAdapter
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentBookingRequestsV2Binding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.model.eventbus_event.StrikeEvent
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.networking.api_wapper.BookingApi
import com.lanlatix.driver.receiver.GPSLocationReceiver
import com.lanlatix.driver.receiver.NetworkStateReceiver
import com.lanlatix.driver.top_up.DepositActivity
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
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.LocationUtils
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.tracking.DataTrackingHelper
import com.orhanobut.hawk.Hawk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import io.sellmair.disposer.onStop
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BookingRequestsFragmentV2: BaseFragment<FragmentBookingRequestsV2Binding, BookingRequestsV2ViewModel>(R.layout.fragment_booking_requests_v2),
    NetworkStateReceiver.NetworkStateReceiverListener, GPSLocationReceiver.LocationStateReceiverListener,
    BookingListAdapter.OnBookingItemClicked, BookingListAdapter.UpdateBookingInformation {

    /**
     * Koin's sharedViewModel scopes these view models to the host activity, so other fragments in
     * the same activity, such as the status fragments, see the same instances and states.
     */
    override val viewModel by sharedViewModel<BookingRequestsV2ViewModel>()
    private val suspendStrikeViewModel by sharedViewModel<SuspendStrikeViewModel>()
    private val suspendTimerViewModel by sharedViewModel<SuspendTimerViewModel>()

    /**
     * Receives connectivity callbacks into networkAvailable and networkUnavailable; it is only
     * registered between onStart and onStop.
     */
    private val networkStateReceiver = NetworkStateReceiver().apply {
        setStateReceiverCallBack(this@BookingRequestsFragmentV2)
    }
    /**
     * Receives GPS on/off callbacks into showLocationDialog and hideLocationDialog; registered and
     * unregistered together with the network receiver.
     */
    private val locationStateReceiver = GPSLocationReceiver().apply {
        setLocationReceiverCallBack(this@BookingRequestsFragmentV2)
    }
    /**
     * Subscription to pullToRefreshPs, disposed at onDestroy and rebuilt by the refresh listener
     * if it is already disposed.
     */
    private lateinit var pullToRefreshDisposable: Disposable
    /**
     * Carries one key per pull-to-refresh gesture, built from the last touch release position,
     * into the debounced chain set up in initPullToRefreshPs.
     */
    private val pullToRefreshPs = PublishSubject.create<String>()

    internal lateinit var bookingListAdapter: BookingListAdapter

    private var legendPopup: CommonDialog? = null
    /**
     * Last ACTION_UP position on the swipe layout, used to build the pull key; both are reset to
     * null after every pull that reaches the subscriber.
     */
    private var scrollEndX: Float? = null
    private var scrollEndY: Float? = null

    /**
     * Latest credit amount from the view model, used by the negative balance check and passed to
     * the deposit screen; null until the first value arrives.
     */
    private var creditAmountModel: CreditAmountModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is created in onCreate rather than with the view, so it outlives view
        // recreation; this fragment acts as both its click listener and its info-update listener.
        bookingListAdapter = BookingListAdapter(requireContext(), R.layout.item_list_booking, ArrayList(), true, null, this, this)

        // The pull-to-refresh chain is built before any view exists, so the refresh listener
        // always finds pullToRefreshDisposable initialised.
        initPullToRefreshPs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All observers are bound to the view lifecycle, so they stop delivering once the view is
        // destroyed and are registered again for each new view.
        viewLifecycleOwner.observe(viewModel.event, ::onEventChange)
        viewLifecycleOwner.observe(viewModel.state, ::onStateChange)
        viewLifecycleOwner.observe(viewModel.bookingRequestList, ::onBookingListChange)
        viewLifecycleOwner.observe(viewModel.driverStatus, ::onDriverStatusChange)

        viewLifecycleOwner.observe(suspendStrikeViewModel.state, ::onSuspendStrikeStateChange)
        viewLifecycleOwner.observe(suspendTimerViewModel.state, ::onSuspendTimerStateChange)
    }

    override fun onInitDataBinding() {
        viewBinding.viewModel = viewModel

        // Clears view model data every time the binding is set up, before new results arrive.
        viewModel.resetData()

        viewBinding.swipeRefreshLayout.setOnRefreshListener {

            // The subscription can already be disposed by onDestroy while the same subject is
            // still used, so a fresh chain is built before emitting.
            if(pullToRefreshDisposable.isDisposed) {
                initPullToRefreshPs()
            }

            // The touch release position identifies repeated pulls from the same spot
            val pullToRefreshKey =
                if (scrollEndX != null && scrollEndY != null) "$scrollEndX-$scrollEndY"
                else null.toString()

            // For example, two pulls with no recorded release both produce the key "null", because
            // null.toString() returns that text, and count as identical.
            pullToRefreshPs.onNext(pullToRefreshKey)
        }

        // Only records the release point; returning false leaves the touch for SwipeRefreshLayout
        // to handle as usual.
        viewBinding.swipeRefreshLayout.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                scrollEndX = event.x
                scrollEndY = event.y
            }

            false
        }

        viewBinding.lvRequestBookingList.adapter = bookingListAdapter
    }

    override fun onStart() {
        super.onStart()
        // EventBus delivers the @Subscribe methods below only between this register and the
        // unregister in onStop.
        EventBus.getDefault().register(this)
        LocationUtils.registerGPSReceiver(requireContext(), locationStateReceiver)
        NetworkingUtil.registerNetworkState(requireContext(), networkStateReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Marks the request screen as shown; onPause, onStop and the detail dialog set it back to
        // false.
        Hawk.put("HAWK_IS_REQUEST_SCREEN_VISIBLE", true)

        refreshData("BookingRequest.onResume")

        // Caches each credit amount update for the balance check in onViewDetailButtonClicked and
        // for the deposit screen bundle.
        viewModel.creditAmount.observe(viewLifecycleOwner) {
            creditAmountModel = it
        }

        // Checks GPS on every resume, so a disabled GPS is caught after returning from elsewhere.
        LocationUtils.checkGPSStatus(requireContext(), true, childFragmentManager)
    }

    override fun onPause() {
        super.onPause()
        Hawk.put("HAWK_IS_REQUEST_SCREEN_VISIBLE", false)
    }

    override fun onStop() {
        super.onStop()
        Hawk.put("HAWK_IS_REQUEST_SCREEN_VISIBLE", false)
        EventBus.getDefault().unregister(this)
        LocationUtils.unRegisterGPSReceiver(requireContext(), locationStateReceiver)
        NetworkingUtil.unRegisterNetworkState(requireContext(), networkStateReceiver)
    }

    override fun networkUnavailable() {
        NetworkingUtil.showNetworkDialogFragment(childFragmentManager)
    }

    override fun networkAvailable() {
        // Only hides the dialog while the fragment has a context.
        context?.let { context ->
            NetworkingUtil.hideNetworkDialogFragment(childFragmentManager, context, true)
        }
    }

    override fun showLocationDialog() {
        LocationUtils.showGPSDialog(childFragmentManager)
    }

    override fun hideLocationDialog() {
        LocationUtils.hideGPSDialog(childFragmentManager)
    }

    /**
     * Blocks opening the details only when the booking has a customer, the credit amount is known
     * and negative, and the booking has no company. For example, amount -5 with company null shows
     * the top-up popup and returns; with credit not yet loaded the details open.
     */
    override fun onViewDetailButtonClicked(bookingModel: BookingModel) {
        if(bookingModel.customer != null && creditAmountModel != null) {
            if (creditAmountModel!!.amount < 0f && bookingModel.company == null) {
                // Drivers whose country code is "ph" in any case get a different wording of the
                // same notice.
                val textLimitBalance = if (LanlatixGlobal.driver_country_code.lowercase(Locale.getDefault()) == "ph") {
                    getString(R.string.message_content_notify_balance_is_negative)
                } else {
                    getString(R.string.message_new_content_notify_balance_is_negative)
                }

                showPopupNotifyBalanceIsNegative(textLimitBalance)

                return
            }
        }

        viewModel.openBookingDetails(requireContext(), bookingModel)
    }

    override fun onViewFeedbackButtonClicked(bookingModel: BookingModel) {}

    override fun onShowLegendPopup(bookingModel: BookingModel, serviceChanges: ArrayList<Any>) {
        // Only one legend popup is kept; the previous one is dismissed before a new one is built.
        legendPopup?.dismiss()
        context?.let { context ->
            val watchSetMatch = getMatchWatchSetBooking(bookingModel)
            legendPopup = CommonDialog.showLegendDialog(
                context,
                bookingModel.getListIconForLegendPopup(
                    Hawk.get<SettingsModel>("HAWK_SETTINGS")?.isShowCommissionDiscount ?: true
                ),
                serviceChanges,
                watchSetMatch,
                bookingModel.isSmartBooking
            )

            // Shown only when an activity exists and is not finishing; a null activity makes this
            // comparison false.
            if (activity?.isFinishing == false) legendPopup?.show()
        }
    }

    /**
     * Builds the watch set line for the legend popup, or an empty string for LTL bookings, when no
     * watch set is stored, or when the booking does not pass isMatchWatchSetBooking.
     */
    private fun getMatchWatchSetBooking(booking: BookingModel): String {
        if (booking.isLtl == true) return ""

        val watchSet = Hawk.get<HashMap<Any, Any>>("HAWK_WATCH_SET_DRIVER")

        if (watchSet != null) {
            val (isValidateSuccess, locationMatch) = booking.isMatchWatchSetBooking(
                watchSet,
                requireContext().getString(R.string.txt_go_home)
            )

            if (isValidateSuccess) {
                // A match on the go home location gets its own text; any other match inserts the
                // matched location into the numbered watch set message.
                return if (locationMatch == requireContext().getString(R.string.txt_go_home)) {
                    requireContext().getString(R.string.txt_booking_matches_go_home)
                } else {
                    String.format(
                        requireContext().getString(R.string.msg_match_watch_set_number),
                        locationMatch
                    )
                }
            }

        }

        return ""
    }

    /**
     * Booking ids are passed to the view model as strings.
     */
    override fun onRemoveBooking(bookingModel: BookingModel) {
        removeBooking(bookingModel.id.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStrikeEvent(strikeEvent: StrikeEvent) {
        viewModel.handleStrikeEvent(requireContext(), strikeEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookingEvent(bookingPushModel: BookingPushModel) {
        viewModel.handleBookingPushEvent(requireContext(), bookingPushModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvent) {
        // Only the low balance event is handled; other BaseEvent names are ignored.
        if(event.name == "EVENT_LOW_BALANCE") {
            refreshData("BookingActivity.update.LowBalanceEvent")
        }
    }

    /**
     * The from text labels the caller, such as "BookingRequest.onResume".
     */
    fun refreshData(from: String? = null) {
        viewModel.refreshData(requireContext(), from)
    }

    fun shakeSuspendUi() {
        context?.let { context ->
            if (viewBinding.statusLayout.visibility == View.VISIBLE) {
                viewBinding.statusLayout.startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.shake)
                )
            }
        }
    }

    fun removeBooking(bookingId: String) {
        viewModel.removeBooking(bookingId)
    }

    /**
     * Pulls are debounced by two seconds, so only the last key of a burst goes on.
     * distinctUntilChanged then drops a key equal to the previous passed key and reports it to
     * onDetectDriverUseAutoClickApp; for keys "10.0-20.0" then "10.0-20.0" the second is dropped
     * and reported, while "10.0-25.0" passes.
     */
    private fun initPullToRefreshPs() {
        pullToRefreshDisposable = pullToRefreshPs
            .debounce(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged { previous, current ->
                if (previous == current) {
                    viewModel.onDetectDriverUseAutoClickApp(previous)
                }

                previous == current
            }
            .subscribe {
                // Clearing the position lets the next pull without a recorded release use the
                // "null" key.
                scrollEndX = null
                scrollEndY = null
                viewModel.getAvailableBookingList(
                    requireContext(),
                    "BookingRequestFragment.PullToRefresh"
                )
            }
            .disposeBy(onDestroy)
    }

    private fun removeAssignBooking(id: String) {
        viewModel.removeAssignBooking(id)
    }

    private fun removeUberizedBooking(id: String) {
        viewModel.removeUberizedBooking(id)
    }

    @VisibleForTesting
    internal fun onEventChange(event: BookingRequestsV2ViewEvent) {
        when (event) {
            is BookingRequestsV2ViewEvent.OpenBookingDetails -> {
                bookingListAdapter.onUpdateBookingData(event.booking)
                showBookingDetailDialog(event.booking)
            }
        }
    }

    private fun showBookingDetailDialog(booking: BookingModel) {
        context?.let { context ->
            DataTrackingHelper.trackBookingEvent(context,
                "Driver_Open_BookingCard", booking)
            DataTrackingHelper
                .trackOpenNewRequestBookingCard(context,
                    booking.id.toString(),
                    booking.vehicle_type?.name ?: "",
                    booking.time_type,
                    booking.isLtl ?: false,
                    booking.icons?.firstOrNull { it.keyName?.contains("vendor_tipping") == true } != null)
        }

        val detailsFragment = NewBookingDetailsFragment.newInstance()

        val dataFragment = Bundle()
        // The detail fragment reads the booking from this "BUNDLE_BOOKING" argument.
        dataFragment.putParcelable("BUNDLE_BOOKING", booking)

        detailsFragment.arguments = dataFragment
        detailsFragment.setMListener(object : NewBookingDetailsFragment.NewBookingDetailsFragmentListener {
            // The request screen counts as visible again once the detail dialog closes.
            override fun onDismiss() {
                Hawk.put("HAWK_IS_REQUEST_SCREEN_VISIBLE", true)
            }

            override fun onAcceptingBooking(booking: BookingModel?, bookingOrder: Int?, bookingListSize: Int?) {
                detailsFragment.context?.let {
                    booking?.let { booking ->
                        DataTrackingHelper.trackBookingEvent(it,
                            "Driver_Accept_Booking", booking)
                    }
                }
            }

            override fun onDeclineAddToLoad() {}

            // Assign bookings are checked first; a booking that is neither assign nor uberized is
            // left in place.
            override fun onRemoveInvalidLocationBooking(booking: BookingModel?) {
                booking?.let {
                    if (booking.isAssignBooking == true) {
                        removeAssignBooking(booking.id.toString())
                    } else if (booking.isUberized == true) {
                        removeUberizedBooking(booking.id.toString())
                    }
                }
            }

            override fun onAcceptBookingSuccess() {
                // Acceptance is reported as view state, so observers of state can react to it.
                viewModel.setState(BookingRequestsV2ViewState.BookingAccepted)
            }
        })

        detailsFragment.show(childFragmentManager, NewBookingDetailsFragment.TAG)
        // Set after show, so while the dialog is open the request screen counts as not visible.
        Hawk.put("HAWK_IS_REQUEST_SCREEN_VISIBLE", false)
    }

    @VisibleForTesting
    internal fun onStateChange(state: BookingRequestsV2ViewState) {
        when (state) {
            is BookingRequestsV2ViewState.Error -> {
                context?.let { context ->
                    ResponseHandler.showErrorDialog(context, state.error, childFragmentManager)
                }
            }
            is BookingRequestsV2ViewState.GetBookingErrorBalanceNegative -> {
                // The server's error text is shown unchanged in the top-up popup.
                val messageBalanceIsNegative = state.error.error!!

                showPopupNotifyBalanceIsNegative(messageBalanceIsNegative)
            }
            else -> { }
        }
    }

    /**
     * The positive button opens DepositActivity with the cached credit amount, which may still be
     * null; the negative button has no listener of its own.
     */
    private fun showPopupNotifyBalanceIsNegative(message: String) {
        val customDialog = LanlatixCustomDialogV2.Builder()
            .setIcon(R.drawable.ic_add_to_wallet)
            .setMessage(message)
            .setPositiveText(getString(R.string.txt_top_up_now))
            .setPositiveListener {
                val dataDepositFragment = Bundle().apply {
                    putParcelable("BUNDLE_CREDIT_AMOUNT_MODEL", creditAmountModel)
                }

                val intentDepositScreen = Intent(context, DepositActivity::class.java)
                intentDepositScreen.putExtras(dataDepositFragment)
                context?.startActivity(intentDepositScreen)
            }
            .setNegativeText(getString(R.string.txt_back))
            .build()

        customDialog.show(childFragmentManager, "suspend_app_popup")
    }

    @VisibleForTesting
    internal fun onDriverStatusChange(driverStatus: DriverStatus) {
        // Each suspension or blocking status puts its own fragment into statusLayout. Strike and
        // timer suspensions reuse a shown fragment of the same kind and only restart its timer.
        // Retraining asks BookingActivity for a popup and leaves the panel alone, and available,
        // or POD required while a request booking exists, hides the panel. Any status matched by
        // no branch leaves the panel unchanged.
        if (driverStatus is DriverStatus.SuspendInactivity) {
            showStatusFragment(
                SuspendInactivityFragment.newInstance(
                    driverStatus.bookingsNumber,
                    driverStatus.deactiveMonths
                )
            )
        }
        else if (driverStatus is DriverStatus.SuspendStrike) {
            // Reusing the shown fragment avoids a new transaction each time the remaining time
            // changes.
            if (getCurrentStatusFragment() is SuspendStrikeFragment) {
                // Update the shown strike timer instead of replacing the fragment
                suspendStrikeViewModel.init(requireContext(), driverStatus.remainningSuspendTime)
            } else {
                showStatusFragment(
                    SuspendStrikeFragment.newInstance(driverStatus.remainningSuspendTime)
                )
            }
        }
        else if (driverStatus is DriverStatus.SuspendTimer) {
            if (getCurrentStatusFragment() is SuspendTimerFragment) {
                // Update the shown suspend timer instead of replacing the fragment
                suspendTimerViewModel.init(requireContext(), driverStatus.remainningSuspendTime)
            } else {
                showStatusFragment(
                    SuspendTimerFragment.newInstance(driverStatus.remainningSuspendTime)
                )
            }
        }
        else if (driverStatus is DriverStatus.SuspendBannedApp) {
            showStatusFragment(SuspendBannedAppFragment.newInstance())
        }
        else if (driverStatus is DriverStatus.SuspendNonPayment) {
            showStatusFragment(SuspendNonPaymentFragment.newInstance())
        }
        else if (driverStatus is DriverStatus.SuspendNormal) {
            showStatusFragment(SuspendNormalFragment.newInstance())
        }
        else if (driverStatus is DriverStatus.SuspendPoliceClearance) {
            showStatusFragment(SuspendPoliceClearanceFragment.newInstance())
        }
        else if (driverStatus is DriverStatus.SuspendSticker) {
            showStatusFragment(SuspendStickerFragment.newInstance())
        }
        else if (driverStatus is DriverStatus.LowBalance) {
            showStatusFragment(LowBalanceFragment.newInstance(driverStatus.amount, driverStatus.currency))
        }
        else if (driverStatus is DriverStatus.RequirePodSubmitted) {
            showStatusFragment(RequireSubmitPodFragment.newInstance())
        }
        else if (driverStatus is DriverStatus.DriverOffline) {
            showStatusFragment(OfflineFragment.newInstance())
        }
        else if (driverStatus is DriverStatus.DriverRetraining) {
            (activity as? BookingActivity)?.showNotifyDriverNeedRetrainingPopup()
        }
        else if (driverStatus is DriverStatus.DriverAvailable
            || driverStatus == DriverStatus.RequirePodSubmittedButHasRequestBooking) {
            // RequirePodSubmittedButHasRequestBooking is compared with ==, so it is a single value
            // and not a class with fields.
            hideStatusFragment()
        }
    }

    @VisibleForTesting
    internal fun onBookingListChange(requestList: List<BookingModel>) {
        // The adapter gets a mutable copy, so changes it makes do not touch the view model's list.
        bookingListAdapter.onUpdateDataSource(requestList.toMutableList())
    }

    @VisibleForTesting
    internal fun onSuspendStrikeStateChange(state: SuspendStrikeViewState) {
        // When a strike countdown ends, data is refreshed so the driver status is fetched again.
        if (state is SuspendStrikeViewState.CountdownFinish) {
            viewModel.refreshData(requireContext(), "BookingRequests.StrikeCountdownFinish")
        }
    }

    @VisibleForTesting
    internal fun onSuspendTimerStateChange(state: SuspendTimerViewState) {
        if (state is SuspendTimerViewState.CountdownFinish) {
            viewModel.refreshData(requireContext(), "BookingRequests.TimerCountdownFinish")
        }
    }

    private fun getCurrentStatusFragment(): Fragment? {
        // The status fragment is looked up by its container id, so at most one counts as current.
        return childFragmentManager.findFragmentById(R.id.statusLayout)
    }

    private fun showStatusFragment(statusFrag: Fragment) {
        // The container is made visible before the replace, so the new fragment is not added to a
        // hidden panel.
        viewBinding.statusLayout.setVisible(true)

        childFragmentManager.beginTransaction()
            .replace(R.id.statusLayout, statusFrag)
            .commitAllowingStateLoss()
    }

    private fun hideStatusFragment() {
        val currentFragment = childFragmentManager.findFragmentById(R.id.statusLayout)
        // With no status fragment shown, only the container is hidden.
        if (currentFragment != null) {
            childFragmentManager.beginTransaction()
                .remove(currentFragment)
                .commitAllowingStateLoss()
        }

        viewBinding.statusLayout.setVisible(false)
    }

    fun onAvailableChange(isAvailable: Boolean) {
        // Only the view model call is made; the isAvailable argument is not passed on.
        viewModel.onAvailableChange(requireContext())
    }

    fun getAvailableBookings() {
        // Does nothing when the fragment has no context.
        context?.let { context ->
            viewModel.getAvailableBookingList(
                context,
                "BookingRequestFragment.PullToRefresh"
            )
        }
    }

    override fun onGetAnotherBookingService(bookingModel: BookingModel, position: Int) {
        context?.let { context ->
            BookingApi.getAnotherServiceBooking(
                context, bookingModel,
                { bookingDetail ->
                    if(!isDetached && isAdded && bookingDetail != null) {
                        bookingListAdapter.onCheckUpdateServiceBooking(bookingDetail)
                    }
                }, { commonErrorModel ->
                    bookingListAdapter.onCheckUpdateServiceBooking(
                        bookingModel,
                        true
                    )

                    Log.e(TAG, "onGetAnotherBookingService Fail: $commonErrorModel")
                }
            ).disposeBy(onStop)
        }
    }

    override fun updateDriverEarningNet(bookingId: String) {
        // Collects in lifecycleScope, so collection ends when the fragment is destroyed; each
        // emitted value updates the row for that booking id.
        lifecycleScope.launch {
            viewModel.getUberizedBookingDriverEarningNet(bookingId).collect { driverEarningNet ->
                bookingListAdapter.updateDriverEarningNet(bookingId, driverEarningNet)
            }
        }
    }

    companion object {
        private const val TAG = "BookingRequestsFragmentV2"
    }
}
