/*
 * Shows a full-screen prompt telling the driver that a booking has changed, with a countdown to a
 * deadline and a button that opens the booking screen. onCreate reads the dialog type, booking id,
 * deadline and push model from the intent extras and builds the title, message and button from
 * them. onStart starts the countdown and subscribes to EventBus, and onStop cancels both. When the
 * deadline passes, onTimeOut either drops an expired add-to-load offer and shows a decline popup,
 * or just closes. A matching delete push closes the prompt early.
 */
package com.lanlatix.driver.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.lanlatix.driver.R
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.databinding.ActivityNewAssignedBookingBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.enums.EditBookingDialogType
import com.lanlatix.driver.enums.EditBookingDialogType.TYPE_ACKNOWLEDGE_REQUEST
import com.lanlatix.driver.enums.EditBookingDialogType.TYPE_ADD_TO_LOAD_REVIEW
import com.lanlatix.driver.enums.EditBookingDialogType.TYPE_MAJOR_CHANGE
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.startActivity
import com.lanlatix.driver.util.startActivityOnTop
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.extensions.initStyleKeyguard
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.extensions.hide
import com.lanlatix.driver.util.push.BookingPushHandler
import com.lanlatix.driver.util.push.LocalNotificationUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin

class EditBookingForceDialogActivity : AppCompatActivity() {

    /**
     * Stays null when the extra is missing or is not an EditBookingDialogType; the title then
     * falls back to the generic change text and the message stays unset.
     */
    private var type: EditBookingDialogType? = null
    private var countdownTimer: CountDownTimer? = null
    /**
     * An absolute deadline in epoch milliseconds, compared against System.currentTimeMillis; the
     * default 0 counts as already expired.
     */
    private var timeOut: Long = 0
    /**
     * Set by onTimeOut so that a later onStart after expiry does not run the timeout handling
     * again.
     */
    private var timeOutHandled = false
    private var bookingPushModel: BookingPushModel? = null
    /**
     * Assigned only inside the extras block, and becomes an empty string when the id key is
     * absent.
     */
    private lateinit var bookingId: String

    lateinit var binding: ActivityNewAssignedBookingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        initStyleKeyguard()
        intent.extras?.let {
            type = it.getSerializable("BUNDLE_EDIT_BOOKING_TYPE") as? EditBookingDialogType
            bookingId = it.getString("com.lanlatix.driver.booking_id", "")
            timeOut = it.getLong("BUNDLE_TIME_OUT", 0L)
            bookingPushModel = it.getParcelable("BOOKING_PUSH_MODEL")
        }

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_new_assigned_booking
        )

        initUIComponent()
    }

    override fun onStart() {
        super.onStart()
        startTimer()
        // Registration in onStart pairs with unregistration in onStop, so delete pushes arrive
        // only while the activity is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Stops onTimeOut from firing while the activity is stopped; the next onStart recomputes
        // the remaining time from the fixed deadline.
        countdownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    private fun initUIComponent() = binding.run {
        setupIcon()
        setupTitle()
        setupMessage()
        setupButton()
    }

    private fun ActivityNewAssignedBookingBinding.setupIcon() {
        layoutIconHeader.visibility = View.GONE
    }

    private fun ActivityNewAssignedBookingBinding.setupTitle() {
        val marginTopDp = 18f
        val marginStartDp = 20f
        // setMargins takes pixels, so the dp values are converted for this device first.
        val topMargin = DeviceDimensionsHelper.convertDpToPixel(marginTopDp, this@EditBookingForceDialogActivity)
        val startMargin = DeviceDimensionsHelper.convertDpToPixel(marginStartDp, this@EditBookingForceDialogActivity)
        // The safe cast skips the margins when the title's parent is not a ConstraintLayout.
        val layoutParams = tvTitle.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.setMargins(startMargin, topMargin, startMargin, 0)
        when (type) {
            TYPE_MAJOR_CHANGE -> {
                tvTitle.text = getString(R.string.txt_review_required)
            }
            TYPE_ADD_TO_LOAD_REVIEW -> {
                tvTitle.text = bookingPushModel?.title?:""
            }
            else -> tvTitle.text = getString(R.string.title_change_to_booking)
        }
        tvTitle.visibility = View.VISIBLE
    }

    private fun ActivityNewAssignedBookingBinding.setupMessage() {

        // Prefer the display booking number, fall back to the raw booking id
        var bookingNumber: String? = bookingId
        // With no push model the whole chain is null, isNullOrEmpty is true, and the raw booking
        // id is kept.
        if (!bookingPushModel?.displayBookingNumber.isNullOrEmpty()) {
            bookingNumber = bookingPushModel?.displayBookingNumber
        }

        when (type) {
            TYPE_MAJOR_CHANGE -> {
                tvMessage.text = String.format(getString(R.string.msg_popup_major_changes), bookingNumber)
            }
            TYPE_ADD_TO_LOAD_REVIEW -> {
                tvMessage.text = bookingPushModel?.message?:""
            }
            TYPE_ACKNOWLEDGE_REQUEST -> {
                tvMessage.text = String.format(getString(R.string.msg_popup_acknowledge), bookingNumber)
            }
            null -> {}
        }
    }

    /**
     * Reached from the countdown's onFinish, or directly from startTimer when the deadline has
     * already passed.
     */
    internal fun onTimeOut() {
        Dlog.d("isTaskRoot ${this.isTaskRoot}, type = $type")
        timeOutHandled = true
        if (TYPE_ADD_TO_LOAD_REVIEW == type) {
            // The add-to-load offer expired: drop it and show the decline popup
            val bookingRepository = getKoin().get<BookingRepository>()
            bookingRepository.removeBookingAddToLoad("${bookingPushModel?.bookingId}")

            LocalNotificationUtil.removeAddToLoadNotification(this, bookingPushModel?.bookingId)

            // Hides the prompt's own content so only the decline popup is visible over it.
            binding.layoutText.hide()
            binding.layoutIconHeader.hide()
            binding.btnView.hide()
            CommonDialog.getPopupDeclineMatching(this, bookingPushModel?.bookingCode
                ?: bookingPushModel?.bookingCodeToDisplay) {
                // After the popup closes, the next queued add-to-load offer is shown if one
                // exists; only when the queue is empty does this activity finish.
                if (bookingRepository.getEarliestBookingAddToLoad() != null) {
                    BookingPushHandler.showAddToLoadPopupInQueue(this)
                } else {
                    finish()
                }
            }.show()
        } else {
            // When this prompt is the only activity in its task, the booking screen is opened
            // first so finishing does not leave the task empty.
            if (this.isTaskRoot) {
                startBookingActivity()
            }
            finish()
        }
    }

    private fun setupButton() {
        binding.btnView.setOnClickListener {
            // Cancelled so the countdown cannot trigger onTimeOut after the driver has already
            // chosen to view the booking.
            countdownTimer?.cancel()
            if (TYPE_ADD_TO_LOAD_REVIEW == type){
                startBookingActivityWithReviewChange()
            } else {
                startBookingActivity()
            }
            finish()
        }
    }

    private fun startTimer() {
        countdownTimer?.cancel()
        // Remaining time until the deadline; for example, a deadline 30 000 ms ahead gives a 30 s
        // countdown ticking once per second.
        val timeExpires = timeOut - System.currentTimeMillis()
        Dlog.d("timeExpires $timeExpires")
        if (timeExpires > 0) {
            countdownTimer = object : CountDownTimer(timeExpires, 1000) {
                override fun onTick(time: Long) {
                    binding.btnView.text = getTextForTimer(time)
                }

                override fun onFinish() {
                    onTimeOut()
                }
            }.start()
        } else if (!timeOutHandled) {
            // The deadline has already passed on arrival, so timeout handling runs at once unless
            // it has already been done.
            onTimeOut()
        }
    }

    internal fun getTextForTimer(time: Long): Spanned {
        return StringUtils.toSpanned(
            if (type == TYPE_ACKNOWLEDGE_REQUEST){
                // Integer division drops the fraction, so 29 500 ms remaining is shown as 29.
                String.format(getString(R.string.txt_review_changes_with_timer), time / 1000)
            }else {
                String.format(getString(R.string.txt_review_required_with_timer), time / 1000)
            }
        )
    }

    /**
     * Opens the booking screen in request mode with review-change flags for the add-to-load offer.
     */
    private fun startBookingActivityWithReviewChange(){
        val bundle = Bundle().apply {
            putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_request")
            putString("com.lanlatix.driver.booking_id", bookingId)
            putBoolean("com.lanlatix.driver.booking_detal", true)
            putBoolean("BOOKING_TAKE_BOOKING", true)
            putBoolean("BOOKING_ADD_TO_LOAD_REVIEW_CHANGE", true)
        }
        val user = DriverUserManager.getCurrentDriverUser(this)
        // For a driver with a fleet partner id, the mode is switched to history and the detail
        // flag is turned off.
        if (user != null && !TextUtils.isEmpty(user.fleetPartnerId)) {
            bundle.putBoolean("com.lanlatix.driver.booking_detal", false)
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_history")
        }
        startActivity(
            BookingActivity::class.java, bundle, true
        )
    }

    private fun startBookingActivity() {
        // Reuses the extras this prompt was launched with and adds the redirect flag; if there
        // were no extras, the bundle is null and nothing is added.
        val bundle = intent.extras
        bundle?.putBoolean("BUNDLE_REDIRECT_TO_BOOKING_DETAILS_SCREEN", true)
        startActivityOnTop(
            BookingActivity::class.java, bundle
        )
    }

    /**
     * Delivered on the main thread, so finish runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookingPushNotificationListener(
        bookingPushModel: BookingPushModel?
    ) {
        // A delete push for this booking (its id) closes the dialog for every type except
        // add-to-load review, which is ended only by its own timeout or button.
        if (bookingPushModel?.event == "delete" && type != TYPE_ADD_TO_LOAD_REVIEW &&
            bookingPushModel?.id == bookingId
        ) {
            finish()
        }
    }

}
