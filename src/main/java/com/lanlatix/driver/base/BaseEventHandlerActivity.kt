/*
 * Base activity that turns booking push events, resume-time checks and system sound changes into
 * dialogs and screen changes. On each resume it shows a queued acknowledgment for fleet drivers,
 * warns when notifications are off, and listens for ringer and volume changes while a driver is
 * signed in. A developer-mode pass-code check also runs on resume. EventBus booking events and the
 * public show methods all place their dialog in the one bookingHasChangedDialog slot, closing the
 * previous dialog first. The cancel-fee and appeal popups switch back and forth until one of them
 * calls the cancel-fine API.
 */
package com.lanlatix.driver.base

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.constant.NotificationConstants
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.booking_cancel_log.BookingCancelLogDataSource
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.dialog.EditBookingDialogWithTimer
import com.lanlatix.driver.dialog.SoundNotificationDialog
import com.lanlatix.driver.enums.EditBookingDialogType
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.EditBookingModel
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.receiver.RingerModeChangedReceiver
import com.lanlatix.driver.receiver.RingerModeChangedReceiver.RingerModeChangedListener
import com.lanlatix.driver.receiver.VolumeChangedObserver
import com.lanlatix.driver.receiver.VolumeChangedObserver.SettingsContentListener
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.base.BaseEventHandlerActivityViewModel
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.EditBookingHelper
import com.lanlatix.driver.util.FunctionUtils
import com.lanlatix.driver.util.LocationUpdateUtils
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenTransitionUtil
import com.lanlatix.driver.util.extensions.addTo
import com.lanlatix.driver.util.extensions.isDialogShowing
import com.lanlatix.driver.util.extensions.isSafe
import com.lanlatix.driver.util.push.BookingPushHandler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Subclasses inherit all of this behaviour. onEvent, showSoundNotificationDialog and the other
 * overrides come from the parent class and the two listener interfaces.
 */
@AndroidEntryPoint
abstract class BaseEventHandlerActivity : Hilt_BaseEventHandlerActivity(), RingerModeChangedListener,
    SettingsContentListener {
    /**
     * Obtained through the activity's viewModels() delegate. Used here only to track the
     * sound-notification prompt each time handleSoundNotificationDialog runs.
     */
    private val viewModel: BaseEventHandlerActivityViewModel by viewModels()
    /**
     * Read only by showAcknowledgmentBookingInQueue, to skip the acknowledgment dialog when this
     * fragment already shows the same booking. Being weak, it does not keep a closed fragment in
     * memory, so get() may return null.
     */
    var dialogReference: WeakReference<NewBookingDetailsFragment>? = null
    /**
     * One slot shared by the mock-location dialog and the developer-mode dialog. While either one
     * is showing, the other is not opened.
     */
    private var commonDialog: LanlatixCustomAlertDialog? = null
    /**
     * One slot for the add-to-load, major-change, minor-change and acknowledgment dialogs. Every
     * path that fills it calls closeBookingHasChangedDialog first, so at most one of these is
     * tracked at a time.
     */
    var bookingHasChangedDialog: DialogFragment? = null
    /**
     * Rebuilt on every resume by checkAndShowNotificationAlertPopup. It is null when notifications
     * are fully on.
     */
    var alertNotificationOffDialog: DialogFragment? = null
    /**
     * Injected lazily through Koin. It is first touched when callApiCancelFine needs it.
     */
    val bookingCancelLogRemoteDataSource: BookingCancelLogDataSource by inject<BookingCancelLogDataSource>()
    /**
     * Both listeners are created in onResume and released and set to null in onPause. A null value
     * therefore means they are not registered.
     */
    private var ringerModeChangedReceiver: RingerModeChangedReceiver? = null
    private var volumeChangedObserver: VolumeChangedObserver? = null
    private var soundNotificationDialog: SoundNotificationDialog? = null

    /**
     * When a subclass or caller sets this to true, checkDeveloperMode returns at once and shows no
     * developer-mode dialog.
     */
    var isSkipCheckDevMode: Boolean = false

    /**
     * ON means every checked channel is enabled. MAIN_OFF means the app-wide switch is off.
     * CHANNEL_OFF means the switch is on but at least one listed channel has IMPORTANCE_NONE.
     * Below Android O only ON and MAIN_OFF can occur.
     */
    enum class NotificationSettingState {
        CHANNEL_OFF,
        MAIN_OFF,
        ON
    }

    override fun onResume() {
        super.onResume()
        // The order is acknowledgment queue, then notification alert, then listeners, then
        // developer mode. Drivers without a fleetPartnerId skip the queue. With no signed-in
        // driver the listeners are not registered, but the other checks still run.
        val driverModel = DriverUserManager.getCurrentDriverUser(this)
        if (driverModel?.fleetPartnerId != null) {
            showAcknowledgmentBookingInQueue()
        }
        checkAndShowNotificationAlertPopup()

        if (driverModel != null) {
            registerRingerModeChangedReceiver()
            registerVolumeChangedObserver()
        }

        checkDeveloperMode()
    }

    override fun onPause() {
        super.onPause()
        // Without this, the receiver and observer stay registered while the activity is in the
        // background. The next onResume would then register a second pair.
        unregisterRingerModeChangedReceiver()
        unregisterVolumeChangedObserver()
    }

    private fun unregisterRingerModeChangedReceiver() {
        // Nulling the field afterwards lets a repeated call, or a pause without a prior register,
        // do nothing.
        if (ringerModeChangedReceiver != null) unregisterReceiver(ringerModeChangedReceiver!!)
        ringerModeChangedReceiver = null
    }

    private fun unregisterVolumeChangedObserver() {
        if (volumeChangedObserver != null) {
            // It uses the same application contentResolver that registerVolumeChangedObserver
            // registered with.
            val contentResolver = applicationContext.contentResolver
            contentResolver.unregisterContentObserver(volumeChangedObserver!!)
        }
        volumeChangedObserver = null
    }

    override fun onEvent(event: BaseEvent) {
        // Only the fake-location event is handled here. Every other name goes to the parent
        // implementation. If the data is not a Location, the dialog gets null.
        when (event.name) {
            "EVENT_FAKE_LOCATION_DETECTED" -> {
                showMockLocationDetectedDialog(event.data as? Location)
            }

            else -> {
                super.onEvent(event)
            }
        }
    }

    /**
     * EventBus delivers this on the main thread, so dialogs can be shown directly. Subclasses may
     * override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onBookingEvent(bookingPushModel: BookingPushModel?) {
        bookingPushModel?.let {
            // Logs the event name followed by the whole model as JSON. This happens only when the
            // model is non-null.
            Dlog.d("${it.event}\n${Gson().toJson(it)}")
        }

        // A null model or an unknown event string matches no branch and is ignored.
        when (bookingPushModel?.event) {
            "new_booking_matching" -> {
                showPopupAddLoadToBooking(bookingPushModel)
            }
            "decline_booking_matching" -> {
                showPopupDeclineAddToLoadBooking(bookingPushModel)
            }
            "booking_event_review_add_to_load_finished" -> {
                showAddToLoadBookingInQueue()
            }
        }
    }

    private fun showAddToLoadBookingInQueue() {
        // The existing dialog is closed before the repository lookup. So even when no add-to-load
        // booking is queued, the previous dialog is gone before navigation.
        if (EditBookingHelper.canIgnoreUberizedAndAssignBooking()) {
            closeBookingHasChangedDialog()
            val bookingRepository: BookingRepository = get()
            val bookingData =
                bookingRepository.getEarliestBookingAddToLoad()
            if (bookingData != null) {
                // The accept timeout is scaled by 1000 before the timer dialog gets it, so 90
                // becomes 90000.
                bookingHasChangedDialog = EditBookingDialogWithTimer.newInstance(
                    EditBookingDialogType.TYPE_ADD_TO_LOAD_REVIEW,
                    "${bookingData.bookingId}",
                    bookingData.acceptMatchingTimeoutAt * 1000,
                    bookingPushModel = bookingData,
                )
                bookingHasChangedDialog?.show(
                    supportFragmentManager,
                    "BookingHasAddToLoadDialog"
                )
            } else {
                // No add-to-load booking is waiting, so the user is sent to the bookings screen
                // instead.
                ScreenTransitionUtil.goToBookingsScreen(this)
            }
        } else {
            // When the helper refuses, the user also lands on the bookings screen, and no dialog
            // is closed.
            ScreenTransitionUtil.goToBookingsScreen(this)
        }
    }

    private fun showMockLocationDetectedDialog(fakeLocation: Location?) {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The remote-config pass code is compared with the locally stored one. A case-insensitive
        // match, for example abc against ABC, suppresses the warning.
        val passCode = firebaseRemoteConfig.getString("DRIVER_PASS_CODE")

        if (LanlatixGlobal.getMockLocationPassCode(this)
                .equals(passCode, ignoreCase = true)
        ) {
            return
        }

        // The dialog is not stacked while it, or the developer-mode dialog sharing this field, is
        // still visible.
        if (commonDialog != null && commonDialog!!.isShowing) {
            return
        }

        commonDialog = OutputUtil.showMockLocationDialog(this, fakeLocation, passCode)
        commonDialog?.let { dialog ->
            if (!isFinishing) {
                dialog.show()
                // Location tracking stops only after the warning is actually shown. A finishing
                // activity shows nothing and leaves tracking running.
                LocationUpdateUtils.stopTrackingLocationService(this)
            }
        }
    }

    /**
     * Show alert notification popup if the alert notification is off
     */
    private fun checkAndShowNotificationAlertPopup() {
        // The previous popup is dismissed first, so repeated resumes never stack copies. If
        // notifications are now on, the old popup is simply removed.
        closeAlertNotificationOffPopup()
        val notificationSettingState: NotificationSettingState = getNotificationSettingState()
        alertNotificationOffDialog = getAlertNotificationTurnOffPopup(notificationSettingState)
        // Nothing is shown when the builder returned null, which happens in the ON state.
        alertNotificationOffDialog?.show(supportFragmentManager, "alert_noti_popup")
    }

    /**
     * Get the alert notification off popup
     */
    private fun getAlertNotificationTurnOffPopup(state: NotificationSettingState): DialogFragment? {
        // For MAIN_OFF and CHANNEL_OFF the same popup is built. The only button opens system
        // settings, and the popup cannot be cancelled.
        if (state == NotificationSettingState.ON) return null
        return LanlatixCustomDialogV2.Builder()
            .setIcon(R.drawable.ic_alert_noti_off_popup)
            .setTitle(getString(R.string.title_alert_notification_off))
            .setMessage(getString(R.string.msg_alert_notification_off))
            .setPositiveText(getString(R.string.btn_turn_on_notification))
            .setPositiveListener { openNotificationSystemSettings() }
            .setIsCancelable(false)
            .build()
    }

    /**
     * Check if the notification is turned on
     */
    private fun isNotificationTurnOn(): Boolean {
        val notificationManager = NotificationManagerCompat.from(this)
        // This reflects the app-wide switch only, not individual channels.
        return notificationManager.areNotificationsEnabled()
    }

    /**
     * Get the notification setting state
     *
     * @return NotificationSettingState
     */
    private fun getNotificationSettingState(): NotificationSettingState {
        // Notification channels exist only from Android O onward, so older versions are judged by
        // the app-wide switch alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getNotificationSettingStateOnOAndAbove()
        } else {
            return if (isNotificationTurnOn()) {
                NotificationSettingState.ON
            } else {
                NotificationSettingState.MAIN_OFF
            }
        }
    }

    /**
     * Get the notification setting state on Android O and above
     *
     * @return NotificationSettingState
     */
    private fun getNotificationSettingStateOnOAndAbove(): NotificationSettingState {
        // Channels are inspected only when the app-wide switch is on. Otherwise the state is
        // MAIN_OFF whatever the channels say.
        return if (isNotificationTurnOn()) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            var channelOffCount = 0
            for (channelId in NotificationConstants.CURRENT_CHANNEL_ID_LIST) {
                val notificationChannel =
                    notificationManager.getNotificationChannel(channelId)
                // A channel ID that was never created returns null and is not counted as off.
                // Example: three listed IDs, one missing and one at IMPORTANCE_NONE, give
                // channelOffCount 1 and the state CHANNEL_OFF.
                if (notificationChannel != null && notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                    channelOffCount++
                }
            }

            if (channelOffCount == 0) NotificationSettingState.ON else NotificationSettingState.CHANNEL_OFF
        } else {
            NotificationSettingState.MAIN_OFF
        }
    }

    /**
     * Open the notification system setting screen
     */
    private fun openNotificationSystemSettings() {
        var intent: Intent? = null
        // From Android O the app's own notification settings page is opened, with the package
        // passed as an extra. Older versions open the app details page, with the package set as a
        // package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = Intent()
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        } else {
            intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"

            val uri = Uri.fromParts("package", packageName, null)
            intent.setData(uri)
        }

        val manager = packageManager
        // If no activity can handle the chosen intent, it is replaced with the general list of
        // installed apps.
        if (intent!!.resolveActivity(manager) == null) {
            intent = Intent()
            intent.action = "android.settings.MANAGE_APPLICATIONS_SETTINGS"
        }

        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // If starting the activity still fails, the top-level Settings screen is the final
            // fallback.
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    /**
     * Close the alert notification off popup
     */
    private fun closeAlertNotificationOffPopup() {
        alertNotificationOffDialog?.dismiss()
        alertNotificationOffDialog = null
    }

    fun showBookingHasMinorPopup(bookingPushModel: BookingPushModel?) {
        // The old dialog is closed before the null check. A null model therefore just clears any
        // open booking dialog without showing a new one.
        if (EditBookingHelper.canShowMinorChangePopup("")) {
            closeBookingHasChangedDialog()
            bookingPushModel?.let { booking ->
                bookingHasChangedDialog = LanlatixCustomDialogV2.Builder()
                    .setTitle(getString(R.string.txt_booking_change))
                    .setMessage(
                        String.format(
                            getString(R.string.msg_popup_minor_changes),
                            booking.bookingCodeToDisplay
                        )
                    )
                    .setNegativeText(getString(R.string.lanlatix_alert_dialog_lbl_close))
                    .setNegativeListener {
                        // Close only dismisses and clears the slot. Review changes opens the
                        // booking details screen.
                        closeBookingHasChangedDialog()
                    }
                    .setPositiveText(getString(R.string.txt_review_changes))
                    .setPositiveListener {
                        goToBookingDetails(booking)
                    }
                    .build()
                bookingHasChangedDialog?.show(
                    this.supportFragmentManager,
                    "BookingHasMinorChangedDialog"
                )
            }
        }
    }

    private fun showPopupDeclineAddToLoadBooking(bookingPush: BookingPushModel?) {
        bookingPush?.let { bookingPushModel ->
            Dlog.d("bookingCode = ${bookingPushModel.bookingCode}, bookingCodeToDisplay = ${bookingPushModel.bookingCodeToDisplay}")
            closeBookingHasChangedDialog()

            CommonDialog.getPopupDeclineMatching(
                this,
                bookingPushModel.bookingCode
                    ?: bookingPushModel.bookingCodeToDisplay
            ) {
                // When the decline popup is finished with, the next queued add-to-load popup is
                // shown through the push handler.
                BookingPushHandler.showAddToLoadPopupInQueue(this)
            }.show()
        }
    }

    private fun showPopupAddLoadToBooking(bookingPushModel: BookingPushModel?) {
        // The helper decides per booking ID whether the review popup may appear. If it refuses,
        // the current dialog stays open.
        if (bookingPushModel != null && EditBookingHelper.canShowAddToLoadReviewChangesPopup("${bookingPushModel.bookingId}")
        ) {
            closeBookingHasChangedDialog()
            bookingHasChangedDialog = EditBookingDialogWithTimer.newInstance(
                EditBookingDialogType.TYPE_ADD_TO_LOAD_REVIEW,
                "${bookingPushModel.bookingId}",
                bookingPushModel.acceptMatchingTimeoutAt * 1000,
                bookingPushModel = bookingPushModel,
            )
            bookingHasChangedDialog?.show(
                supportFragmentManager,
                "BookingHasAddToLoadDialog"
            )
        }
    }


    fun showBookingHasMajorPopup(bookingPushModel: BookingPushModel?) {
        // Same pattern as the add-to-load popup, but it uses the review-changes timeout. For
        // example 120 becomes 120000L.
        if (bookingPushModel != null
            && EditBookingHelper.canShowMajorChangesPopup("${bookingPushModel.bookingId}")
        ) {
            closeBookingHasChangedDialog()
            bookingHasChangedDialog = EditBookingDialogWithTimer.newInstance(
                EditBookingDialogType.TYPE_MAJOR_CHANGE,
                "${bookingPushModel.bookingId}",
                bookingPushModel.reviewChangesTimeoutAt * 1000L,
                bookingPushModel = bookingPushModel,
            )
            bookingHasChangedDialog?.show(
                supportFragmentManager,
                "BookingHasMajorChangedDialog"
            )
        }
    }

    fun showMajorBookingInQueue() {
        if (EditBookingHelper.canIgnoreUberizedAndAssignBooking()) {
            closeBookingHasChangedDialog()
            val bookingRepository: BookingRepository = get()
            val bookingData =
                bookingRepository.getEarliestBookingHasChanged()
            if (bookingData != null) {
                // A null bookingId leaves the slot null, so show is skipped. This dialog is built
                // without a push model.
                bookingHasChangedDialog = bookingData.bookingId?.let {
                    EditBookingDialogWithTimer.newInstance(
                        EditBookingDialogType.TYPE_MAJOR_CHANGE,
                        it,
                        bookingData.reviewChangesTimeoutAt * 1000
                    )
                }
                bookingHasChangedDialog?.show(
                    supportFragmentManager,
                    "BookingHasMajorChangedDialog"
                )
            }
        }
    }

    private fun goToBookingDetails(bookingPush: BookingPushModel?) {
        val bundle = Bundle()
        // The extras tell BookingActivity to open this booking's detail view in ongoing mode. The
        // booking is identified by the model's id field, not bookingId.
        bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_ongoing")
        bundle.putString("com.lanlatix.driver.booking_id", bookingPush?.id)
        bundle.putBoolean("com.lanlatix.driver.booking_detal", true)
        bundle.putBoolean("BOOKING_VIEW_DETAIL", true)
        val intent = Intent(this, BookingActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the current task. BookingActivity becomes its
        // root, and this activity is not kept underneath it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun showAcknowledgePopup(bookingPushModel: BookingPushModel?) {
        if (bookingPushModel != null
            && EditBookingHelper.canShowAcknowledgmentPopup("${bookingPushModel.bookingId}")
        ) {
            closeBookingHasChangedDialog()
            // The acknowledgment timeout is scaled by 1000, so 60 becomes 60000L, and the push
            // model is passed through as well.
            bookingHasChangedDialog = EditBookingDialogWithTimer.newInstance(
                EditBookingDialogType.TYPE_ACKNOWLEDGE_REQUEST,
                "${bookingPushModel.bookingId}",
                bookingPushModel.acknowledgeTimeoutAt * 1000L,
                bookingPushModel = bookingPushModel,
            )
            bookingHasChangedDialog?.show(
                supportFragmentManager,
                "AcknowledgeDialog"
            )
        }
    }

    /**
     * Called on every resume for fleet drivers. It keeps the acknowledgment dialog in step with
     * the repository's earliest pending acknowledgment.
     */
    fun showAcknowledgmentBookingInQueue() {
        val bookingRepository: BookingRepository = get()
        val bookingData =
            bookingRepository.getEarliestAcknowledgeBooking()
        if (bookingData != null) {
            // The booking details dialog already shows this booking
            if (dialogReference?.get()?.isSafe() == true &&
                isDialogShowing(dialogReference?.get()) &&
                bookingData.bookingId == dialogReference?.get()?.mBookingId
            ) {
                return
            }
            // Rebuilding a dialog for the same booking and timeout would replace the one already
            // counting down. That case is skipped.
            if (canIgnoreAcknowledgment(bookingData)) {
                return
            }
            closeBookingHasChangedDialog()
            bookingHasChangedDialog = bookingData.bookingId?.let { bookingId ->
                EditBookingDialogWithTimer.newInstance(
                    EditBookingDialogType.TYPE_ACKNOWLEDGE_REQUEST,
                    bookingId,
                    bookingData.reviewChangesTimeoutAt * 1000,
                    bookingPushModel = BookingPushModel(
                        displayBookingNumber = bookingData.displayBookingNumber,
                    ),
                )
            }
            bookingHasChangedDialog?.show(supportFragmentManager, "AcknowledgeDialog")
        } else {
            // With nothing to acknowledge, whatever booking dialog sits in the shared slot is
            // dismissed, including a major-change or add-to-load dialog.
            closeBookingHasChangedDialog()
        }
    }

    /**
     * This returns true only when the tracked dialog is visible, is an EditBookingDialogWithTimer,
     * and has the same booking ID and the same timeout. Example: ID 42 with stored 300 matches a
     * dialog holding 42 and 300000.
     */
    private fun canIgnoreAcknowledgment(bookingData: EditBookingModel): Boolean {
        val bookingEditDialog = bookingHasChangedDialog as? EditBookingDialogWithTimer
        return isDialogShowing(bookingHasChangedDialog) &&
                bookingEditDialog != null &&
                bookingEditDialog.bookingId == bookingData.bookingId &&
                bookingEditDialog.timeOut == bookingData.reviewChangesTimeoutAt * 1000L
    }

    private fun closeBookingHasChangedDialog() {
        // Safe to call when the slot is empty. Clearing it afterwards keeps isDialogShowing and
        // canIgnoreAcknowledgment from looking at a dismissed dialog.
        bookingHasChangedDialog?.dismiss()
        bookingHasChangedDialog = null
    }

    private fun isDialogShowing(dialogFragment: DialogFragment?): Boolean {
        if (dialogFragment == null) {
            return false
        }
        // A fragment whose dialog has not been created yet, or that is being removed, counts as
        // not showing.
        val dialog = dialogFragment.dialog ?: return false
        return dialog.isShowing && !dialogFragment.isRemoving
    }

    fun showPopupCancelFeeReceived(bookingPushModel: BookingPushModel?) {
        // Each call builds a new dialog. The booking ID and cancel fee are formatted into the
        // message, and a null model puts null values into it.
        val commonDialog = CommonDialog.getConfirmationDialog(
            this,
            getString(R.string.txt_customer_canceled),
            getString(
                R.string.cancel_fee_received_dialog_content,
                bookingPushModel?.bookingId,
                bookingPushModel?.cancelFee
            )
        )

        commonDialog.setHeaderIcon(R.drawable.ic_customer_cancel_penalty)
        commonDialog.setPositiveButtonText(R.string.fee_received) {
            // Confirming receipt reports payment_confirmed and opens no form.
            callApiCancelFine(
                bookingPushModel,
                "payment_confirmed",
                false
            )
        }
        // Report problem switches to the appeal popup. Its back button returns here, so the two
        // dialogs alternate until one of them calls the API.
        commonDialog.setNegativeButtonText(R.string.txt_report_problem) { showPopupSubmitAppeal(bookingPushModel) }
        commonDialog.show()
    }

    fun showPopupSubmitAppeal(bookingPushModel: BookingPushModel?) {
        val commonDialog = CommonDialog.getConfirmationDialog(
            this,
            getString(R.string.txt_submit_claim),
            getString(
                R.string.submit_claim_dialog_content,
                bookingPushModel?.cancelFee
            )
        )
        commonDialog.setHeaderIcon(R.drawable.ic_appeal)
        commonDialog.setPositiveButtonText(R.string.text_claim) {
            // Claiming reports driver_appeal and asks for the claim form to open once the call
            // succeeds.
            callApiCancelFine(
                bookingPushModel,
                "driver_appeal",
                true
            )
        }
        commonDialog.setNegativeButtonText(R.string.txt_back) { showPopupCancelFeeReceived(bookingPushModel) }
        commonDialog.show()
    }

    fun callApiCancelFine(
        bookingPushModel: BookingPushModel?,
        status: String,
        isOpenRagicForm: Boolean
    ) {
        // With no model, or no cancelLogId, no request is made.
        if (bookingPushModel == null) return
        bookingPushModel.cancelLogId?.let {
            bookingCancelLogRemoteDataSource.cancelFine(it, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On a BookingManagerActivity, success switches to the canceled tab and
                    // finishes. The form below can still be launched after that.
                    if (this is BookingManagerActivity) {
                        this.goToBookingActivityCanceledTab()
                        this.finish()
                    }
                    if (isOpenRagicForm) {
                        val settingsModel = Hawk.get<SettingsModel>("HAWK_SETTINGS")
                        // Settings are read from Hawk storage. An empty form link ends the success
                        // handler without opening anything.
                        if (TextUtils.isEmpty(settingsModel.ragic_form_link)) {
                            return@subscribe
                        }

                        val driverModel = DriverUserManager.getCurrentDriverUser(this)
                        val driverName = driverModel?.name ?: ""
                        val driverId = "${driverModel?.id}"
                        val bookingId = bookingPushModel.id ?: ""
                        val amountClaimed = bookingPushModel.cancelFee
                        val ragicFormTitle = getString(R.string.txt_ragic_form)
                        val url =
                            "${settingsModel.ragic_form_link}?booking_id=${Uri.encode(bookingId)}&driver_name=${Uri.encode(driverName)}&driver_id=${Uri.encode(driverId)}&amount_claimed=${Uri.encode("$amountClaimed")}"

                        val intent = Intent(this, WebViewActivity::class.java)
                        intent.putExtra("BUNDLE_WEBVIEW_TITLE", ragicFormTitle)
                        intent.putExtra("BUNDLE_WEBVIEW_URL", url)
                        startActivity(intent)
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    }
                }, {
                    // Errors are passed to the shared response handler, which shows them through
                    // this activity's fragment manager.
                    ResponseHandler.handleErrorAndShowDialog(
                        this,
                        it,
                        supportFragmentManager
                    )
                }).addTo(autoDisposable)
        }
    }

    private fun checkDeveloperMode() {
        if (isSkipCheckDevMode) return

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val passCode = firebaseRemoteConfig.getString("DEVELOPER_MODE_PASS_CODE")

        // Unlike the mock-location check, this comparison is exact and case-sensitive. A matching
        // stored pass code skips the dialog.
        if (LanlatixGlobal.getDeveloperModePassCode(this) == passCode) {
            return
        }

        // The mock-location dialog and this dialog share the commonDialog slot. Whichever is
        // showing blocks the other.
        if (commonDialog != null && commonDialog!!.isShowing) {
            return
        }

        commonDialog = OutputUtil.showDeveloperModeDialog(this, passCode)
        commonDialog?.let { dialog ->
            if (!isFinishing) {
                dialog.show()
            }
        }
    }

    /**
     * All four listener callbacks map onto the same handler. A ringer change and a volume change
     * behave the same way.
     */
    override fun showSoundNotificationDialog() {
        handleSoundNotificationDialog(true)
    }

    override fun hideSoundNotificationDialog() {
        handleSoundNotificationDialog(false)
    }

    override fun showSoundNotificationDialogWhenChangeVolume() {
        handleSoundNotificationDialog(true)
    }

    override fun hideSoundNotificationDialogWhenChangeVolume() {
        handleSoundNotificationDialog(false)
    }

    private fun handleSoundNotificationDialog(isShow: Boolean) {
        // Tracking runs on every callback, before the settings checks. It happens even when the
        // prompt ends up not being shown.
        viewModel.trackTurnOnSoundNotification()
        // Without stored settings, or with turnOnSoundToAccess off, the method returns without
        // showing or dismissing anything.
        val settingsModel = Hawk.get<SettingsModel>("HAWK_SETTINGS") ?: return
        if (!settingsModel.turnOnSoundToAccess)
            return

        // The prompt appears only when a show is requested and sound notification is off. A show
        // request while sound is already on falls into the dismiss branch.
        if (isShow && !FunctionUtils.isTurnOnSoundNotification(this)) {
            // An already visible prompt is kept rather than replaced.
            if (soundNotificationDialog != null && soundNotificationDialog!!.isDialogShowing())
                return
            soundNotificationDialog = SoundNotificationDialog()
            soundNotificationDialog?.show(supportFragmentManager, "SoundNotificationDialog")
        } else {
            // dismissAllowingStateLoss lets this run even after the activity's state has been
            // saved.
            soundNotificationDialog?.dismissAllowingStateLoss()
            soundNotificationDialog = null
        }
    }

    private fun registerRingerModeChangedReceiver() {
        // A new receiver is created on each resume. It reports back through this activity as its
        // listener.
        ringerModeChangedReceiver = RingerModeChangedReceiver()
        ringerModeChangedReceiver?.setRingerModeChangedCallback(this)

        val filter = IntentFilter()
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION)

        // From Android 13 registerReceiver needs an explicit export flag. Older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                ringerModeChangedReceiver,
                filter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(ringerModeChangedReceiver, filter)
        }
    }

    private fun registerVolumeChangedObserver() {
        // The Handler is created on the calling thread, which is the main thread in onResume.
        volumeChangedObserver = VolumeChangedObserver(this, Handler())
        volumeChangedObserver?.setSettingsContentCallback(this)

        val contentResolver = applicationContext.contentResolver
        // Passing true also watches descendant URIs, so a change to any system setting under
        // Settings.System reaches the observer.
        contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            volumeChangedObserver!!
        )
    }

}
