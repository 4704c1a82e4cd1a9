/*
 * Runs the driver's reimbursement step for a booking. It builds toll, parking and custom fee rows
 * for each location and fills them with values saved locally. The driver edits each row in a
 * dialog with a photo or PDF, and every edit updates the booking's earnings and the child
 * fee-summary fragment. On submit, the screen either goes to POD submission, pops the back stack,
 * or waits for the location upload and a booking refetch before showing a popup that asks the
 * driver to collect fees. Timestamps stored in BookingRepository drive the screen countdown, the
 * report-button lock and the automatic advance after the confirm window. BaseObservable pushes
 * refresh the booking and reopen that popup.
 */
package com.lanlatix.driver.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.activity.SubmitPODActivity
import com.lanlatix.driver.adapter.ReimbursementInputAdapter
import com.lanlatix.driver.chat.MessageActivity
import com.lanlatix.driver.constant.Constants
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.reimbursement.ReimbursementRepository
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursement
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.localSettings
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.ActivityReimbursementBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.dialog.LanlatixCustomScrollableMessageDialog
import com.lanlatix.driver.dialog.ReimbursementFeesDialog
import com.lanlatix.driver.enums.DocumentMimeType
import com.lanlatix.driver.enums.ReimbursementType
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.CustomReimbursementModel
import com.lanlatix.driver.model.CustomReimbursementResponseModel
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.model.NotePicture
import com.lanlatix.driver.networking.api_wapper.BookingApi
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.DocumentUtil
import com.lanlatix.driver.util.FileUtils
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.ScreenTransitionUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.extensions.isDialogShowing
import com.lanlatix.driver.util.hideKeyboard
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.lanlatix.driver.viewmodel.BookingManagerViewModel
import com.lanlatix.driver.work_manager.ReimbursementTimeoutWorker
import com.lanlatix.driver.work_manager.UploadLocationDataWorker

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onStop

import java.io.File
import java.util.Locale
import java.util.Observer
import java.util.concurrent.TimeUnit

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Acts as the row-click listener for all three ReimbursementInputAdapter lists, as the click
 * listener for the submit button, and as a java.util.Observer that BaseObservable notifies with
 * booking pushes.
 */
class ReimbursementFragment : Fragment(), ReimbursementInputAdapter.OnBookingReimbursementListener,
    View.OnClickListener, Observer {

    /**
     * Holds per-booking state that outlives this screen: the reimbursement timeout, the
     * confirm-popup and report-button deadlines, the waiting flag, and the local booking copy that
     * submit deletes.
     */
    internal val bookingRepository: BookingRepository by inject()
    private val settingRepository: SettingRepository by inject()
    /**
     * Saves each confirmed row locally in onConfirmReimbursement. initData reads the saved rows
     * back for this booking.
     */
    private val reimbursementRepository: ReimbursementRepository by inject()
    /**
     * Set in onCreateView. The countdown timers write to it, so they are started only from
     * onStart, after the view exists.
     */
    lateinit var binding: ActivityReimbursementBinding

    private var mSubmitButton: Button? = null

    /**
     * Child fragment that shows the fee totals. Most of the fee predicates below dereference it
     * with !!, so they may only run after initFeeView has created it in onViewCreated.
     */
    private var mReimburseFeeViewFragment: ReimburseFeeViewFragment? = null
    /**
     * Changed in place throughout the screen (fees, earnings, status, customer_paying). The
     * adapters and the fee view receive this same object.
     */
    internal var mBookingModel: BookingModel? = null
    /**
     * Temporary file that the camera writes into. It is set just before the capture intent starts
     * and read back in onActivityResult.
     */
    internal var mCurrentImageFile: File? = null
    /**
     * At most one fee dialog is open at a time. A new row click dismisses the old dialog, and
     * addPhoto pushes a picked file path into the dialog while it is showing.
     */
    private var reimbursementDialog: ReimbursementFeesDialog? = null
    private var settings: SettingsModel? = null

    private var mReimbursementTollsInputAdapter: ReimbursementInputAdapter? = null
    private var mReimbursementParkingInputAdapter: ReimbursementInputAdapter? = null
    private var mReimbursementCustomInputAdapter: ReimbursementInputAdapter? = null
    /**
     * Each list is ordered as an optional header row first, followed by one row per location
     * index. Custom rows add a header and its rows for each custom reimbursement type.
     */
    private val tollList = mutableListOf<CustomReimbursementModel>()
    private val parkingList = mutableListOf<CustomReimbursementModel>()
    private val customReimbursementList = mutableListOf<CustomReimbursementModel>()
    /**
     * One entry per custom reimbursement type. updateCustomReimbursementFee overwrites each
     * entry's fees, and the list is handed to the fee view on every update.
     */
    private val customReimbursementModelList = arrayListOf<CustomReimbursementResponseModel>()
    /**
     * Running totals. initData sums them from the row lists, and onConfirmReimbursement adjusts
     * them by subtracting the row's old fee and adding the new one.
     */
    private var tollFees = 0.0
    private var parkingFees = 0.0
    private var isFullDay = false
    /**
     * True only for a full-day booking whose two locations have identical coordinates. In that
     * case the row count comes from vehicle settings and every row points at the last location.
     */
    private var hasOneLocation = false
    /**
     * Stays 0 unless the booking is full-day. After handleReimbursementCapFullday it is -1 when
     * toll plus parking is below the free cap, because the whole amount is free. It is 1 when the
     * cap is reached, because only the cap is free. onConfirmReimbursement reads it to undo the
     * previous deduction.
     */
    private var reimbursementsCapFullday: Int = 0
    /**
     * Set before leaving for the external claim form, so that onResume reopens the claim popup
     * when the driver returns.
     */
    private var isKeepShowClaimReimburse = false
    /**
     * Set by the chat button, by a push, or from the launch flag, so that the next onResume
     * reopens the collect popup once.
     */
    private var isKeepShowConfirmFeeReimburse = false
    private var isFlowShowConfirmFeeReimburse = false
    /**
     * Set when a push reports a change for this booking. It suppresses the free-reimbursement
     * notice and the custom fee recompute, hides the report countdown, and changes which time
     * getTimeConfirm counts from.
     */
    private var isNotificationConfirmFromCustomer = false
    /**
     * Absolute epoch milliseconds read in startCountdownTimer, or null when no timeout is stored.
     * onClick compares it with the current time.
     */
    private var timeoutAt: Long? = null
    private var freeReimbursementsCapFullday: Double = 0.0
    /**
     * The three timers are the visible screen countdown, the confirm-window timer that advances
     * the screen automatically, and the countdown that locks the report button in the collect
     * popup.
     */
    private var countdownTimer: CountDownTimer? = null
    private var countdownTimerConfirm: CountDownTimer? = null
    private var countTimerButton: CountDownTimer? = null
    private var feeToCollect = 0.0
    /**
     * A single instance is reused. The show and dismiss helpers check isAdded so the same fragment
     * is never added twice.
     */
    private val progressDialog = DialogUtil.getProgressDialogFragment(false)

    /**
     * Shared with the host activity. getBookingMaxCap starts in onCreate, and the fee dialog later
     * reads maxCapResponse.
     */
    private val viewModel: BookingManagerViewModel by sharedViewModel()


    /**
     * Requires the booking argument. It derives the full-day and single-location flags that decide
     * how many rows are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        viewModel.TAG = TAG
        viewModel.getBookingMaxCap()
        if (arguments != null) {
            // Must use the same key that newInstance writes. A missing booking makes the !! lines
            // below throw.
            mBookingModel = requireArguments().getParcelable("com.lanlatix.driver.booking_object")
            isFlowShowConfirmFeeReimburse =
                requireArguments().getBoolean("BUNDLE_FLOW_POPUP_CONFIRM_REIMBURSEMENT")
        }
        // mBookingModel is required. It comes from newInstance's
        // "com.lanlatix.driver.booking_object" argument, and without it these lines throw.
        this.isFullDay = mBookingModel!!.time_type.equals("full_day", true)
        this.freeReimbursementsCapFullday =
            mBookingModel!!.vehicle_type?.freeReimbursementsCapFullday ?: 0.0

        val locations = mBookingModel!!.locations
        // The locations !! is evaluated only for full-day bookings, because && short-circuits.
        // Example: full_day with stops at (1.0, 2.0) and (1.0, 2.0) gives true; three stops, or
        // two different points, give false.
        this.hasOneLocation = this.isFullDay && locations!!.size == 2 &&
                locations[0].latitude == locations[1].latitude &&
                locations[0].longitude == locations[1].longitude

        // Read once here. Timeouts and the claim link use this snapshot and do not refresh it
        // later.
        settings = settingRepository.localSettings
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The local binding shadows the field until it is stored on the next line.
        val binding = ActivityReimbursementBinding.inflate(layoutInflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered only in onDestroy. A push can therefore arrive while
        // the view is gone, which is why update goes through activity?. and context?.
        BaseObservable.getInstance().register(this)
        // The order matters. initData starts an asynchronous load that later calls the fee view
        // through ?., and initFeeView creates that fee view right after, on the main thread.
        initUIComponents(view)
        initData()
        initFeeView()
        // update custom reimbursement fee
        updateCustomReimbursementFee()
        // Copies the launch flag so that the first onResume opens the collect popup once.
        isKeepShowConfirmFeeReimburse = isFlowShowConfirmFeeReimburse
    }

    private fun initUIComponents(view: View) {
        mSubmitButton = view.findViewById(R.id.activity_reimbursements_done_button)
        mSubmitButton!!.setOnClickListener(this)
    }

    /**
     * Passes the booking and the custom model list to the child fee fragment through its arguments
     * bundle. The fragment later receives live data through updateFee and reloadReimburseData.
     */
    private fun initFeeView() {
        // update custom reimbursement fee
        updateCustomReimbursementFee()
        // Fee view
        mReimburseFeeViewFragment = ReimburseFeeViewFragment()
        val feeViewArgument = Bundle()
        feeViewArgument.putParcelable("BUNDLE_BOOKING", mBookingModel)
        feeViewArgument.putBoolean("BUNDLE_SHOULD_SHOW_REIMBURSE_RULE", true)
        feeViewArgument.putBoolean("BUNDLE_FLOW_POPUP_CONFIRM_REIMBURSEMENT", isFlowShowConfirmFeeReimburse)
        feeViewArgument.putParcelableArrayList("BUNDLE_REIMBURSEMENT_MODEL_LIST", customReimbursementModelList)
        mReimburseFeeViewFragment!!.arguments = feeViewArgument

        // Uses the activity's fragment manager, not childFragmentManager, so the fee fragment is
        // attached to the activity's container. commit() runs the transaction asynchronously.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(
                R.id.activity_reimbursements_fee_view,
                mReimburseFeeViewFragment!!,
                "mReimburseFeeViewFragment"
            ).commit()
    }

    override fun onResume() {
        super.onResume()

        // The scroll is posted so that it runs after layout, when the content height is known.
        // This brings the submit area into view in the confirm flow.
        if (isFlowShowConfirmFeeReimburse) {
            binding.nsrvLayoutSubmit.apply {
                post { fullScroll(View.FOCUS_DOWN) }
            }
        }

        // The claim popup takes priority over the collect popup. Each flag is cleared before its
        // popup is shown, so returning to this screen again does not repeat it.
        if (isKeepShowClaimReimburse) {
            isKeepShowClaimReimburse =
                false //Need to set it to false or when popup close it will show again when onResume
            showSubmitClaimPopup()
        } else if (isKeepShowConfirmFeeReimburse) {
            isKeepShowConfirmFeeReimburse =
                false //Need to set it to false or when popup close it will show again when onResume
            showCollectReimbursementPopup()
        }
    }

    /**
     * onStop cancels both timers, so they are rebuilt here from the stored deadlines. Time spent
     * in the background is therefore counted.
     */
    override fun onStart() {
        super.onStart()
        startCountdownTimer()
        checkStartCountdownTimerConfirmPopup(getTimeConfirm())
    }

    /**
     * Example: a stored deadline 95,000 ms away gives 95 seconds on the first tick, shown as
     * "01:35". A deadline already past gives a negative duration, and Android's CountDownTimer
     * then calls onFinish right away, which hides the label.
     */
    private fun startCountdownTimer() {
        timeoutAt = bookingRepository.getReimbursementTimeoutAt(mBookingModel!!.id.toString())

        if (timeoutAt != null) {
            binding.tvTimer.setVisible(true)
            val remainingTime = timeoutAt!! - System.currentTimeMillis()
            countdownTimer = object : CountDownTimer(remainingTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val seconds = millisUntilFinished / Constants.MILLIS_IN_SECONDS
                    binding.tvTimer.text =
                        String.format(Locale.getDefault(), "%02d:%02d", seconds / Constants.SECONDS_IN_MINUTE, seconds % Constants.SECONDS_IN_MINUTE)
                }

                override fun onFinish() {
                    binding.tvTimer.setVisible(false)
                }
            }.start()
        } else {
            binding.tvTimer.setVisible(false)
        }
    }

    /**
     * Cancels only the screen timer and the confirm timer. The report-button timer is cancelled in
     * onDestroyView or when it is replaced.
     */
    override fun onStop() {
        super.onStop()
        stopCountdownTimer()
    }

    /**
     * Cancels the timers again and detaches from pushes; this is the counterpart to the register
     * call in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCountdownTimer()
        BaseObservable.getInstance().unregister(this)
    }

    private fun stopCountdownTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
        countdownTimerConfirm?.cancel()
        countdownTimerConfirm = null
    }

    /**
     * A booking without a company counts as non-BP. Only non-BP bookings reach the collect-fee
     * flow.
     */
    private fun isNonBpBooking(): Boolean = mBookingModel?.company == null
    /**
     * True for a non-BP booking where every fee is preset. Example: non-preset 0, disputed
     * non-preset 0, preset 20 gives true; any non-preset amount makes it false.
     */
    private fun isBookingNonBpAndOnlyPresetAmount(): Boolean {
        return isNonBpBooking()
                && mReimburseFeeViewFragment!!.mTotalFeeNoPresetAmount == 0.0
                && mReimburseFeeViewFragment!!.mTotalFeeNoPresetAmountDispute == 0.0
                && mReimburseFeeViewFragment!!.mTotalFeePresetAmount != 0.0
    }

    /**
     * Any non-zero disputed total, preset or not, marks the booking as disputed. The popup then
     * adds the "*" marker and the dispute note.
     */
    private fun hasDisputedReimbursement(): Boolean {
        return mReimburseFeeViewFragment!!.mTotalFeeNoPresetAmountDispute != 0.0
                || mReimburseFeeViewFragment!!.mTotalFeePresetAmountDispute != 0.0
    }

    /**
     * Always false for BP bookings. For non-BP bookings it is true when there is a non-preset fee,
     * or a disputed one.
     */
    private fun isBookingNonBpAndHasNoPresetAmount(): Boolean {
        if (isNonBpBooking()) {
            return mReimburseFeeViewFragment!!.mTotalFeeNoPresetAmount != 0.0
                    || mReimburseFeeViewFragment!!.mTotalFeeNoPresetAmountDispute != 0.0
        }
        return false
    }

    /**
     * True when disputes exist only on preset fees. The popup then shows a plain note without link
     * styling for a non-preset booking.
     */
    private fun isOnlyPresetDisputed(): Boolean {
        return mReimburseFeeViewFragment!!.mTotalFeeNoPresetAmountDispute == 0.0
                && mReimburseFeeViewFragment!!.mTotalFeePresetAmountDispute != 0.0
    }

    /**
     * A non-BP booking needs the collect step when it has non-preset fees or only preset fees. A
     * non-BP booking with every total at zero, and every BP booking, skips it.
     */
    private fun isBookingNeedConfirmFee(): Boolean {
        return isBookingNonBpAndHasNoPresetAmount() || isBookingNonBpAndOnlyPresetAmount()
    }

    /**
     * Opens the chat with the customer, marked as coming from the collect popup. CLEAR_TOP with
     * SINGLE_TOP reuses an existing chat activity in the task instead of stacking a new one.
     */
    private fun chatBooker() {
        val bundle =
            Bundle().apply {
                putParcelable("BUNDLE_BOOKING", mBookingModel)
                putString("BUNDLE_NAME_TAG", mBookingModel?.customer?.name)
                putBoolean("BUNDLE_CHAT_FROM_COLLECT_POPUP_REIMBURSEMENT", true)
            }

        val intent = Intent(context, MessageActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * Caches its result in feeToCollect. Example: customer_paying 30 against a non-preset total of
     * 45 gives 30; customer_paying 50, or null, gives 45. A booking without non-preset fees gives
     * the preset total.
     */
    private fun getFeeToCollect(): Double {
        feeToCollect = if (isBookingNonBpAndHasNoPresetAmount()) {
            if (mBookingModel!!.customer_paying != null && mBookingModel!!.customer_paying!! < mReimburseFeeViewFragment!!.mTotalFeeNoPresetAmount) {
                mBookingModel!!.customer_paying!!
            } else {
                mReimburseFeeViewFragment!!.mTotalFeeNoPresetAmount
            }
        } else {
            mReimburseFeeViewFragment!!.mTotalFeePresetAmount
        }
        return feeToCollect
    }

    /**
     * Removes any popup already shown under the booking's tag, which is the same tag the claim
     * popup uses, so the two popups replace each other.
     */
    private fun showCollectReimbursementPopup() {
        (childFragmentManager.findFragmentByTag("reimbursement_popup_" + mBookingModel!!.id) as? LanlatixCustomDialogV2)?.dismiss()
        val isBookingNonBpAndHasNoPresetAmount = isBookingNonBpAndHasNoPresetAmount()
        // Caps the non-preset total at customer_paying when customer_paying is positive. A zero or
        // null customer_paying leaves the full non-preset total, unlike getFeeToCollect.
        val feeToCollect =
            if (mBookingModel!!.customer_paying != null && mBookingModel!!.customer_paying!! > 0) {
                if (mBookingModel!!.customer_paying!! < mReimburseFeeViewFragment!!.mTotalFeeNoPresetAmount) {
                    mBookingModel!!.customer_paying!!
                } else {
                    mReimburseFeeViewFragment!!.mTotalFeeNoPresetAmount
                }
            } else {
                mReimburseFeeViewFragment!!.mTotalFeeNoPresetAmount
            }
        val totalFee =
            mBookingModel!!.currency + " " + OutputUtil.getFeeWithoutCurrencyAsString(
                feeToCollect,
                mBookingModel!!.currency
            )
        val totalFeePreset =
            mBookingModel!!.currency + " " + OutputUtil.getFeeWithoutCurrencyAsString(
                mReimburseFeeViewFragment!!.mTotalFeePresetAmount,
                mBookingModel!!.currency
            )

        // Shows the non-preset amount for non-preset bookings and the preset amount otherwise.
        // Either gets a trailing "*" when any dispute exists.
        val feeDisplayForNotification =
            getFeeDisplay(isBookingNonBpAndHasNoPresetAmount, totalFeePreset, totalFee)

        /*
            The full set of buttons ("Fee Received", "Report Problem", "Chat Booker") is shown
            when the booking is nonBp without preset amount, has a disputed reimbursement,
            or has been confirmed by the customer
         */
        val checkDisplayFullButton =
            isBookingNonBpAndHasNoPresetAmount ||
                    hasDisputedReimbursement() ||
                    (mBookingModel!!.confirmed_at != null || isNotificationConfirmFromCustomer)

        val contentDisplayForNotification =
            getContentDisplay(checkDisplayFullButton, feeDisplayForNotification, totalFeePreset)

        val positiveTextDisplay = getPositiveTextDisplay(checkDisplayFullButton)

        // The popup cannot be dismissed by back or an outside tap, so the driver must choose an
        // action. With the reduced button set, OK skips the server confirmation and moves on.
        val builder = LanlatixCustomDialogV2.Builder()
            .setIcon(R.drawable.ic_fee_collection)
            .setTitle(getString(R.string.title_collect_reimbursement))
            .setMessage(contentDisplayForNotification)
            .setPositiveText(positiveTextDisplay)
            .setPositiveListener { _ ->
                if (checkDisplayFullButton) {
                    confirmReimburseBooking(TypeConfirm.FEES_RECEIVED)
                } else {
                    checkPodToNextScreen()
                }
            }
            .setPositiveBackgroundDrawable(R.drawable.button_positive)
            .setPositiveTextColor(R.color.common_button_popup_color)
            .setIsCancelable(false)
            .setIsCancelTouchOutside(false)

        // The full set recolours the positive button and adds Report Problem, which opens the
        // claim popup, and Chat Booker. Chat sets the keep-show flag so the popup returns after
        // the chat activity.
        if (checkDisplayFullButton) {
            builder
                .setPositiveBackgroundDrawable(R.drawable.button_negative)
                .setPositiveTextColor(R.color.button_white_color)
                .setNegativeText(getString(R.string.txt_report_problem))
                .setNegativeListener { _ ->
                    showSubmitClaimPopup()
                }
                .setNeutralText(getString(R.string.chat_booker))
                .setNeutralListener { _ ->
                    isKeepShowConfirmFeeReimburse = true
                    confirmReimburseBooking(TypeConfirm.CHAT_CONFIRM)
                }

            // Adds the dispute note. The link styling is skipped only when a non-preset booking
            // has disputes on preset fees alone.
            if (hasDisputedReimbursement()) {
                builder.setSubMessage(getString(R.string.dispute_note_reimbursement_received))
                if (isBookingNonBpAndHasNoPresetAmount && isOnlyPresetDisputed()) {
                    // plain text only
                } else {
                    builder.setMultiLinkInMessage(true)
                        .setUnderlineSpan(true)
                        .setTextSpanColor(R.color.cl_default_yellow)
                }
            }
        }

        val popup = builder.build()

        // Uses the same condition as the styling above. The built popup formats the message around
        // the fee text, and the result replaces its spanned message before it is shown.
        if (hasDisputedReimbursement()) {
            if (!(isBookingNonBpAndHasNoPresetAmount && isOnlyPresetDisputed())) {
                val spannable = popup.formatMessageLink(
                    contentDisplayForNotification,
                    "",
                    feeDisplayForNotification,
                )
                val newSpannableMsg: SpannableStringBuilder = SpannableStringBuilder("")
                    .append(spannable)
                popup.spanMultiString = newSpannableMsg
            }
        }
        // Shown under a tag that includes the booking id, so the next call to this method or to
        // showSubmitClaimPopup can find and dismiss it.
        popup.show(childFragmentManager, "reimbursement_popup_" + mBookingModel!!.id)
        // Runs after show so the countdown updates this popup's negative button.
        checkCountTimerButton(popup)
    }

    private fun getPositiveTextDisplay(checkDisplayFullButton: Boolean): String {
        return if (checkDisplayFullButton) {
            getString(R.string.fee_received)
        } else {
            getString(R.string.lanlatix_alert_dialog_lbl_ok)
        }
    }

    /**
     * Uses the template with the computed fee for the full button set, and the preset-only
     * template with the preset total otherwise.
     */
    private fun getContentDisplay(
        checkDisplayFullButton: Boolean,
        feeDisplayForNotification: String,
        totalFeePreset: String
    ): String {
        return if (checkDisplayFullButton) {
            String.format(
                getString(R.string.content_collect_reimbursement),
                feeDisplayForNotification
            )
        } else {
            String.format(
                getString(R.string.content_collect_reimbursement_only_preset),
                totalFeePreset
            )
        }
    }

    /**
     * Example: a non-preset booking with a dispute gives "USD 12.00*", where the "*" points the
     * reader to the dispute note.
     */
    private fun getFeeDisplay(
        hasNoPreset: Boolean,
        totalFeePreset: String,
        totalFeeNoPreset: String
    ): String {
        return if (hasNoPreset) {
            totalFeeNoPreset + if (hasDisputedReimbursement()) "*" else ""
        } else {
            totalFeePreset + if (hasDisputedReimbursement()) "*" else ""
        }
    }

    /**
     * While the report window is open, the negative button reads "Report problem (mm:ss)" and its
     * last argument is false. When the window ends, or when there is none, the plain label comes
     * back with true and the stored reimbursement timeout is cleared.
     */
    private fun checkCountTimerButton(popup: LanlatixCustomDialogV2) {
        val (countTime, isDisplayCountTime) = getCountTime()

        if (isDisplayCountTime) {
            // Cancels the timer from an earlier popup so that two timers never update the button.
            countTimerButton?.cancel()
            countTimerButton = object : CountDownTimer(countTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val seconds = millisUntilFinished / Constants.MILLIS_IN_SECONDS
                    popup.setNegativeTextButton(
                        getString(R.string.txt_report_problem) +
                                String.format(Locale.getDefault(), " (%02d:%02d)", seconds / Constants.SECONDS_IN_MINUTE, seconds % Constants.SECONDS_IN_MINUTE),
                        R.color.button_white_color, false
                    )
                }

                override fun onFinish() {
                    popup.setNegativeTextButton(
                        getString(R.string.txt_report_problem),
                        R.color.button_white_color, true
                    )
                    // Clearing the reimbursement timeout means the next onStart and onClick see no
                    // timeout.
                    bookingRepository.setReimbursementTimeoutAt(mBookingModel!!.id.toString(), null)
                }
            }.start()
        } else {
            countTimerButton?.cancel()
            popup.setNegativeTextButton(
                getString(R.string.txt_report_problem),
                R.color.button_white_color, true
            )
            bookingRepository.setReimbursementTimeoutAt(mBookingModel!!.id.toString(), null)
        }
    }

    /**
     * Returns the remaining milliseconds and whether to show them. Customer confirmation, by flag
     * or by confirmed_at, turns the countdown off and returns (0, false).
     */
    private fun getCountTime(): Pair<Long, Boolean> {
        val paramReportReimburseTimeout = TIME_REPORT_REIMBURSE_ADD_SETTING
        var remainingTime: Long = 0

        var isDisplayCountTime = false
        val isNotDisplayTimer =
            isNotificationConfirmFromCustomer || mBookingModel!!.confirmed_at != null
        if (!isNotDisplayTimer) {
            // A null or negative setting falls back to the constant. Zero is kept as a valid
            // setting.
            val timeSetting = settings?.reportReimburseTimeout
                .takeIf { it != null && it >= 0 }
                ?: paramReportReimburseTimeout

            val timeReportReimburse =
                bookingRepository.getReportReimburseTimeoutAt(mBookingModel!!.id.toString())

            remainingTime = if (timeReportReimburse != null)
                (timeReportReimburse - System.currentTimeMillis()) else 0


            // completed_at is in seconds, so it is multiplied by 1000. When present, the time
            // counted from completion replaces the stored deadline.
            if (mBookingModel!!.completed_at != null) {
                remainingTime = getRemainingTime(
                    mBookingModel!!.completed_at!! * 1000,
                    timeSetting
                )
            }

            isDisplayCountTime = remainingTime > 0
        }

        return Pair(remainingTime, isDisplayCountTime)
    }


    /**
     * Example: disputed preset 5 plus disputed non-preset 10 gives 15. When both are zero, the
     * amount falls back to getFeeToCollect.
     */
    private fun showSubmitClaimPopup() {
        (childFragmentManager.findFragmentByTag("reimbursement_popup_" + mBookingModel!!.id) as? LanlatixCustomDialogV2)?.dismiss()
        var total = mReimburseFeeViewFragment!!.mTotalFeePresetAmountDispute +
                mReimburseFeeViewFragment!!.mTotalFeeNoPresetAmountDispute
        total = if (total == 0.0) getFeeToCollect() else total
        val totalFee =
            mBookingModel!!.currency + " " + OutputUtil.getFeeWithoutCurrencyAsString(
                total,
                mBookingModel!!.currency
            )

        val content = String.format(
            getString(R.string.content_submit_claim),
            totalFee
        )
        val popup = LanlatixCustomDialogV2.Builder()
            .setIcon(R.drawable.ic_appeal_no_background)
            .setTitle(getString(R.string.title_submit_claim))
            .setMessage(content)
            .setNegativeText(getString(R.string.txt_back))
            .setPositiveText(getString(R.string.text_claim))
            .setPositiveListener {
                // Set before the browser opens, so that returning to this screen reopens this
                // popup through onResume.
                isKeepShowClaimReimburse = true
                confirmReimburseBooking(TypeConfirm.SUBMIT_CLAIM)
            }
            .setNegativeListener { _ ->
                showCollectReimbursementPopup()
            }
            .setIsCancelable(false)
            .setIsCancelTouchOutside(false)
            .build()

        popup.show(childFragmentManager, "reimbursement_popup_" + mBookingModel!!.id)
    }

    /**
     * The isAdded checks keep repeated calls from adding or removing the same dialog fragment
     * twice.
     */
    private fun showProgressDialog() {
        if (!progressDialog.isAdded) {
            progressDialog.show(childFragmentManager, "ProgressDialogFragment")
        }
    }

    private fun dismissProgressDialog() {
        if (progressDialog.isAdded) {
            progressDialog.dismiss()
        }
    }

    /**
     * The three server-bound actions show progress and wait for the location upload first.
     * Submitting a claim only opens the form link, so it runs at once.
     */
    private fun confirmReimburseBooking(typeConfirm: TypeConfirm) {
        if (typeConfirm == TypeConfirm.FEES_RECEIVED
            || typeConfirm == TypeConfirm.CHAT_CONFIRM
            || typeConfirm == TypeConfirm.WAITING_SUBMIT
        ) {
            showProgressDialog()
            // wait for the location data upload before continuing
            checkDataLocalSendForServer(typeConfirm)
        } else if (typeConfirm == TypeConfirm.SUBMIT_CLAIM) {
            confirmReimburseBookingWithType(typeConfirm)
        }
    }

    /**
     * Waits on the unique upload work. It takes the first work info that is neither ENQUEUED nor
     * RUNNING and continues only when that state is SUCCEEDED. The observer is removed then, so
     * later emissions do not repeat the action. A detached fragment returns without observing.
     */
    private fun checkDataLocalSendForServer(typeConfirm: TypeConfirm) {
        val context = context ?: return
        val workInfosLiveData = WorkManager.getInstance(context)
            .getWorkInfosForUniqueWorkLiveData("UploadLocationDataWorker")
        workInfosLiveData
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer { workInfos ->
                if (workInfos
                        ?.firstOrNull { it.state != WorkInfo.State.ENQUEUED && it.state != WorkInfo.State.RUNNING }
                        ?.state == WorkInfo.State.SUCCEEDED
                ) {
                    workInfosLiveData.removeObservers(viewLifecycleOwner)
                    confirmReimburseBookingWithType(typeConfirm)
                }
            })
    }

    /**
     * Runs an action once the location upload has finished, except SUBMIT_CLAIM, which arrives
     * here directly.
     */
    internal fun confirmReimburseBookingWithType(typeConfirm: TypeConfirm) {
        when (typeConfirm) {
            TypeConfirm.WAITING_SUBMIT -> {
                if (context != null) {
                    getBookingDetailToCheckShowCollectPopup()
                }
            }

            TypeConfirm.CHAT_CONFIRM -> {
                dismissProgressDialog()
                chatBooker()
            }

            TypeConfirm.FEES_RECEIVED -> {
                // Only a delivery_completed booking is confirmed on the server. Any other status
                // just drops the progress dialog.
                if (mBookingModel?.status != "delivery_completed") {
                    dismissProgressDialog()
                    return
                }
                // Success and error both advance the screen. Only success clears the stored
                // confirm-popup deadline. disposeBy(onStop) drops the request if the fragment
                // stops first.
                BookingApi.confirmReimbursementBooking(
                    requireContext(), mBookingModel!!.id.toString(),
                    {
                        bookingRepository.setConfirmPopupReimburseTimeoutAt(
                            mBookingModel!!.id.toString(),
                            null
                        )
                        checkPodToNextScreen()
                    },
                    {
                       checkPodToNextScreen()
                    }
                ).disposeBy(onStop)
            }

            TypeConfirm.SUBMIT_CLAIM -> {
                // only open the claim form over https
                val link = settings!!.reimburseClaimLinkForm
                // settings must be non-null here. Without an https link, the flag is reset and the
                // driver goes back to the collect popup.
                if (link != null && link.startsWith("https:"))
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                else {
                    isKeepShowClaimReimburse = false
                    showCollectReimbursementPopup()
                }
            }
        }
    }

    /**
     * Returns the milliseconds left in the confirm window, or null when nothing can be computed.
     * Example: not yet confirmed and completed_at set, so the time is counted from completion with
     * the setting, or 60 when the setting is null or negative. Not confirmed and no completed_at
     * returns the stored deadline's remainder, or null.
     */
    private fun getTimeConfirm(): Long? {
        val paramConfirmReimburseTimeout = TIME_CONFIRM_ADD_SETTING
        val timeSetting = settings?.confirmPopupReimbursementTimeout
            .takeIf { it != null && it >= 0 }
            ?: paramConfirmReimburseTimeout

        val timeConfirmReimburse =
            bookingRepository.getConfirmPopupReimburseTimeoutAt(mBookingModel!!.id.toString())

        var remainingTime =
            if (timeConfirmReimburse != null)
                (timeConfirmReimburse - System.currentTimeMillis()) else null

        // Not confirmed by the customer yet: count from the completion time, if any
        if (!isNotificationConfirmFromCustomer && mBookingModel?.confirmed_at == null) {
            if (mBookingModel?.completed_at == null) {
                return remainingTime
            }
            return getRemainingTime(
                mBookingModel!!.completed_at!! * 1000,
                timeSetting
            )
        }

        // Confirmed by the customer: count from the confirmation time
        if (mBookingModel?.confirmed_at != null
            && mBookingModel!!.reimbursement_status == "customer_confirmed"
        ) {
            // confirmed_at is a string parsed into milliseconds. It is used only when
            // reimbursement_status is customer_confirmed. Otherwise the remainder of the stored
            // deadline is returned.
            remainingTime =
                getRemainingTime(
                    TimestampUtils.getMilliSecondsFromString(
                        mBookingModel!!.confirmed_at, context
                    ),
                    timeSetting
                )
        }

        return remainingTime
    }

    /**
     * Stores a deadline only for a positive setting. Example: a setting of 30 stores now +
     * 1,800,000 ms. A null, zero or negative setting stores nothing.
     */
    private fun setupTimeoutConfirmPopup() {
        val paramConfirmReimburseTimeout = settings?.confirmPopupReimbursementTimeout
        if (paramConfirmReimburseTimeout != null && paramConfirmReimburseTimeout > 0) {
            val confirmPopupReimburseTimeoutAt =
                System.currentTimeMillis() + paramConfirmReimburseTimeout * 60 * 1000L
            bookingRepository.setConfirmPopupReimburseTimeoutAt(
                mBookingModel!!.id.toString(),
                confirmPopupReimburseTimeoutAt
            )
        }
    }

    /**
     * Same rule as the confirm deadline. Example: a setting of 15 stores now + 900,000 ms;
     * getCountTime reads it back unless completed_at is present.
     */
    private fun setupTimeoutReportButton() {
        val paramReportReimburseTimeout = settings?.reportReimburseTimeout
        if (paramReportReimburseTimeout != null && paramReportReimburseTimeout > 0) {
            val reportReimburseTimeoutAt = System.currentTimeMillis() + paramReportReimburseTimeout * 60 * 1000L
            bookingRepository.setReportReimburseTimeoutAt(
                mBookingModel!!.id.toString(),
                reportReimburseTimeoutAt
            )
        }
    }

    /**
     * Passes the start time and the window through to TimestampUtils. The default window is 60.
     */
    private fun getRemainingTime(timeInMilli: Long, timeSetting: Int = 60): Long {
        return TimestampUtils.getRemainingTime(timeInMilli, timeSetting)
    }

    /**
     * A null time does nothing. A positive time starts a timer whose finish clears the deadline
     * and advances. Zero or less clears it and advances at once.
     */
    private fun checkStartCountdownTimerConfirmPopup(timeInMilli: Long?) {
        if (timeInMilli != null) {
            if (timeInMilli > 0) {
                countdownTimerConfirm?.cancel()
                countdownTimerConfirm = object : CountDownTimer(timeInMilli, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        bookingRepository.setConfirmPopupReimburseTimeoutAt(
                            mBookingModel!!.id.toString(),
                            null
                        )
                        checkPodToNextScreen()
                    }
                }
                    .start()
                return
            } else {
                bookingRepository.setConfirmPopupReimburseTimeoutAt(
                    mBookingModel!!.id.toString(),
                    null
                )
                checkPodToNextScreen()
            }
        }
    }

    /**
     * Bookings that are not new-gen POD, or a missing booking, go to the new-requests screen.
     * New-gen POD bookings show progress and open POD submission.
     */
    internal fun checkPodToNextScreen() {
        if (mBookingModel == null || mBookingModel!!.isNew_gen_pod != true) {
            ScreenTransitionUtil.goToNewRequestsScreen(activity)
        } else {
            if (!progressDialog.isAdded) {
                progressDialog.show(childFragmentManager, "ProgressDialogFragment")
            }
            gotoSubmitPODScreen()
        }
    }

    /**
     * Chooses a submit path from the timeout read in onStart: none stored, still running, or
     * already expired.
     */
    override fun onClick(v: View) {
        if (v.id == mSubmitButton!!.id) {
            if (timeoutAt == null) {
                onSubmitButtonWithoutTimeOut()
            } else {
                val remainingTime = timeoutAt!! - System.currentTimeMillis()

                if (remainingTime > 0) {
                    onSubmitButtonWithTimeOut()
                } else {
                    // When the timeout has expired, non-POD bookings start the timeout worker and
                    // let the activity show its finish popup. POD bookings delete the local copy,
                    // upload locations and open POD submission after the delay.
                    val isNewGenPod = mBookingModel?.isNew_gen_pod == true
                    if (!isNewGenPod) {
                        // start timeout workmanager
                        ReimbursementTimeoutWorker.startReimbursementTimeoutWorker(
                            requireContext(),
                            mBookingModel!!.id.toString()
                        )
                        (activity as? BookingManagerActivity)?.showFinishPopupAfterTimeout()
                    } else {
                        // The delete runs as a background job and its result is not observed. The
                        // screen moves on without waiting for it.
                        bookingRepository.deleteLocalBooking(mBookingModel!!.id.toString())
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                        UploadLocationDataWorker.startUploadLocationDataWorker(requireContext())
                        progressDialog.show(
                            childFragmentManager,
                            "ProgressDialogFragment"
                        )
                        gotoSubmitPODScreenWithDelay()
                    }
                }
            }
        }
    }

    /**
     * Clears the waiting flag and the timeout, then deletes the local booking. Bookings that need
     * the collect step store both deadlines, start the confirm timer and refetch through
     * WAITING_SUBMIT after the upload.
     */
    private fun onSubmitButtonWithTimeOut() {
        bookingRepository.setBookingWaitReimbursements(mBookingModel!!.id.toString(), false)
        bookingRepository.setReimbursementTimeoutAt(mBookingModel!!.id.toString(), null)
        // remove local booking
        bookingRepository.deleteLocalBooking(mBookingModel!!.id.toString())
            .subscribeOn(Schedulers.io())
            .subscribe()

        if (isBookingNeedConfirmFee()) {
            UploadLocationDataWorker.startUploadLocationDataWorker(requireContext())
            setupTimeoutConfirmPopup()
            setupTimeoutReportButton()
            checkStartCountdownTimerConfirmPopup(getTimeConfirm())
            confirmReimburseBooking(TypeConfirm.WAITING_SUBMIT)
        } else {
            if (mBookingModel?.isNew_gen_pod != true) {
                // The callback runs each time the upload work reports SUCCEEDED while the view
                // exists.
                startUploadLocationDataWorker {
                    DialogUtil.dismissDialog(progressDialog)
                    showFinishPopupBeforeTimeout()
                }

                // The finished popup is shown immediately and shown again after the upload
                // succeeds. That second call first dismisses the popup tagged "finished_popup" on
                // the child manager.
                showFinishPopupBeforeTimeout()
            } else {
                UploadLocationDataWorker.startUploadLocationDataWorker(requireContext())
                progressDialog.show(
                    childFragmentManager,
                    "ProgressDialogFragment"
                )
                gotoSubmitPODScreenWithDelay()
            }
        }
    }

    /**
     * The same split as the timed path, but the timeout state is untouched. Schedule and long_haul
     * bookings also drop their scheduled local notification.
     */
    private fun onSubmitButtonWithoutTimeOut() {
        bookingRepository.setBookingWaitReimbursements(mBookingModel!!.id.toString(), false)
        if (isBookingNeedConfirmFee()) {
            setupTimeoutConfirmPopup()
            setupTimeoutReportButton()
            checkStartCountdownTimerConfirmPopup(getTimeConfirm())
            // remove local booking
            bookingRepository.deleteLocalBooking(mBookingModel!!.id.toString())
                .subscribeOn(Schedulers.io())
                .subscribe()
            if (mBookingModel!!.time_type == "schedule" ||
                mBookingModel!!.time_type == "long_haul"
            )
                LocalNotificationUtil.removeScheduleNotification(context, mBookingModel!!.id)
            UploadLocationDataWorker.startUploadLocationDataWorker(requireContext())
            confirmReimburseBooking(TypeConfirm.WAITING_SUBMIT)
        } else {
            // Non-POD bookings without a collect step pop every back-stack entry. popBackStack
            // enqueues one pop per call, so calling it once per counted entry clears the stack.
            val fragmentManager = requireActivity().supportFragmentManager
            if (mBookingModel != null && mBookingModel!!.isNew_gen_pod == true) {
                bookingRepository.deleteLocalBooking(mBookingModel!!.id.toString())
                    .subscribeOn(Schedulers.io())
                    .subscribe()
                UploadLocationDataWorker.startUploadLocationDataWorker(requireContext())
                progressDialog.show(
                    childFragmentManager,
                    "ProgressDialogFragment"
                )
                gotoSubmitPODScreenWithDelay()
            } else {
                val numberOfFragments = fragmentManager.backStackEntryCount
                for (i in 0 until numberOfFragments) {
                    fragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * Waits 5 seconds, then opens POD submission on the main thread. Disposing on stop cancels the
     * navigation if the fragment stops before then.
     */
    private fun gotoSubmitPODScreenWithDelay() {
        Observable.timer(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { gotoSubmitPODScreen() }
            .disposeBy(onStop)
    }

    /**
     * Drops the progress dialog, opens POD submission with the booking and shows a confirmation
     * toast.
     */
    private fun gotoSubmitPODScreen() {
        if (progressDialog.isDialogShowing()) {
            progressDialog.dismiss()
        }
        val bundle = Bundle().apply { putParcelable("BUNDLE_BOOKING", mBookingModel) }
        val intent = Intent(context, SubmitPODActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)

        Toast.makeText(
            context, getString(R.string.txt_reimbursement_submitted),
            Toast.LENGTH_LONG
        )
            .show()
    }

    /**
     * requestCode already encodes the row type and index. The gallery branch uses the photo picker
     * when fullPermission is true and a legacy pick intent otherwise.
     */
    fun showImageOptionMenuForRequestCode(requestCode: Int, fullPermission: Boolean) {
        val options: Array<String> = arrayOf(
            getString(R.string.sign_lbl_choose_image),
            getString(R.string.sign_lbl_take_new_image)
        )
        CommonDialog.showOptionDialog(requireContext(), options, null) { _, which, _ ->
            if (which == 0) {
                if (fullPermission) {
                    // The picker callback carries no request code, so it is kept in a field and
                    // read back when the result arrives.
                    requestCodeForPickupMultiMedia = requestCode
                    // launch picker for gallery only
                    pickMultipleMedia.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                            .build()
                    )
                } else {
                    val selectPhotoIntent: Intent = DocumentUtil.choosePhotoIntent()

                    startActivityForResult(selectPhotoIntent, requestCode)
                }
            } else if (which == 1) {
                // camera results come back with a request code ending in 1
                val photoFile = File.createTempFile("Reimbursement_", ".jpg", requireContext().cacheDir)
                mCurrentImageFile = photoFile
                val photoUri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".provider",
                    photoFile
                )
                val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                startActivityForResult(takePhotoIntent, requestCode + 1)
            }
        }
    }

    /**
     * PickVisualMedia returns one Uri, or null when cancelled, and null is ignored. The Uri is
     * wrapped in an Intent so that it goes through the same path as a legacy gallery result.
     */
    internal val pickMultipleMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { result ->
                onActivityResultAddPicture(
                    Intent().setData(result),
                    requestCodeForPickupMultiMedia
                )
            }
        }

    /**
     * Written just before launching the picker and read only by its callback.
     */
    var requestCodeForPickupMultiMedia: Int = 0

    fun getPickMultipleMedia(): ActivityResultLauncher<PickVisualMediaRequest> {
        return pickMultipleMedia
    }

    /**
     * Keeps the row's fee from before the edit so that confirming applies only the difference.
     * Photo request codes are the type base times (index + 1). Example: parking row 2 gives 102 ×
     * 3 = 306 for the gallery and 307 for the camera.
     */
    override fun onReimbursementRequirementItemClicked(
        index: Int,
        customReimbursementModel: CustomReimbursementModel
    ) {
        customReimbursementModel?.let { reimbursementModel ->
            val currentFees = reimbursementModel.fees
            if (reimbursementDialog != null && reimbursementDialog!!.isShowing) {
                reimbursementDialog!!.dismiss()
            }
            reimbursementDialog = ReimbursementFeesDialog.getConfirmationDialog(
                requireContext(),
                index,
                reimbursementModel,
                mBookingModel!!.currency.toString(),
                isFullDay,
                hasOneLocation,
                viewModel.maxCapResponse,
                object : ReimbursementFeesDialog.OnDialogInteractionListener {
                    override fun onPositiveButtonClicked(
                        dialog: ReimbursementFeesDialog,
                        dialogReimbursement: CustomReimbursementModel
                    ) {
                        onConfirmReimbursement(dialog, dialogReimbursement, reimbursementModel, index, currentFees)
                    }

                    override fun onNegativeButtonClicked(dialog: ReimbursementFeesDialog) {
                        // Cancelling drops the photo path picked during this dialog session.
                        reimbursementModel.pathTemp = null
                    }

                    override fun onAddPhotoButtonClicked(
                        dialog: ReimbursementFeesDialog,
                        dialogReimbursement: CustomReimbursementModel
                    ) {
                        PermissionUtils.checkStoragePermission(
                            requireContext(),
                            0,
                            accessedMethod = { fullPermission: Boolean ->
                                val requestCode = when (dialogReimbursement.type) {
                                    ReimbursementType.PARKING -> REQUEST_PARKING_ADD_PICTURE
                                    ReimbursementType.CUSTOM -> REQUEST_CUSTOM_REIMBURSEMENT_ADD_PICTURE
                                    else -> REQUEST_TOLLS_ADD_PICTURE
                                } * (index + 1)
                                showImageOptionMenuForRequestCode(requestCode, fullPermission)
                            },
                        )
                    }
                })
            reimbursementDialog!!.show()
        }
    }

    /**
     * The order matters. First the previous free deduction is added back, using the cap state and
     * totals from before this edit. Then totals and earnings move by the fee difference, and
     * handleReimbursementCapFullday deducts again. Example: cap 20, tolls 15 edited to 25: +15,
     * then +10, then −20, a net rise of 5.
     */
    private fun onConfirmReimbursement(
        dialog: ReimbursementFeesDialog,
        dialogReimbursement: CustomReimbursementModel,
        data: CustomReimbursementModel,
        index: Int,
        currentFees: Double
    ) {
        activity?.hideKeyboard()
        dialogReimbursement.fees = dialog.fee
        val freeReimbursement =
            if (reimbursementsCapFullday == 1) freeReimbursementsCapFullday else if (reimbursementsCapFullday == -1) tollFees + parkingFees else 0.0
        mBookingModel!!.driver_earning =
            mBookingModel!!.driver_earning!! + freeReimbursement
        mBookingModel!!.driver_earning_net =
            mBookingModel!!.driver_earning_net!! + freeReimbursement
        mBookingModel!!.lanlatix_paying =
            mBookingModel!!.lanlatix_paying!! + freeReimbursement


        if (dialogReimbursement.type == ReimbursementType.TOLL) {
            // Example: tolls total 40, row changed from 10 to 15 gives 45. The adapter is then set
            // again to redraw the rows.
            tollFees = tollFees - currentFees + dialogReimbursement.fees
            mBookingModel!!.tolls_fees = tollFees
            binding.rcvTolls.adapter = mReimbursementTollsInputAdapter
        } else if (dialogReimbursement.type == ReimbursementType.PARKING) {
            parkingFees = parkingFees - currentFees + dialogReimbursement.fees
            mBookingModel!!.parking_fees = parkingFees
            binding.rcvParking.adapter = mReimbursementParkingInputAdapter
        } else if (dialogReimbursement.type == ReimbursementType.CUSTOM) {
            // For a custom type where the driver cannot enter the fee, a type with no non-zero
            // non-header row takes its fee from the type's header row, or 0.0 when there is none.
            // index is the row's adapter position.
            if (!data.allowDriverEnterFee()) {
                // Filter data for dynamic update of fields data display
                val reimbursementResult =
                    customReimbursementList.filter {
                        it.vehicleTypeReimbursementId == data.vehicleTypeReimbursementId
                    }.toList()

                // If data displayed
                val validReimbursementRequired =
                    reimbursementResult.firstOrNull { !it.isHeader && it.fees != 0.0 }

                // Dynamic update of fields data display
                if (validReimbursementRequired == null) {
                    data.fees =
                        reimbursementResult.firstOrNull { it.isHeader }?.fees ?: 0.0
                    customReimbursementList[index].fees = data.fees
                }
            }
            binding.rcvCustomReimbursement.adapter = mReimbursementCustomInputAdapter
        }

        // Earnings and the platform's payment move by the same difference. Example: fee 10 edited
        // to 15 adds 5 to each.
        mBookingModel!!.driver_earning =
            mBookingModel!!.driver_earning!! - currentFees + dialogReimbursement.fees
        mBookingModel!!.driver_earning_net =
            mBookingModel!!.driver_earning_net!! - currentFees + dialogReimbursement.fees
        mBookingModel!!.lanlatix_paying =
            mBookingModel!!.lanlatix_paying!! - currentFees + dialogReimbursement.fees

        // A picked picture is written to internal storage, and both pathTemp and path then point
        // to the saved file.
        if (!data.pathTemp.isNullOrEmpty()) {
            // Save the picked picture to internal storage
            addPhotoToCache(data, index)
        }

        val localReimbursement =
            data.convertToLocalReimbursement(mBookingModel!!.time_type.toString())
        Log.d(
            "ReimbursementFragment",
            "onPositiveButtonClicked: ${localReimbursement.id} - ${localReimbursement.vehicleTypeReimbursementId} - ${localReimbursement.locationId} - ${localReimbursement.fees} - ${mBookingModel!!.currency}"
        )
        // Saved on the io thread. The generated id is stored on the row as localReimbursementId,
        // and errors are only printed.
        reimbursementRepository.saveReimbursementOnLocal(localReimbursement)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { savedId ->
                    data.localReimbursementId = savedId.toInt()
                },
                { it.printStackTrace() }
            )

        // The cap is applied again after the update, the custom totals are recomputed, and the fee
        // view is refreshed with the new numbers.
        handleReimbursementCapFullday()
        updateCustomReimbursementFee()
        mReimburseFeeViewFragment?.updateFee(mBookingModel!!, customReimbursementModelList)
    }

    /**
     * Remainder 0 for a base means a gallery result and remainder 1 means a camera result.
     * Example: 306 % 100 = 6 and 306 % 102 = 0, so it is a parking gallery result; 105 % 104 = 1,
     * so it is a custom camera result. Results that are not RESULT_OK are ignored.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when {
                requestCode % REQUEST_TOLLS_ADD_PICTURE == 0 -> {
                    onActivityResultAddPicture(data, requestCode)
                }

                requestCode % REQUEST_PARKING_ADD_PICTURE == 0 -> {
                    onActivityResultAddPicture(data, requestCode)
                }

                requestCode % REQUEST_CUSTOM_REIMBURSEMENT_ADD_PICTURE == 0 -> {
                    onActivityResultAddPicture(data, requestCode)
                }

                requestCode % REQUEST_TOLLS_ADD_PICTURE == 1 -> {
                    // Reads the captured file back. The timestamped bitmap becomes the attachment,
                    // and the path that saveSDCard returns for the bitmap as read becomes its
                    // file.
                    mCurrentImageFile?.let { fileRef ->
                        val uri = Uri.fromFile(fileRef)
                        val bitmap: Bitmap? = ImageUtil.readBitmapFromUri(
                            context,
                            requireContext().contentResolver,
                            uri,
                            false
                        )
                        ImageUtil.timestampWithLatLng(context, bitmap)?.let {
                            handleBitmapResult(it, requestCode, ImageUtil.saveSDCard(context, bitmap))
                        }
                    }
                }

                requestCode % REQUEST_PARKING_ADD_PICTURE == 1 -> {
                    mCurrentImageFile?.let { fileRef ->
                        val uri = Uri.fromFile(fileRef)
                        val bitmap: Bitmap? = ImageUtil.readBitmapFromUri(
                            context,
                            requireContext().contentResolver,
                            uri,
                            false
                        )
                        ImageUtil.timestampWithLatLng(context, bitmap)?.let {
                            handleBitmapResult(it, requestCode, ImageUtil.saveSDCard(context, bitmap))
                        }
                    }
                }

                requestCode % REQUEST_CUSTOM_REIMBURSEMENT_ADD_PICTURE == 1 -> {
                    mCurrentImageFile?.let { fileRef ->
                        val uri = Uri.fromFile(fileRef)
                        val bitmap: Bitmap? = ImageUtil.readBitmapFromUri(
                            context,
                            requireContext().contentResolver,
                            uri,
                            false
                        )
                        ImageUtil.timestampWithLatLng(context, bitmap)?.let {
                            handleBitmapResult(it, requestCode, ImageUtil.saveSDCard(context, bitmap))
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores a null path or an unsupported type. Files over the limit get an info dialog. PDFs
     * are attached as files, and images are read, stamped and attached with their original path.
     */
    private fun onActivityResultAddPicture(data: Intent?, requestCode: Int) {
        val fileRef = data?.data
        val path = DocumentUtil.getPath(context, fileRef)

        if (path != null && DocumentUtil.checkIfSupportFile(path)) {
            // These byte limits are paired with the "smaller than 3MB" message for PDFs and the
            // "smaller than 12MB" message for images.
            val byteSize = if (path.endsWith(".pdf"))
                3145728L else 12582912L
            // A true result means the file is over the limit, so the error dialog is shown and
            // nothing is attached.
            if (ImageUtil.checkLimitImageSize(requireContext(), fileRef, byteSize)) {
                if (path.endsWith(".pdf")) {
                    CommonDialog.showInfoDialog(
                        requireContext(),
                        resources.getString(R.string.please_choose_pdf_smaller_than_3MB)
                    )
                } else
                    CommonDialog.showInfoDialog(
                        requireContext(),
                        resources.getString(R.string.sign_lbl_choose_image_smaller_than_12MB)
                    )
            } else {
                if (path.endsWith(".pdf"))
                    handlePdfResult(File(path), requestCode)
                else {
                    val bitmap: Bitmap? = ImageUtil.readBitmapFromUri(
                        context,
                        requireContext().contentResolver,
                        fileRef,
                        true
                    )
                    ImageUtil.timestampWithLatLng(context, bitmap)?.let {
                        handleBitmapResult(it, requestCode, path)
                    }
                }
            }
        }
    }

    private fun handlePdfResult(file: File, requestCode: Int) {
        val notePicture = NotePicture()
        notePicture.documentContentType = DocumentMimeType.PDF.type
        notePicture.file = file

        addPhotoToReimbursementType(notePicture, requestCode)
    }

    /**
     * The bitmap is always set. The file is set only when a path is known.
     */
    private fun handleBitmapResult(bitmap: Bitmap, requestCode: Int, filePath: String? = null) {
        val notePicture = NotePicture()
        notePicture.documentContentType = DocumentMimeType.IMAGE.type
        notePicture.bitmap = bitmap
        filePath?.run {
            notePicture.file = File(this)
        }

        addPhotoToReimbursementType(notePicture, requestCode)
    }

    /**
     * Decodes the request code back to a row. Custom is tested first, then parking, then toll.
     * Integer division gives the row. Example: 307 / 102 = 3, so row 2; 105 / 104 = 1, so row 0.
     */
    private fun addPhotoToReimbursementType(notePicture: NotePicture, requestCode: Int) {
        when {
            requestCode % REQUEST_CUSTOM_REIMBURSEMENT_ADD_PICTURE == 0 ||
                    requestCode % REQUEST_CUSTOM_REIMBURSEMENT_ADD_PICTURE == 1 -> {
                val position = (requestCode / REQUEST_CUSTOM_REIMBURSEMENT_ADD_PICTURE) - 1
                addPhoto(position, notePicture, mReimbursementCustomInputAdapter!!)
            }

            requestCode % REQUEST_PARKING_ADD_PICTURE == 0 ||
                    requestCode % REQUEST_PARKING_ADD_PICTURE == 1 -> {
                val position = (requestCode / REQUEST_PARKING_ADD_PICTURE) - 1
                addPhoto(position, notePicture, mReimbursementParkingInputAdapter!!)
            }

            requestCode % REQUEST_TOLLS_ADD_PICTURE == 0 ||
                    requestCode % REQUEST_TOLLS_ADD_PICTURE == 1 -> {
                val position = (requestCode / REQUEST_TOLLS_ADD_PICTURE) - 1
                addPhoto(position, notePicture, mReimbursementTollsInputAdapter!!)
            }
        }
    }

    /**
     * Acts only when the row has a bitmap. The file name encodes type, location and row, for
     * example "Reimbursement_Toll_<locationId>_2.png". With no context attached nothing is saved.
     */
    private fun addPhotoToCache(reimbursementModel: CustomReimbursementModel, position: Int) {
        if (reimbursementModel.notePicture?.bitmap != null) {
            val fileName = StringBuilder()
            fileName.append("Reimbursement_")

            when (reimbursementModel.type) {
                ReimbursementType.TOLL -> {
                    fileName.append(
                        "Toll_${reimbursementModel.locationId}_${position}.png"
                    )
                }
                ReimbursementType.PARKING -> {
                    fileName.append(
                        "Parking_${reimbursementModel.locationId}_${position}.png"
                    )
                }
                ReimbursementType.CUSTOM -> {
                    fileName.append(
                        "Custom_${reimbursementModel.locationId}_${reimbursementModel.vehicleTypeReimbursementId}_${position}.png"
                    )
                }
                else -> {
                    fileName.append(
                        "${reimbursementModel.locationId}_${position}.png"
                    )
                }
            }

            context?.let {
                reimbursementModel.pathTemp =
                    FileUtils.saveBitmapToInternal(
                        it,
                        mBookingModel!!.id.toString(), reimbursementModel.notePicture!!.bitmap,
                        fileName.toString()
                    )
                reimbursementModel.path = reimbursementModel.pathTemp
            }
        }
    }

    /**
     * Updates only the adapter row at position. A position outside the list changes nothing. An
     * open fee dialog is given the new path too.
     */
    private fun addPhoto(
        position: Int,
        notePicture: NotePicture,
        reimbursementInputAdapter: ReimbursementInputAdapter
    ) {
        // Update reimbursementInputAdapter data source
        reimbursementInputAdapter.reimbursementList.forEachIndexed { index, reimbursementData ->
            if (index == position) {
                reimbursementData.apply {
                    this.pathTemp = notePicture.file?.absolutePath
                    this.notePicture = notePicture

                    reimbursementDialog?.run {
                        if (this.isShowing) {
                            this.setFilePath(reimbursementData.pathTemp!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the list first, so rebuilding after a push does not duplicate the custom types.
     */
    private fun initReimbursementModelList() {
        customReimbursementModelList.clear()
        mBookingModel!!.customReimbursements?.forEach {
            customReimbursementModelList.add(it.convertNewObjectReimbursementResponseModel(it))
        }
    }

    /**
     * Builds every row synchronously, then merges locally saved values and creates the adapters
     * asynchronously. Example: three locations give rows 0 to 2. Custom types skip row 0 unless
     * allowReimbursementAtPickup is set.
     */
    private fun initData() {
        initReimbursementModelList()

        val bookingId = mBookingModel!!.id
        val locations = mBookingModel!!.locations!!
        // Requires at least one location with an id. last() and !! throw otherwise.
        val lastLocationId = locations.last().id!!
        val isAllowTollsFees = mBookingModel!!.isAllow_tolls_fees == true
        val isAllowParkingFees = mBookingModel!!.isAllow_parking_fees == true
        // For single-location full-day bookings, the row count comes from vehicle settings, or 0
        // when none is set. Otherwise there is one row per location.
        val totalReimbursements = if (hasOneLocation) {
            mBookingModel!!.vehicle_type?.settings?.fullDayNumberReimbursements ?: 0
        } else locations.size

        initTollListAndParkingList(
            locations,
            lastLocationId,
            bookingId,
            isAllowTollsFees,
            isAllowParkingFees,
            totalReimbursements
        )

        // Sort item follow priority vehicle type
        if (customReimbursementModelList.size > 1) {
            // Sorted before the custom rows are built, so the rows follow this order.
            customReimbursementModelList.sortWith(ReimbursementFragmentPositionComparator())
        }

        customReimbursementModelList.forEach {
            customReimbursementList.add(
                it.convertToCustomReimbursementModel(
                    bookingId.toString(), "", ReimbursementType.CUSTOM, it.fees,
                    isHeader = true,
                    displayPosition = 0
                )
            )

            for (index: Int in 0 until totalReimbursements) {
                val locationId = if (hasOneLocation) lastLocationId else locations[index].id!!
                if ((index == 0 && it.allowReimbursementAtPickup) || index > 0) {
                    customReimbursementList.add(
                        it.convertToCustomReimbursementModel(
                            bookingId.toString(),
                            locationId,
                            ReimbursementType.CUSTOM,
                            0.0,
                            isHeader = false,
                            displayPosition = index
                        )
                    )
                }
            }
        }

        // defaultIfEmpty lets a booking with nothing saved still build its adapters. The merge and
        // initPrice run on the io thread, and the fee view update is posted to the UI thread.
        reimbursementRepository.getReimbursementsOfBooking(bookingId.toString())
            .defaultIfEmpty(listOf())
            .flatMapCompletable { localReimbursements ->
                Log.d("ReimbursementFragment", "initData: getReimbursementsOfBooking flatMapCompletable")
                updateLocalTollReimbursementToList(localReimbursements)
                updateLocalParkingReimbursementToList(localReimbursements)
                updateLocalCustomReimbursementToList(localReimbursements)

                // The totals are summed from scratch after the merge. Header rows add their own
                // fees, which start at 0.0.
                tollFees = 0.0
                tollList.forEach { tollFees += it.fees }
                parkingFees = 0.0
                parkingList.forEach { parkingFees += it.fees }

                updateCustomReimbursementFee()

                // Adds the loaded totals to the booking's earnings. This must happen once per
                // load, because it adds to the current values.
                initPrice()
                activity?.runOnUiThread {
                    mReimburseFeeViewFragment?.updateFee(mBookingModel!!, customReimbursementModelList)
                }
                Completable.complete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.d("ReimbursementFragment", "initData: getReimbursementsOfBooking success")
                    mReimbursementTollsInputAdapter = ReimbursementInputAdapter(
                        requireContext(),
                        tollList,
                        mBookingModel!!.currency.toString(),
                        this,
                        isFullDay,
                        hasOneLocation,
                        mBookingModel
                    )
                    binding.rcvTolls.adapter = mReimbursementTollsInputAdapter
                    binding.rcvTolls.layoutManager =
                        LinearLayoutManager(requireContext())

                    mReimbursementParkingInputAdapter = ReimbursementInputAdapter(
                        requireContext(),
                        parkingList,
                        mBookingModel!!.currency.toString(),
                        this,
                        isFullDay,
                        hasOneLocation,
                        mBookingModel
                    )
                    binding.rcvParking.adapter = mReimbursementParkingInputAdapter
                    binding.rcvParking.layoutManager =
                        LinearLayoutManager(requireContext())

                    // The free-reimbursement notice is skipped in the confirm flows, where the
                    // driver is not entering fees.
                    if (!isNotificationConfirmFromCustomer && !isFlowShowConfirmFeeReimburse) {
                        displayFreeDialog(freeReimbursementsCapFullday)
                    }

                    mReimbursementCustomInputAdapter = ReimbursementInputAdapter(
                        requireContext(),
                        customReimbursementList,
                        mBookingModel!!.currency.toString(),
                        this,
                        isFullDay,
                        hasOneLocation,
                        mBookingModel
                    )
                    binding.rcvCustomReimbursement.adapter = mReimbursementCustomInputAdapter
                    binding.rcvCustomReimbursement.layoutManager =
                        LinearLayoutManager(requireContext())
                },
                { it.printStackTrace() }
            )
            .disposeBy(onStop)
    }

    /**
     * Adds a header only for an allowed type. With hasOneLocation, every row uses the last
     * location's id, ltlBookingId and locationType; otherwise row i uses location i.
     */
    private fun initTollListAndParkingList(
        locations: List<LocationModel>,
        lastLocationId: String,
        bookingId: String?,
        isAllowTollFees: Boolean,
        isAllowParkingFees: Boolean,
        total: Int
    ) {
        if (isAllowTollFees) {
            tollList.add(
                CustomReimbursementModel(
                    0,
                    bookingId.toString(),
                    "",
                    ReimbursementType.TOLL,
                    0.0,
                    null,
                    false,
                    isHeader = true
                )
            )
        }
        if (isAllowParkingFees) {
            parkingList.add(
                CustomReimbursementModel(
                    0,
                    bookingId.toString(),
                    "",
                    ReimbursementType.PARKING,
                    0.0,
                    null,
                    false,
                    isHeader = true
                )
            )
        }
        for (index: Int in 0 until total) {
            val locationId = if (hasOneLocation) lastLocationId else locations[index].id!!
            val ltlBookingId =
                if (hasOneLocation) locations.last().ltlBookingId else locations[index].ltlBookingId
            val locationType =
                if (hasOneLocation) locations.last().locationType else locations[index].locationType
            if (isAllowTollFees) {
                tollList.add(
                    CustomReimbursementModel(
                        0,
                        bookingId.toString(),
                        locationId,
                        ReimbursementType.TOLL,
                        0.0,
                        null,
                        false,
                        0.0,
                        true,
                        position = index,
                        displayPosition = index,
                        ltlBookingId = ltlBookingId,
                        locationType = locationType
                    )
                )
            }
            if (isAllowParkingFees) {
                parkingList.add(
                    CustomReimbursementModel(
                        0,
                        bookingId.toString(),
                        locationId,
                        ReimbursementType.PARKING,
                        0.0,
                        null,
                        false,
                        0.0,
                        true,
                        position = index,
                        displayPosition = index,
                        ltlBookingId = ltlBookingId,
                        locationType = locationType
                    )
                )
            }
        }
    }

    /**
     * Matches each saved toll to the first row with its locationId, or to the next row after the
     * header for single-location full-day bookings.
     */
    private fun updateLocalTollReimbursementToList(localReimbursements: List<LocalReimbursement>) {
        localReimbursements.filter { it.type == ReimbursementType.TOLL }.forEachIndexed { index, localReimbursement ->
            updateLocalReimbursementToList(
                tollList,
                index,
                localReimbursement
            ) {
                tollList.indexOfFirst { it.locationId == localReimbursement.locationId }
            }
        }
    }

    /**
     * Same matching as tolls, applied to parking rows.
     */
    private fun updateLocalParkingReimbursementToList(localReimbursements: List<LocalReimbursement>) {
        localReimbursements.filter { it.type == ReimbursementType.PARKING }.forEachIndexed { index, localReimbursement ->
            updateLocalReimbursementToList(
                parkingList,
                index,
                localReimbursement
            ) {
                parkingList.indexOfFirst { it.locationId == localReimbursement.locationId }
            }
        }
    }

    /**
     * A custom row matches only when both the location and the custom type id are equal, because
     * one location has a row per custom type.
     */
    private fun updateLocalCustomReimbursementToList(localReimbursements: List<LocalReimbursement>) {
        localReimbursements.filter { it.type == ReimbursementType.CUSTOM }.forEachIndexed { index, localReimbursement ->
            updateLocalReimbursementToList(
                customReimbursementList,
                index,
                localReimbursement
            ) {
                customReimbursementList.indexOfFirst {
                    it.locationId == localReimbursement.locationId
                            && it.vehicleTypeReimbursementId == localReimbursement.vehicleTypeReimbursementId
                }
            }
        }
    }

    /**
     * Example for single location: with a header and 3 rows (size 4), saved entries 0 to 2 fill
     * rows 1 to 3 and a 4th is skipped (-1). Otherwise the lambda's indexOfFirst gives -1 when
     * nothing matches, so nothing is written.
     */
    private fun updateLocalReimbursementToList(
        reimbursementList: MutableList<CustomReimbursementModel>,
        index: Int,
        localReimbursement: LocalReimbursement,
        logicGetTheFurthestLocationCoordinate: () -> Int
    ) {
        val reimbursementIndex =
            if (hasOneLocation) {
                // Fixed data for Fullday
                if (index + 1 < reimbursementList.size) index + 1 else -1
            }
            // Logic for Fullday False
            else logicGetTheFurthestLocationCoordinate()
        if (reimbursementIndex != -1) {
            reimbursementList[reimbursementIndex].apply {
                this.fees = localReimbursement.fees
                this.path = localReimbursement.path
                this.localReimbursementId = localReimbursement.id
            }
        }
    }

    /**
     * Copies the totals onto the booking, adds them to every earnings field, then applies the
     * full-day cap.
     */
    private fun initPrice() {
        mBookingModel!!.tolls_fees = tollFees
        mBookingModel!!.parking_fees = parkingFees
        mBookingModel!!.driver_earning =
            mBookingModel!!.driver_earning!! + tollFees + parkingFees
        mBookingModel!!.driver_earning_net =
            mBookingModel!!.driver_earning_net!! + tollFees + parkingFees
        mBookingModel!!.lanlatix_paying =
            mBookingModel!!.lanlatix_paying!! + tollFees + parkingFees
        handleReimbursementCapFullday()
    }

    /**
     * Does nothing unless the booking is full-day. Example: cap 20 and total 12 gives -1, deducts
     * 12 and sets free_reimbursements to -12. A total of 30 gives 1 and deducts 20. A cap of 0
     * with a total of 0 gives 1 and deducts nothing.
     */
    private fun handleReimbursementCapFullday() {
        if (isFullDay) {
            val tollAndParkingAmount = tollFees + parkingFees
            if (tollAndParkingAmount >= 0) {
                if (tollAndParkingAmount < freeReimbursementsCapFullday) {
                    reimbursementsCapFullday = -1
                } else {
                    reimbursementsCapFullday = 1
                }
                val freeReimbursement =
                    if (reimbursementsCapFullday == 1) freeReimbursementsCapFullday else tollAndParkingAmount
                mBookingModel!!.free_reimbursements = -freeReimbursement
                mBookingModel!!.driver_earning =
                    mBookingModel!!.driver_earning!! - freeReimbursement
                mBookingModel!!.driver_earning_net =
                    mBookingModel!!.driver_earning_net!! - freeReimbursement
                mBookingModel!!.lanlatix_paying =
                    mBookingModel!!.lanlatix_paying!! - freeReimbursement
            }
        }
    }

    /**
     * Dismisses any earlier finished popup before showing a new one, so repeated calls leave only
     * one.
     */
    private fun showFinishPopupBeforeTimeout() {
        (childFragmentManager.findFragmentByTag("finished_popup") as? LanlatixCustomDialogV2)?.dismiss()
        val dialog: LanlatixCustomDialogV2 = DialogUtil.buildFinishedPopup(
            context = requireContext(),
            message = getString(R.string.msg_driver_complete_booking)
        )
        dialog.show(childFragmentManager, "finished_popup")
    }

    /**
     * Skipped in the confirm flows. Each type's fee is the sum of its non-header rows that have a
     * file path. Example: rows of 10 with a photo and 5 without give 10. A type with no such rows
     * gets 0.
     */
    private fun updateCustomReimbursementFee() {
        if (!isFlowShowConfirmFeeReimburse && !isNotificationConfirmFromCustomer) {
            val totalCustomReimbursements = customReimbursementList.groupBy {
                it.vehicleTypeReimbursementId
            }

            customReimbursementModelList.forEach { model ->
                val modelCustomReimbursements = totalCustomReimbursements[model.vehicleTypeReimbursementId]

                var total = 0.0
                modelCustomReimbursements?.filter {
                    !it.isHeader
                            && !it.path.isNullOrEmpty()
                }?.forEach { customReimbursement ->
                    total += customReimbursement.fees
                }

                model.fees = total
            }
        }
    }

    /**
     * Lists the toll and parking allowance, for eligible non-BP-excluded full-day bookings, and
     * then one line per custom allowance. Nothing is shown when both parts are empty.
     */
    private fun displayFreeDialog(freeReimbursementsCapFullday: Double) {
        val stringBuilder = StringBuilder()
        // The toll and parking line appears only for full-day bookings that have a positive cap,
        // allow tolls or parking, and have a company.
        if (shouldAddStaticReimbursement(freeReimbursementsCapFullday) && !isNonBpBooking()) {
            val currency = OutputUtil.getFeeAsString(
                this.context,
                freeReimbursementsCapFullday,
                mBookingModel!!.currency,
                false
            )
            stringBuilder.append(getString(R.string.tolls_parking_up_to, currency))
        }
        val customReimbursementFreeText = calculateCustomReimbursementFree()
        if (customReimbursementFreeText.isNotEmpty()) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append("\n")
            }
            stringBuilder.append(customReimbursementFreeText)
        }
        if (stringBuilder.isNotEmpty()) {
            val popup = LanlatixCustomScrollableMessageDialog.Builder()
                .setMessage(
                    getString(
                        R.string.reimbursement_notice_text,
                        stringBuilder
                    )
                )
                .setPositiveText(getString(R.string.lanlatix_alert_dialog_lbl_ok))
                .setPositiveListener {
                }
                .build()
            popup.show(childFragmentManager, "Reimbursement_Free_Dialog")
        }
    }

    /**
     * Returns an empty string when the booking has no free-value data. Only items with a positive
     * free value are listed, one per line.
     */
    private fun calculateCustomReimbursementFree(): String {
        val stringBuilder = StringBuilder()
        val reimbursementsFreeValueResponseModel =
            mBookingModel?.reimbursementsFreeValue ?: return stringBuilder.toString()
        val freeValueCustom =
            reimbursementsFreeValueResponseModel.custom ?: return stringBuilder.toString()
        var isFirstValidItem = true
        for (ite in freeValueCustom) {
            if (ite.freeValue > 0) {
                if (isFirstValidItem) {
                    isFirstValidItem = false
                } else {
                    stringBuilder.append("\n")
                }
                val currency = OutputUtil.getFeeAsString(
                    this.context,
                    ite.freeValue,
                    mBookingModel!!.currency, false
                )
                stringBuilder.append(
                    getString(
                        R.string.custom_reimbursement_up_to, ite.reimbursementName,
                        currency
                    )
                )
            }
        }
        return stringBuilder.toString()
    }

    private fun shouldAddStaticReimbursement(freeReimbursementsCapFullday: Double): Boolean {
        return isFullDay
                && freeReimbursementsCapFullday > 0
                && (mBookingModel!!.isAllow_tolls_fees == true
                || mBookingModel!!.isAllow_parking_fees == true)
    }

    /**
     * Starts the upload and calls back whenever the first finished work info is SUCCEEDED. The
     * observer stays attached for the view's lifetime.
     */
    private fun startUploadLocationDataWorker(doAfterSuccessOrFail: () -> Unit) {
        val context = requireContext()
        UploadLocationDataWorker.startUploadLocationDataWorker(context)
        WorkManager.getInstance(context)
            .getWorkInfosForUniqueWorkLiveData("UploadLocationDataWorker")
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer { workInfos ->
                if (workInfos
                        ?.firstOrNull { it.state != WorkInfo.State.ENQUEUED && it.state != WorkInfo.State.RUNNING }
                        ?.state == WorkInfo.State.SUCCEEDED
                ) doAfterSuccessOrFail()
            })
    }

    /**
     * The report-button timer updates a popup, so it is stopped when the view goes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (countTimerButton != null) {
            countTimerButton!!.cancel()
        }
    }

    /**
     * Copies the fresh status and customer_paying onto the booking first, because the collect
     * popup and FEES_RECEIVED read them. A null response does nothing. On the POD path,
     * gotoSubmitPODScreen dismisses progress.
     */
    private fun getBookingDetailToCheckShowCollectPopup() {
        BookingApi.getBookingDetails(requireContext(), mBookingModel!!.id.toString(),
            { response ->
                response?.let { bookingModel ->
                    mBookingModel!!.status = bookingModel.status
                    mBookingModel!!.customer_paying =
                        bookingModel.customer_paying
                    // A positive customer_paying means there is money to collect, so the popup is
                    // shown. Otherwise new-gen POD bookings go to POD submission and other
                    // bookings pop the whole back stack. On error the progress dialog is dismissed.
                    if (bookingModel.customer_paying != null
                        && bookingModel.customer_paying!! > 0
                    ) {
                        showCollectReimbursementPopup()
                        dismissProgressDialog()
                    } else {
                        val fragmentManager = requireActivity().supportFragmentManager
                        if (mBookingModel != null && mBookingModel!!.isNew_gen_pod == true) {
                            gotoSubmitPODScreenWithDelay()
                        } else {
                            val numberOfFragments = fragmentManager.backStackEntryCount
                            for (i in 0 until numberOfFragments) {
                                fragmentManager.popBackStack()
                            }
                        }
                    }
                }
            }, { dismissProgressDialog() }
        ).disposeBy(onStop)
    }

    /**
     * The three fee-change keys refresh this booking on the UI thread. A claim push for this
     * booking records the claim on the server, clears the confirm deadline and advances. The cast
     * assumes only BaseObservable notifies this observer.
     */
    override fun update(observable: java.util.Observable?, arg: Any?) {
        val baseObservable = observable as BaseObservable
        val bookingPush = arg as? BookingPushModel

        if (baseObservable.key.equals("OBSERVER_NOTIFY_DISPUTE_REIMBURSEMENT", true)
            || baseObservable.key.equals("OBSERVER_NOTIFY_CONFIRMED_REIMBURSEMENT", true)
            || baseObservable.key.equals("OBSERVER_NOTIFY_CS_UPDATED_REIMBURSEMENT_FEES", true)
        ) {
            activity?.runOnUiThread {
                context?.run {
                    updateBookingWhenReimbursementNotify(this, bookingPush)
                }
            }
        } else if (baseObservable.key.equals("OBSERVER_NOTIFY_CLAIM_REIMBURSEMENT", true)
            && bookingPush?.bookingId == mBookingModel?.id
        ) {
            BookingApi.setClaimReimburseBooking(requireContext(), mBookingModel!!.id.toString())
                .disposeBy(onStop)
            bookingRepository.setConfirmPopupReimburseTimeoutAt(
                mBookingModel!!.id.toString(),
                null
            )
            checkPodToNextScreen()
        }
    }

    /**
     * BP bookings and pushes for other bookings are ignored. A booking without a collect step
     * advances directly. Otherwise the confirm window restarts and fresh details are fetched
     * before the popup.
     */
    private fun updateBookingWhenReimbursementNotify(ctx: Context, bookingPush: BookingPushModel?) {
        if (!isNonBpBooking()) return

        val isCurrentBooking = bookingPush?.bookingId == mBookingModel?.id
        if (isCurrentBooking) {
            if (isBookingNeedConfirmFee()) {
                setupTimeoutConfirmPopup()
                checkStartCountdownTimerConfirmPopup(getTimeConfirm())
                // The confirm time above is computed before this flag is set, so it still reflects
                // the state from before the notification.
                isNotificationConfirmFromCustomer = true
                isKeepShowConfirmFeeReimburse = true
                showProgressDialog()
                BookingApi.getBookingDetails(ctx, mBookingModel!!.id.toString(),
                    { response ->
                        response?.let { bookingModel ->
                            mBookingModel!!.customReimbursements = bookingModel.customReimbursements
                            mBookingModel!!.reimbursementModelList = bookingModel.reimbursementModelList
                            mBookingModel!!.locations = bookingModel.locations
                            mBookingModel!!.isConfirmed = bookingModel.isConfirmed
                            mBookingModel!!.status = bookingModel.status
                            mBookingModel!!.customer_paying =
                                bookingModel.customer_paying
                            mBookingModel!!.completed_at = bookingModel.completed_at
                            mBookingModel!!.reimbursementsFreeValue = bookingModel.reimbursementsFreeValue
                            mBookingModel!!.freeReimbursementMaxCap = bookingModel.freeReimbursementMaxCap
                            mBookingModel!!.reimbursement_status = bookingModel.reimbursement_status

                            initReimbursementModelList()
                            mReimburseFeeViewFragment?.reloadReimburseData(
                                mBookingModel!!,
                                customReimbursementModelList
                            )

                            // A confirmed booking with no reimbursement status needs no
                            // collection, so the screen moves on. Any other state, or a fetch
                            // error, reopens the collect popup.
                            if (mBookingModel!!.isConfirmed == true
                                && mBookingModel!!.reimbursement_status == null
                            ) {
                                checkPodToNextScreen()
                            } else {
                                dismissProgressDialog()
                                showCollectReimbursementPopup()
                            }
                        }
                    }, {
                        dismissProgressDialog()
                        showCollectReimbursementPopup()
                    }
                ).disposeBy(onStop)
            } else {
                checkPodToNextScreen()
            }
        }
    }

    /**
     * Actions that follow the collect and claim popups. WAITING_SUBMIT is used after submit to
     * refetch the booking before deciding whether to show the collect popup.
     */
    internal enum class TypeConfirm {
        FEES_RECEIVED,
        SUBMIT_CLAIM,
        CHAT_CONFIRM,
        WAITING_SUBMIT,
    }

    companion object {
        const val TAG = "ReimbursementFragment"
        /**
         * Base request codes. Each is multiplied by row index + 1, and a camera capture adds 1, so
         * onActivityResult can recover the type and row.
         */
        const val REQUEST_TOLLS_ADD_PICTURE = 100
        const val REQUEST_PARKING_ADD_PICTURE = 102
        const val REQUEST_CUSTOM_REIMBURSEMENT_ADD_PICTURE = 104
        /**
         * Fallback window lengths used when the matching setting is null or negative.
         */
        const val TIME_CONFIRM_ADD_SETTING = 60
        const val TIME_REPORT_REIMBURSE_ADD_SETTING = 15

        /**
         * Writes exactly the two argument keys that onCreate reads. The confirm flag defaults to
         * false.
         */
        fun newInstance(bookingModel: BookingModel, isShowConfirmPopup: Boolean = false) =
            ReimbursementFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable("com.lanlatix.driver.booking_object", bookingModel)
                        putBoolean("BUNDLE_FLOW_POPUP_CONFIRM_REIMBURSEMENT", isShowConfirmPopup)
                    }
            }
    }
}
