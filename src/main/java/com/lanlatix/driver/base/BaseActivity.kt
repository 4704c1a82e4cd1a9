/*
 * Base activity for the driver app's screens. It blocks screenshots, ties Rx disposal to the
 * lifecycle, and reacts to driver account status changes. A status change arrives as an EventBus
 * event, or as a stored event read on each resume; getNewDriverStatus refetches the driver, passes
 * the result through the overridable onDriverStatusChanged, and handleDriverStatusChangeEvent
 * turns the status string into a popup and then navigation or sign-out. It also gates the support
 * chat behind a countdown dialog, using a per-second timer whose progress is kept in
 * LanlatixGlobal, and it reloads the watch set when the shared BaseObservable reports a change for
 * the current driver.
 */
package com.lanlatix.driver.base

import android.content.Intent
import android.hardware.SensorManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.SignInActivity
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.chat.MessageActivity
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.data.repository.notification_center.NotificationRepository
import com.lanlatix.driver.data.service_areas.ServiceAreasDataSource
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.CountDownChatCSDialog
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.dialog.HotlineOutOfServiceHoursDialog
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.model.CustomTimer
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.model.eventbus_event.DriverStatusChangeEvent
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.rx.AutoDisposable
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.MainNotificationUtil
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.ShakeDetector
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.openChucker
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.lanlatix.driver.util.startActivityClearTop
import com.lanlatix.driver.util.startActivityOnTop
import com.lanlatix.driver.util.tracking.DataTrackingHelper
import com.lanlatix.driver.watch_sets_v2.ui.viewmodel.WatchSetV2ViewModel
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.orhanobut.hawk.Hawk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import io.sellmair.disposer.onStop
import java.util.Observable
import java.util.Observer
import java.util.TimerTask
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the countdown dialog callbacks (onExitClicked, onFinishCountDown), java.util.Observer
 * through update, and the shake listener through hearShake.
 */
abstract class BaseActivity : AppCompatActivity(), CountDownChatCSDialog.ICallBack, Observer, ShakeDetector.Listener {
    private var sensorManager: SensorManager? = null
    private var shakeDetector: ShakeDetector? = null
    /**
     * True only while the EventBus registration was made by onResume, so onStop never removes a
     * registration a subclass manages itself.
     */
    private var isEventBusRegisteredHere = false

    @Deprecated("using disposer instead")
    val autoDisposable: AutoDisposable by inject()

    private val driverDataSource: DriverDataSource by inject()
    private val serviceAreasRemoteDataSource: ServiceAreasDataSource by inject()
    private val notificationRepository: NotificationRepository by inject()
    private val bookingSQLiteHelper: BookingSQLiteHelper by inject()
    private val settingRepository: SettingRepository by inject()
    /**
     * Obtained through Koin's viewModel(), so it is scoped to this activity and outlives
     * configuration changes.
     */
    private val watchSetViewModel: WatchSetV2ViewModel by viewModel()

    /**
     * The driver only gates the call: with no model passed it falls back to the stored driver, and
     * with neither it does nothing. The model is not forwarded to the API call. Launching in
     * lifecycleScope cancels the request when the activity is destroyed.
     */
    fun getWatchSet(driverModel: DriverModel? = null) {
        val currentDriver = driverModel ?: DriverUserManager.getCurrentDriverUser(this)
        currentDriver?.let {
            lifecycleScope.launch {
                watchSetViewModel.callApiGetListWatchSet(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        autoDisposable.bindTo(lifecycle)
        // Registers with the process-wide BaseObservable so that update() receives notifications;
        // onDestroy unregisters, so the singleton does not keep a destroyed activity.
        BaseObservable.getInstance().register(this)
    }

    override fun onExitClicked() {}
    /**
     * The shake callback opens the network inspector screen through openChucker.
     */
    override fun hearShake() {
        openChucker()
    }

    override fun onStart() {
        super.onStart()
    }
    override fun onStop() {
        super.onStop()
        // Clearing the flag lets the next onResume register again, so the subscriber is attached
        // only between resume and stop.
        if (isEventBusRegisteredHere) {
            EventBus.getDefault().unregister(this)
            isEventBusRegisteredHere = false
        }
    }
    override fun onResume() {
        super.onResume()
        // Registered here, after a subclass's own registration in onStart or onCreate, only when
        // it has none; onStop then unregisters what was registered here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            isEventBusRegisteredHere = true
        }
        // A stored status change event, when present, triggers the same driver refresh as a live
        // EventBus event.
        val driverStatusChangeEvent = DriverUserManager.getDriverStatusChangeEvent(this)
        if (driverStatusChangeEvent != null) getNewDriverStatus(driverStatusChangeEvent)
        // Runs on every resume so that the waiting timer starts once the user returns from the
        // support chat opened by goToChat.
        startChatWaitingTimeIfNeed()
    }
    /**
     * Runs on the main thread. Only events named EVENT_DRIVER_STATUS_CHANGE whose data is a
     * DriverStatusChangeEvent are handled; anything else is ignored. A subclass that overrides
     * this must call super to keep status handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent) {
        if (event.name == "EVENT_DRIVER_STATUS_CHANGE") {
            val driverStatusChangeEvent: DriverStatusChangeEvent? = event.data as? DriverStatusChangeEvent
            driverStatusChangeEvent?.let { getNewDriverStatus(it) }
        }
    }

    /**
     * Overridable hook between the refreshed driver data and the status handling; the default
     * passes status on as the new status to handle.
     */
    open fun onDriverStatusChanged(lastStatus: String?, status: String?, message: String?, suspendType: String?) {
        handleDriverStatusChangeEvent(lastStatus, status, message, suspendType)
    }

    private fun getNewDriverStatus(driverStatusChangeEvent: DriverStatusChangeEvent) {
        // Read before the fetch, because saveDriverUser below overwrites the stored driver and the
        // approved popup needs the previous status.
        val lastStatus: String? = DriverUserManager.getCurrentDriverUser(this)?.approveStatus
        driverDataSource.getDriverInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ driverResultModel: DriverResultModel ->
                DriverUserManager.saveDriverUser(this, driverResultModel)
                val driverModel = driverResultModel.driverModel
                val driverStatus = driverModel?.approveStatus
                // The event's message is shown only when the server status matches the event's
                // status. For example, an event for "approved" while the server returns "suspend"
                // gives a null message, so the suspend action runs without the event's text.
                val message: String? = if (driverStatus == driverStatusChangeEvent.event) driverStatusChangeEvent.message else null
                onDriverStatusChanged(lastStatus = lastStatus, status = driverStatus, message = message, suspendType = driverModel?.suspendBannedAppType)
            }) { throwable: Throwable ->
                if (ResponseHandler.getError(this@BaseActivity, throwable).code == 401) {
                    handleDriverStatusChangeEvent(lastStatus = lastStatus, newStatus = driverStatusChangeEvent.status, message = driverStatusChangeEvent.message, suspendType = null)
                }
            }.disposeBy(onDestroy)
    }

    private fun handleDriverStatusChangeEvent(
            lastStatus: String?, newStatus: String?, message: String?,
            suspendType: String?
    ) {
        val driverUser = DriverUserManager.getCurrentDriverUser(this)
        // Any non-blank fleetPartnerId marks a fleet driver, which changes the default screen and
        // delays suspend popups until no bookings are cached.
        val isFleetDriver = !(driverUser?.fleetPartnerId.isNullOrBlank())
        // A null status or one not listed here does nothing.
        when (newStatus) {
            "approved" -> {
                // Approval clears the onboarding token, shows the popup and navigates, refreshes
                // notification categories in the background, and posts an event that clears the
                // unread notification state.
                DriverUserManager.updateDriverOnboardingToken(null)
                onChangeToApproved(isFleetDriver, lastStatus, message)
                lifecycleScope.launch {
                    notificationRepository.getListCategories()
                }
                EventBus.getDefault().post(BaseEvent("EVENT_CLEAR_UNREAD_NOTIFICATION"))
            }
            "needs_pc_qs", "needs_shipping_qs",
            "pending_approval", "needs_sticker_qs" -> {
                onChangeToOnboardingStatus(message)
            }
            "suspend", "suspend_sticker", "suspend_police_clearance" -> {
                val dialogContent = getString(R.string.msg_account_suspended)
                handleDriverChangeToSuspend(isFleetDriver, dialogContent)
            }
            "cs_suspends_driver" -> {
                // When the stored driver's previousStatus is 12, the fixed banned-app dialog is
                // shown; otherwise the server-provided suspend text is fetched.
                val doNotMissApp = driverUser?.previousStatus == 12
                if (doNotMissApp) showNotifyDialogSuspendBannedApp()
                else onChangeToSuspendBannedApp(driverUser?.id.toString(), isFleetDriver, suspendType)
            }
            "suspend_security_bond", "suspend_competitor_app" -> {
                val doNotMissApp = driverUser?.previousStatus == 12
                if (doNotMissApp) showNotifyDialogSuspendBannedApp()
                else onChangeToSuspendBannedApp(driverUser?.id.toString(), isFleetDriver, suspendType)
            }
            "retraining" -> {
                showNotifyDriverNeedRetrainingPopup()
            }
            "suspend_receive_booking" -> {
                onChangeToSuspendReceiveBooking(isFleetDriver)
            }
            "red_card" -> {
                onChangeToSuspendRedCard()
            }
            "inactive" -> {
                onChangeToSuspendResigned()
            }
            "waiting_approved" -> {
                onChangeToWaitingApproved(message)
            }
        }
    }

    /**
     * The PROHIBITED suspend type skips the request and uses the default suspended text. Otherwise
     * the text is looked up under the single key competitor_suspend_popup and used only when
     * present and non-empty.
     */
    private fun onChangeToSuspendBannedApp(driverId: String, isFleetDriver: Boolean, suspendType: String?) {
        if (suspendType == DriverModel.SuspendBannedApp.PROHIBITED.type) {
            val dialogContent = getString(R.string.msg_account_suspended)
            handleDriverChangeToSuspend(isFleetDriver, dialogContent)
            return
        }
        val keyList = listOf("competitor_suspend_popup")
        // Disposed on stop, so if the activity stops before the response arrives no suspend popup
        // is shown.
        serviceAreasRemoteDataSource.getSuspendDriverMessage(driverId, keyList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val dialogContent = if (it.containsKey(keyList[0]) && it[keyList[0]]?.text.isNullOrEmpty().not()) {
                                        it[keyList[0]]?.text as String
                                    } else {
                                        getString(R.string.msg_account_suspended)
                                    }
                    handleDriverChangeToSuspend(isFleetDriver, dialogContent)
                }) {
                    it.printStackTrace()
                    val dialogContent = getString(R.string.msg_account_suspended)
                    // On failure the default text is shown and the driver is treated as non-fleet,
                    // so the popup appears at once without checking cached bookings.
                    handleDriverChangeToSuspend(false, dialogContent)
                }
                .disposeBy(onStop)
    }

    /**
     * A non-fleet driver sees the suspend popup at once. A fleet driver sees it only when the
     * cached booking count is exactly 0; a positive count or a failed query shows nothing. This
     * subscription is not tied to the lifecycle.
     */
    private fun handleDriverChangeToSuspend(isFleetDriver: Boolean, dialogContent: String) {
        if(!isFleetDriver) {
            onChangeToSuspend(isFleetDriver, dialogContent)
            return
        }
        bookingSQLiteHelper.getCountAllCachedBookingSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if(it != null && it == 0) {
                        onChangeToSuspend(isFleetDriver, dialogContent)
                    }
                }, {
                    it.printStackTrace()
                })
    }

    /**
     * Starts the Firebase listener and shows the event's popup, if any. A driver coming from an
     * onboarding status then gets a second "ready" popup, and navigation happens only when that
     * popup is dismissed; any other driver goes straight to the default screen. Tracking fires at
     * once, not after the popups.
     */
    private fun onChangeToApproved(isFleetDriver: Boolean, lastStatus: String?, message: String?) {
        MainNotificationUtil.initListenFirebase(this)
        this.showPopupForEventDriverStatusChange(message = message) {
            if (lastStatus == "pending_approval" || lastStatus == "needs_pc_qs"
                    || lastStatus == "needs_shipping_qs" || lastStatus == "needs_sticker_qs") {
                val newPopup = LanlatixCustomDialogV2.Builder()
                        .setIcon(R.drawable.ic_popup_icon_2)
                        .setTitle(getString(R.string.driver_onboarding_ready_popup_title))
                        .setMessage(getString(R.string.driver_onboarding_ready_popup_content))
                        .setIsCancelTouchOutside(true)
                        .setOnDismissListener {
                            goToDefaultScreenAfterLogin(isFleetDriver)
                        }.build()
                newPopup.show(supportFragmentManager, "changing_status_popup")
            } else {
                goToDefaultScreenAfterLogin(isFleetDriver)
            }
        }
        DataTrackingHelper.trackGetApprovedStatus(this)
    }

    private fun onChangeToOnboardingStatus(message: String?) {
        (supportFragmentManager.findFragmentByTag("suspend_app_popup") as? LanlatixCustomDialogV2)?.dismiss()
        this.showPopupForEventDriverStatusChange(message = message) {
            val bundle = Bundle()
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
            // Onboarding drivers always land in booking request mode, whether fleet or not.
            startActivityClearTop(BookingActivity::class.java, bundle, true)
        }
    }

    private fun onChangeToSuspendReceiveBooking(isFleetDriver: Boolean) {
        this.showPopupForEventDriverStatusChange(R.drawable.ic_strike_out, getString(R.string.msg_striked_out)) {
            goToDefaultScreenAfterLogin(isFleetDriver)
        }
    }

    private fun onChangeToSuspend(isFleetDriver: Boolean, message: String?) {
        this.showPopupForEventDriverStatusChange(R.drawable.ic_driver_suspended, message) {
            goToDefaultScreenAfterLogin(isFleetDriver)
        }
    }

    /**
     * Resigned, red card and waiting-approved drivers do not navigate; after OK the stored driver
     * data is cleared instead.
     */
    private fun onChangeToSuspendResigned() {
        this.showPopupForEventDriverStatusChange(R.drawable.ic_driver_suspended, getString(R.string.msg_account_inactive)) {
            DriverUserManager.clearData(this)
        }
    }

    private fun onChangeToSuspendRedCard() {
        this.showPopupForEventDriverStatusChange(R.drawable.ic_driver_suspended, getString(R.string.msg_account_suspended)) {
            DriverUserManager.clearData(this)
        }
    }

    private fun onChangeToWaitingApproved(message: String?) {
        this.showPopupForEventDriverStatusChange(message = message) {
            DriverUserManager.clearData(this)
        }
    }

    /**
     * With a null message no dialog appears and the action runs at once. Otherwise the dialog
     * cannot be dismissed except by OK, which removes the status-change notification and then runs
     * the action.
     */
    private fun showPopupForEventDriverStatusChange(iconResId: Int? = null, message: String?,
                                                    action: () -> Unit) {
        if (message != null) {
            val builder = LanlatixCustomDialogV2.Builder()
            iconResId?.let {
                builder.setIcon(it)
            }
            builder.setMessage(message)
                .setPositiveText(getString(R.string.lanlatix_alert_dialog_lbl_ok))
                .setPositiveListener {
                    LocalNotificationUtil.removeStatusChangeNotification(this@BaseActivity)
                    action()
                }
                .setIsCancelTouchOutside(false)
                .setIsCancelable(false)
                .build().show(supportFragmentManager, "status_dialog")
        } else action()
    }

    /**
     * Fleet drivers open BookingActivity in booking history mode and all others in booking request
     * mode, clearing the activities above it.
     */
    internal fun goToDefaultScreenAfterLogin(isFleetDriver: Boolean) {
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key",
            if (isFleetDriver) "com.lanlatix.driver.booking_history"
            else "com.lanlatix.driver.booking_request")
        startActivityClearTop(BookingActivity::class.java, bundle, true)
    }

    /**
     * Transportify builds always use the ID text. Other builds pick by the driver's country code,
     * case-insensitively: ID, then PH, and the generic text otherwise. The non-cancelable dialog
     * signs the driver out on OK.
     */
    fun showNotifyDriverNeedRetrainingPopup() {
        val builder = LanlatixCustomDialogV2.Builder()
        val currentDriver = DriverUserManager.getCurrentDriverUser(this)
        val message = if (OutputUtil.isTransportifyApp()) {
            getString(R.string.message_notify_retraining_id)
        } else {
            if (currentDriver?.countryCode?.equals("ID", ignoreCase = true) == true) {
                getString(R.string.message_notify_retraining_id)
            } else if (currentDriver?.countryCode?.equals("PH", ignoreCase = true) == true) {
                getString(R.string.message_notify_retraining_ph)
            } else {
                getString(R.string.message_notify_retraining)
            }
        }
        builder.setIcon(R.drawable.ic_driver_suspended)
                .setMessage(message)
                .setPositiveText(getString(R.string.lanlatix_alert_dialog_lbl_ok))
                .setPositiveListener { signOutAndFinish() }
                .setIsCancelTouchOutside(false)
                .setIsCancelable(false)
                .build().show(supportFragmentManager, "retraining_notify_popup")
    }

    /**
     * BookingActivity runs its own sign-out. Other screens sign out through DriverUserManager.
     * Either way the screen finishes once sign-out completes, not before, since stopping disposes
     * the sign-out request.
     */
    private fun signOutAndFinish() {
        if (this is BookingActivity) onSignOut()
        else DriverUserManager.signOut(this, onStop) { finish() }
    }

    fun showNotifyDialogSuspendBannedApp() {
        // Settings may be absent; the first link then falls back to an empty string.
        val settings = Hawk.get<SettingsModel>("HAWK_SETTINGS")
        val message = getString(R.string.msg_account_is_suspended)
        val textLink = getString(R.string.text_here_link)
        val messageSecond = getString(R.string.link_report_issue)
        // A missing or empty report link from stored settings falls back to the default link.
        val link = settings?.driverOnboardingReportIssueLink?.takeIf { it.isNotEmpty() }
                   ?: "http://support.example/report-issue"
        val builder = LanlatixCustomDialogV2.Builder()
        val currentDriver = DriverUserManager.getCurrentDriverUser(this)
        builder.setIcon(R.drawable.ic_driver_suspended)
                .setMessage(message)
                .setPositiveText(getString(R.string.lanlatix_alert_dialog_lbl_ok))
                .setPositiveListener {
                    // The same previousStatus check as in handleDriverStatusChangeEvent. A match
                    // signs out; otherwise SignInActivity is opened on top and this screen
                    // finishes.
                    if (currentDriver?.previousStatus == 12) {
                        signOutAndFinish()
                    } else {
                        this.startActivityOnTop(SignInActivity::class.java)
                        finish()
                    }
                }
                .setMultiLinkInMessage(true)
                .setUrlTitle("")
                .setIsCancelTouchOutside(false)
                .setIsCancelable(false)
                .setUnderlineSpan(false)
                .setTextSpanColor(R.color.cl_bg_via_view)
                .build().run {
                    // The message is built as two linked sentences, each using textLink as its
                    // link text, and assigned to spanMultiString before show() displays the dialog
                    // under the tag that onChangeToOnboardingStatus dismisses.
                    val mesFirst = formatMessageLink(message, if (settings != null) settings.competitorAppSupportLink else "", textLink)
                    val msgSecond = formatMessageLink(messageSecond, link, textLink)
                    spanMultiString = (
                            SpannableStringBuilder("")
                                    .append(mesFirst)
                                    .append(msgSecond)
                    )
                    show(supportFragmentManager, "suspend_app_popup")
                }
    }

    override fun onFinishCountDown() {
        // The countdown dialog has run out, so the chat opens.
        goToChat()
    }
    /**
     * Settings are fetched with the second argument true. A zero or negative spend_time_contact_cs
     * opens the chat directly. Otherwise the open-chat counter decides: 0 or above wait_time_again
     * shows the countdown, and 1 to wait_time_again opens the chat at once. With wait_time_again
     * 30, a counter of 0 or 31 shows the countdown and 10 opens the chat.
     */
    fun handleLiveChatClicked() {
        val settingMaybe = settingRepository.getSettings(this, true)
        settingMaybe
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ settings ->
                if (settings.spend_time_contact_cs > 0) {
                    //for the first time
                    val openChatCounter = LanlatixGlobal.getOpenChatCounter(this)
                    if (
                        ((openChatCounter == settings.wait_time_again + 1))
                        or (openChatCounter == 0)) {
                        showCountDownDialog(settings)
                    }
                    else if (settings.wait_time_again < openChatCounter) {
                        showCountDownDialog(settings)
                    }
                    else if ((openChatCounter >= 1) and (openChatCounter <= settings.wait_time_again)) {
                        goToChat()
                    }
                } else goToChat()
            }) { throwable ->
                ResponseHandler.handleError(this@BaseActivity, throwable) { commonBusinessError: CommonErrorModel ->
                    if (commonBusinessError.code == 503) {
                        val title = getString(R.string.message_title_server_mantenance)
                        val info = getString(R.string.message_content_server_mantenance)
                        CommonDialog.showInfoDialog(this@BaseActivity, R.drawable.ic_sv_maintenance, title, info)
                    }
                }
            }.disposeBy(onDestroy)

    }
    fun goToChat() {
        // Any non-zero working-hours status shows the out-of-hours dialog instead of the chat.
        if(TimestampUtils.getWorkingHoursStatus() != 0) {
            HotlineOutOfServiceHoursDialog(this).show()
        } else {
            val category: MutableList<String> = ArrayList()
            category.add("driver")
            // Conversations are filtered to the single "driver" tag.
            val options = ConversationOptions().filterByTags(category, this.getString(R.string.hotline_support_item_list))
            Freshchat.showConversations(this, options)
            // Marking the chat as opened is what makes the next onResume start the waiting timer;
            // any running timer is cancelled first.
            LanlatixGlobal.setIsOpenChatCS(this, true)
            CustomTimer.cancelTimer()
            LanlatixGlobal.setIsTimerRunning(this, false)
        }
    }

    fun handleChatWithFleet() {
        val bundle = Bundle()
        bundle.putBoolean("BUNDLE_CHAT_WITH_FLEET", true)
        val intent = Intent(this, MessageActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing MessageActivity in the task instead of
        // stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun handleCallWithFleet() {
        // Calls only when a driver with a fleet partner phone is stored; the permission check
        // happens in PermissionUtils.
        DriverUserManager.getCurrentDriverUser(this)?.let { currentDriver ->
            currentDriver.fleetPartnerPhone?.let { fleetPartnerPhone ->
                PermissionUtils.checkPhonePermissionAndCallPhoneNumber(this, fleetPartnerPhone)
            }
        }
    }

    /**
     * Seconds counted by the timer task on the timer's thread; it lives on this activity instance,
     * while the shared counter is stored in LanlatixGlobal.
     */
    private var timeRemainToChat = 0
    fun resetChatCountdownTimer() {
        // A counter of 0 makes the next live chat click show the countdown.
        LanlatixGlobal.setOpenChatCounter(this, 0)
        LanlatixGlobal.setIsOpenChatCS(this, false)
        LanlatixGlobal.setIsTimerRunning(this, false)
        CustomTimer.cancelTimer()
    }

    /**
     * Acts only once per chat opening: the chat must be marked opened and no timer running. Both
     * flags are flipped after scheduling, so later resumes do not start a second timer.
     */
    private fun startChatWaitingTimeIfNeed() {
        val isTimerRunning = LanlatixGlobal.isTimerRunning(this)
        if (LanlatixGlobal.isOpenChatCS(this)) {
            if (!isTimerRunning) {
                timeRemainToChat = 1
                LanlatixGlobal.setOpenChatCounter(this, 1)
                // Counts seconds until the chat may be opened again without waiting
                CustomTimer.getInstance().scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        val settingsModel: SettingsModel? = Hawk.get("HAWK_SETTINGS")
                        settingsModel?.let {
                            // Tick trace with wait_time_again 3: the counter is written as 1, 2
                            // and 3, and on the fourth tick timeRemainToChat equals 4, so the
                            // timer stops and 4 is stored. From then on handleLiveChatClicked
                            // shows the countdown again. If settings are missing from Hawk, a tick
                            // changes nothing and the timer keeps running.
                            if (timeRemainToChat == (1 + it.wait_time_again)) {
                                LanlatixGlobal.setIsTimerRunning(this@BaseActivity, false)
                                CustomTimer.cancelTimer()
                                LanlatixGlobal.setOpenChatCounter(this@BaseActivity, 1 + it.wait_time_again)
                            }
                            else {
                                LanlatixGlobal.setOpenChatCounter(this@BaseActivity, timeRemainToChat)
                                timeRemainToChat += 1
                            }
                        }
                    }
                }, 1000L, 1000L)
                LanlatixGlobal.setIsTimerRunning(this, true)
                LanlatixGlobal.setIsOpenChatCS(this, false)
            }
        }
    }

    private fun showCountDownDialog(settingsModel: SettingsModel) {
        val time = settingsModel.spend_time_contact_cs
        // Nothing is shown while a dialog with this tag is visible or the activity is finishing or
        // destroyed, which prevents stacked countdown dialogs.
        val dialog = supportFragmentManager.findFragmentByTag("CountDownChatCSDialog") as CountDownChatCSDialog?
        if (dialog?.isVisible == true || isDestroyed || isFinishing) return
        CountDownChatCSDialog.newInstance(time).show(supportFragmentManager, "CountDownChatCSDialog")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaseObservable.getInstance().unregister(this)
    }

    // Reloads the watch set when it was changed for the current driver
    override fun update(observable: Observable?, arg: Any?) {
        // The cast fails unless the observable is a BaseObservable. The reload needs a
        // case-insensitive key match and a BookingPushModel whose objectId equals the current
        // driver's id as a string.
        val baseObservable = observable as BaseObservable
        val data = arg as? BookingPushModel
        val currentDriver = DriverUserManager.getCurrentDriverUser(this)
        if (baseObservable.key.equals("OBSERVER_NOTIFY_CS_CHANGED_WATCH_SET", ignoreCase = true)
            && currentDriver != null && currentDriver.id.toString() == data?.objectId) {
            getWatchSet(currentDriver)
        }
    }
}
