/*
 * Runs the app's side navigation drawer. It inflates the drawer layout and fills the driver header
 * from the stored current driver. Clicks on drawer rows become SECTION numbers, which are passed
 * to the host activity through NavigationDrawerCallbacks; onAttach checks that the host implements
 * that interface. The host must also call setUp after the view exists. setUp binds the
 * DrawerLayout and registers a listener that recomputes row visibility on every opening, from the
 * driver's approve status, fleet membership and settings read from Hawk. Badge counts and the
 * highlighted row follow LiveData in the shared BookingActivityViewModel, so a section chosen
 * elsewhere also repaints the highlight here.
 */
package com.lanlatix.driver.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentNavigationDrawerBinding
import com.lanlatix.driver.enums.CountrySupportedEnum
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.CustomFont
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.lanlatix.driver.ui.util.setTintColor
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.tracking.MoengageHelper
import com.lanlatix.driver.viewmodel.BookingActivityViewModel
import com.orhanobut.hawk.Hawk
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
class NavigationDrawerFragment : Fragment(), View.OnClickListener {
    /**
     * The host activity, set in onAttach and cleared in onDetach; clicks arriving after detach
     * notify no one.
     */
    private var mCallbacks: NavigationDrawerCallbacks? = null
    private var mDrawerLayout: DrawerLayout? = null
    /**
     * The drawer panel itself, found by id in setUp. Every open, close and isDrawerOpen call
     * targets it, so it stays null until setUp runs.
     */
    private var mFragmentContainerView: View? = null
    /**
     * The last position passed to selectItem; onSaveInstanceState writes it to the bundle under
     * STATE_SELECTED_POSITION.
     */
    private var mCurrentSelectedPosition = 0
    private var mActivity: Activity? = null

    /**
     * Obtained through Koin's sharedViewModel, so the counts and the highlighted section are
     * shared with the activity and with other fragments in the same scope.
     */
    private val bookingActivityViewModel: BookingActivityViewModel by sharedViewModel()

    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException; isDrawerOpen
     * relies on that to require a created view.
     */
    private lateinit var binding: FragmentNavigationDrawerBinding

    /**
     * Work deferred until the drawer has finished closing. onDrawerClosed posts it to mHandler and
     * then clears it, and selectItem removes any already-posted copy from the handler queue.
     */
    private var mPendingRunnable: Runnable? = null

    /**
     * Bound to the main looper, so the deferred work runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_navigation_drawer, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the layout root is a ViewGroup. mActivity is already set here, because
        // onAttach runs before onViewCreated.
        CustomFont.setCustomFonts(mActivity, view as ViewGroup)
        initUIComponents(view)

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again for a new view without piling up duplicates.
        bookingActivityViewModel.totalOnGoingBooking.observe(viewLifecycleOwner) { numberOfOngoingBooking: Int ->
            updateNumberOngoingBooking(
                numberOfOngoingBooking
            )
        }
        bookingActivityViewModel.totalAvailableMissionCard.observe(viewLifecycleOwner) { numberOfAvailableMissionCard: Int ->
            updateNumberAvailableMissionCard(
                numberOfAvailableMissionCard
            )
        }

        // The previous highlight comes from the view model rather than from this fragment, so a
        // selection made elsewhere still clears the correct row.
        bookingActivityViewModel.navigationSectionSelected.observe(viewLifecycleOwner) { navigationSectionSelected: Int ->
            handleHighlightItem(
                bookingActivityViewModel.currentHighlightItem,
                navigationSectionSelected
            )
        }

        bookingActivityViewModel.totalNotiUnread.observe(viewLifecycleOwner) { totalNotiUnread: Int ->
            updateNumberNotiUnread(
                totalNotiUnread
            )
        }

    }

    /**
     * True when the drawer panel is open. Calling it before setUp throws, because both
     * mDrawerLayout and mFragmentContainerView are force-unwrapped.
     */
    val isDrawerOpen: Boolean
        get() {
            // requires the view to have been created
            binding
            return mDrawerLayout!!.isDrawerOpen(mFragmentContainerView!!)
        }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    fun setUp(fragmentId: Int, drawerLayout: DrawerLayout?) {
        // Settings are read once here and captured by the listener below, so every later opening
        // uses this same snapshot rather than re-reading Hawk.
        val settingsModel: SettingsModel? = Hawk.get<SettingsModel>("HAWK_SETTINGS")
        // The view is looked up in the activity, not in this fragment's view, so fragmentId must
        // be the drawer's id in the activity layout.
        mFragmentContainerView = requireActivity().findViewById(fragmentId)
        mDrawerLayout = drawerLayout

        // set a custom shadow that overlays the main content when the drawer opens
        mDrawerLayout!!.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START)

        // This replaces any listener set earlier through setDrawerListener on the same
        // DrawerLayout.
        mDrawerLayout!!.setDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {
                // Each opening refreshes the mission card count and recomputes row visibility, so
                // a change of status shows up the next time the drawer opens.
                bookingActivityViewModel.getThenUpdateTotalAvailableMissionCardFromLocal(
                    requireContext()
                )
                // With no stored driver, only the mission count refresh and the notification
                // settings fetch run, and the rows keep whatever visibility they had.
                val currentDriverUser = DriverUserManager.getCurrentDriverUser(mActivity)
                currentDriverUser?.let {
                    // A driver counts as fleet when fleetPartnerId is neither null nor empty.
                    val isFleetDriver: Boolean = !TextUtils.isEmpty(it.fleetPartnerId)
                    val approveStatus: String? = it.approveStatus
                    // This uses whatever value the LiveData currently holds, or 0 if none has been
                    // set yet.
                    val totalBookings: Int =
                        bookingActivityViewModel.totalOnGoingBooking.value ?: 0
                    showRequestMenu(isFleetDriver, approveStatus)
                    showBookingsMenu(isFleetDriver, approveStatus, totalBookings)

                    val enableWallet = settingsModel?.enable_driver_ewallet_feature ?: false
                    showWalletMenu(isFleetDriver, approveStatus, enableWallet)

                    val isEnableLoyal = settingsModel?.loyalty_active_status ?: false
                    showLoyalMenu(isFleetDriver, approveStatus, isEnableLoyal)

                    // The my-performances row is hidden on every opening, whatever the status.
                    binding.navDrawerBtnMyPerformances.visibility = View.GONE
                    showInfoCenterMenu(approveStatus, it)

                    binding.navDrawerBtnTerm.visibility = View.VISIBLE
                    // When settings exist, liveHelpLink must not be null here. An empty link hides
                    // the row, and so do missing settings.
                    val isEnableLiveHelp =
                        if (settingsModel != null) settingsModel.liveHelpLink!!.isNotEmpty() else false
                    setUpLiveHelpMenu(isEnableLiveHelp)

                    // show hide shareReferralCode
                    val isEnableShare = settingsModel?.isEnableShareReferralCode ?: false
                    setUpShareReferralCodeMenu(isEnableShare)

                    // setup badge accreditation
                    setupBadgeAccreditationMenu(settingsModel, isFleetDriver)
                }

                // fetch settings notification
                bookingActivityViewModel.getSettingsNotification {
                    // The result given to the callback is forwarded to MoengageHelper.
                    // requireContext throws if the callback arrives after the fragment has been
                    // detached.
                    val moengageHelper: MoengageHelper = MoengageHelper
                    moengageHelper.trackSelectNotifications(it, requireContext())
                }
            }

            override fun onDrawerClosed(drawerView: View) {
                // Running the deferred work only after the close finishes keeps it away from the
                // moving drawer. Clearing the field makes each piece of work run once.
                if (mPendingRunnable != null) {
                    mHandler.post(mPendingRunnable!!)
                    mPendingRunnable = null
                }
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
    }

    /**
     * Fleet drivers and waiting_approved never see the request row. The four equipment-pending
     * statuses show it with the waiting-for-equipment label. Any other status, null included,
     * shows it with the normal label.
     */
    private fun showRequestMenu(isFleetDriver: Boolean, approveStatus: String?) {
        if (isFleetDriver) {
            binding.navDrawerBtnRequest.visibility = View.GONE
        } else {
            if (approveStatus == "waiting_approved") {
                binding.navDrawerBtnRequest.visibility = View.GONE
            } else if (approveStatus == "needs_shipping_qs" || approveStatus == "needs_pc_qs"
                || approveStatus == "pending_approval" || approveStatus == "needs_sticker_qs"
            ) {
                binding.navDrawerBtnRequestLabel.setText(R.string.booking_txt_section_request_title_waiting_for_equipment)
                binding.navDrawerBtnRequest.visibility = View.VISIBLE
            } else {
                binding.navDrawerBtnRequestLabel.setText(R.string.booking_txt_section_request_title)
                binding.navDrawerBtnRequest.visibility = View.VISIBLE
            }
        }
    }

    private fun showBookingsMenu(
        isFleetDriver: Boolean,
        approveStatus: String?,
        totalBookings: Int
    ) {
        // Onboarding statuses hide bookings. The suspend statuses keep it for fleet drivers,
        // drivers with ongoing bookings, or drivers who owe proof of delivery. auto_deactive
        // ignores ongoing bookings. Any other status shows it. For example, suspend with
        // totalBookings 2 and empty POD lists gives VISIBLE, while auto_deactive with the same
        // inputs gives GONE.
        when (approveStatus) {
            "needs_shipping_qs", "needs_pc_qs", "pending_approval", "needs_sticker_qs", "waiting_approved" -> {
                binding.navDrawerBtnBooking.visibility = View.GONE
            }

            "suspend", "suspend_sticker", "suspend_competitor_app", "suspend_police_clearance", "suspend_security_bond" -> {
                if (isFleetDriver || totalBookings > 0 || isRequireSubmitPod) {
                    binding.navDrawerBtnBooking.visibility = View.VISIBLE
                } else {
                    binding.navDrawerBtnBooking.visibility = View.GONE
                }
            }

            "auto_deactive" -> {
                if (isFleetDriver || isRequireSubmitPod) {
                    binding.navDrawerBtnBooking.visibility = View.VISIBLE
                } else {
                    binding.navDrawerBtnBooking.visibility = View.GONE
                }
            }

            else -> {
                binding.navDrawerBtnBooking.visibility = View.VISIBLE
            }
        }
    }

    private val isRequireSubmitPod: Boolean
        /**
         * check driver is required submit Pod
         *
         * unverifiedPodBookingIds or requireSubmitPodBookingIds is not empty
         */
        get() {
            val requireSubmitPodBookingIds: List<String>? =
                bookingActivityViewModel.requireSubmitPodBookingIds.value
            val unverifiedPodBookingIds: List<String>? =
                bookingActivityViewModel.unverifiedPodBookingIds.value
            // A null LiveData value counts the same as an empty list. For example, required null
            // and unverified ["b1"] gives true, and both empty gives false.
            return !(requireSubmitPodBookingIds == null || requireSubmitPodBookingIds.isEmpty()) || !(unverifiedPodBookingIds == null || unverifiedPodBookingIds.isEmpty())
        }

    private fun showWalletMenu(
        isFleetDriver: Boolean,
        approveStatus: String?,
        enableWallet: Boolean
    ) {
        // The wallet needs a non-fleet driver and the feature flag; even then, waiting_approved
        // hides it.
        if (!isFleetDriver && enableWallet) {
            if (approveStatus == "waiting_approved") {
                binding.navDrawerBtnMyWallet.visibility = View.GONE
            } else {
                binding.navDrawerBtnMyWallet.visibility = View.VISIBLE
            }
        } else {
            binding.navDrawerBtnMyWallet.visibility = View.GONE
        }
    }

    private fun showLoyalMenu(
        isFleetDriver: Boolean,
        approveStatus: String?,
        isEnableLoyal: Boolean
    ) {
        // Only the exact status approved qualifies, so cs_suspends_driver and null both hide the
        // row.
        if (!isFleetDriver && isEnableLoyal && approveStatus == "approved") {
            binding.navDrawerBtnLoyaltyProgram.visibility = View.VISIBLE
        } else {
            binding.navDrawerBtnLoyaltyProgram.visibility = View.GONE
        }
    }

    private fun showInfoCenterMenu(approveStatus: String?, driverUser: DriverModel) {
        //INFO CENTER MENUS
        when (approveStatus) {
            "suspend", "suspend_sticker", "suspend_police_clearance" -> {
                // Under these three suspend statuses, FAQ shows only when the driver's country
                // matches the enum's Indonesia code, ignoring case. The onboarding statuses and
                // the other suspend statuses hide it, and anything else shows it.
                if (driverUser.countryCode.equals(
                        CountrySupportedEnum.INDONESIA.countryCode, ignoreCase = true
                    )
                ) {
                    binding.navDrawerBtnFaq.visibility = View.VISIBLE
                } else {
                    binding.navDrawerBtnFaq.visibility = View.GONE
                }
            }

            "needs_shipping_qs", "needs_pc_qs", "suspend_competitor_app", "pending_approval", "needs_sticker_qs", "waiting_approved", "suspend_security_bond", "auto_deactive" -> {
                binding.navDrawerBtnFaq.visibility = View.GONE
            }

            else -> {
                binding.navDrawerBtnFaq.visibility = View.VISIBLE
            }
        }
    }


    private fun selectItem(position: Int) {
        // The highlight changes before the drawer closes and before the host is told.
        // SECTION_PROFILE has no branch in highlightItem, so tapping the avatar only clears the
        // previous row's highlight.
        handleHighlightItem(bookingActivityViewModel.currentHighlightItem, position)
        mCurrentSelectedPosition = position

        //        Close Drawer
        mFragmentContainerView?.let { mDrawerLayout?.closeDrawer(it) }
        // Removes an already-posted copy of the deferred work from the handler queue; the field
        // itself keeps its value.
        mPendingRunnable?.let { mHandler.removeCallbacks(it) }
        this.mCallbacks?.onNavigationDrawerItemSelected(position)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // A host that does not implement the callbacks fails at attach time with a clear
            // message. mActivity is set only after the cast succeeds.
            mCallbacks = activity as NavigationDrawerCallbacks
            mActivity = activity
        } catch (e: ClassCastException) {
            throw ClassCastException("Activity must implement NavigationDrawerCallbacks.")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mCallbacks = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition)
    }

    override fun onClick(v: View) {
        // Each row id maps to one SECTION constant through selectItem. The notifications row
        // instead closes the drawer and calls the host directly, leaving the highlight and
        // mCurrentSelectedPosition unchanged.
        when (v.id) {
            binding.navDrawerBtnBooking.id -> {
                selectItem(SECTION_BOOKING)
            }

            binding.navDrawerBtnRequest.id -> {
                selectItem(SECTION_REQUEST)
            }

            binding.navLoadBoard.id -> {
                selectItem(SECTION_LOAD_BOARD)
            }

            binding.navDrawerBtnMyWallet.id -> {
                selectItem(SECTION_MY_WALLET)
            }

            binding.navDrawerSectionDriverAvatar.id -> {
                selectItem(SECTION_PROFILE)
            }

            binding.navDrawerBtnTerm.id -> {
                selectItem(SECTION_TERM_CONDITIONS)
            }

            binding.navDrawerBtnMission.id -> {
                selectItem(SECTION_MISSION)
            }

            binding.navDrawerBtnFaq.id -> {
                selectItem(SECTION_FAQ)
            }

            binding.navDrawerBtnMyPerformances.id -> {
                selectItem(SECTION_MY_PERFORMANCES)
            }

            binding.navDrawerBtnLiveHelp.id -> {
                selectItem(SECTION_LIVE_HELP)
            }

            binding.navDrawerBtnShareReferralCode.id -> {
                selectItem(SECTION_SHARE_REFERRAL_CODE)
            }

            binding.navDrawerBtnMyBadgeAccreditation.id -> {
                selectItem(SECTION_BADGE_ACCREDITATION)
            }

            binding.navDrawerBtnNotifications.id -> {
                mFragmentContainerView?.let { mDrawerLayout?.closeDrawer(it) }
                mCallbacks?.onNavigationDrawerItemSelected(SECTION_NOTIFICATION)
            }
        }
    }

    private fun initUIComponents(view: View) {
        // A clickable root consumes touches, so taps on empty drawer space do not fall through to
        // the content behind it.
        view.setOnClickListener(this)
        binding.navDrawerBtnBooking.setOnClickListener(this)
        binding.navDrawerBtnMyWallet.setOnClickListener(this)
        binding.navDrawerBtnMyBadgeAccreditation.setOnClickListener(this)
        binding.navDrawerBtnLoyaltyProgram.setOnClickListener(this)
        binding.navDrawerBtnRequest.setOnClickListener(this)
        binding.navLoadBoard.setOnClickListener(this)
        binding.navDrawerBtnTerm.setOnClickListener(this)
        binding.navDrawerBtnMission.setOnClickListener(this)
        binding.navDrawerBtnFaq.setOnClickListener(this)
        binding.navDrawerBtnMyPerformances.setOnClickListener(this)
        binding.navDrawerSectionDriverAvatar.setOnClickListener(this)
        binding.navDrawerBtnLiveHelp.setOnClickListener(this)
        binding.navDrawerBtnShareReferralCode.setOnClickListener(this)
        binding.navDrawerBtnNotifications.setOnClickListener(this)


        // The header is filled once per view creation from the stored driver. Unlike row
        // visibility, it is not refreshed when the drawer opens.
        val driverUser = DriverUserManager.getCurrentDriverUser(mActivity)
        driverUser?.let {
            binding.navDrawerLblDriverName.text = it.name
            binding.navDrawerLblId.text =
                getString(R.string.booking_nav_drawer_lbl_id, it.id.toString())
            //set background for driver avatar
            if (DriverUserManager.getDriverVipNormalType() == "VIP") {
                // VIP drivers get a separate avatar mask; every other type returned falls back to
                // the normal mask.
                binding.navDrawerUserImgAvatarMask.setImageResource(R.drawable.avatar_mask_vip)
            } else {
                binding.navDrawerUserImgAvatarMask.setImageResource(R.drawable.avatar_mask)
            }
            // Load Avatar
            ImageLoaderUtil.loadImageView(
                activity, it.driverImageUrl, binding.navDrawerUserImgAvatar
            )
            val driverRating = it.rating
            binding.navDrawerLblDriverRatingTextview.text = driverRating.toString()
            // A rating of 4.0 or higher gets a green star and anything lower a red one; for
            // example, 4.0 is green and 3.9 is red.
            if (driverRating >= 4.0f) {
                binding.navDrawerLblDriverRatingImageview.setImageResource(R.drawable.ic_star_green)
            } else {
                binding.navDrawerLblDriverRatingImageview.setImageResource(R.drawable.ic_star_red)
            }
            // Sets the request label before the first opening, using the same four
            // equipment-pending statuses that showRequestMenu checks on each opening.
            if (it.approveStatus == "pending_approval" || it.approveStatus == "needs_pc_qs" || it.approveStatus == "needs_shipping_qs" || it.approveStatus == "needs_sticker_qs") {
                binding.navDrawerBtnRequestLabel.setText(R.string.booking_txt_section_request_title_waiting_for_equipment)
            } else {
                binding.navDrawerBtnRequestLabel.setText(R.string.booking_txt_section_request_title)
            }
        }

        // Needs mActivity, which onAttach sets; the version name comes from MainApplication.
        binding.navDrawerLblVersion.text = mActivity!!.getString(
            R.string.app_version, MainApplication.getInstance().appVersionName
        )

        val settingsModel: SettingsModel? = Hawk.get<SettingsModel>("HAWK_SETTINGS")
        // The mission row is hidden for fleet drivers, or unless settings explicitly enable
        // vendorMissionMenu; missing settings count as disabled. Nothing in this fragment makes
        // the row visible again.
        val shouldHideMissionMenu = !TextUtils.isEmpty(driverUser?.fleetPartnerId)
                || settingsModel?.vendorMissionMenu != true
        if (shouldHideMissionMenu) {
            binding.navDrawerBtnMission.visibility = View.GONE
        }
    }

    fun switchDrawerStatus() {
        // Toggles the drawer open or closed; setUp must have run first.
        if (mDrawerLayout!!.isDrawerOpen(mFragmentContainerView!!)) {
            mDrawerLayout!!.closeDrawer(mFragmentContainerView!!)
        } else {
            mDrawerLayout!!.openDrawer(mFragmentContainerView!!)
        }
    }

    fun closeDrawer() {
        // Closes only when open, so calling this on a closed drawer does nothing.
        if (mDrawerLayout!!.isDrawerOpen(mFragmentContainerView!!)) {
            mDrawerLayout!!.closeDrawer(mFragmentContainerView!!)
        }
    }

    private fun updateNumberOngoingBooking(numberOfOngoingBooking: Int) {
        // Shows the exact count with no cap, unlike the notification badge; zero or a negative
        // count hides it.
        if (numberOfOngoingBooking > 0) {
            binding.numberOfNoticeView.root.visibility = View.VISIBLE
            binding.numberOfNoticeView.numberTextview.text = numberOfOngoingBooking.toString()
        } else {
            binding.numberOfNoticeView.root.visibility = View.GONE
        }
    }

    private fun updateNumberAvailableMissionCard(numberOfAvailableMissionCard: Int) {
        // Same rule as the bookings badge: a positive count is shown as is, and anything else
        // hides the view.
        if (numberOfAvailableMissionCard > 0) {
            binding.numberOfAvailableCardView.root.visibility = View.VISIBLE
            binding.numberOfAvailableCardView.numberTextview.text =
                numberOfAvailableMissionCard.toString()
        } else {
            binding.numberOfAvailableCardView.root.visibility = View.GONE
        }
    }

    private fun setUpLiveHelpMenu(isEnable: Boolean) {
        if (isEnable) {
            binding.navDrawerBtnLiveHelp.visibility = View.VISIBLE
            context?.let {
                val countryCode =
                    LanlatixGlobal.getCountry_code(it).lowercase(Locale.getDefault())
                // The country code is lowercased first. id and th get their own labels, and any
                // other code falls back to the ph label. Without a context the row is still made
                // visible, but its label is left unchanged.
                when (countryCode) {
                    "id" -> binding.tvLiveHelp.setText(R.string.booking_nav_drawer_btn_live_help_id)
                    "th" -> binding.tvLiveHelp.setText(R.string.booking_nav_drawer_btn_live_help_th)
                    else -> binding.tvLiveHelp.setText(R.string.booking_nav_drawer_btn_live_help_ph)
                }
            }
        } else {
            binding.navDrawerBtnLiveHelp.visibility = View.GONE
        }
    }

    private fun setUpShareReferralCodeMenu(isEnable: Boolean) {
        val currentDriverUser = DriverUserManager.getCurrentDriverUser(mActivity)
        // Reads the driver again instead of taking it from the caller. Besides the flag, the row
        // needs status approved or cs_suspends_driver.
        if (isEnable && currentDriverUser != null && (currentDriverUser.approveStatus == "approved" || currentDriverUser.approveStatus == "cs_suspends_driver")) {
            binding.navDrawerBtnShareReferralCode.visibility = View.VISIBLE
            val countryCode =
                LanlatixGlobal.getCountry_code(requireContext()).lowercase(Locale.getDefault())
            if (countryCode == "id") {
                binding.tvShareReferralCode.setText(R.string.booking_nav_drawer_btn_referral_code)
            } else {
                binding.tvShareReferralCode.setText(R.string.booking_nav_drawer_btn_share_referral_code)
            }
        } else {
            binding.navDrawerBtnShareReferralCode.visibility = View.GONE
        }
    }

    private fun setupBadgeAccreditationMenu(
        settingsModel: SettingsModel?,
        isFleetDriver: Boolean
    ) {
        // Requires settings that explicitly enable badge accreditation and a non-fleet driver. The
        // !! below is reached only when that holds, so settings are non-null there.
        val shouldShowSection = settingsModel?.enableBadgeAccreditation == true && !
                isFleetDriver
        binding.navDrawerBtnMyBadgeAccreditation.visibility =
            if (shouldShowSection) View.VISIBLE else View.GONE
        if (shouldShowSection) {
            val numberAvailableBadgeAccreditation =
                settingsModel!!.numberAvailableBadgeAccreditation
            // The count label shows only for a positive number; for example, 3 is formatted into
            // the string, while 0 hides the label though its text is still set.
            binding.tvNumberAvailableBadgeAccreditation.visibility =
                if (numberAvailableBadgeAccreditation > 0) View.VISIBLE else View.GONE
            binding.tvNumberAvailableBadgeAccreditation.text = String.format(
                getString(R.string.number_available_badge_accreditation),
                numberAvailableBadgeAccreditation.toString()
            )
        }
    }

    private fun handleHighlightItem(currentPosition: Int, position: Int) {
        // FAQ, live help, share referral code and badge accreditation leave the previous row
        // highlighted and currentHighlightItem unchanged. For example, with BOOKING current,
        // choosing FAQ keeps BOOKING lit and lights nothing new, because FAQ has no branch in
        // highlightItem. Choosing WALLET clears BOOKING and stores WALLET.
        if (position != SECTION_FAQ && position != SECTION_LIVE_HELP && position != SECTION_SHARE_REFERRAL_CODE && position != SECTION_BADGE_ACCREDITATION) {
            highlightItem(currentPosition, false)
            bookingActivityViewModel.currentHighlightItem = position
        }
        highlightItem(position, true)
    }

    private fun highlightItem(position: Int, isHighlight: Boolean) {
        // Colors need a context, so nothing happens once the fragment is detached. Positions
        // without a branch, such as profile, FAQ or notifications, change nothing.
        if (context == null) {
            return
        }
        val backgroundColor: Int
        val iconColor: Int
        if (isHighlight) {
            backgroundColor = ContextCompat.getColor(
                requireContext(), R.color.color_green_40ea29_opacity_10
            )
            iconColor = ContextCompat.getColor(requireContext(), R.color.color_green_40ea29)
        } else {
            backgroundColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
            iconColor = ContextCompat.getColor(requireContext(), R.color.color_grey_d0d0d0)
        }
        when (position) {
            SECTION_BOOKING -> {
                binding.navDrawerBtnBooking.setBackgroundColor(backgroundColor)
                binding.ivBookings.setTintColor(iconColor)
            }

            SECTION_REQUEST -> {
                binding.navDrawerBtnRequest.setBackgroundColor(backgroundColor)
                binding.ivRequest.setTintColor(iconColor)
            }

            SECTION_LOAD_BOARD -> {
                binding.navLoadBoard.setBackgroundColor(backgroundColor)
                binding.ivLoadBoard.setTintColor(iconColor)
            }

            SECTION_MY_WALLET -> {
                binding.navDrawerBtnMyWallet.setBackgroundColor(backgroundColor)
                binding.ivWallet.setTintColor(iconColor)
            }


            SECTION_TERM_CONDITIONS -> {
                binding.navDrawerBtnTerm.setBackgroundColor(backgroundColor)
                binding.ivTerm.setTintColor(iconColor)
            }

            SECTION_MISSION -> {
                binding.navDrawerBtnMission.setBackgroundColor(backgroundColor)
                binding.ivMission.setTintColor(iconColor)
            }

            SECTION_MY_PERFORMANCES -> {
                binding.navDrawerBtnMyPerformances.setBackgroundColor(backgroundColor)
                binding.ivMyPerformances.setTintColor(iconColor)
            }
        }
    }

    private fun updateNumberNotiUnread(numberOfNotiUnread: Int) {
        // Counts above 9 are shown as 9+; for example, 12 shows 9+ and 9 shows 9.
        if (numberOfNotiUnread > 0) {
            binding.numberOfNotiView.root.visibility = View.VISIBLE
            binding.numberOfNotiView.numberTextview.text =
                if (numberOfNotiUnread > 9) "9+" else numberOfNotiUnread.toString()
        } else {
            binding.numberOfNotiView.root.visibility = View.GONE
        }
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        fun onNavigationDrawerItemSelected(position: Int)
    }

    /**
     * Section numbers sent to the host and stored as currentHighlightItem. They must stay
     * distinct, because onClick, handleHighlightItem and highlightItem branch on them.
     */
    companion object {
        const val SECTION_REQUEST: Int = 0
        const val SECTION_BOOKING: Int = 1
        const val SECTION_MY_WALLET: Int = 2
        const val SECTION_PROFILE: Int = 3
        const val SECTION_TERM_CONDITIONS: Int = 4
        const val SECTION_NEWS: Int = 5
        const val SECTION_FAQ: Int = 6
        const val SECTION_MY_PERFORMANCES: Int = 7
        const val SECTION_LOAD_BOARD: Int = 8
        const val SECTION_LIVE_HELP: Int = 9
        const val SECTION_SHARE_REFERRAL_CODE: Int = 10
        const val SECTION_BADGE_ACCREDITATION: Int = 11
        const val SECTION_MISSION: Int = 12
        const val SECTION_NOTIFICATION = 13

        /**
         * The bundle key under which onSaveInstanceState stores mCurrentSelectedPosition.
         */
        private const val STATE_SELECTED_POSITION = "selected_navigation_drawer_position"
    }
}
