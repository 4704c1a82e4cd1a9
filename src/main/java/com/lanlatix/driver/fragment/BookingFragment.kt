/*
 * Hosts a three-tab pager of booking lists (upcoming, completed, canceled) and keeps those tabs in
 * step with push and EventBus events, view model data and the driver's suspension status.
 * Non-fleet drivers in certain suspended states get a swipe-locked pager that snaps back to the
 * upcoming tab, while fleet drivers instead see a status fragment in a separate container once
 * they have no ongoing bookings. Push events take a booking out of the upcoming page and put it
 * into the completed or canceled page, then either switch tabs or show a cancel dialog. Pages are
 * built once per view and reached by position through the adapter's list, so the list order must
 * match the TAB_ constants. Network and GPS receivers live from onResume to onPause, and the
 * EventBus registration lives from onCreate to onDestroy.
 */
package com.lanlatix.driver.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.constant.NotificationConstants
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.listener.OnNotificationListener
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.receiver.GPSLocationReceiver
import com.lanlatix.driver.receiver.NetworkStateReceiver
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_banned_app.SuspendBannedAppFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_normal.SuspendNormalFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_police_clearance.SuspendPoliceClearanceFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_sticker.SuspendStickerFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer.SuspendTimerFragment
import com.lanlatix.driver.ui.widget.LockableViewPager
import com.lanlatix.driver.ui.widget.SlidingTabLayout
import com.lanlatix.driver.util.LocationUtils
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.lanlatix.driver.viewmodel.BookingActivityViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.java.KoinJavaComponent

class BookingFragment : Fragment(), OnNotificationListener,
    NetworkStateReceiver.NetworkStateReceiverListener,
    GPSLocationReceiver.LocationStateReceiverListener {

    companion object {
        private const val TAG = "BookingFragment"
        /**
         * Bundle key under which getBookingFragment stores the tab to open first; onCreate reads
         * it back.
         */
        private const val DEFAULT_POSITION_KEY =
            "com.lanlatix.driver.fragment.booking_fragment.default_position"

        /**
         * Used as the pager's offscreen page limit; with three pages and a limit of 3, every page
         * stays within the limit of the current one.
         */
        private const val TAB_MAX_INDEX = 3
        /**
         * These values are both tab positions and indexes into the adapter's fragment list, so
         * getFragmentList must add pages in this order.
         */
        const val TAB_UPCOMING_POSITION = 0
        const val TAB_COMPLETED_POSITION = 1
        const val TAB_CANCELED_POSITION = 2

        /**
         *
         * @param defaultPosition default position of the tab
         * @return return new instance of BookingFragment
         */
        fun getBookingFragment(defaultPosition: Int): Fragment {
            // The tab goes into arguments rather than a field so that it is still there when the
            // system recreates the fragment.
            val newFragment = BookingFragment()
            val bundle = Bundle()
            bundle.putInt(DEFAULT_POSITION_KEY, defaultPosition)
            newFragment.arguments = bundle
            return newFragment
        }
    }

    private var mBookingListPager: LockableViewPager? = null
    private var mAdapter: BookingListPagerAdapter? = null
    /**
     * Stays 0 (upcoming) when the fragment was created without arguments.
     */
    private var mDefaultPosition = 0
    private var statusContainerLayout: FrameLayout? = null
    /**
     * Resolved from Koin on first use of value, only needed for the cs_suspends_driver timer
     * request.
     */
    private val bookingRepositoryLazy = KoinJavaComponent.inject<BookingRepository>(BookingRepository::class.java)
    /**
     * Scoped to the host activity, so the LiveData observed here is the same data the activity
     * holds.
     */
    private val bookingActivityViewModelLazy: Lazy<BookingActivityViewModel> = sharedViewModel()
    /**
     * Set in onViewCreated before the pager is built; initUIComponents, onPageSelected and
     * setCurrentTab read it to keep the user on the upcoming tab.
     */
    private var isOnlyEnableOngoingTab: Boolean = false
    /**
     * Assigned in onAttach; receives the tab index each time a page is selected.
     */
    private var chatCallBack: ChatCallBack? = null
    /**
     * One instance per fragment, registered in onResume and unregistered in onPause so it only
     * reports while the fragment is resumed.
     */
    private val networkStateReceiver: NetworkStateReceiver = NetworkStateReceiver()
    private val locationStateReceiver: GPSLocationReceiver = GPSLocationReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenshotUtil.prevent(this)
        // With arguments present but no stored key, getInt yields 0, which is also the upcoming
        // tab.
        arguments?.let {
            mDefaultPosition = it.getInt(DEFAULT_POSITION_KEY)
        }
        // Registering here rather than in onViewCreated keeps subscriptions across view
        // recreation; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_booking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lock rule excludes fleet drivers; they are handled by the status container instead.
        // For example, a driver with no fleetPartnerId and status "suspend_sticker" gets the lock,
        // while the same status with a fleet id does not.
        val currentDriver = DriverUserManager.getCurrentDriverUser(requireContext())
        val isFleetDriver = !TextUtils.isEmpty(currentDriver?.fleetPartnerId)
        val driverApproveStatus = currentDriver?.approveStatus
        isOnlyEnableOngoingTab = isFleetDriver.not() && when (driverApproveStatus) {
            "suspend_competitor_app",
            "suspend_security_bond",
            "suspend",
            "suspend_police_clearance",
            "suspend_sticker",
            -> true
            else -> false
        }
        // Must come after isOnlyEnableOngoingTab is computed, because building the pager applies
        // the swipe lock and the default tab from it.
        initUIComponents(view)

        // Only fleet drivers need the ongoing count, since it decides when their suspension status
        // fragment may appear.
        if (isFleetDriver) {
            bookingActivityViewModelLazy.value.totalOnGoingBooking.observe(viewLifecycleOwner, Observer(::onTotalBookingOngoingChange))
        }

        // A null list from the view model is turned into an empty list before it reaches the
        // pages.
        bookingActivityViewModelLazy.value.requireSubmitPodBookingIds.observe(
            viewLifecycleOwner,
            Observer { bookingIds -> handleRequireSubmitPodDataUpdated(bookingIds.orEmpty()) }
        )
        bookingActivityViewModelLazy.value.unverifiedPodBookingIds.observe(
            viewLifecycleOwner,
            Observer { bookingIds -> handleUnverifiedPodDataUpdated(bookingIds.orEmpty()) }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is taken from the host itself, so this fragment can only be attached to
        // BookingActivity; any other host throws here.
        if (context is BookingActivity) {
            chatCallBack = context
        } else {
            throw RuntimeException("$context should implement chat call back")
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the pager so pages and titles reflect anything that changed while paused.
        mAdapter?.notifyDataSetChanged()

        context?.let {
            //check location
            locationStateReceiver.setLocationReceiverCallBack(this)
            LocationUtils.registerGPSReceiver(requireContext(), locationStateReceiver)
            //check network
            networkStateReceiver.setStateReceiverCallBack(this)
            NetworkingUtil.registerNetworkState(activity, networkStateReceiver)
            // Checks GPS right away instead of waiting for a receiver broadcast, so a disabled GPS
            // is reported on every resume.
            LocationUtils.checkGPSStatus(requireContext(), true, childFragmentManager)
        }
    }

    override fun onPause() {
        super.onPause()
        // The null checks match onResume, which also registers only when a context exists.
        if (context != null) {
            LocationUtils.unRegisterGPSReceiver(requireContext(), locationStateReceiver)
        }
        if (activity != null) {
            NetworkingUtil.unRegisterNetworkState(activity, networkStateReceiver)
        }
    }

    private fun updateUIForTab(index: Int) {
        // Lets the host activity show or hide its chat UI for the given tab.
        chatCallBack?.onShowCSChat(index)
    }

    private fun initUIComponents(view: View) {
        mBookingListPager =
            view.findViewById<View>(R.id.booking_tab_pager) as LockableViewPager?
        mAdapter = BookingListPagerAdapter(childFragmentManager, getFragmentList())
        mBookingListPager?.adapter = mAdapter
        // Goes through setCurrentTab so that a locked driver starts on the upcoming tab whatever
        // the default position is.
        setCurrentTab(mDefaultPosition)
        mBookingListPager?.offscreenPageLimit = TAB_MAX_INDEX
        // Blocks swiping in locked mode; tapping a tab can still select another page, which
        // onPageSelected undoes.
        mBookingListPager?.setSwipeLocked(isOnlyEnableOngoingTab)
        val tabLayout = view.findViewById<View>(R.id.sliding_tabs) as SlidingTabLayout
        tabLayout.setViewPager(mBookingListPager)
        tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // In locked mode any selection other than upcoming is reverted, and the chat callback
            // is told the effective tab. For example, tapping the canceled tab (2) moves the pager
            // back to 0 and reports 0.
            override fun onPageSelected(position: Int) {
                var tabPosition = position
                if (isOnlyEnableOngoingTab && tabPosition != TAB_UPCOMING_POSITION) {
                    mBookingListPager?.currentItem = TAB_UPCOMING_POSITION
                    tabPosition = TAB_UPCOMING_POSITION
                }
                updateUIForTab(tabPosition)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        tabLayout.setCustomTabColorizer(object : SlidingTabLayout.TabColorizer {
            // Same colors for every position.
            override fun getIndicatorColor(position: Int): Int {
                return ContextCompat.getColor(requireContext(), R.color.app_main_color)
            }

            override fun getDividerColor(position: Int): Int {
                return ContextCompat.getColor(requireContext(), R.color.dark_grey)
            }
        })
        // Container for the suspension status fragments; showStatusFragment and
        // hideStatusDriverLayout toggle its visibility.
        statusContainerLayout = view.findViewById(R.id.statusContainerLayout)
    }

    private fun onTotalBookingOngoingChange(totalBookingOnGoing: Int) {
        checkAndShowSuspendUiForFleet(totalBookingOnGoing)
    }

    private fun checkAndShowSuspendUiForFleet(totalOngoingBookings: Int) {
        // The driver is read fresh from storage on each call, so the decision uses the latest
        // saved status.
        val currentDriver = DriverUserManager.getCurrentDriverUser(requireContext())
        val isFleetDriver = !TextUtils.isEmpty(currentDriver?.fleetPartnerId)
        val driverApproveStatus = currentDriver?.approveStatus
        // The status UI appears only for a fleet driver with zero ongoing bookings and one of five
        // statuses; any other case removes it. For example, status "suspend" with 2 ongoing
        // bookings hides the container, and a later count of 0 shows SuspendNormalFragment.
        if (isFleetDriver && totalOngoingBookings == 0 && (
                    driverApproveStatus == "cs_suspends_driver"
                            || driverApproveStatus == "suspend_competitor_app"
                            || driverApproveStatus == "suspend"
                            || driverApproveStatus == "suspend_police_clearance"
                            || driverApproveStatus == "suspend_sticker"
                    )
        ) {
            // Each branch checks the current status fragment's type so that repeated calls do not
            // replace a fragment that is already shown.
            val statusFragment = getCurrentStatusFragment()
            when (driverApproveStatus) {
                "cs_suspends_driver" -> {
                    // This status has no fixed screen; its remaining time must be fetched first.
                    handleStatusCsSuspendDriver(currentDriver?.vehicleTypeId)
                }
                "suspend_competitor_app" -> {
                    if (statusFragment !is SuspendBannedAppFragment) {
                        showStatusFragment(SuspendBannedAppFragment.newInstance())
                    }
                }
                "suspend" -> {
                    if (statusFragment !is SuspendNormalFragment) {
                        showStatusFragment(SuspendNormalFragment.newInstance())
                    }
                }
                "suspend_police_clearance" -> {
                    if (statusFragment !is SuspendPoliceClearanceFragment) {
                        showStatusFragment(SuspendPoliceClearanceFragment.newInstance())
                    }
                }
                "suspend_sticker" -> {
                    if (statusFragment !is SuspendStickerFragment) {
                        showStatusFragment(SuspendStickerFragment.newInstance())
                    }
                }
            }
        } else {
            hideStatusDriverLayout()
        }
    }

    private fun handleStatusCsSuspendDriver(vehicleTypeId: String?) {
        // Runs the request on the IO scheduler, delivers on the main thread for the fragment
        // transaction, and is disposed when the fragment is destroyed.
        bookingRepositoryLazy.value.getDriverStatus(vehicleTypeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (remainTime) ->
                if (remainTime != null) {
                    // An existing timer is updated in place instead of being replaced, so repeated
                    // results keep one fragment.
                    val statusFragment = getCurrentStatusFragment()
                    if (statusFragment is SuspendTimerFragment) {
                        // The value is scaled by 1000 before reaching the timer, so 90 is passed
                        // as 90000.
                        statusFragment.updateRemainingTime(remainTime * 1000)
                    } else {
                        val fragment = SuspendTimerFragment.newInstance(remainTime * 1000)
                        showStatusFragment(fragment)
                    }
                } else {
                    // A null remaining time removes the status fragment and hides the container, so
                    // a later remaining time shows a new timer.
                    hideStatusDriverLayout()
                }
            }, {
                // Errors are only logged; whatever status UI is showing stays as it is.
                Log.e(TAG, "handleStatusCsSuspendDriver: ", it)
            }).disposeBy(onDestroy)
    }

    private fun hideStatusDriverLayout(){
        // Removes whichever fragment occupies the container, of any type, before hiding the
        // container.
        val fragment = getCurrentStatusFragment()
        fragment?.let {
            // commitAllowingStateLoss lets this run even after the fragment's state has been
            // saved, at the cost of the change not being saved with that state.
            childFragmentManager
                .beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        statusContainerLayout?.visibility = View.GONE
    }

    /**
     * Only the upcoming and completed pages get the POD booking ids; the canceled page is not
     * updated.
     */
    private fun handleRequireSubmitPodDataUpdated(bookingIds: List<String>) {
        (mAdapter?.getItem(TAB_UPCOMING_POSITION) as BaseBookingListFragment)
            .handleRequireSubmitPodDataUpdated(bookingIds)
        (mAdapter?.getItem(TAB_COMPLETED_POSITION) as BaseBookingListFragment)
            .handleRequireSubmitPodDataUpdated(bookingIds)
    }

    private fun handleUnverifiedPodDataUpdated(bookingIds: List<String>) {
        (mAdapter?.getItem(TAB_UPCOMING_POSITION) as BaseBookingListFragment)
            .handleUnverifiedPodDataUpdated(bookingIds)
        (mAdapter?.getItem(TAB_COMPLETED_POSITION) as BaseBookingListFragment)
            .handleUnverifiedPodDataUpdated(bookingIds)
    }

    private fun getCurrentStatusFragment(): Fragment? {
        // Looks the fragment up by container id, so at most the one fragment placed by
        // showStatusFragment is returned.
        return childFragmentManager.findFragmentById(R.id.statusContainerLayout)
    }

    /**
     * @return all fragment contain in list booking
     */
    private fun getFragmentList(): List<Fragment> {
        // A mutable ArrayList is required because BookingListPagerAdapter.instantiateItem writes
        // restored pages back into this list.
        val fragList: MutableList<Fragment> = ArrayList()
        val upcomingFrag = BaseBookingListFragment.getFragment(TAB_UPCOMING_POSITION)
        val completedFrag = BaseBookingListFragment.getFragment(TAB_COMPLETED_POSITION)
        val canceledFrag = BaseBookingListFragment.getFragment(TAB_CANCELED_POSITION)
        fragList += upcomingFrag
        fragList += completedFrag
        fragList += canceledFrag
        return fragList
    }

    private fun showStatusFragment(fragment: Fragment) {
        // replace removes any earlier status fragment in the container, so only one is ever
        // attached there.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.statusContainerLayout, fragment)
            .commitAllowingStateLoss()
        statusContainerLayout?.visibility = View.VISIBLE
    }

    /**
     * getItem returns the stored page instances, so the parent can call into them directly by tab
     * position.
     */
    private inner class BookingListPagerAdapter(
        fm: FragmentManager,
        val fragmentList: List<Fragment>
    ) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        /**
         * Without this swap, methods like removeBooking would call into the fresh list instance
         * instead of the page actually displayed.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A restored page keeps its saved instance, so the list is pointed at that instance.
            val fragment = super.instantiateItem(container, position)
            if (fragment is Fragment) {
                (fragmentList as MutableList<Fragment>)[position] = fragment
            }
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                TAB_UPCOMING_POSITION -> context!!.getString(R.string.booking_lbl_tab_upcoming)
                TAB_COMPLETED_POSITION -> context!!.getString(R.string.booking_lbl_tab_completed)
                TAB_CANCELED_POSITION -> context!!.getString(R.string.booking_lbl_tab_canceled)
                else -> ""
            }
        }
    }

    // *******************************************************************
    // interface and overrides from interface
    // *******************************************************************
    /**
     * set show/hide chat call back to parent
     */
    interface ChatCallBack {
        /**
         * Called with the tab index after the locked-mode correction in onPageSelected.
         */
        fun onShowCSChat(position: Int)
    }

    override fun networkUnavailable() {
        // The dialog is shown through the child fragment manager, which needs the fragment to be
        // added.
        if (isAdded.not()) {
            return
        }
        NetworkingUtil.showNetworkDialogFragment(childFragmentManager)
    }

    override fun networkAvailable() {
        if (isAdded.not()) {
            return
        }
        // Hides the network dialog shown by networkUnavailable.
        NetworkingUtil.hideNetworkDialogFragment(childFragmentManager, activity, true)
    }

    override fun showLocationDialog() {
        // Skipped when the fragment is no longer attached to an activity.
        if (activity != null) {
            LocationUtils.showGPSDialog(childFragmentManager)
        }
    }

    override fun hideLocationDialog() {
        LocationUtils.hideGPSDialog(childFragmentManager)
    }

    override fun onNotificationReceived(bookingPushModel: BookingPushModel) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the page currently shown receives the result; other pages never see it.
        val currentFragment = mAdapter?.fragmentList?.get(mBookingListPager!!.currentItem)
        if (currentFragment != null && currentFragment is BaseBookingListFragment) {
            // forward activity result to sub fragment.
            if (currentFragment.isAdded) {
                currentFragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookingPushNotificationListener(bookingPushModel: BookingPushModel?) {
        // A null event is ignored.
        bookingPushModel ?: return

        // Events not listed here are dropped without any change to the lists.
        when (bookingPushModel.event) {
            "booking_driver_accept_booking" -> onFleetPartnerAssignNewBooking()
            "booking_event_review_major_changes_finished" ->
                onReviewMajorChangesFinished()
            "booking_driver_changed_for_old_driver",
            "booking_customer_edit_no_action",
            "reject_booking_customer_edit",
            "booking_canceled_by_customer",
            "changed_driver_by_fleet",
            "changed_driver_by_cs",
            "booking_delivery_completed",
            "booking_canceled" -> onBookingFinished(bookingPushModel)
            "booking_driver_changed_for_new_driver" -> updateBookingList(TAB_UPCOMING_POSITION)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvent) {
        // After the upcoming list is refreshed, the stored reload flag is cleared, since the
        // reload has been done.
        when (event.name) {
            "EVENT_UPDATE_UPCOMING_BOOKING", "EVENT_CS_CHANGE_LOCATION" -> {
                updateBookingList(TAB_UPCOMING_POSITION)
                DriverUserManager.setNeedReloadBookingList(false)
            }
        }
    }

    /**
     * Uses the default thread mode, so it runs on whichever thread posted the model.
     */
    @Subscribe
    fun onSuspend(driverResultModel: DriverResultModel) {
        // Only fleet drivers have the status container; others return at once.
        if (TextUtils.isEmpty(driverResultModel.driverModel?.fleetPartnerId)) {
            return
        }
        val suspendBannedApp = driverResultModel.driverModel?.suspendBannedAppType
        // Only the prohibited and competitor banned-app types re-run the check, using the last
        // ongoing count or 0 when none has been set yet.
        if (suspendBannedApp == DriverModel.SuspendBannedApp.PROHIBITED.type || suspendBannedApp == DriverModel.SuspendBannedApp.COMPETITOR.type) {
            val totalUpcomingBooking = bookingActivityViewModelLazy.value.totalOnGoingBooking.value ?: 0
            checkAndShowSuspendUiForFleet(totalUpcomingBooking)
        }
    }

    private fun onBookingFinished(bookingPushModel: BookingPushModel) {
        // The upcoming tab is the fallback destination; a booking whose target stays here is
        // removed but not re-inserted.
        var realMovedPosition = TAB_UPCOMING_POSITION
        var showDialog = false

        // For example, "booking_delivery_completed" maps to tab 1: the booking leaves upcoming,
        // gets status "delivery_completed", is inserted into completed and the pager moves to tab
        // 1. "booking_canceled" maps to tab 2 with showDialog set, so the pager stays where it is.
        val toTabPositionForBooking: Int = when (bookingPushModel.event) {
            "reject_booking_customer_edit",
            "booking_canceled_by_customer"
            -> TAB_CANCELED_POSITION
            "changed_driver_by_fleet",
            "changed_driver_by_cs",
            "booking_canceled"
            -> {
                showDialog = true
                TAB_CANCELED_POSITION
            }
            "booking_delivery_completed" -> TAB_COMPLETED_POSITION
            else -> realMovedPosition
        }

        // Remove booking from upcoming booking
        val removedBooking = bookingPushModel.id?.let {
            // Returns null when the push has no id or the booking is not in the upcoming page;
            // then nothing is moved.
            removeBooking(TAB_UPCOMING_POSITION, it)
        }

        removedBooking?.let {
            if (toTabPositionForBooking == TAB_COMPLETED_POSITION) {
                removedBooking.status = "delivery_completed"
            } else if (toTabPositionForBooking == TAB_CANCELED_POSITION) {
                removedBooking.status = "canceled"
            }

            // Events that map back to upcoming (such as "booking_driver_changed_for_old_driver")
            // only remove the booking.
            if (toTabPositionForBooking != realMovedPosition) {
                insertBooking(toTabPositionForBooking, removedBooking)
            }
        }

        if (showDialog) {
            // Dismissing the dialog also removes the cancel notification for this booking, whose
            // id is the booking's short id plus NOTIFICATION_ID_CANCEL.
            val dialog = LanlatixCustomDialogV2.Builder()
                .setIsCancelable(true)
                .setIsCancelTouchOutside(true)
                .setIcon(R.drawable.ic_delete_red_v2)
                .setMessage(
                    getString(
                        R.string.customer_cancel_dialog_content_short,
                        bookingPushModel.bookingCodeToDisplay
                    )
                )
                .setOnDismissListener {
                    bookingPushModel.id?.let { bookingId ->
                        val notiPushId = StringUtils.getShortIdForNotification(bookingId)
                        // Remove notification
                        LocalNotificationUtil.removeNotificationId(context, notiPushId + NotificationConstants.NOTIFICATION_ID_CANCEL)
                    }
                }
                .build()
            dialog.show(childFragmentManager, "BookingCanceledByCustomerDialog")
        } else {
            // In locked mode setCurrentTab keeps the pager on upcoming even when the booking moved
            // elsewhere.
            setCurrentTab(toTabPositionForBooking)
        }
    }

    private fun removeBooking(position: Int, id: String): BookingModel? {
        // The safe cast returns null when the adapter is not built yet or the page has another
        // type.
        return (mAdapter?.getItem(position) as? BaseBookingListFragment)?.removeBooking(id)
    }

    private fun insertBooking(position: Int, booking: BookingModel) {
        (mAdapter?.getItem(position) as? BaseBookingListFragment)?.insertBooking(booking)
    }

    private fun onFleetPartnerAssignNewBooking() {
        // Switches first, then reloads the upcoming list from its source.
        setCurrentTab(TAB_UPCOMING_POSITION)
        updateBookingList(TAB_UPCOMING_POSITION)
    }

    private fun onReviewMajorChangesFinished() {
        updateBookingList(TAB_UPCOMING_POSITION)
    }

    private fun updateBookingList(position: Int) {
        (mAdapter?.getItem(position) as? BaseBookingListFragment)?.refreshBookingList(false)
    }

    private fun setCurrentTab(tabTo: Int) {
        // Returns when the view has not been built, so calls before onViewCreated do nothing.
        if (mBookingListPager == null) return
        // Locked mode overrides the requested tab; otherwise tabTo is used as given.
        mBookingListPager?.currentItem = if (isOnlyEnableOngoingTab) TAB_UPCOMING_POSITION else tabTo
    }
}
