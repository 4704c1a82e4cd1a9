/*
 * Runs the driver's main screen: a navigation drawer, a toolbar with title, availability switch,
 * strike counter and support button, and one container whose fragment is swapped per section.
 * Launch extras, deep-link tags, push events, EventBus events, BaseObservable notices and LiveData
 * all lead to the same path: onNavigationDrawerItemSelected, then a section handler, then
 * onSectionAttached to restyle the toolbar. The Koin activity model owns settings, availability,
 * counts and view states, while the new-requests model supplies driver status and strike data for
 * footer, toolbar colour and strike text. Registrations follow the lifecycle: onStart/onStop,
 * onResume/onPause, and BaseObservable from onResume to onStop.
 */
package com.lanlatix.driver.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.amplifyframework.core.Amplify
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.chat.BasicChatClient
import com.lanlatix.driver.chat.ChannelModel
import com.lanlatix.driver.chat.MessageActivity
import com.lanlatix.driver.constant.Constants
import com.lanlatix.driver.data.booking.model.StrikeDataResponse
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.data.popups.models.PopupEyePopups
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.ContactDialogV2
import com.lanlatix.driver.dialog.ContactDialogV3
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.dialog.DriverFleetHotLineDialog
import com.lanlatix.driver.dialog.DriverHotLineDialog
import com.lanlatix.driver.dialog.DynamicDialogV2
import com.lanlatix.driver.enums.DialogTypeEnum
import com.lanlatix.driver.fragment.BookingFragment
import com.lanlatix.driver.fragment.ChangePasswordFragment
import com.lanlatix.driver.fragment.MyPerformancesFragment
import com.lanlatix.driver.fragment.NavigationDrawerFragment
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.fragment.ProfileFragment
import com.lanlatix.driver.fragment.TermsConditionsFragment
import com.lanlatix.driver.fragment.WaitingForEquipment_ID_Fragment
import com.lanlatix.driver.fragment.WaitingForEquipment_PH_Fragment
import com.lanlatix.driver.fragment.WaitingForEquipment_TH_Fragment
import com.lanlatix.driver.mission_cards.MissionCategory
import com.lanlatix.driver.mission_cards.MissionFragment
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.model.eventbus_event.StrikeInfo
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.receiver.NetworkStateReceiver
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.load_board.load_board.LoadBoardFragment
import com.lanlatix.driver.ui.new_requests.driver_status.DriverStatus
import com.lanlatix.driver.ui.new_requests.v3.BookingNewRequestsV3Fragment
import com.lanlatix.driver.ui.new_requests.v3.BookingNewRequestsV3State
import com.lanlatix.driver.ui.new_requests.v3.BookingNewRequestsV3ViewModel
import com.lanlatix.driver.ui.notification_center.NotificationCenterFragment
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.ChatUtils
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.FunctionUtils
import com.lanlatix.driver.util.HotlineUtils
import com.lanlatix.driver.util.NewGenPODFirebaseData
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.ScreenTransitionUtil
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.push.FirebasePushHandler
import com.lanlatix.driver.radar_service_handler.PushHandlerInterface
import com.lanlatix.driver.util.startActivity
import com.lanlatix.driver.viewmodel.BookingActivityViewModel
import com.lanlatix.driver.viewstate.BookingActivityViewState
import com.lanlatix.driver.wallet.WalletFragment
import com.lanlatix.driver.watch_sets_v2.ui.new_request_settings.WatchSetV2Activity
import com.lanlatix.driver.work_manager.ForceUnmuteDriverWorker
import com.lanlatix.driver.work_manager.NewRequestTrackingWorker
import com.lanlatix.driver.work_manager.UploadLocationDataWorker
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.moengage.cards.core.MoECardHelper
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.Picasso
import com.twilio.conversations.Conversation
import dagger.hilt.android.AndroidEntryPoint
import io.sellmair.disposer.onStop
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Locale
import java.util.Observable
import java.util.Observer
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Most of the implemented callbacks only forward into the shared navigation and dialog helpers
 * below. Several members used here, such as onEvent, onBookingEvent, update,
 * startTrackingLocation, handleLiveChatClicked and dialogReference, come from the superclass.
 */
@AndroidEntryPoint
class BookingActivity : Hilt_BookingActivity(), NavigationDrawerFragment.NavigationDrawerCallbacks,
    ProfileFragment.OnFragmentInteractionListener,
    View.OnClickListener, NetworkStateReceiver.NetworkStateReceiverListener, Observer, ChangePasswordFragment.ICallback,
    BookingFragment.ChatCallBack, ContactDialogV3.ICallBack,
    ContactDialogV2.ICallBack, DriverHotLineDialog.ICallBack, NewBookingDetailsFragment.CallBackListener {
    /**
     * Two different classes share the simple name BookingActivityViewModel. This one is resolved
     * through Koin on the first access to value. The one below is the ui.main view model from the
     * activity's own view model store and default factory.
     */
    private val bookingActivityViewModelLazy: Lazy<BookingActivityViewModel> =
        viewModel<BookingActivityViewModel>()
    /**
     * Built on first access by ViewModelLazy from the three producer objects passed in. In the
     * shown code it is used only for the two MoEngage tracking calls in onCreate.
     */
    private val viewModel: com.lanlatix.driver.ui.main.BookingActivityViewModel by ViewModelLazy(
        com.lanlatix.driver.ui.main.BookingActivityViewModel::class, BookingActivityStoreProducer(this),
        BookingActivityDefaultFactoryProducer(this), BookingActivityExtrasProducer(null, this)
    )
    /**
     * Koin-provided model behind the new-requests screen. Its driverStatus, state and
     * strikeDataResponse are observed only for drivers without a fleet partner, and strikeInfo
     * reads their current values directly.
     */
    private val bookingRequestsV3ViewModelLazy: Lazy<BookingNewRequestsV3ViewModel> =
        viewModel<BookingNewRequestsV3ViewModel>()
    /**
     * Created in onCreate only when a driver is signed in. While it is null, onStart and onStop
     * skip attaching and detaching the two POD listeners.
     */
    var newGenPODFirebaseData: NewGenPODFirebaseData? = null
    /**
     * Mission cards and ongoing bookings arrive from two separate LiveData but share one badge.
     * Each count is kept here so updateTotalCountingBadge can add both whenever either one
     * changes.
     */
    private var availableMissionCardCounting = 0
    private var onGoingBookingCounting = 0
    /**
     * Set by networkUnavailable and cleared only when networkAvailable finds the request screen
     * current and reloads it. A drop seen while another screen is open therefore still triggers a
     * reload on a later reconnect.
     */
    private var isNetWorkUnavailable = false
    /**
     * Last unconsumed fleet-chat count, kept so a newly created fleet hotline dialog starts with
     * the current badge value.
     */
    private var fleetUnreadMessage = 0
    /**
     * Shared chat client taken from the application in onCreate. getFleetHotlineChannel reads it,
     * and onSignOut shuts it down.
     */
    private var basicClient: BasicChatClient? = null
    /**
     * One receiver instance is reused for every register and unregister pair across resume and
     * pause.
     */
    private val networkStateReceiver: NetworkStateReceiver = NetworkStateReceiver()
    /**
     * Set only when getFleetHotlineChannel finds the fleet conversation. While null, the
     * unread-count fallback in update is skipped.
     */
    private var fleetChannelModel: ChannelModel? = null
    /**
     * Kept so showDialogForceUpdate can return while an earlier dialog is still showing, instead
     * of stacking a second one.
     */
    private var forceUpdateDialog: LanlatixCustomAlertDialog? = null
    /**
     * Looked up from the layout in onCreate, which sets it up with the drawer layout. onClick
     * toggles it.
     */
    private var mNavigationDrawerFragment: NavigationDrawerFragment? = null
    /**
     * These view references are filled by initUIComponents and read with !! afterwards. Any path
     * that touches them must run after initUIComponents in onCreate.
     */
    var rlActivityBookingNavBar: RelativeLayout? = null
    var mTvStrike: TextView? = null
    var mCallCSLayout: RelativeLayout? = null
    var mNumberOfOngoingBookingLayout: RelativeLayout? = null
    var mNumberOfOngoingTextView: TextView? = null
    var mTitleTextView: TextView? = null
    var mViewProgressBar: View? = null
    /**
     * The switch only mirrors availability. It is made non-clickable, and updateToolbarUi sets its
     * checked and enabled state; taps go through rlGoOfflineParentLayout.
     */
    private var mStatusSwitch: Switch? = null
    var tvBookingsWatch: TextView? = null
    var mTvResetTime: TextView? = null
    /**
     * Footer view under the request screen. onDriverStatusChange, showFooterViews and the section
     * handlers decide whether it is visible.
     */
    var mViewSwitchDriverRating: View? = null
    private var ivChat: AppCompatImageView? = null
    var rlGoOfflineParentLayout: RelativeLayout? = null
    var unreadChatLayout: RelativeLayout? = null
    var unreadChatTextview: TextView? = null
    var unreadMessageImageview: ImageView? = null
    /**
     * Attached in onStart and removed in onStop through newGenPODFirebaseData. Errors go to the
     * activity model. A value change first updates the activity model's POD state, then asks the
     * request model to re-evaluate.
     */
    private val unSubmitValueChangeListener: NewGenPODFirebaseData.UnSubmitValueChangeListener =
        object : NewGenPODFirebaseData.UnSubmitValueChangeListener {
            override fun onError(throwable: Throwable) {
                bookingActivityViewModelLazy.value.onErrorWhenListenUnSubmitPodData(this@BookingActivity, throwable)
            }

            override fun onValueChange(unSubmitBookingIds: List<String>) {
                bookingActivityViewModelLazy.value.onBookingUnSubmitPodChange(this@BookingActivity, unSubmitBookingIds)
                // The request screen's status follows the POD data also when the availability
                // stays as it was (an offline driver).
                bookingRequestsV3ViewModelLazy.value.onAvailableChange(this@BookingActivity)
            }
        }
    /**
     * Unverified POD booking IDs go only to the activity model, and errors on this listener are
     * dropped.
     */
    private val unVerifiedValueChangeListener: NewGenPODFirebaseData.UnVerifiedValueChangeListener =
        object : NewGenPODFirebaseData.UnVerifiedValueChangeListener {
            override fun onValueChange(unVerifiedBookingIds: List<String>) {
                bookingActivityViewModelLazy.value.onUnverifiedPodDataChange(unVerifiedBookingIds)
            }

            override fun onError(throwable: Throwable) {
                // no-op
            }
        }

    /**
     * Order matters here. The layout, tracking and settings requests, deep-link capture, drawer
     * and chat client come first, then view lookups, and only then anything that navigates,
     * because navigation writes to views through !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking)
        viewModel.trackBasicCustomDriverAttributesToMoEngage()
        // fetchAllMessagesAsync starts only from the settings callback, so messages load after the
        // notification settings arrive.
        bookingActivityViewModelLazy.value.getSettingsNotification {
            bookingActivityViewModelLazy.value.fetchAllMessagesAsync(this)
        }
        // Copies the deep-link tag and tab into MainApplication so that screensFlagChecking, a few
        // lines below, can read them.
        getTagAndTabFromIntent()
        mNavigationDrawerFragment = supportFragmentManager.findFragmentById(
            R.id.activity_booking_navigation_drawer
        ) as NavigationDrawerFragment?
        mNavigationDrawerFragment!!.setUp(R.id.activity_booking_navigation_drawer, findViewById(R.id.activity_booking_drawer_layout))
        basicClient = MainApplication.getInstance().basicClient

        // Must come before initModeFromExtras and screensFlagChecking. Both can navigate, and
        // navigation sets toolbar views with !!.
        initUIComponents()

        // Launch extras can open a booking detail dialog, a booking list tab or a drawer section.
        // They can also refresh ongoing bookings from the server.
        intent.extras?.let { initModeFromExtras(it) }
        LanlatixGlobal.isShowDialogNetWork = true

        // The deep-link screen flag is handled before the FreshChat flag. Each clears its flag in
        // MainApplication, so a later onCreate does not repeat the navigation.
        screensFlagChecking()
        freshChatFlagChecking()

        // A missing extras bundle or a missing key both count as false. The result is handed to
        // the activity model's init.
        val isBookingUpdate = if (intent.extras != null) intent.extras!!.getBoolean(
            "BOOKING_UPDATE_FLAG",
            false
        ) else false
        bookingActivityViewModelLazy.value.init(this, isBookingUpdate)
        // retry Reimbursement
        bookingActivityViewModelLazy.value.startReimburseTimeoutWorker(this)

        // auto update language
        bookingActivityViewModelLazy.value.checkAndUpdateLanguage(this)

        // Both counts end up in the same badge through the two counting fields.
        bookingActivityViewModelLazy.value.totalOnGoingBooking.observe(this) { totalOngoingBooking: Int ->
            onTotalOngoingBookingChange(totalOngoingBooking)
        }
        bookingActivityViewModelLazy.value.totalAvailableMissionCard.observe(this) { totalAvailableMissionCard: Int ->
            onTotalAvailableMissionCardChange(totalAvailableMissionCard)
        }
        // View states drive the progress bar, the offline control's enabled state, dialogs, the
        // default screen and the reimbursement navigation.
        bookingActivityViewModelLazy.value.state.observe(this) { viewState: BookingActivityViewState ->
            onBookingActivityViewStateChange(viewState)
        }
        val driverModel = DriverUserManager.getCurrentDriverUser(this)
        // Without a signed-in driver, POD tracking, availability observing and the radar listener
        // are all skipped.
        if (null != driverModel) {
            newGenPODFirebaseData = NewGenPODFirebaseData(driverModel.id.toString())
            // Only drivers without a fleet partner get the availability and request-screen
            // observers. Fleet drivers have the switch hidden in updateToolbarUi and default to
            // bookings in showDefaultScreen.
            if (TextUtils.isEmpty((driverModel.fleetPartnerId))) {
                bookingActivityViewModelLazy.value.driverAvailableStatus.observe(this) { available ->
                    onAvailableChange(available)
                }
                observeBookingRequestViewModelV3()
            }
            // The radar handler listens to the driver's booking radar node, so requests added or
            // removed there reach the request screen while it is open.
            get<PushHandlerInterface>().listen(driverModel.id, driverModel.vehicleTypeId, driverModel.fleetPartnerId)
        }
        // Watch set data is requested only when nothing is cached under HAWK_WATCH_SET_DRIVER.
        // driverModel may be null at this point.
        if (Hawk.get<HashMap<*, *>?>("HAWK_WATCH_SET_DRIVER") == null) {
            getWatchSet(driverModel)
        }
        //clear icon when user open app
        SharedPref.clearIcons()

        // After the remote values are read, the analytics flag decides both Amplify analytics and
        // the tracking worker. True enables analytics and enqueues the periodic work; false
        // disables analytics and cancels the work. Expired pickup distances are then cleared with
        // the freshly read cache time.
        getFirebaseRemoteConfig {
            if (LanlatixGlobal.enableAWSAmplifyAnalytics) {
                Amplify.Analytics.enable()
                NewRequestTrackingWorker.enqueueUniquePeriodicWork(this)
            } else {
                Amplify.Analytics.disable()
                NewRequestTrackingWorker.cancel(this)
            }
            SharedPref.clearExpiredPickupDistance(
                LanlatixGlobal.cacheGetPickupDistanceTime
            )
        }

        // Device tracking runs only when the driver's onboarding info has a non-empty aggregateId.
        DriverUserManager.getCurrentDriverUser(this)?.driverOnboardingInfo?.let { onboardingInfo ->
            val aggregateId = onboardingInfo.aggregateId
            if (!aggregateId.isNullOrEmpty()) {
                bookingActivityViewModelLazy.value
                    .trackingDeviceDO(onboardingInfo.aggregateId.toString(), this)
            }
        }

        // The card fetch result is tracked with the source label from_start.
        MoECardHelper.fetchCards(this) {
            viewModel.trackMoEngageFetchingCardToFirebase("from_start", it)
        }
    }

    /**
     * fetch(0) sets a minimum interval of zero seconds, so each call goes to the server rather
     * than reusing a recent fetch. addOnCompleteListener fires on success and on failure alike. In
     * both cases the getters are copied into global settings and the callback is invoked.
     */
    private fun getFirebaseRemoteConfig(onGetRemoteConfigSuccess: () -> Unit) {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.fetch(0).addOnCompleteListener {
            // Seconds to milliseconds: a config value of 30 becomes 30000.
            LanlatixGlobal.cacheGetIconsTime = firebaseRemoteConfig.getLong("CACHE_GET_ICONS_TIME") * 1000L
            // Minutes to milliseconds: a config value of 5 becomes 5 × 60 × 1000 = 300000.
            LanlatixGlobal.cacheGetPickupDistanceTime =
                firebaseRemoteConfig.getLong("CACHE_GET_PICKUP_DISTANCE_TIME") * 60 * 1000L
            LanlatixGlobal.needToReloadDriverEarningNet =
                firebaseRemoteConfig.getBoolean("NEED_RELOAD_DRIVER_EARNING_NET_UBERIZE_BOOKING")
            LanlatixGlobal.showBookingId = firebaseRemoteConfig.getBoolean("DRIVER_APP_SHOW_BOOKING_ID")
            LanlatixGlobal.autoRefreshBufferTime = firebaseRemoteConfig.getLong("DRIVER_APP_AUTO_REFRESH_BUFFER_TIME")
            LanlatixGlobal.mapVersions = firebaseRemoteConfig.getString("MAP_VERSION")
            LanlatixGlobal.multiplierOfSimultaneousSaverBooking =
                firebaseRemoteConfig.getLong("MULTIPLIER_OF_SIMULTANEOUS_SAVER_BOOKING")
            LanlatixGlobal.isSmartBookingPrioritized = firebaseRemoteConfig.getBoolean("IS_SMART_BOOKING_PRIORITIZED")
            LanlatixGlobal.enableAWSAmplifyAnalytics = firebaseRemoteConfig.getBoolean("ENABLE_AWS_AMPLIFY_ANALYTICS")
            LanlatixGlobal.awsTrackingTimeInterval = firebaseRemoteConfig.getLong("AWS_TRACKING_TIME_INTERVAL")
            // Comma-separated keys, so "open,scroll" becomes the list ["open", "scroll"]. Nothing
            // is trimmed, so a space after a comma stays part of the next key.
            LanlatixGlobal.newRequestScreenEventTrackingKeys = firebaseRemoteConfig
                .getString(
                    "DRIVER_NEW_REQUEST_SCREEN_TRACKING_EVENTS"
                )
                .split(',')

            onGetRemoteConfigSuccess.invoke()
        }
    }

    /**
     * Attached only for drivers without a fleet partner. Status drives the footer, toolbar and
     * strike text, BookingAccepted switches to bookings, and strike data fills the strike counter.
     */
    private fun observeBookingRequestViewModelV3() {
        bookingRequestsV3ViewModelLazy.value.driverStatus.observe(this) { onDriverStatusChange(it) }
        bookingRequestsV3ViewModelLazy.value.state.observe(this) { onBookingRequestV3ViewStateChange(it) }
        bookingRequestsV3ViewModelLazy.value.strikeDataResponse.observe(this) { onStrikeDataChanged(it) }
    }

    /**
     * Back never leaves directly. It shows a confirmation, and only its positive button finishes
     * the activity.
     */
    override fun onBackPressed() {
        showDialogExitApp()
    }

    /**
     * Neither an outside touch nor back cancels the dialog. No listener is set on the negative
     * button here.
     */
    private fun showDialogExitApp() {
        LanlatixCustomDialogV2.Builder()
            .setIcon(R.drawable.ic_exit_door)
            .setTitle(getString(R.string.txt_exit_now))
            .setMessage(getString(R.string.txt_exit_homescreen))
            .setIsCancelTouchOutside(false)
            .setIsCancelable(false)
            .setNegativeText(getString(R.string.txt_stay))
            .setPositiveText(getString(R.string.txt_btn_exit))
            .setPositiveListener { finish() }
            .build().show(supportFragmentManager, "exitAppDialog")
    }

    /**
     * An empty flag skips navigation. The flag is cleared in every case, while screensTab is left
     * in place until a later deep link overwrites it.
     */
    private fun screensFlagChecking() {
        val screensFlag = MainApplication.getInstance().screensFlag
        val screensTab = MainApplication.getInstance().screensTab
        if (!TextUtils.isEmpty(screensFlag)) {
            navigateToScreen(screensFlag, screensTab)
        }
        //reset flag after checking
        MainApplication.getInstance().screensFlag = ""
    }

    /**
     * Unknown flags do nothing. For "wallet", tab "payout" forces FORCE_OPEN_EARLY_PAYOUT_SCREEN,
     * "transaction" forces FORCE_OPEN_TRANSACTION_SCREEN, and any other tab opens the wallet with
     * no forced screen. For "booking_chat", a null tab is passed on as the text "null".
     */
    private fun navigateToScreen(flag: String, tab: String?) {
        when (flag) {
            "newrequest" -> onNavigationDrawerItemSelected(NavigationDrawerFragment.SECTION_REQUEST)
            "watchset" -> showWatchSet()
            "mission" -> showMissionScreen(12, tab)
            "wallet" -> handleForSectionWallet(if (tab == "payout") "FORCE_OPEN_EARLY_PAYOUT_SCREEN" else if (tab == "transaction") "FORCE_OPEN_TRANSACTION_SCREEN" else null, 2)
            "booking_chat" -> FunctionUtils.handleNavigateToMessageScreen(this, tab.toString())
            "notification_center" -> showNotificationCenterScreen()
            else -> {
            }
        }
    }

    /**
     * The flag is cleared only when it was set. The badge tag opens its article, "driver" opens
     * the FAQ list, "cs-chat" opens live chat, and any other value is treated as an article ID.
     */
    private fun freshChatFlagChecking() {
        val freshChatFlag = MainApplication.getInstance().freshChatFlag
        if (!TextUtils.isEmpty(freshChatFlag)) {
            when (freshChatFlag) {
                TAG_ARTICLE_BADGE_ACCREDITATION -> showBadgeAccreditationInfoCenter()
                "driver" -> navigateToFaq(freshChatFlag)
                "cs-chat" -> handleLiveChatClicked()
                else -> navigateToArticle(freshChatFlag)
            }
            //reset flag after checking
            MainApplication.getInstance().freshChatFlag = ""
        }
    }

    /**
     * Opens the hotline screen in FAQ mode with the given tag as the selected FAQ.
     */
    private fun navigateToFaq(faqNumber: String) {
        Dlog.d("tag = $faqNumber")
        val intent = Intent(this, HotLineSelectionActivity::class.java)
        intent.putExtra("BUNDLE_FRESHCHAT_SELECTED_FAQ", true)
        intent.putExtra("BUNDLE_FRESHCHAT_SELECTED_FAQ_TAG", faqNumber)
        startActivity(intent)
    }

    /**
     * Opens the hotline screen in article mode. The title defaults to empty and the finish flag to
     * false; only the badge accreditation path passes true.
     */
    private fun navigateToArticle(articleId: String, articleTitle: String = "", isNeedFinish: Boolean = false) {
        Dlog.d("tag = $articleId nameTag = $articleTitle isNeedFinish = $isNeedFinish")
        val intent = Intent(this, HotLineSelectionActivity::class.java)
        intent.putExtra("BUNDLE_FRESHCHAT_SELECTED_ARTICLE", true)
        intent.putExtra("BUNDLE_FRESHCHAT_SELECTED_ARTICLE_TAG", articleId)
        intent.putExtra("BUNDLE_NAME_TAG", articleTitle)
        intent.putExtra("BUNDLE_IS_NEED_FINISH", isNeedFinish)
        startActivity(intent)
    }

    /**
     * Extras from an intent delivered to the running instance go through the same handling as in
     * onCreate. Deep-link flag capture and the other onCreate steps are not repeated.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.extras?.let { initModeFromExtras(it) }
    }

    override fun onStart() {
        super.onStart()
        // Pairs with the removal in onStop, so POD updates reach this screen only while it is
        // started.
        if (null != newGenPODFirebaseData) {
            newGenPODFirebaseData!!.listenerUnSubmitValueChange(unSubmitValueChangeListener)
            newGenPODFirebaseData!!.listenerUnVerifiedValueChange(unVerifiedValueChangeListener)
        }
        // Balanced by the unregister in onStop. EventBus throws if the same subscriber registers
        // twice, so the two calls must stay paired.
        EventBus.getDefault().register(this)

        // Sound and fudge-location caches are pruned on every start, not only on first launch.
        SharedPref.clearBookingNotificationSoundCache()
        // drop fudge locations older than one day
        SharedPref.clearExpiredFudgeLocations(86400000L)
    }

    override fun onPause() {
        super.onPause()
        // An IllegalArgumentException from unregistering is logged and not rethrown, so pausing
        // always completes.
        try {
            NetworkingUtil.unRegisterNetworkState(this, networkStateReceiver)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "onPause: ", e)
        }
    }

    /**
     * Undoes onStart's registrations and also the BaseObservable registration made in onResume, so
     * no events reach the activity while it is stopped.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        BaseObservable.getInstance().unregister(this)
        if (null != newGenPODFirebaseData) {
            newGenPODFirebaseData!!.removeUnSubmitValueChangeListener()
            newGenPODFirebaseData!!.removeUnVerifiedValueChangeListener()
        }
    }

    /**
     * Changes the icon and its layout size together. Callers pass either radio_button_size with
     * the chat icon or address_icon_size with the CS icon.
     */
    private fun setIconChat(widthIcon: Int, heightIcon: Int, iconResId: Int) {
        ivChat!!.setImageDrawable(ContextCompat.getDrawable(this@BookingActivity, iconResId))
        ivChat!!.layoutParams.height = heightIcon
        ivChat!!.layoutParams.width = widthIcon
    }

    // suspended driver whose previous status was the onboarding checklist
    private fun isOnBoardingCheckListSuspendApp(status: String?, preStatus: Int): Boolean {
        // Status "suspend" with preStatus 12 gives true; the same status with any other preStatus,
        // or a non-suspend status, gives false.
        return isDriverSuspend(status) && 12 == preStatus
    }

    /**
     * Every section switch passes through here: drawer taps, deep links, push extras and booking
     * callbacks. With no signed-in driver it signs out instead. previousStatus must be non-null
     * here, or the !! throws.
     */
    override fun onNavigationDrawerItemSelected(position: Int) {
        val driverModel = DriverUserManager.getCurrentDriverUser(this)
        if (driverModel == null) {
            onSignOut()
            return
        }
        // The chat icon is reset to its default size on each switch. The onboarding request path
        // swaps in the CS icon afterwards.
        setIconChat(resources.getDimension(R.dimen.radio_button_size).toInt(),
            resources.getDimension(R.dimen.radio_button_size).toInt(), R.drawable.ic_chat_white)
        val isOnboardStatus = isOnboardingStatus(driverModel.approveStatus) ||
                isOnBoardingCheckListSuspendApp(driverModel.approveStatus, driverModel.previousStatus!!)
        // onboarding drivers are sent to the request section instead of bookings
        val newSelectedPosition = if (position == 1 && isOnboardStatus) {
            0
        } else {
            position
        }
        onNavigationDrawer(newSelectedPosition, driverModel)
    }

    /**
     * Sections that replace the container also call onSectionAttached to restyle the toolbar. FAQ,
     * live help, referral sharing, badge accreditation and notification center open other screens
     * or overlays and leave the toolbar as it is.
     */
    private fun onNavigationDrawer(position: Int, driverModel: DriverModel) {
        when (position) {
            NavigationDrawerFragment.SECTION_REQUEST -> handleForSectionRequest(driverModel, position) // requests
            NavigationDrawerFragment.SECTION_BOOKING -> handleForSectionBooking(driverModel, position) // bookings
            NavigationDrawerFragment.SECTION_MY_WALLET -> handleForSectionWallet(null, position) // wallet
            NavigationDrawerFragment.SECTION_PROFILE -> { // profile
                showProfileFragment()
                onSectionAttached(position)
            }
            NavigationDrawerFragment.SECTION_TERM_CONDITIONS -> { // terms and conditions
                showTermConditionFragment()
                onSectionAttached(position)
            }
            NavigationDrawerFragment.SECTION_FAQ -> startHotLineSelectionScreen() // hotline
            NavigationDrawerFragment.SECTION_MY_PERFORMANCES -> { // performance
                showMyPerformanceFragment()
                onSectionAttached(position)
            }
            NavigationDrawerFragment.SECTION_LOAD_BOARD -> handleForSectionLoadBoard(driverModel, position) // load board
            NavigationDrawerFragment.SECTION_LIVE_HELP -> handleForSectionLiveHelp() // live help
            NavigationDrawerFragment.SECTION_SHARE_REFERRAL_CODE -> handleForSectionShareReferralCode() // share referral code
            NavigationDrawerFragment.SECTION_BADGE_ACCREDITATION -> showBadgeAccreditationInfoCenter() // badge accreditation
            NavigationDrawerFragment.SECTION_MISSION -> showMissionScreen(position, null) // missions
            NavigationDrawerFragment.SECTION_NOTIFICATION -> showNotificationCenterScreen() // notification center
        }
    }

    /**
     * Added by tag with no container view. A later call finds the existing instance and only shows
     * it, so at most one instance is added under this tag.
     */
    private fun showNotificationCenterScreen() {
        var notificationCenterFragment = supportFragmentManager.findFragmentByTag("notificationFragment") as NotificationCenterFragment?
        if (notificationCenterFragment == null) {
            notificationCenterFragment = NotificationCenterFragment()
            supportFragmentManager.beginTransaction().add(notificationCenterFragment, "notificationFragment").commit()
        } else {
            supportFragmentManager.beginTransaction().show(notificationCenterFragment).commit()
        }
    }

    /**
     * A new mission fragment gets the available, active and completed category values, plus an
     * optional forced sub-screen taken from the deep-link tab.
     */
    private fun showMissionScreen(position: Int, forceScreen: String?) {
        val missionFragment = MissionFragment.newInstance(MissionCategory.AVAILABLE.value,MissionCategory.ACTIVE.value, MissionCategory.COMPLETED.value, forceScreen)
        ScreenTransitionUtil.switchFragmentWithAnimation(missionFragment , supportFragmentManager, null, null)
        onSectionAttached(position)
    }

    /**
     * Passes the current strike counts so the watch set screen can show them.
     */
    private fun showWatchSet() {
        startActivity(
            WatchSetV2Activity::class.java, Bundle().apply {
                putParcelable(
                    "BUNDLE_STRIKE_INFO",
                    strikeInfo
                )
            })
    }

    /**
     * Opens the accreditation article with a localized title and asks the hotline screen to finish
     * when done.
     */
    fun showBadgeAccreditationInfoCenter() {
        navigateToArticle(TAG_ARTICLE_BADGE_ACCREDITATION, getString(R.string.txt_badge_accreditation), true)
    }

    /**
     * Each helper builds a new fragment instance and swaps it in through ScreenTransitionUtil. The
     * callers make the onSectionAttached call.
     */
    private fun showMyPerformanceFragment() {
        val myPerformanceFragment = MyPerformancesFragment()
        ScreenTransitionUtil.switchFragmentWithAnimation(myPerformanceFragment, supportFragmentManager, null, null)
    }

    private fun showTermConditionFragment() {
        val termConditionFragment: Fragment = TermsConditionsFragment.newInstance()
        ScreenTransitionUtil.switchFragmentWithAnimation(termConditionFragment, supportFragmentManager, null, null)
    }

    private fun showProfileFragment() {
        val profileFragment: Fragment = ProfileFragment()
        ScreenTransitionUtil.switchFragmentWithAnimation(profileFragment, supportFragmentManager, null, null)
    }

    private fun showWalletFragment(forceScreen: String?) {
        // A null forced screen is passed as an empty string.
        val walletFragment: Fragment = WalletFragment.newInstance(forceScreen ?: "")
        ScreenTransitionUtil.switchFragmentWithAnimation(walletFragment, supportFragmentManager, null, null)
    }

    /**
     * Needs a signed-in driver; the !! throws otherwise. The code is copied to the clipboard and a
     * toast shown before the share sheet opens, so the code is available even if sharing is
     * cancelled. The message format receives name, code and a link made from a per-variant prefix
     * plus the driver ID.
     */
    private fun handleForSectionShareReferralCode() {
        val driverModel = DriverUserManager.getCurrentDriverUser(this)!!
        val referralCode = driverModel.referralCode
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", referralCode)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, getString(R.string.txt_referral_code_copy), Toast.LENGTH_SHORT).show()
        val shareMessage: String = if (OutputUtil.isTransportifyApp()) { //DeepLink
            val deepLink = DEEP_LINK_ADD_DRIVER_TRANSPORTIFY + driverModel.id
            val messageFormat = getString(R.string.txt_content_share_referral_code_transportify) //Message
            String.format(messageFormat, driverModel.name, referralCode, deepLink)
        } else { //DeepLink
            val deepLink = DEEP_LINK_ADD_DRIVER + driverModel.id
            val messageFormat = getString(R.string.txt_content_share_referral_code)
            String.format(messageFormat, driverModel.name, referralCode, deepLink)
        }
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_TEXT, shareMessage)
        share.type = "text/plain"
        startActivity(Intent.createChooser(share, ""))
    }

    private fun handleForSectionLiveHelp() {
        // Expects settings already saved under HAWK_SETTINGS by an earlier settings load.
        val settings = Hawk.get<SettingsModel>("HAWK_SETTINGS")
        val liveHelpLink = settings.liveHelpLink
        val countryCode = LanlatixGlobal.getCountry_code(this)
        // The code is lowercased with the default locale. "TH" picks the _th title, "id" the _id
        // title, and any other code falls back to _ph.
        val layoutTitle = when (countryCode.lowercase(Locale.getDefault())) {
            "id" -> getString(R.string.booking_nav_drawer_btn_live_help_id)
            "th" -> getString(R.string.booking_nav_drawer_btn_live_help_th)
            else -> getString(R.string.booking_nav_drawer_btn_live_help_ph)
        }
        startActivity(Intent(this@BookingActivity, WebViewActivity::class.java).apply {
            putExtra("BUNDLE_WEBVIEW_TITLE", layoutTitle)
            putExtra("BUNDLE_WEBVIEW_URL", liveHelpLink)
        })
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    /**
     * Only the exact status waiting_approved is blocked with a toast. A null or empty status opens
     * bookings.
     */
    private fun handleForSectionBooking(driverModel: DriverModel, position: Int) {
        if (TextUtils.isEmpty(driverModel.approveStatus) ||
            driverModel.approveStatus != "waiting_approved"
        ) {
            val bookingFragment: Fragment = BookingFragment()
            ScreenTransitionUtil.switchFragmentWithAnimation(bookingFragment, supportFragmentManager, null, null)
            onSectionAttached(position)
        } else {
            DialogUtil.showToast(this, R.string.booking_lbl_unapproved_user)
        }
    }

    /**
     * Uses the same waiting_approved gate as bookings, but for the load board.
     */
    private fun handleForSectionLoadBoard(driverModel: DriverModel, position: Int) {
        if (TextUtils.isEmpty(driverModel.approveStatus) ||
            driverModel.approveStatus != "waiting_approved"
        ) {
            val loadBoardFragment: Fragment = LoadBoardFragment()
            ScreenTransitionUtil.switchFragmentWithAnimation(loadBoardFragment, supportFragmentManager, null, null)
            onSectionAttached(position)
        } else {
            DialogUtil.showToast(this, R.string.booking_lbl_unapproved_user)
        }
    }

    private fun handleForSectionWallet(forceScreen: String?, position: Int) {
        showWalletFragment(forceScreen)
        onSectionAttached(position)
    }

    /**
     * Drivers waiting for approval only get a toast. Onboarding drivers get a country-specific
     * waiting screen styled by hand. Everyone else gets the request screen and the offline
     * control.
     */
    private fun handleForSectionRequest(driverModel: DriverModel, position: Int) {
        val flag: Boolean

        //check if driver status is waiting_approved, then only show a toast
        if (!TextUtils.isEmpty(driverModel.approveStatus) &&
            driverModel.approveStatus == "waiting_approved"
        ) {
            DialogUtil.showToast(this, R.string.booking_lbl_unapproved_user)
            return
        }


        //check onboarding status of driver
        val approveStatus = driverModel.approveStatus
        // Matches isOnboardingStatus plus the suspended-checklist case. A null or empty status
        // never counts as onboarding, and previousStatus must be non-null when the status is
        // non-empty.
        flag = if (!approveStatus.isNullOrEmpty()) {
            approveStatus == "pending_approval" || approveStatus == "needs_pc_qs" || approveStatus == "needs_shipping_qs" || approveStatus == "needs_sticker_qs" || isOnBoardingCheckListSuspendApp(approveStatus, driverModel.previousStatus!!)
        } else {
            false
        }
        // The fragment defaults to TH and CS support is hidden. The variant app always gets PH.
        // Otherwise "id" and "ph" (any case) pick ID and PH, and "th" picks TH and shows CS; an
        // unmatched code keeps TH with CS hidden.
        if (flag) {
            mCallCSLayout!!.visibility = View.INVISIBLE
            var waitingForEquipmentThFragment: Fragment = WaitingForEquipment_TH_Fragment()
            if (OutputUtil.isTransportifyApp()) {
                waitingForEquipmentThFragment = WaitingForEquipment_PH_Fragment()
            } else {
                val countryCode = driverModel.countryCode
                if (countryCode.equals("ID", ignoreCase = true)) {
                    waitingForEquipmentThFragment = WaitingForEquipment_ID_Fragment()
                } else if (countryCode.equals("TH", ignoreCase = true)) {
                    waitingForEquipmentThFragment = WaitingForEquipment_TH_Fragment()
                    mCallCSLayout!!.visibility = View.VISIBLE
                } else if (countryCode.equals("PH", ignoreCase = true)) {
                    waitingForEquipmentThFragment = WaitingForEquipment_PH_Fragment()
                }
            }
            ScreenTransitionUtil.switchFragmentWithAnimation(
                waitingForEquipmentThFragment, supportFragmentManager, null, null
            )
            // The offline control and footer are hidden, and title and icon are set by hand
            // instead of through onSectionAttached. updateToolbarUi then applies the colours.
            rlGoOfflineParentLayout!!.visibility = View.GONE
            val title = getString(R.string.booking_txt_section_request_title_waiting_for_equipment)
            setIconChat(resources.getDimension(R.dimen.address_icon_size).toInt(),
                resources.getDimension(R.dimen.address_icon_size).toInt(), R.drawable.ic_cs_white)
            mTitleTextView!!.text = title
            updateToolbarUi()
            mViewSwitchDriverRating!!.visibility = View.GONE
        } else {
            rlGoOfflineParentLayout!!.visibility = View.VISIBLE
            // Restores the offline control before showing requests, since other sections hide it.
            showBookingRequestFragmentV3()
            onSectionAttached(position)
        }
    }

    /**
     * If the request fragment is already current, it is refreshed with a source tag instead of
     * being replaced by a new instance.
     */
    private fun showBookingRequestFragmentV3() {
        val currentFragment: Fragment? = ScreenTransitionUtil.getCurrentFragmentTag(supportFragmentManager, R.id.activity_booking_container_framelayout)
        if (currentFragment is BookingNewRequestsV3Fragment) {
            currentFragment.refreshData("$TAG.Menu.BookingRequest", true)
        } else {
            val bookingRequestsV3Fragment = BookingNewRequestsV3Fragment()
            ScreenTransitionUtil.switchFragmentWithAnimation(bookingRequestsV3Fragment, supportFragmentManager, null, null)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The drawer opens or closes from the toolbar button. The CS layout opens the hotline
            // dialog, the strike layout asks for the strike popup, and the offline control runs
            // the checks in onGoOfflinePressed.
            R.id.activity_booking_nav_btn_drawer -> mNavigationDrawerFragment!!.switchDrawerStatus()
            R.id.activity_booking_phone_call_layout -> showHotLineDialog()
            R.id.layoutStrike -> onLayoutStrikeClicked()
            R.id.tvBookingsWatch -> showWatchSet()
            R.id.rl_go_offline_parent_layout -> onGoOfflinePressed()
            else -> {
            }
        }
    }

    /**
     * Checks run in this order: pending POD only shakes the request screen; a suspended status
     * does nothing; an online driver with a force-unmute setting gets a confirmation popup;
     * otherwise availability is toggled at once.
     */
    private fun onGoOfflinePressed() {
        // check require submit pod or not
        if (bookingActivityViewModelLazy.value.isRequireSubmitPod()) {
            val currentFragment: Fragment? =
                ScreenTransitionUtil.getCurrentFragmentTag(supportFragmentManager, R.id.activity_booking_container_framelayout)
            if (currentFragment is BookingNewRequestsV3Fragment) {
                currentFragment.shakeSuspendUi()
            }
            return
        }
        val driverModel = DriverUserManager.getCurrentDriverUser(this)
        val currentDriverStatus = driverModel?.approveStatus ?: ""
        if (isDriverSuspend(currentDriverStatus)) return
        val settingsModel = Hawk.get<SettingsModel?>("HAWK_SETTINGS", null)
        // For example, with force_unmute_driver_after 48 and the driver online, the popup shows
        // instead of switching. A value of 0 or missing settings skips it, and the switch happens
        // right away.
        if (bookingActivityViewModelLazy.value.isDriverAvailable() &&
            null != settingsModel && settingsModel.force_unmute_driver_after > 0
        ) {
            showPopupForceUnmuteDriver(settingsModel.force_unmute_driver_after)
            return
        }
        if (!bookingActivityViewModelLazy.value.isDriverAvailable()) {
            // Going online cancels any pending force-unmute worker before the toggle.
            ForceUnmuteDriverWorker.removeForceUnmuteDriverWorker(this)
        }
        switchBookingStatus()
    }

    /**
     * Opens the hotline screen in FAQ mode with no preselected tag.
     */
    private fun startHotLineSelectionScreen() {
        val driverHotlineIntent = Intent(this, HotLineSelectionActivity::class.java)
        driverHotlineIntent.putExtra("BUNDLE_FRESHCHAT_SELECTED_FAQ", true)
        startActivity(driverHotlineIntent)
    }

    fun onSignOut() {
        // Sign-out is tied to the onStop disposer and finishes the activity in its callback. The
        // chat client is shut down straight after the call; basicClient must be non-null.
        DriverUserManager.signOut(this@BookingActivity, onStop) { finish() }
        basicClient!!.shutdown()
    }

    private fun onLayoutStrikeClicked() {
        // The result comes back as the ShowStrikePopup view state.
        bookingActivityViewModelLazy.value.getStrikePopup(this)
    }

    /**
     * Runs on every resume. It marks this screen current, starts network watching, refreshes
     * settings, unread counts and driver info, and opens a chat passed in by the launch intent.
     */
    override fun onResume() {
        super.onResume()
        val mainApplication = MainApplication.getInstance()
        mainApplication.currentActivity = TAG
        networkStateReceiver.setStateReceiverCallBack(this)
        NetworkingUtil.registerNetworkState(this, networkStateReceiver)
        CommonUIUtil.hideSoftKeyBoard(this@BookingActivity)
        bookingActivityViewModelLazy.value.getSettings(this, "$TAG.onResume")
        // Balanced by the unregister in onStop, not in onPause.
        BaseObservable.getInstance().register(this)
        updateHotlineUnreadNumber()
        var chatChannelTitle: String? = null
        var chatChannelId: String? = null
        var chatWithFleet = false
        var chatWithRecipient = false
        var recipientName = ""
        var recipientId = 0
        var ltlBookingId: String? = null
        if (intent.extras != null) {
            // Chat extras are used once. The channel ID is removed from the intent, so the next
            // resume does not reopen the chat.
            if (!TextUtils.isEmpty(intent.extras!!.getString("BUNDLE_CHAT_CHANNEL_ID"))) {
                chatChannelTitle =
                    intent.extras!!.getString("BUNDLE_CHAT_CHANNEL_TITLE")
                chatChannelId =
                    intent.extras!!.getString("BUNDLE_CHAT_CHANNEL_ID")
                chatWithFleet =
                    intent.extras!!.getBoolean("BUNDLE_CHAT_WITH_FLEET")
                chatWithRecipient =
                    intent.extras!!.getBoolean("BUNDLE_CHAT_WITH_RECIPIENT")
                recipientName =
                    intent.extras!!.getString("BUNDLE_RECIPIENT_NAME", "")
                recipientId =
                    intent.extras!!.getInt("BUNDLE_RECIPIENT_ID", 0)
                ltlBookingId =
                    intent.extras!!.getString("BUNDLE_LTL_BOOKING_ID", "")
                intent.removeExtra("BUNDLE_CHAT_CHANNEL_ID")
            }
        }
        //open chat screen
        if (!TextUtils.isEmpty(chatChannelId)) {
            val bundle = Bundle()
            bundle.putString("BUNDLE_CHAT_CHANNEL_TITLE", chatChannelTitle)
            bundle.putString("BUNDLE_CHAT_CHANNEL_ID", chatChannelId)
            bundle.putString("BUNDLE_LTL_BOOKING_ID", ltlBookingId)
            bundle.putBoolean("BUNDLE_CHAT_WITH_FLEET", chatWithFleet)
            bundle.putBoolean("BUNDLE_CHAT_WITH_RECIPIENT", chatWithRecipient)
            // The recipient name goes into the bundle only for recipient chats, and the recipient
            // ID only when it is positive.
            if (chatWithRecipient) {
                bundle.putString("BUNDLE_RECIPIENT_NAME", recipientName)
            }
            if (recipientId > 0) {
                bundle.putInt("BUNDLE_RECIPIENT_ID", recipientId)
            }
            // Read from the activity's intent, since the local intent below is not yet declared at
            // this point.
            bundle.putBoolean(
                "EXTRA_OPEN_FROM_NOTIFICATION",
                intent.extras?.getBoolean("EXTRA_OPEN_FROM_NOTIFICATION") ?: false
            )
            val intent = Intent(this, MessageActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses a MessageActivity already in the task instead of
            // stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        bookingActivityViewModelLazy.value.getTotalOngoingBookingsFromLocal()
        val driverModel = DriverUserManager.getCurrentDriverUser(this)
        // Falls back to the global country code when there is no driver or the driver's code is
        // empty.
        var countryCode: String? = if (null == driverModel) "" else driverModel.countryCode
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = LanlatixGlobal.getCountry_code(this)
        }
        if (!TextUtils.isEmpty(countryCode)) {
            LanlatixGlobal.driver_country_code = countryCode!!
            //check to show hotline notification
            if (HotlineUtils.initializingHotline(countryCode)) {
                HotlineUtils.initializationHotlineNotification()
            }
        }
        bookingActivityViewModelLazy.value.getDriverInfo(this)
        getFleetHotlineChannel()
    }

    /**
     * Only fleet drivers with a live chat client look up the fleet conversation, by a unique name
     * built from fleet partner ID and driver ID. A null result leaves fleetChannelModel unchanged.
     */
    private fun getFleetHotlineChannel() {
        val driverModel = DriverUserManager.getCurrentDriverUser(this)
        if (basicClient?.chatClient != null && null != driverModel && !TextUtils.isEmpty(driverModel.fleetPartnerId)) {
            val uniqueName = getString(
                R.string.unique_name_chat_channel_for_fleet,
                driverModel.fleetPartnerId, driverModel.id.toString()
            )
            basicClient!!.chatClient!!.getConversation(uniqueName) { conversation: Conversation? ->
                if (conversation != null) {
                    fleetChannelModel = ChannelModel(conversation)
                }
            }
        }
    }

    /**
     * Stores the count for dialogs created later, pushes it into an open fleet hotline dialog, and
     * shows the unread marker only when the count is above 0.
     */
    private fun handleUnreadMessage(unreadMessageCount: Int) {
        fleetUnreadMessage = unreadMessageCount
        val dialogFragment =
            supportFragmentManager.findFragmentByTag("driver_fleet_hotLine") as DriverFleetHotLineDialog?
        dialogFragment?.updateUnreadMessage(unreadMessageCount)
        if (unreadMessageCount > 0) {
            unreadChatLayout!!.visibility = View.VISIBLE
            unreadMessageImageview!!.visibility = View.VISIBLE
        } else {
            unreadChatLayout!!.visibility = View.GONE
            unreadMessageImageview!!.visibility = View.GONE
        }
    }

    /**
     * The three booking branches exclude each other, and a booking ID defaults to "". The mode key
     * is checked afterwards in every case. Ongoing bookings are refetched unless
     * HAWK_NEED_TO_CLEAR_OLD_DATA is stored as false and this is not a booking update.
     */
    private fun initModeFromExtras(extras: Bundle) {
        var bookingId = ""
        if (extras.containsKey("com.lanlatix.driver.booking_id")) {
            bookingId = extras.getString("com.lanlatix.driver.booking_id", "")
        }
        // check shortcut push notification
        if (extras.getBoolean("com.lanlatix.driver.booking_detal", false)) {
            handleWhenIntentHasBookingDetail(extras, bookingId)
        } else if (extras.getBoolean("BUNDLE_BOOKING_HAS_ACKNOWLEDGE_REQUEST", false)) {
            val onlyShowBookingDetails = extras.getBoolean(
                "BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", true
            )
            val isOpenFromNotification = extras.getBoolean(
                "EXTRA_OPEN_FROM_NOTIFICATION", false
            )
            showBookingDetailDialog(bookingId, onlyShowBookingDetails, true, isOpenFromNotification)
        } else if (extras.getBoolean("BUNDLE_BOOKING_HAS_CUSTOMER_CANCEL_FINE", false)) {
            val bookingModel = BookingPushModel()
            bookingModel.bookingId = extras.getString("com.lanlatix.driver.booking_id", "")
            bookingModel.cancelLogId = extras.getString("BOOKING_CANCEL_LOG_ID", "")
            bookingModel.cancelFee = extras.getString("BOOKING_CANCEL_FEE", "")
            // The canceled tab opens first, so the cancel-fee popup shows over it.
            goToBookingList(2)
            showPopupCancelFeeReceived(bookingModel)
        }
        // check shortcut push notification
        val mode = extras.getString("com.lanlatix.driver.booking_mode_key")
        checkModeKey(mode, extras, bookingId)
        val isBookingUpdate =
            extras.getBoolean("BOOKING_UPDATE_FLAG", false)
        // The Hawk default is true, so a missing flag also triggers the server fetch.
        if (!Hawk.get("HAWK_NEED_TO_CLEAR_OLD_DATA", true) && !isBookingUpdate) return
        bookingActivityViewModelLazy.value.getOngoingBookingsListFromServer()
    }

    /**
     * A take-booking push either opens a passed assigned booking object or, for approved drivers
     * only, loads the booking by ID. A view-detail push loads by ID for any driver.
     */
    private fun handleWhenIntentHasBookingDetail(extras: Bundle, bookingId: String) {
        val onlyShowBookingDetails = extras.getBoolean(
            "BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", true
        )

        val isOpenFromNotification = extras.getBoolean("EXTRA_OPEN_FROM_NOTIFICATION", false)
        val isReviewAddToLoad = extras.getBoolean("BOOKING_ADD_TO_LOAD_REVIEW_CHANGE", false)
        if (extras.getBoolean("BOOKING_TAKE_BOOKING", false)) {
            if (extras.getBoolean("BUNDLE_ASSIGN_BOOKING", false)) {
                // redirect to booking details
                val bookingModel = extras.getParcelable<BookingModel?>("BUNDLE_BOOKING")
                // Both the redirect flag and a non-null parcelled booking are required; otherwise
                // nothing opens.
                if (extras.getBoolean(
                        "BUNDLE_REDIRECT_TO_BOOKING_DETAILS_SCREEN",
                        false
                    ) && bookingModel != null
                ) {
                    showBookingDetailDialog(bookingModel, onlyShowBookingDetails)
                }
            } else {
                val driverModel = DriverUserManager.getCurrentDriverUser(this)
                if (driverModel != null
                    && !TextUtils.isEmpty(driverModel.approveStatus)
                    && driverModel.approveStatus == "approved"
                ) {
                    showBookingDetailDialog(
                        bookingId,
                        onlyShowBookingDetails,
                        false,
                        isOpenFromNotification,
                        isReviewAddToLoad
                    )
                }
            }
        } else if (extras.getBoolean("BOOKING_VIEW_DETAIL", false)) {
            showBookingDetailDialog(
                bookingId,
                onlyShowBookingDetails,
                false,
                isOpenFromNotification,
                isReviewAddToLoad
            )
        }
    }

    /**
     * Null or empty modes are ignored, and any unknown non-empty mode falls back to the request
     * section. The booking modes select tabs 0, 1 and 2 for ongoing, completed and canceled.
     */
    private fun checkModeKey(mode: String?, extras: Bundle, bookingId: String) {
        if (TextUtils.isEmpty(mode)) return
        when (mode) {
            "com.lanlatix.driver.booking_request" -> {
                onNavigationDrawerItemSelected(NavigationDrawerFragment.SECTION_REQUEST)
            }
            "com.lanlatix.driver.booking_history" -> {
                onNavigationDrawerItemSelected(NavigationDrawerFragment.SECTION_BOOKING)
            }
            "com.lanlatix.driver.my_wallet" -> {
                onNavigationDrawerItemSelected(NavigationDrawerFragment.SECTION_MY_WALLET)
            }
            "com.lanlatix.driver.booking_ongoing" -> {
                showBookingFragment(0)
                onSectionAttached(NavigationDrawerFragment.SECTION_BOOKING)
            }
            "com.lanlatix.driver.booking_completed" -> {
                showBookingFragment(1)
                onSectionAttached(NavigationDrawerFragment.SECTION_BOOKING)
            }
            "com.lanlatix.driver.booking_canceled" -> {
                showBookingFragment(2)
                onSectionAttached(NavigationDrawerFragment.SECTION_BOOKING)
            }
            "com.lanlatix.driver.notification_screen" -> {
                // Requests are shown under the notification center, so closing it lands on
                // requests.
                onNavigationDrawerItemSelected(NavigationDrawerFragment.SECTION_REQUEST)
                showNotificationCenterScreen()
            }
            "com.lanlatix.driver.booking_profile" -> {
                onNavigationDrawerItemSelected(NavigationDrawerFragment.SECTION_PROFILE)
            }
            "com.lanlatix.driver.BOOKING_AUTO_DEPART_WITH_REIMBURSEMENT" -> {
                // A missing location ID is passed as an empty string.
                val lastBookingLocationId =
                    extras.getString("com.lanlatix.driver.LAST_BOOKING_LOCATION_ID", "")
                bookingActivityViewModelLazy.value.checkAutoDepartWithReimbursement(
                    bookingId,
                    lastBookingLocationId
                )
            }
            else -> onNavigationDrawerItemSelected(NavigationDrawerFragment.SECTION_REQUEST)
        }
    }

    /**
     * Selects a booking tab without restyling the toolbar; callers call onSectionAttached.
     */
    private fun showBookingFragment(position: Int) {
        val bookingFragment = BookingFragment.getBookingFragment(position)
        ScreenTransitionUtil.switchFragmentWithAnimation(bookingFragment, supportFragmentManager, null, null)
    }

    /**
     * Carries the booking and whether reimbursement should show into BookingManagerActivity.
     */
    private fun goToBookingManagerActivity(
        bookingModel: BookingModel,
        isLocalReimbursement: Boolean
    ) {
        val bundle = Bundle()
        bundle.putParcelable("com.lanlatix.driver.booking_object", bookingModel)
        bundle.putBoolean("BUNDLE_SHOULD_SHOW_REIMBURSEMENT", isLocalReimbursement)
        startActivity(BookingManagerActivity::class.java, bundle)
    }

    /**
     * Shown for auto-depart violations and cannot be cancelled; it only has an acknowledge button.
     */
    private fun showViolationPopup() {
        val message = getString(R.string.msg_auto_depart_popup)
        LanlatixCustomDialogV2.Builder()
            .setIcon(R.drawable.ic_whistle)
            .setTitle(getString(R.string.title_violation))
            .setMessage(message)
            .setPositiveText(getString(R.string.txt_understood))
            .setIsCancelable(false)
            .build().show(
            supportFragmentManager,
            "auto_depart_popup"
        )
    }

    /**
     * The unread text and image are looked up inside the unread layout. The ongoing count text
     * uses the same ID number_textview inside the badge layout, so each lookup is scoped to its
     * parent.
     */
    private fun initUIComponents() {
        mTitleTextView = findViewById(R.id.activity_booking_title_textview)
        val mLayoutStrike = findViewById<ConstraintLayout>(R.id.layoutStrike)
        mTvStrike = findViewById(R.id.txtStrikes)
        mTvResetTime = findViewById(R.id.txtResetTime)
        val mDrawerToggleButton = findViewById<ImageButton>(R.id.activity_booking_nav_btn_drawer)
        mCallCSLayout = findViewById(R.id.activity_booking_phone_call_layout)
        ivChat = findViewById(R.id.activity_booking_phone_call_image)
        mStatusSwitch = findViewById(R.id.activity_booking_status_switch)
        rlGoOfflineParentLayout = findViewById(R.id.rl_go_offline_parent_layout)
        unreadChatLayout = findViewById(R.id.activity_booking_phone_call_unread_layout)
        mNumberOfOngoingBookingLayout = findViewById(R.id.number_of_notice_view)
        unreadChatTextview = unreadChatLayout?.findViewById(R.id.number_textview)
        unreadMessageImageview = unreadChatLayout?.findViewById(R.id.unread_message_imageview)
        mNumberOfOngoingTextView = mNumberOfOngoingBookingLayout?.findViewById(R.id.number_textview)
        mViewProgressBar = findViewById(R.id.activity_booking_progress_bar_view)
        mViewSwitchDriverRating = findViewById(R.id.activity_booking_rating_view_switch_control)
        tvBookingsWatch = findViewById(R.id.tvBookingsWatch)
        rlActivityBookingNavBar = findViewById(R.id.rl_activity_booking_nav_bar)
        mStatusSwitch?.showText = true
        mDrawerToggleButton.setOnClickListener(this)
        mCallCSLayout?.setOnClickListener(this)
        mLayoutStrike.setOnClickListener(this)
        tvBookingsWatch?.setOnClickListener(this)
        mStatusSwitch?.isClickable = false
        rlGoOfflineParentLayout?.setOnClickListener(this)
    }

    /**
     * Restyles the toolbar for the given section and then tells the activity model. Each call
     * builds fresh layout params, so rules never pile up. Sections not listed here only make the
     * title visible.
     */
    fun onSectionAttached(number: Int) {
        mTitleTextView!!.visibility = View.VISIBLE
        val params =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        when (number) {
            NavigationDrawerFragment.SECTION_REQUEST -> onSectionRequest(params)
            NavigationDrawerFragment.SECTION_BOOKING -> onSectionBooking(params)
            NavigationDrawerFragment.SECTION_MY_WALLET -> onSectionMyWallet(params)
            NavigationDrawerFragment.SECTION_PROFILE -> onSectionProfile(params)
            NavigationDrawerFragment.SECTION_MY_PERFORMANCES -> { // performance
                val title = getString(R.string.booking_txt_section_my_performances_title)
                mTitleTextView?.text = title
                mCallCSLayout!!.visibility = View.INVISIBLE
                rlGoOfflineParentLayout!!.visibility = View.GONE
                mViewSwitchDriverRating!!.visibility = View.GONE
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                params.addRule(RelativeLayout.RIGHT_OF, R.id.activity_booking_nav_btn_drawer)
                mTitleTextView!!.layoutParams = params
            }
            NavigationDrawerFragment.SECTION_TERM_CONDITIONS -> { // terms and conditions
                val title = getString(R.string.booking_nav_drawer_btn_term_conditions)
                mTitleTextView?.text = title
                mCallCSLayout!!.visibility = View.INVISIBLE
                rlGoOfflineParentLayout!!.visibility = View.GONE
                mViewSwitchDriverRating!!.visibility = View.GONE
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                // -1 is RelativeLayout.TRUE, the value addRule needs to switch the verb on.
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                mTitleTextView!!.layoutParams = params
            }
            NavigationDrawerFragment.SECTION_LOAD_BOARD -> onSectionLoadBoard(params)
            NavigationDrawerFragment.SECTION_MISSION -> { // missions
                val title = getString(R.string.txt_missions)
                mTitleTextView?.text = title
                mCallCSLayout!!.visibility = View.GONE
                rlGoOfflineParentLayout!!.visibility = View.GONE
                mViewSwitchDriverRating!!.visibility = View.GONE
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                mTitleTextView!!.layoutParams = params
            }
        }
        // Runs for every section number, including the ones with no toolbar change above.
        bookingActivityViewModelLazy.value.onNavigationSectionSelected(number)
    }

    /**
     * Wallet hides the offline control, the footer and the CS button, and centres the title.
     */
    private fun onSectionMyWallet(params: RelativeLayout.LayoutParams) {
        rlGoOfflineParentLayout!!.visibility = View.GONE
        val title = getString(R.string.booking_nav_drawer_btn_my_wallet)
        mTitleTextView?.text = title
        mViewSwitchDriverRating!!.visibility = View.GONE
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        mTitleTextView!!.layoutParams = params
        mCallCSLayout!!.visibility = View.GONE
    }

    /**
     * Refreshes the ongoing count from local data, hides the offline control and footer, and shows
     * the CS button with the chat icon.
     */
    private fun onSectionBooking(params: RelativeLayout.LayoutParams) {
        bookingActivityViewModelLazy.value.getTotalOngoingBookingsFromLocal()
        val title = getString(R.string.booking_txt_section_booking_title)
        mTitleTextView?.text = title
        rlGoOfflineParentLayout!!.visibility = View.GONE
        mViewSwitchDriverRating!!.visibility = View.GONE
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        mTitleTextView!!.layoutParams = params
        mCallCSLayout!!.visibility = View.VISIBLE
        Picasso.get().load(R.drawable.ic_chat_white).into(ivChat)
    }

    /**
     * Same styling as bookings, without refreshing the ongoing count.
     */
    private fun onSectionLoadBoard(params: RelativeLayout.LayoutParams) {
        val title = getString(R.string.txt_load_board_title)
        mTitleTextView?.text = title
        rlGoOfflineParentLayout!!.visibility = View.GONE
        mViewSwitchDriverRating!!.visibility = View.GONE
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        mTitleTextView!!.layoutParams = params
        mCallCSLayout!!.visibility = View.VISIBLE
        Picasso.get().load(R.drawable.ic_chat_white).into(ivChat)
    }

    /**
     * Leaves the offline control and footer alone, since handleForSectionRequest and driver status
     * handle them. Settings are refreshed with a source tag.
     */
    private fun onSectionRequest(params: RelativeLayout.LayoutParams) {
        bookingActivityViewModelLazy.value.getTotalOngoingBookingsFromLocal()
        val title = getString(R.string.booking_txt_section_request_title)
        mCallCSLayout!!.visibility = View.INVISIBLE
        mTitleTextView?.text = title
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.addRule(RelativeLayout.RIGHT_OF, R.id.activity_booking_nav_btn_drawer)
        mTitleTextView!!.layoutParams = params
        bookingActivityViewModelLazy.value.getSettings(
            this@BookingActivity,
            "$TAG.OnSectionRequestAttached"
        )
    }

    /**
     * Hides the offline control, footer and CS button, and places the title next to the drawer
     * button.
     */
    private fun onSectionProfile(params: RelativeLayout.LayoutParams) {
        rlGoOfflineParentLayout!!.visibility = View.GONE
        val title = getString(R.string.booking_txt_section_profile_title)
        mTitleTextView!!.text = title
        mViewSwitchDriverRating!!.visibility = View.GONE
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.addRule(RelativeLayout.RIGHT_OF, R.id.activity_booking_nav_btn_drawer)
        mTitleTextView!!.layoutParams = params
        mCallCSLayout!!.visibility = View.GONE
    }

    /**
     * Nothing is shown once the activity is finishing. The review title and message are copied
     * from the launch intent only for add-to-load reviews. Acknowledgement requests keep a weak
     * reference to the dialog.
     */
    private fun showBookingDetailDialog(
        bookingId: String, onlyShowBookingDetails: Boolean,
        isAcknowledgmentRequest: Boolean, isOpenFromNotification: Boolean,
        isReviewAddToLoad: Boolean = false
    ) {
        if (isFinishing) {
            return
        }

        val bookingDetailsFragment = NewBookingDetailsFragment.newInstance()
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_id", bookingId)
        bundle.putBoolean(
            "BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", onlyShowBookingDetails
        )
        bundle.putBoolean("BOOKING_ADD_TO_LOAD_REVIEW_CHANGE", isReviewAddToLoad)
        if (isReviewAddToLoad) {
            bundle.putString("com.lanlatix.driver.title", intent.extras?.getString("com.lanlatix.driver.title"))
            bundle.putString("com.lanlatix.driver.message", intent.extras?.getString("com.lanlatix.driver.message"))
        }
        bundle.putBoolean(
            "EXTRA_OPEN_FROM_NOTIFICATION", isOpenFromNotification
        )
        bookingDetailsFragment.arguments = bundle
        bookingDetailsFragment.setMListener(getNewBookingDetailListener(bookingId))
        bookingDetailsFragment.show(supportFragmentManager, NewBookingDetailsFragment.TAG)

        if (isAcknowledgmentRequest) {
            dialogReference = WeakReference(bookingDetailsFragment)
        }
    }

    /**
     * Used for assigned bookings passed in as an object. A null booking shows nothing.
     */
    private fun showBookingDetailDialog(
        bookingModel: BookingModel?,
        onlyShowBookingDetails: Boolean
    ) {
        if (isFinishing) {
            return
        }
        if (bookingModel != null) {
            val bookingDetailsFragment = NewBookingDetailsFragment.newInstance()
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_BOOKING", bookingModel)
            bundle.putBoolean(
                "BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", onlyShowBookingDetails
            )
            bookingDetailsFragment.arguments = bundle
            bookingDetailsFragment.setMListener(getNewBookingDetailListener(bookingModel.id))
            bookingDetailsFragment.show(supportFragmentManager, NewBookingDetailsFragment.TAG)
        }
    }

    /**
     * The booking ID is captured for major-change cancellations. Accepting a booking jumps to the
     * bookings section.
     */
    private fun getNewBookingDetailListener(bookingId: String?): NewBookingDetailsFragment.NewBookingDetailsFragmentListener {
        return object : NewBookingDetailsFragment.NewBookingDetailsFragmentListener {
            override fun onAcknowledge() {
                // not use
            }

            override fun onRemoveInvalidLocationBooking(bookingModel: BookingModel?) {
                if (bookingModel != null) {
                    // Assigned bookings are checked first. isAssignBooking must be non-null, and
                    // isUberized too when the first is false, or the !! throws.
                    if (bookingModel.isAssignBooking!!) {
                        removeAssignBooking(bookingModel.id)
                    } else if (bookingModel.isUberized!!) {
                        removeUberizedBooking(bookingModel.id)
                    }
                }
            }

            override fun onAcceptBookingSuccess() {
                onNavigationDrawerItemSelected(NavigationDrawerFragment.SECTION_BOOKING)
            }

            override fun onCancelMajorBooking() {
                bookingActivityViewModelLazy.value.removeLocalBooking(bookingId!!)
            }

            override fun onAcceptingBooking(
                bookingModel: BookingModel?,
                referentialId: Int?,
                referentialTotal: Int?
            ) {
                // no action
            }
            override fun onDeclineAddToLoad() {
                // no action
            }
        }
    }

    /**
     * The activity model always drops the booking. The request model drops it only when the
     * request screen is current. bookingId must be non-null.
     */
    private fun removeAssignBooking(bookingId: String?) {
        bookingActivityViewModelLazy.value.removeAssignBooking(this, bookingId!!)
        val currentFragment =
            ScreenTransitionUtil.getCurrentFragmentTag(
                supportFragmentManager,
                R.id.activity_booking_container_framelayout
            )
        if (currentFragment is BookingNewRequestsV3Fragment) {
            bookingRequestsV3ViewModelLazy.value.removeAssignBooking(bookingId)
        }
    }

    /**
     * Mirrors removeAssignBooking for the other booking kind.
     */
    private fun removeUberizedBooking(bookingId: String?) {
        bookingActivityViewModelLazy.value.removeUberizedBooking(this, bookingId!!)
        val currentFragment = ScreenTransitionUtil.getCurrentFragmentTag(
            supportFragmentManager,
            R.id.activity_booking_container_framelayout
        )
        if (currentFragment is BookingNewRequestsV3Fragment) {
            bookingRequestsV3ViewModelLazy.value.removeUberizedBooking(bookingId)
        }
    }

    /**
     * Three looks. Suspended or POD-pending gives dark bars with the switch off and disabled.
     * Available and not onboarding gives the main colour with the switch on. Anything else is dark
     * with the switch off but enabled. Fleet drivers have the switch hidden, and no driver clears
     * data.
     */
    private fun updateToolbarUi() {
        val driverModel = DriverUserManager.getCurrentDriverUser(this)
        if (driverModel == null) {
            DriverUserManager.clearData(this)
            return
        }
        if (!TextUtils.isEmpty(driverModel.fleetPartnerId)) {
            mStatusSwitch!!.visibility = View.GONE
        } else {
            mStatusSwitch!!.visibility = View.VISIBLE
        }
        if (isDriverSuspend(driverModel.approveStatus) || bookingActivityViewModelLazy.value.isRequireSubmitPod()) {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.tundora_dark)
            mStatusSwitch!!.isChecked = false
            mStatusSwitch!!.isEnabled = false
            rlActivityBookingNavBar!!.setBackgroundColor(
                ContextCompat.getColor(this, R.color.tundora)
            )
        } else {
            // isAvailable must be non-null here, or the !! throws.
            if (driverModel.isAvailable!! &&
                !isOnboardingStatus(driverModel.approveStatus)
            ) {
                val window = this.window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = ContextCompat.getColor(this, R.color.app_main_dark_color)
                mStatusSwitch!!.isChecked = true
                mStatusSwitch!!.isEnabled = true
                rlActivityBookingNavBar!!.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.app_main_color)
                )
            } else {
                val window = this.window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = ContextCompat.getColor(this, R.color.tundora_dark)
                mStatusSwitch!!.isChecked = false
                mStatusSwitch!!.isEnabled = true
                rlActivityBookingNavBar!!.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.tundora)
                )
            }
        }
    }

    /**
     * Exactly four statuses count as onboarding. A null status never does.
     */
    private fun isOnboardingStatus(status: String?): Boolean {
        return status == "pending_approval" || status == "needs_pc_qs" ||
                status == "needs_shipping_qs" || status == "needs_sticker_qs"
    }

    /**
     * Exactly eight statuses count as suspended. A null status never does.
     */
    private fun isDriverSuspend(status: String?): Boolean {
        return status == "auto_deactive" || status == "suspend_receive_booking" ||
                status == "cs_suspends_driver" ||
                status == "suspend_competitor_app" ||
                status == "suspend_security_bond" || status == "suspend" ||
                status == "suspend_police_clearance" ||
                status == "suspend_sticker"
    }

    /**
     * A showing dialog blocks a new one. A backend force update always shows, without Later, and
     * resets the saved time. Otherwise the dialog with Later shows unless Later was chosen in the
     * last three days. For example, Later two days ago gives 172800000 < 259200000, so it stays
     * hidden.
     */
    private fun showDialogForceUpdate(settingsModel: SettingsModel) {
        // check if dialog force update showing then return
        if (null != forceUpdateDialog && forceUpdateDialog!!.isShowing) {
            return
        }

        // init dialog force update
        forceUpdateDialog = LanlatixCustomAlertDialog.getUpdateAlertDialog(
            this,
            getString(R.string.my_lanlatix_msg_force_update_title),
            getString(R.string.my_lanlatix_msg_force_update), null
        ) {
            // Updating opens the store page and resets the saved Later time to 0.
            ScreenTransitionUtil.startGooglePlayStore(this@BookingActivity)
            LanlatixGlobal.saveTimeForClickedLaterInForceUpdate(0)
        }
            .setPositiveButtonText(getString(R.string.my_lanlatix_msg_force_update_button))

        // check if force update in backend then show option force update
        if (settingsModel.android_force_update) {
            forceUpdateDialog?.show()
            LanlatixGlobal.saveTimeForClickedLaterInForceUpdate(0)
        } else {
            // check if date click later 3 days not over then return else
            val timeClickLater = LanlatixGlobal.getTimeForClickedLaterInForceUpdate()
            // 259200000 ms = 3 days
            if (timeClickLater != 0L && System.currentTimeMillis() - timeClickLater < 259200000L) {
                return
            }

            // show dialog allow force update or update
            // Choosing later stores the current time, which starts the window checked above.
            forceUpdateDialog?.enableDialogForceUpdateWithLater(
                getString(R.string.my_lanlatix_msg_force_later_button),
                BookingActivityForceUpdateDismiss
            )
            forceUpdateDialog?.show()
        }
    }

    /**
     * Touching outside closes this popup.
     */
    private fun showStrikePopup(data: PopupEyePopups) {
        val fragment = DynamicDialogV2.Builder(data).setIsCancelTouchOutside(true).build()
        fragment.show(supportFragmentManager, "DynamicDialogV2")
    }

    /**
     * Fleet drivers land on bookings and others on requests. Without a driver, local data is
     * cleared and nothing is shown.
     */
    private fun showDefaultScreen() {
        val driverModel = DriverUserManager.getCurrentDriverUser(this)
        if (driverModel != null) {
            if (!TextUtils.isEmpty(driverModel.fleetPartnerId)) {
                onNavigationDrawerItemSelected(NavigationDrawerFragment.SECTION_BOOKING)
            } else {
                onNavigationDrawerItemSelected(NavigationDrawerFragment.SECTION_REQUEST)
            }
        } else {
            DriverUserManager.clearData(this)
        }
    }

    /**
     * Opens the ongoing tab, then the booking manager. Reimbursement shows only when no
     * auto-depart notice is pending.
     */
    private fun onReimbursementBeforeTimeout(
        bookingModel: BookingModel,
        needInformAutoDepart: Boolean
    ) {
        goToBookingList(0)
        goToBookingManagerActivity(bookingModel, !needInformAutoDepart)
    }

    /**
     * Optionally warns about the violation, then opens the completed tab.
     */
    private fun onReimbursementAfterTimeout(needInformAutoDepart: Boolean) {
        if (needInformAutoDepart) {
            showViolationPopup()
        }
        goToBookingList(1)
    }

    override fun networkUnavailable() {
        Log.d(TAG, "Network Unavailable")
        isNetWorkUnavailable = true
    }

    //when resume network
    override fun networkAvailable() {
        Log.d(TAG, "Network Available")
        UploadLocationDataWorker.startUploadLocationDataWorker(this)

        val currentFragment =
            ScreenTransitionUtil.getCurrentFragmentTag(
                supportFragmentManager,
                R.id.activity_booking_container_framelayout
            )

        if (currentFragment is BookingNewRequestsV3Fragment && isNetWorkUnavailable) {
            currentFragment.getAvailableBookings()
            isNetWorkUnavailable = false
        }
    }

    /**
     * Keys match case-insensitively. Booking deletion refreshes the ongoing count, hotline notices
     * refresh unread chat, and mission notices recount cards. FreshChat notices need a non-null
     * argument.
     */
    override fun update(o: Observable?, arg: Any?) {
        super.update(o, arg)
        if (o == null) return

        val baseObservable = o as BaseObservable

        if (baseObservable.key.equals(
                "OBSERVER_NOTIFY_BOOKING_IS_DELETED_ON_LOCAL",
                ignoreCase = true
            )
        ) {
            bookingActivityViewModelLazy.value.getTotalOngoingBookingsFromLocal()
        } else if (baseObservable.key.equals(
                "OBSERVER_NOTIFY_HOTLINE_UNREAD_NUMBER",
                ignoreCase = true
            )
        ) {
            updateHotlineUnreadNumber()
        } else if (baseObservable.key.equals(
                "OBSERVER_NOTIFY_MISSION_CARDS_UNREAD_NUMBER",
                ignoreCase = true
            )
        ) {
            bookingActivityViewModelLazy.value.getThenUpdateTotalAvailableMissionCardFromLocal(this)
        } else if (baseObservable.key.equals(
                "OBSERVER_NOTIFY_UNREAD_MESSAGE_FRESHCHAT",
                ignoreCase = true
            ) && arg != null
        ) {
            // A positive Int shows the count. Any other value hides the badge and checks the fleet
            // conversation's unconsumed count instead, when a fleet channel is known.
            val unreadMessagesCount: Int? = if (arg is Int) arg else null
            if (null != unreadMessagesCount && unreadMessagesCount > 0) {
                unreadChatLayout!!.visibility = View.VISIBLE
                unreadChatTextview!!.visibility = View.VISIBLE
                unreadChatTextview!!.text = unreadMessagesCount.toString()
            } else {
                unreadChatLayout!!.visibility = View.GONE
                if (fleetChannelModel != null) {
                    fleetChannelModel!!.getUnconsumedMessagesCount { count: Long ->
                        handleUnreadMessage(
                            count.toInt()
                        )
                    }
                }
            }
        }
    }


    /**
     * Force-unmute reloads availability only when its data is Boolean true. Clearing unread
     * notifications resets the count. Any other event goes to the superclass.
     */
    override fun onEvent(baseEvent: BaseEvent) {
        var valueEvent: Boolean? = null
        if (baseEvent.name == "EVENT_FORCE_UNMUTE_DRIVER") {
            if (baseEvent.data is Boolean) {
                valueEvent = baseEvent.data as Boolean?
                if (valueEvent == true) {
                    bookingActivityViewModelLazy.value.getDriverAvailableStatusFromLocal(this)
                }
            }
        } else if (baseEvent.name == "EVENT_CLEAR_UNREAD_NOTIFICATION") {
            bookingActivityViewModelLazy.value.clearNotiUnreadNumber()
        } else {
            super.onEvent(baseEvent)
        }
    }

    /**
     * The count comes back through BaseObservable as OBSERVER_NOTIFY_UNREAD_MESSAGE_FRESHCHAT.
     */
    private fun updateHotlineUnreadNumber() {
        ChatUtils.getUnreadMessageCount(Freshchat.getInstance(applicationContext))
    }

    /**
     * Every result is also forwarded to the current container fragment. Exceptions from forwarding
     * are logged and not rethrown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // IF USING MOCK LOCATION APP
        if (requestCode == 1 || requestCode % 1000 == 0) {
            startTrackingLocation()
        }

        // refresh upcoming list when a sub screen returns result code 999
        if (resultCode == Constants.KEY_BOOKING_MANAGER_ACTIVITY_RESULT_NEED_TO_REFRESH) {
            EventBus.getDefault().post(BaseEvent("EVENT_UPDATE_UPCOMING_BOOKING", null))
        }

        // handle sub screen when back
        try {
            val currentFragment = ScreenTransitionUtil.getCurrentFragmentTag(supportFragmentManager, R.id.activity_booking_container_framelayout)
            if (null != currentFragment && currentFragment is BookingFragment) {
                currentFragment.onActivityResult(requestCode, resultCode, data)
            } else {
                currentFragment?.onActivityResult(requestCode, resultCode, data)
            }
        } catch (e: Exception) {
            Log.e(TAG, "onActivityResult: ", e)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        // A granted phone permission places the call to the CS number the activity model holds. A
        // denial, or an empty result array from a cancelled request, opens app settings. Code 40
        // goes to the current fragment, and other codes to the superclass.
        when (requestCode) {
            // call phone permission
            PermissionUtils.REQUEST_PHONE -> if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                PermissionUtils.checkPhonePermissionAndCallPhoneNumber(
                    this@BookingActivity,
                    bookingActivityViewModelLazy.value.csPhoneNumber
                )
            } else {
                PermissionUtils.startApplicationSetting(
                    this,
                    getString(R.string.lanlatix_phone_permission),
                    false
                )
            }
            // forwarded to the current fragment
            40 -> {
                val currentFragment: Fragment? =
                    ScreenTransitionUtil.getCurrentFragmentTag(
                        supportFragmentManager,
                        R.id.activity_booking_container_framelayout
                    )
                currentFragment?.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onChangePasswordCompleted(result: DriverResultModel) {}
    /**
     * Dismissing the dialog always opens the canceled tab. The dialog is not shown while
     * finishing.
     */
    private fun showBookingCanceledByCustomerDialog(messageContent: String?) {
        val dialog = CommonDialog(this@BookingActivity, DialogTypeEnum.ALERT)
        dialog.setHeaderIcon(R.drawable.ic_cancel_red)
        dialog.setMessage(messageContent)
        dialog.setOnDismissListener { goToBookingList(2) }
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * The fleet dialog shows only for a fleet driver whose partner is in beta. isFleetPartnerBeta
     * must be non-null for a signed-in driver, or the !! throws.
     */
    private fun showHotLineDialog() {
        val driverModel = DriverUserManager.getCurrentDriverUser(this)
        val hasFleetOwner = driverModel != null && !TextUtils.isEmpty(driverModel.fleetPartnerId)
        val isFleetOwnerBeta = if (driverModel != null) driverModel.isFleetPartnerBeta!! else false
        if (hasFleetOwner && isFleetOwnerBeta) {
            showDriverFleetHotlineDialog()
        } else {
            showDriverHotLineDialog()
        }
    }

    /**
     * Found by tag so one instance is reused. The unread count and callbacks are set only on a new
     * instance. commitAllowingStateLoss lets the transaction run even after state is saved.
     */
    private fun showDriverFleetHotlineDialog() {
        var dialogFragment =
            supportFragmentManager.findFragmentByTag("driver_fleet_hotLine") as DriverFleetHotLineDialog?
        if (null == dialogFragment) {
            dialogFragment = DriverFleetHotLineDialog.newInstance()
            dialogFragment.updateUnreadMessage(fleetUnreadMessage)
            setDriverFleetDialogCallBack(dialogFragment)
            supportFragmentManager.beginTransaction().add(dialogFragment, "driver_fleet_hotLine").commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().show(dialogFragment).commitAllowingStateLoss()
        }
    }

    private fun setDriverFleetDialogCallBack(dialogFragment: DriverFleetHotLineDialog) {
        dialogFragment.setICallBack(object : DriverFleetHotLineDialog.ICallBack {
            override fun onCallWithCS() {
                //not use
            }

            override fun onChatWithCS() {
                handleLiveChatClicked()
            }

            override fun onChatWithFleet() {
                // The unread marker is cleared before the fleet chat opens.
                handleUnreadMessage(0)
                handleChatWithFleet()
            }

            override fun onCallWithFleet() {
               handleCallWithFleet()
            }
        })
    }

    /**
     * Reused by tag like the fleet dialog.
     */
    private fun showDriverHotLineDialog() {
        var dialogFragment =
            supportFragmentManager.findFragmentByTag("driver_hotLine") as DriverHotLineDialog?
        if (null == dialogFragment) {
            dialogFragment = DriverHotLineDialog.newInstance()
            supportFragmentManager.beginTransaction().add(dialogFragment, "driver_hotLine").commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().show(dialogFragment).commitAllowingStateLoss()
        }
    }

    //========================================Go Offline/Online========================================
    private fun switchBookingStatus() {
        // Always requests the opposite of the current availability.
        val isAvailable = bookingActivityViewModelLazy.value.isDriverAvailable()
        bookingActivityViewModelLazy.value.switchAvailableMode(this, !isAvailable)
    }

    /**
     * Hours split into days and hours. 50 gives 2 days 2 hours, 24 gives 1 day, and 5 gives 5
     * hours. The replaces then make "1 days" or "1 hours" singular in English text. Confirming
     * goes offline and starts the worker with the full hours.
     */
    private fun showPopupForceUnmuteDriver(totalHours: Long) {
        val day = totalHours / HOUR_IN_DAY
        val hour = totalHours % HOUR_IN_DAY
        var forceUnmuteDriverContent: String
        forceUnmuteDriverContent = if (day > 0) {
            if (hour > 0) {
                getString(R.string.force_unmute_driver_content_by_day_hour, day.toString(), hour.toString())
            } else {
                getString(R.string.force_unmute_driver_content_by_day, day.toString())
            }
        } else {
            getString(R.string.force_unmute_driver_content_by_hour, hour.toString())
        }
        forceUnmuteDriverContent = if (day == 1L) {
            forceUnmuteDriverContent.replace("days", "day")
        } else {
            forceUnmuteDriverContent
        }
        forceUnmuteDriverContent = if (hour == 1L) {
            forceUnmuteDriverContent.replace("hours", "hour")
        } else {
            forceUnmuteDriverContent
        }
        LanlatixCustomDialogV2.Builder()
            .setIcon(R.drawable.ic_off_orange)
            .setMessage(forceUnmuteDriverContent)
            .setPositiveText(getString(R.string.txt_go_offline))
            .setPositiveListener {
                switchBookingStatus()
                ForceUnmuteDriverWorker.startForceUnmuteDriverWorker(this, totalHours)
            }
            .setNegativeText(getString(R.string.txt_stay_online))
            .setIsCancelable(false)
            .build().show(
            supportFragmentManager,
            "force_unmute_popup"
        )
    }

    /**
     * Index 0 shows the CS button, 1 and 2 hide it, and other values leave it unchanged.
     */
    override fun onShowCSChat(fragmentIndex: Int) {
        when (fragmentIndex) {
            0 -> mCallCSLayout!!.visibility = View.VISIBLE
            1,
            2 -> mCallCSLayout!!.visibility = View.GONE
            else -> {}
        }
    }

    /**
     * Driver info is reloaded so the new city reaches the toolbar and sections.
     */
    override fun onSwitchCitySuccess(driverModel: DriverModel) {
        // update driver info
        bookingActivityViewModelLazy.value.getDriverInfo(this)
    }

    /**
     * Ignored without a booking or event name. Finished or reassigned bookings only refresh the
     * ongoing count. Customer cancellations also show a dialog, preferring popupMessage over
     * message. Other events open their matching popup or queue.
     */
    override fun onBookingEvent(bookingModel: BookingPushModel?) {
        super.onBookingEvent(bookingModel)
        if (bookingModel == null || bookingModel.event.isNullOrEmpty()) return
        when (bookingModel.event) {
            "booking_customer_edit_no_action",
            "booking_delivery_completed",
            "booking_driver_changed_for_new_driver",
            "booking_driver_changed_for_old_driver",
            "booking_canceled",
            "changed_driver_by_cs",
            "changed_driver_by_fleet",
            "admin_cancel_booking_as_driver" ->
                //remove finished booking
                bookingActivityViewModelLazy.value.getTotalOngoingBookingsFromLocal()
            "reject_booking_customer_edit", "booking_canceled_by_customer" ->                 //remove booking
                {
                bookingActivityViewModelLazy.value.getTotalOngoingBookingsFromLocal()
                //show dialog
                if (!bookingModel.popupMessage.isNullOrEmpty()) {
                    showBookingCanceledByCustomerDialog(bookingModel.popupMessage.toString())
                } else if (!bookingModel.message.isNullOrEmpty()) {
                    showBookingCanceledByCustomerDialog(bookingModel.message.toString())
                }
            }
            "pod_tracking_verified" -> showGoodJobDialog(bookingModel)
            "booking_minor_changes" -> showBookingHasMinorPopup(bookingModel)
            "booking_major_changes" -> showBookingHasMajorPopup(bookingModel)
            "booking_event_review_major_changes_finished" ->                 //handle major change to show booking in queue
                showMajorBookingInQueue()
            "booking_event_review_acknowledgment_finished" ->
                //handle acknowledgement request to show booking in queue
                showAcknowledgmentBookingInQueue()
            "booking_acknowledge" -> showAcknowledgePopup(bookingModel)
            "customer_pay_cancel_fee" -> showPopupCancelFeeReceived(bookingModel)
            else -> {}
        }
    }

    /**
     * The good-job popup is built for the pushed booking ID.
     */
    private fun showGoodJobDialog(bookingModel: BookingPushModel) {
        DialogUtil.buildGoodJobPopup(this, bookingModel.id.toString())
            .show(supportFragmentManager, "good_job")
    }

    /**
     * Chat from the booking list opens the same hotline choice as the toolbar.
     */
    override fun onChatClicked() {
        showHotLineDialog()
    }

    override fun onLiveChatClicked() {
        handleLiveChatClicked()
    }

    /**
     * Uses the same dialog as a pushed cancellation, so dismissing it also opens the canceled tab.
     */
    override fun onBookingCanceled() {
        showBookingCanceledByCustomerDialog(
            getString(R.string.upcoming_message_order_canceled)
        )
    }

    private fun onTotalOngoingBookingChange(totalOngoingBooking: Int) {
        onGoingBookingCounting = totalOngoingBooking
        updateTotalCountingBadge()
    }

    private fun onTotalAvailableMissionCardChange(totalAvailableMission: Int) {
        availableMissionCardCounting = totalAvailableMission
        updateTotalCountingBadge()
    }

    /**
     * For example, 2 ongoing bookings and 3 mission cards show "5". A total of 0 hides the badge.
     */
    private fun updateTotalCountingBadge() {
        val total = onGoingBookingCounting + availableMissionCardCounting
        if (total > 0) {
            mNumberOfOngoingBookingLayout!!.visibility = View.VISIBLE
            mNumberOfOngoingTextView!!.text = "$total"
        } else {
            mNumberOfOngoingBookingLayout!!.visibility = View.GONE
        }
    }

    /**
     * The offline control is disabled while switching and re-enabled only on switch success or
     * error; the plain loaded state leaves it as it is. The checks run in order, and the first
     * match wins.
     */
    private fun onBookingActivityViewStateChange(viewState: BookingActivityViewState?) {
        if (viewState == null) return
        if (viewState.isLoading()) {
            mViewProgressBar!!.visibility = View.VISIBLE
        } else if (viewState.isSwitchingAvailableMode()) {
            mViewProgressBar!!.visibility = View.VISIBLE
            rlGoOfflineParentLayout!!.isEnabled = false
        } else if (viewState.isLoaded()
        ) {
            mViewProgressBar!!.visibility = View.GONE
        } else if (viewState.isSwitchAvailableModeSuccess()) {
            mViewProgressBar!!.visibility = View.GONE
            rlGoOfflineParentLayout!!.isEnabled = true
        } else if (viewState.isError()) {
            mViewProgressBar!!.visibility = View.GONE
            rlGoOfflineParentLayout!!.isEnabled = true
            ResponseHandler.showErrorDialog(this, (viewState as BookingActivityViewState.Error).error, supportFragmentManager)
        } else if (viewState is BookingActivityViewState.ShowForceUpdateDialog) {
            mViewProgressBar!!.visibility = View.GONE
            showDialogForceUpdate((viewState.settings))
        } else if (viewState is BookingActivityViewState.ShowStrikePopup) {
            mViewProgressBar!!.visibility = View.GONE
            showStrikePopup(viewState.popupEyePopups)
        } else if (viewState is BookingActivityViewState.ShowDefaultScreen) {
            showDefaultScreen()
        } else if (viewState is BookingActivityViewState.ReimbursementWithAutoDepartBeforeTimeout) {
            onReimbursementBeforeTimeout(viewState.booking, viewState.needInformAutoDepart)
        } else if (viewState is BookingActivityViewState.ReimbursementWithAutoDepartAfterTimeout) {
            onReimbursementAfterTimeout(viewState.needInformAutoDepart)
        } else if (viewState is BookingActivityViewState.ShowOnboardingSuspendCompetitorApp) {
            super.showNotifyDialogSuspendBannedApp()
        }
    }

    /**
     * On the request screen the request model re-evaluates. Elsewhere the toolbar is redrawn here
     * directly. The push handler reconnects or marks itself disconnected to match.
     */
    private fun onAvailableChange(isAvailable: Boolean) {
        val currentFragment: Fragment? =
            ScreenTransitionUtil.getCurrentFragmentTag(supportFragmentManager, R.id.activity_booking_container_framelayout)
        if (currentFragment is BookingNewRequestsV3Fragment) {
            bookingRequestsV3ViewModelLazy.value.onAvailableChange(this)
        } else {
            updateToolbarUi()
        }
        if (isAvailable) {
            FirebasePushHandler.getInstance(this).reconnected()
        } else {
            FirebasePushHandler.getInstance(this).markDisconnected()
        }
    }

    /**
     * Suspensions and pending POD hide the footer. Being available, a strike or timer suspension,
     * being offline or low balance show it, but only on the request screen. Any matched case
     * redraws the toolbar. A strike suspension fills the counter at its limit and hides the reset
     * time.
     */
    private fun onDriverStatusChange(driverStatus: DriverStatus?) {
        if (driverStatus == null) return
        val isSuspendHideFooter = driverStatus.isSuspendInactivity() || driverStatus.isSuspendBannedApp() ||
                    driverStatus.isSuspendNonPayment() || driverStatus.isSuspendNormal() ||
                    driverStatus.isSuspendPoliceClearance() || driverStatus.isSuspendSticker()

        val isRequirePodHideFooter = driverStatus.isRequirePodSubmitted() || driverStatus.isRequirePodButHasRequestBooking()
        val showFooter = driverStatus.isDriverAvailable()

        val isSuspendShowRatingDriver = driverStatus.isSuspendStrike() || driverStatus.isSuspendTimer() || driverStatus.isDriverOffline() || driverStatus.isLowBalance()

        if (isSuspendHideFooter || isRequirePodHideFooter) {
            // hide footer
            mViewSwitchDriverRating!!.visibility = View.GONE
        } else if (showFooter || isSuspendShowRatingDriver) {
            showFooterViews()
        }
        if (isSuspendHideFooter || isRequirePodHideFooter || showFooter || isSuspendShowRatingDriver) {
            updateToolbarUi()
        }
        // Show strike on top
        if (driverStatus.isSuspendStrike()) {
            val totalStrike = LanlatixGlobal.getBookingNotAcceptSuspendTimes(this)
            var layoutTitle = getString(R.string.txt_total_strike)
            layoutTitle = String.format(layoutTitle, totalStrike, totalStrike)
            mTvStrike!!.text = layoutTitle
            mTvResetTime!!.visibility = View.GONE
        }
    }

    /**
     * The footer is shown only when the request fragment is current.
     */
    private fun showFooterViews() {
        val currentFragment: Fragment? =
            ScreenTransitionUtil.getCurrentFragmentTag(supportFragmentManager, R.id.activity_booking_container_framelayout)
        if (currentFragment is BookingNewRequestsV3Fragment) {
            mViewSwitchDriverRating!!.visibility = View.VISIBLE
        }
    }

    /**
     * An accepted booking from the request screen jumps to bookings. Other states are ignored
     * here.
     */
    private fun onBookingRequestV3ViewStateChange(viewState: BookingNewRequestsV3State?) {
        if (viewState == null) return
        if (viewState is BookingNewRequestsV3State.BookingAccepted) {
            onNavigationDrawerItemSelected(NavigationDrawerFragment.SECTION_BOOKING)
        }
    }

    /**
     * Counts above the limit are clamped, so 5 strikes with a limit of 3 give "3 of 3". Below the
     * limit, a reset time is shown when present. A count of 0 hides it, and a count at the limit
     * leaves it unchanged.
     */
    private fun onStrikeDataChanged(strikeDataResponse: StrikeDataResponse?) {
        if (strikeDataResponse == null) return
        val totalStrike = LanlatixGlobal.getBookingNotAcceptSuspendTimes(this)
        // A limit of 0 returns here. The strike text, the reset time and the LanlatixGlobal
        // strike fields keep their previous values.
        if (totalStrike == 0L) return

        var strikeCounting = strikeDataResponse.strikeCount ?: 0
        if (strikeCounting > totalStrike) {
            strikeCounting = totalStrike.toInt()
        }
        var layoutTitle = getString(R.string.txt_total_strike)
        layoutTitle = String.format(layoutTitle, strikeCounting, totalStrike)
        Dlog.d("currentStrike $strikeCounting totalStrike $totalStrike")
        LanlatixGlobal.currentStrikes = strikeCounting
        LanlatixGlobal.totalStrike = totalStrike.toInt()
        if (strikeCounting == 0) {
            mTvResetTime!!.visibility = View.GONE
        } else {
            if (strikeCounting < totalStrike) {
                strikeDataResponse.strikeResetAt?.let {
                    val resetTime = TimestampUtils.getDateFromTimestamp(it, "HH:mm, d-MMM-yy")
                    val layoutResetTime = String.format(getString(R.string.txt_reset_at_time), resetTime)
                    mTvResetTime!!.text = layoutResetTime
                    mTvResetTime!!.visibility = View.VISIBLE
                }
            }
        }
        mTvStrike!!.text = layoutTitle
    }

    /**
     * Read only by showWatchSet, which passes it to the watch set screen.
     */
    private val strikeInfo: StrikeInfo
        get() {
            // A strike suspension reports the count at the limit with a reset time of 0. Without a
            // strike response the count is 0. When a response exists, a missing strikeCount counts as 0.
            val driverStatus = bookingRequestsV3ViewModelLazy.value.driverStatus.value
            val totalStrike = LanlatixGlobal.getBookingNotAcceptSuspendTimes(this).toInt()
            if (driverStatus is DriverStatus.SuspendStrike) {
                return StrikeInfo(totalStrike, totalStrike, 0)
            }
            val strikeDataResponse = bookingRequestsV3ViewModelLazy.value.strikeDataResponse.value
            return if (strikeDataResponse != null) {
                StrikeInfo(strikeDataResponse.strikeCount ?: 0, totalStrike, strikeDataResponse.strikeResetAt)
            } else StrikeInfo(0, totalStrike, 0)
        }

    /**
     * Tabs 0, 1 and 2 are ongoing, completed and canceled, as in checkModeKey. The toolbar is
     * always restyled for bookings.
     */
    private fun goToBookingList(tab: Int) {
        val bookingFragment = BookingFragment.getBookingFragment(tab)
        ScreenTransitionUtil.switchFragmentWithAnimation(bookingFragment, supportFragmentManager, null, null)
        onSectionAttached(NavigationDrawerFragment.SECTION_BOOKING)
    }

    /**
     * Stores the deep-link tag and tab only when present; keys that are absent leave the earlier
     * values in place.
     */
    private fun getTagAndTabFromIntent() {
        //check if deeplink contain tag then navigate to desired screen
        val extras = intent.extras ?: return
        if (extras.containsKey(BUNDLE_TAG)) {
            MainApplication.getInstance().screensFlag = extras.getString(BUNDLE_TAG, "")
        }
        if (extras.containsKey(BUNDLE_TAB)) {
            MainApplication.getInstance().screensTab = extras.getString(BUNDLE_TAB, "")
        }
    }

    /**
     * REQUEST_CODE_MOCK_LOCATION_SETTING is caught by the modulo check in onActivityResult.
     * HOUR_IN_DAY splits force-unmute hours into days and hours.
     */
    companion object {
        const val REQUEST_CODE_MOCK_LOCATION_SETTING = 1000
        const val REQUEST_CODE_DEV_MODE_SETTING = 1001
        private const val DEEP_LINK_ADD_DRIVER_TRANSPORTIFY =
            "https://driver-referral-alt.example/driverreferral?fav_driver_id="
        private const val DEEP_LINK_ADD_DRIVER =
            "https://driver-referral.example/driverreferral?fav_driver_id="
        private const val TAG_ARTICLE_BADGE_ACCREDITATION = "badge_accreditation_faqs"
        private const val HOUR_IN_DAY = 24
        private const val BUNDLE_TAG = "tag"
        private const val BUNDLE_TAB = "tab"
        private const val TAG = "BookingActivity"
    }

}
