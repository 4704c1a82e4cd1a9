/*
 * Shows one booking's screen. It takes the booking from saved state or intent extras, or loads it
 * from the SQLite cache by id, and stores it in the shared view model. It then places either the
 * reimbursement fragment or the booking manager fragment in its container. While resumed it
 * listens for GPS and network state, and while started it is registered on EventBus, so push
 * events and customer-service changes can reload the booking or show cancel popups. Driver
 * cancellation runs in order: showCancelBookingDialog fetches the penalty, showConfirmCancelDialog
 * asks, cancelBooking calls the API, and the driver then goes to the canceled tab.
 */
package com.lanlatix.driver.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanlatix.driver.R
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.base.BaseEventHandlerActivity
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.localSettings
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.ContactDialogV2
import com.lanlatix.driver.dialog.ContactDialogV3
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.dialog.DriverHotLineDialog
import com.lanlatix.driver.fragment.BookingManagerFragment
import com.lanlatix.driver.fragment.ReimbursementFragment
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.networking.api_wapper.BookingApi
import com.lanlatix.driver.receiver.GPSLocationReceiver
import com.lanlatix.driver.receiver.NetworkStateReceiver
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.LocationUtils
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.addFragment
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.lanlatix.driver.viewmodel.BookingManagerViewModel
import com.orhanobut.hawk.Hawk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onStop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookingManagerActivity : BaseEventHandlerActivity(), NetworkStateReceiver.NetworkStateReceiverListener,
    GPSLocationReceiver.LocationStateReceiverListener, ContactDialogV2.ICallBack, ContactDialogV3.ICallBack,
    DriverHotLineDialog.ICallBack {

    /**
     * Activity-side copy of the booking; onCreate, reloadBookingData and the CS event keep it
     * equal to viewModel.bookingModel, while the cancel and notification paths read the view model
     * instead.
     */
    var mBookingModel: BookingModel? = null
    var bookingId: String? = null
    private var lanlatixCustomAlertDialog: LanlatixCustomAlertDialog? = null
    private val viewModel: BookingManagerViewModel by viewModel()
    private val bookingSQLiteHelper: BookingSQLiteHelper by inject<BookingSQLiteHelper>()
    private val networkStateReceiver = NetworkStateReceiver()
    private val locationStateReceiver = GPSLocationReceiver()
    /**
     * Chooses the fragment in replaceTheFragment; when true, mBookingModel must be non-null there
     * or the `!!` throws.
     */
    var showReimbursementScreen = false
    var isFlowShowConfirmFeeReimburse = false
    private val settingRepository: SettingRepository by inject<SettingRepository>()
    var isShowBookingDetails = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.booking_manager_activity)

        // Resets both customer-service markers on creation, so a value left from an earlier screen
        // cannot make checkCsChangeBookingData reload this booking on the first onResume.
        Hawk.put("HAWK_CS_MARK_LOCATION_UNVERIFY", "")
        Hawk.put("HAWK_CS_CHANGE_BOOKING_DATA", "")
        // Saved state wins over intent extras; both use the same keys. onSaveInstanceState writes
        // only the booking, id and details flag, so the two reimbursement flags read back as false
        // after recreation.
        if (savedInstanceState != null) {
            mBookingModel = savedInstanceState.getParcelable("com.lanlatix.driver.booking_object")
            bookingId = savedInstanceState.getString("com.lanlatix.driver.booking_id")
            isShowBookingDetails =
                savedInstanceState.getBoolean("BUNDLE_SHOULD_SHOW_BOOKING_DETAILS", false)
            showReimbursementScreen = savedInstanceState.getBoolean("BUNDLE_SHOULD_SHOW_REIMBURSEMENT", false)
            isFlowShowConfirmFeeReimburse = savedInstanceState.getBoolean("BUNDLE_FLOW_POPUP_CONFIRM_REIMBURSEMENT", false)
        } else {
            val originalIntent = intent
            if (originalIntent != null) {
                val bundle = originalIntent.extras
                if (bundle != null) {
                    mBookingModel = bundle.getParcelable("com.lanlatix.driver.booking_object")
                    bookingId = bundle.getString("com.lanlatix.driver.booking_id")
                    isShowBookingDetails = bundle.getBoolean("BUNDLE_SHOULD_SHOW_BOOKING_DETAILS", false)
                    showReimbursementScreen = bundle.getBoolean("BUNDLE_SHOULD_SHOW_REIMBURSEMENT", false)
                    isFlowShowConfirmFeeReimburse = bundle.getBoolean("BUNDLE_FLOW_POPUP_CONFIRM_REIMBURSEMENT", false)
                }
            }
        }
        if (mBookingModel == null) {
            if (!bookingId.isNullOrEmpty()) {
                bookingId?.let {
                    // The Maybe either emits the cached booking, fails, or completes empty when
                    // nothing is cached; all three paths call replaceTheFragment, so the screen is
                    // still built, with mBookingModel left null in the last two.
                    bookingSQLiteHelper.getCachedBookingMaybe(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bookingModel ->
                            mBookingModel = bookingModel
                            viewModel.bookingModel.value = mBookingModel
                            replaceTheFragment(savedInstanceState)
                        }, { error ->
                            Dlog.d("getCachedBookingMaybe - Failure - " + error.message)
                            replaceTheFragment(savedInstanceState)
                        }, {
                            replaceTheFragment(savedInstanceState)
                        })
                }
            }
        } else {
            viewModel.bookingModel.value = mBookingModel
            replaceTheFragment(savedInstanceState)
        }
    }

    /**
     * Builds the screen's root fragment; it must run on the main thread because it commits
     * synchronously.
     */
    private fun replaceTheFragment(savedInstanceState: Bundle?) {
        // When the back stack becomes empty and the first attached fragment is the booking
        // manager, it is told onBackWithResult(false); a new listener is added on every call of
        // this method.
        supportFragmentManager.addOnBackStackChangedListener {
            val fragmentManager = supportFragmentManager
            if (!fragmentManager.fragments.isNullOrEmpty() && fragmentManager.backStackEntryCount == 0) {
                val fragment = fragmentManager.fragments[0]
                if (fragment is BookingManagerFragment) {
                    fragment.onBackWithResult(false)
                }
            }
        }

        val newFragment: Fragment
        val tag: String
        if (showReimbursementScreen) {
            newFragment = ReimbursementFragment.newInstance(mBookingModel!!, isFlowShowConfirmFeeReimburse)
            tag = "ReimbursementFragment"
        } else {
            val bookingManagerFragment = BookingManagerFragment.newInstance()
            val bundle = Bundle()
            bundle.putBoolean("BUNDLE_SHOULD_SHOW_BOOKING_DETAILS", isShowBookingDetails)
            bookingManagerFragment.arguments = bundle
            newFragment = bookingManagerFragment
            tag = "BookingManagerFragment"
        }

        // commitNow runs the replace immediately, so the fragment is attached and findable by its
        // tag before this method returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.booking_manager_activity_container, newFragment, tag)
            .commitNow()
        // Empties the bundle handed to onCreate once the root fragment is in place.
        savedInstanceState?.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Drops anything already in the bundle before writing the three booking entries; super
        // then adds its own state after them.
        outState.clear()
        outState.putParcelable("com.lanlatix.driver.booking_object", mBookingModel)
        outState.putString("com.lanlatix.driver.booking_id", bookingId)
        outState.putBoolean("BUNDLE_SHOULD_SHOW_BOOKING_DETAILS", isShowBookingDetails)

        // A fixed key and value, so the bundle always holds at least this entry.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop; events are received only between start and stop.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        //save current booking ID
        if (mBookingModel != null && !TextUtils.isEmpty(
                mBookingModel!!.id
            )
        ) {
            // Recorded on the application singleton only when the booking has a non-empty id.
            MainApplication.getInstance().currentActivity = "BookingManagerActivity"
            MainApplication.getInstance().currentBookingID = mBookingModel!!.id.toString()
        }
        // Receivers are registered here and removed in onPause, so GPS and network callbacks
        // arrive only while the activity is resumed.
        locationStateReceiver.setLocationReceiverCallBack(this)
        LocationUtils.registerGPSReceiver(this, locationStateReceiver)
        networkStateReceiver.setStateReceiverCallBack(this)
        NetworkingUtil.registerNetworkState(this, networkStateReceiver)
        LocationUtils.checkGPSStatus(this, true, supportFragmentManager)
        checkCsChangeBookingData()

        // The auto time and time zone prompt appears only when the local settings ask for a check
        // and the driver type is exactly "NORMAL".
        settingRepository.localSettings?.let {
            if (it.check_time_zone) {
                if (DriverUserManager.getDriverVipNormalType() == "NORMAL") {
                    TimestampUtils.promptAutoTimeAndTimeZone(it.time_zone, this)
                }
            }
        }
    }

    private fun checkCsChangeBookingData() {
        // The marker is read and cleared at once, so a given change is handled at most once; a
        // reload happens only when it equals the current booking's id.
        val changedBookingObjId: String? = Hawk.get("HAWK_CS_CHANGE_BOOKING_DATA", "")
        Hawk.put("HAWK_CS_CHANGE_BOOKING_DATA", "")
        if (mBookingModel?.id != null && mBookingModel?.id == changedBookingObjId) {
            bookingSQLiteHelper.getCachedBookingMaybe(changedBookingObjId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bookingModel ->
                    reloadBookingData(bookingModel)
                }.disposeBy(onStop)
        }
    }

    /**
     * Replaces the booking everywhere, clears the view model TAG, and empties the back stack. It
     * then refreshes the booking manager fragment if that fragment is resumed, or finishes the
     * activity otherwise.
     */
    private fun reloadBookingData(bookingModel: BookingModel) {
        mBookingModel = bookingModel
        viewModel.bookingModel.value = bookingModel
        viewModel.TAG = ""
        var from: Fragment?
        val fm = supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            // popBackStack only enqueues the pop, so the lookup below sees the fragment manager as
            // it was before the pop runs.
            fm.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        from = fm.findFragmentByTag("BookingManagerFragment")
        if (from is BookingManagerFragment && from.isResumed) {
            from.reloadBookingData()
        } else {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        LocationUtils.unRegisterGPSReceiver(this, locationStateReceiver)
        NetworkingUtil.unRegisterNetworkState(this, networkStateReceiver)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With entries on the back stack, a view model TAG of exactly "ReimbursementFragment" closes
     * the whole activity instead of popping one entry; with an empty stack the default behaviour
     * applies.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            if (viewModel.TAG?.equals("ReimbursementFragment", ignoreCase = false) == true) {
                finish()
            } else {
                supportFragmentManager.popBackStack()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Same back stack reset as reloadBookingData, but without new data: the resumed booking
     * manager fragment only redraws its bottom buttons, and otherwise the activity finishes.
     */
    fun onDriverSubmitSignatureDataButLocationDoesntRecordIha() {
        viewModel.TAG = ""
        var from: Fragment?
        val fm = supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        from = fm.findFragmentByTag("BookingManagerFragment")
        if (from is BookingManagerFragment && from.isResumed) {
            from.updateBottomButtons()
        } else {
            finish()
        }
    }

    /**
     * Returns silently when the view model has no booking or the booking has no id; otherwise it
     * shows a progress dialog until the penalty request answers.
     */
    fun showCancelBookingDialog(callback: ICallback) {
        val bookingModel = viewModel.bookingModel.value ?: return
        val bookingId = bookingModel.id ?: return
        val progressDialog = DialogUtil.getProgressDialogFragment(false)
        progressDialog.show(supportFragmentManager, "ProgressDialogFragment")
        BookingApi.getDriverPenalty(
            this, bookingId,
            { response ->
                progressDialog.dismiss()
                // A missing response, a missing penalty_price_driver key, or a JSON null value all
                // mean the booking cannot be cancelled, and the caller is told to hide its button.
                if ((response == null)
                    || !response.has("penalty_price_driver")
                    || response.get("penalty_price_driver").isJsonNull
                ) {
                    showCanNotCancelDialog()
                    callback.onInvisibleButton()
                } else {
                    val driverPenalty = response.get("penalty_price_driver").asDouble
                    showConfirmCancelDialog(driverPenalty)
                }
            },
            { networkError ->
                progressDialog.dismiss()
                // codes 0 and 4004 mean the connection was lost
                if (networkError.code == 0
                    || networkError.code == 4004
                ) {
                    NetworkingUtil.ShowLostConnectionDialog(this, null, networkError)
                } else if (networkError.code == 403) {
                    showCanNotCancelDialog()
                    callback.onInvisibleButton()
                } else if (networkError.code == 503) {
                    CommonDialog.showInfoDialog(this, R.drawable.ic_sv_maintenance,
                        getString(R.string.message_title_server_mantenance),
                        getString(R.string.message_content_server_mantenance))
                } else {
                    NetworkingUtil.ShowCommonDialog(this, null, networkError)
                }
            })?.disposeBy(onStop)
    }

    fun showConfirmCancelDialog(driverPenalty: Double) {
        // Exact comparison: a penalty of 0.0 shows the brand-name message, while for example 25.0
        // shows the fee formatted with the booking's currency.
        val bodyMessage = if (driverPenalty == 0.0) {
            getString(R.string.driver_cancel_booking_popup_message_2, getString(R.string.txt_brand_name))
        } else {
            getString(R.string.driver_cancel_booking_popup_message, OutputUtil.getFeeAsString(this, driverPenalty,
                (viewModel.bookingModel.value as BookingModel?)?.currency, true))
        }
        val dialog = CommonDialog.getConfirmationDialog(this,
            getString(R.string.driver_cancel_booking_popup_title), bodyMessage)
            .setHeaderIcon(R.drawable.ic_cancel_red)
            .setPositiveButtonText(R.string.txt_cancel_booking) { cancelBooking() }
            .setNegativeButtonText(R.string.txt_back) { it.dismiss() }
        if (!isFinishing) {
            dialog.show()
        }

        // closes the confirmation dialog automatically after 16 seconds
        val timer = object : CountDownTimer(16000, 1000) {
            // Checks both finishing and showing, so a dialog the driver already closed or an
            // activity already closing is left alone.
            override fun onFinish() {
                if (!isFinishing) {
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
    }

    /**
     * Success shows the driver-cancel dialog, which on its first creation also removes the booking
     * from the cache; failures are split by code like the penalty request, without the 403 case.
     */
    fun cancelBooking() {
        val bookingModel = viewModel.bookingModel.value ?: return
        val bookingId = bookingModel.id ?: return
        val progressDialog = DialogUtil.getProgressDialogFragment(false)
        progressDialog.show(supportFragmentManager, "ProgressDialogFragment")
        BookingApi.cancelBooking(this, bookingId,
            {
                progressDialog.dismiss()
                showBookingCanceledDialogByDriver(bookingId)
            },
            { networkError ->
                progressDialog.dismiss()
                if (networkError.code == 0
                    || networkError.code == 4004
                ) {
                    NetworkingUtil.ShowLostConnectionDialog(this, null, networkError)
                } else if (networkError.code == 503) {
                    CommonDialog.showInfoDialog(this, R.drawable.ic_sv_maintenance,
                        getString(R.string.message_title_server_mantenance),
                        getString(R.string.message_content_server_mantenance))
                } else {
                    NetworkingUtil.ShowCommonDialog(this, null, networkError)
                }
            })?.disposeBy(onStop)
    }

    /**
     * Push events are dispatched by name after the superclass handles them; unknown names do
     * nothing here.
     */
    override fun onBookingEvent(bookingPushModel: BookingPushModel?) {
        super.onBookingEvent(bookingPushModel)
        if (bookingPushModel == null) return
        when (bookingPushModel.event) {
            "booking_major_changes" -> {
                showBookingHasMajorPopup(bookingPushModel)
            }

            "booking_minor_changes" -> {
                showBookingHasMinorPopup(bookingPushModel)
            }

            "changed_driver_by_fleet", "changed_driver_by_cs", "booking_canceled",
            "admin_cancel_booking_as_driver", "booking_driver_changed_for_old_driver",
            "booking_customer_edit_no_action" -> {
                // Falls back to the push id when bookingId is null, and acts only when the result
                // equals the booking currently held in the view model.
                val bookingId = bookingPushModel.bookingId ?: bookingPushModel.id
                if (bookingId == (viewModel.bookingModel.value as BookingModel?)?.id) {
                    if (bookingPushModel.event == "admin_cancel_booking_as_driver") {
                        showBookingCanceledDialogByDriver(bookingId)
                    } else {
                        showBookingCanceledDialog(bookingId, bookingPushModel.bookingCodeToDisplay)
                    }
                }
            }

            "booking_acknowledge" -> {
                showAcknowledgePopup(bookingPushModel)
            }

            "reject_booking_customer_edit", "booking_canceled_by_customer" -> {
                // popupMessage is preferred over message; when both are null or empty, no dialog
                // is shown.
                if (!bookingPushModel.popupMessage.isNullOrEmpty()) {
                    showBookingCanceledByCustomerDialog(bookingPushModel.popupMessage!!.toString())
                } else if (!bookingPushModel.message.isNullOrEmpty()) {
                    showBookingCanceledByCustomerDialog(bookingPushModel.message!!.toString())
                }
            }

            "booking_event_review_major_changes_finished" -> {
                showMajorBookingInQueue()
            }

            "booking_event_review_acknowledgment_finished" -> {
                showAcknowledgmentBookingInQueue()
            }

            "customer_pay_cancel_fee" -> {
                showPopupCancelFeeReceived(bookingPushModel)
            }

            "pod_tracking_verified" -> {
                // The good job popup is built from the push model's id, not from the current
                // booking.
                val popup = DialogUtil.buildGoodJobPopup(this, bookingPushModel.id.toString())
                popup.show(supportFragmentManager, "good_job")
            }
        }
    }

    /**
     * Shows the short customer-cancel text with the booking code, then removes the booking from
     * the local cache.
     */
    fun showBookingCanceledDialog(bookingId: String?, bookingCodeToDisplay: String?) {
        val content = getString(R.string.customer_cancel_dialog_content_short, bookingCodeToDisplay)
        showBookingCanceledByCustomerDialog(content)
        removeBookingFromCached(bookingId)
    }

    /**
     * The alert dialog is created once and reused. The cache removal and the listener that opens
     * the canceled tab are set up only on first creation, so showing it again does not delete
     * again.
     */
    fun showBookingCanceledDialogByDriver(bookingId: String?) {
        if (lanlatixCustomAlertDialog != null) {
            if (!lanlatixCustomAlertDialog!!.isShowing && !isFinishing) {
                lanlatixCustomAlertDialog!!.show()
            }
        } else {
            lanlatixCustomAlertDialog = LanlatixCustomAlertDialog.getAlertDialog(this, null, null, null, null)
            lanlatixCustomAlertDialog!!.setmOnDialogInteractionListener { goToBookingActivityCanceledTab() }
            lanlatixCustomAlertDialog!!.setMessage(getString(R.string.upcoming_message_order_canceled))
            if (!isFinishing) {
                lanlatixCustomAlertDialog!!.show()
            }
            removeBookingFromCached(bookingId)
        }
    }

    /**
     * Clears the task, so BookingActivity becomes the only activity and opens with the given mode;
     * this activity then finishes with a fade.
     */
    fun goToBookingActivity(mode: String) {
        val intent = Intent(this, BookingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val bundle = Bundle()
        bundle.putString("com.lanlatix.driver.booking_mode_key", mode)
        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    fun showCanNotCancelDialog() {
        CommonDialog.showInfoDialog(this, R.drawable.ic_cannot_cancel,
            getString(R.string.driver_cannot_cancel_popup_title),
            getString(R.string.driver_cannot_cancel_popup_message))
    }

    /**
     * The dialog can be closed by back or by an outside touch, and every dismissal leads to the
     * canceled tab.
     */
    private fun showBookingCanceledByCustomerDialog(message: String) {
        val dialog = LanlatixCustomDialogV2.Builder()
            .setIsCancelable(true)
            .setIsCancelTouchOutside(true)
            .setIcon(R.drawable.ic_delete_red_v2)
            .setMessage(message)
            .setOnDismissListener {
                goToBookingActivityCanceledTab()
            }.build()
        dialog.show(supportFragmentManager, "BookingCanceledByCustomerDialog")
    }

    /**
     * The notification id is the booking's short id plus 200000, for example 42 gives 200042. The
     * view model must hold a booking with a non-null id, or the cast or `!!` throws.
     */
    fun goToBookingActivityCanceledTab() {
        goToBookingActivity("com.lanlatix.driver.booking_canceled")
        val notifyId = StringUtils.getShortIdForNotification(
            (viewModel.bookingModel.value as BookingModel).id!!
        ) + 200000
        LocalNotificationUtil.removeNotificationId(this, notifyId)
        LocalNotificationUtil.removeScheduleNotification(this, (viewModel.bookingModel.value as BookingModel).id)
    }

    /**
     * Null or empty ids are skipped; the delete runs on the io scheduler and nothing waits for its
     * result.
     */
    private fun removeBookingFromCached(bookingId: String?) {
        if (bookingId == null || TextUtils.isEmpty(bookingId)) return
        bookingSQLiteHelper.getDeleteCachedBookingSingle(bookingId)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Returns whichever fragment currently occupies the booking container, or null.
     */
    fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.booking_manager_activity_container)
    }

    /**
     * Dismisses any earlier popup tagged "finished_popup" before showing the completion message
     * under the same tag.
     */
    fun showCompleteBookingPopup() {
        val earlierPopup = supportFragmentManager.findFragmentByTag("finished_popup")
        if (earlierPopup is LanlatixCustomDialogV2) {
            earlierPopup.dismiss()
        }
        val message = getString(R.string.msg_driver_complete_booking)
        val popup = DialogUtil.buildFinishedPopup(this, message)
        popup.show(supportFragmentManager, "finished_popup")
    }

    /**
     * Same replacement as showCompleteBookingPopup, with the message used when reimbursement is
     * submitted after the timeout.
     */
    fun showFinishPopupAfterTimeout() {
        val earlierPopup = supportFragmentManager.findFragmentByTag("finished_popup")
        if (earlierPopup is LanlatixCustomDialogV2) {
            earlierPopup.dismiss()
        }
        val message = getString(R.string.msg_submit_reimbursement_after_timeout)
        val popup = DialogUtil.buildFinishedPopup(this, message)
        popup.show(supportFragmentManager, "finished_popup")
    }

    /**
     * Network callbacks are ignored while the activity is finishing, so no dialog fragment is
     * added to a closing activity.
     */
    override fun networkUnavailable() {
        if (isFinishing) {
            return
        }
        NetworkingUtil.showNetworkDialogFragment(supportFragmentManager)
    }

    override fun networkAvailable() {
        if (isFinishing) {
            return
        }
        NetworkingUtil.hideNetworkDialogFragment(supportFragmentManager, this, true)
    }

    /**
     * Called by the GPS receiver while resumed; the dialogs are managed through this activity's
     * fragment manager.
     */
    override fun showLocationDialog() {
        LocationUtils.showGPSDialog(supportFragmentManager)
    }

    override fun hideLocationDialog() {
        LocationUtils.hideGPSDialog(supportFragmentManager)
    }

    /**
     * Reuses the hot line dialog found by its tag or adds a new one, then makes it visible.
     * commitAllowingStateLoss lets the show commit even after state has been saved.
     */
    override fun onChatClicked() {
        var hotLineDialog: DriverHotLineDialog? =
            supportFragmentManager.findFragmentByTag("driver_hotLine") as DriverHotLineDialog?
        if (hotLineDialog == null) {
            hotLineDialog = DriverHotLineDialog.newInstance()
            addFragment(
                this,
                hotLineDialog,
                "driver_hotLine"
            )
        }
        supportFragmentManager.beginTransaction().show(hotLineDialog).commitAllowingStateLoss()
    }

    override fun onLiveChatClicked() {
        handleLiveChatClicked()
    }

    /**
     * Runs on the main thread. A customer-service location change for the current booking reloads
     * it at once and clears the Hawk marker, so the onResume check does not reload it a second
     * time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: BaseEvent) {
        when (event.name) {
            "EVENT_CS_CHANGE_LOCATION" -> {
                val changedBookingObj = event.data as? BookingModel
                if (changedBookingObj != null && changedBookingObj.id == mBookingModel?.id) {
                    Hawk.put("HAWK_CS_CHANGE_BOOKING_DATA", "")
                    reloadBookingData(changedBookingObj)
                }
            }
            else -> super.onEvent(event)
        }
    }

    /**
     * Lets the caller of showCancelBookingDialog hide its cancel button when the booking cannot be
     * cancelled.
     */
    interface ICallback {
        fun onInvisibleButton()
    }
}
