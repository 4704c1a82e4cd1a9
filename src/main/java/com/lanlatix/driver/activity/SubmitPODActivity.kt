/*
 * Runs the screen where a driver submits paper proof-of-delivery evidence for one booking:
 * courier, tracking number and up to a few photo or PDF slots, sent to the server for
 * verification. Tapping verify uploads the data and starts a loading countdown. A
 * "pod_tracking_verified" push for the same booking stops it and shows a success popup; if the
 * countdown ends first, a failure is counted and either a retry countdown starts or, once the
 * failure limit is reached, a contact-support layout appears. Both countdowns save their remaining
 * seconds in Hawk under the booking id, so reopening the screen resumes them.
 */
package com.lanlatix.driver.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.NewAddAttachmentAdapter
import com.lanlatix.driver.adapter.ShippingCourierCallback
import com.lanlatix.driver.adapter.ShippingCouriersAdapter
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.base.BaseSelectFileActivity
import com.lanlatix.driver.constant.NotificationConstants
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.service_areas.ServiceAreasDataSource
import com.lanlatix.driver.data.service_areas.ShippingCourier
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.ActivitySubmitPodBinding
import com.lanlatix.driver.dialog.DriverHotLineDialog
import com.lanlatix.driver.enums.DocumentMimeType
import com.lanlatix.driver.enums.PODVerificationStatus
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.model.NotePicture
import com.lanlatix.driver.model.PODPaperModel
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.networking.api_wapper.BookingApi
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.ui.widget.MySpannable
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.addFragment
import com.lanlatix.driver.util.showKeyboard
import com.lanlatix.driver.util.startActivityClearTop
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding3.view.clicks
import com.orhanobut.hawk.Hawk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.koin.android.ext.android.inject
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The base class supplies file and photo picking and calls addAttachment with the result. The
 * attachment adapter listener handles add and remove taps on slots, and the hotline dialog
 * callback handles live chat.
 */
class SubmitPODActivity :
    BaseSelectFileActivity(),
    NewAddAttachmentAdapter.AddAttachmentListener,
    DriverHotLineDialog.ICallBack,
    View.OnClickListener {
    /**
     * Booking read from the launching intent. Most methods dereference it with !!, so it must be
     * present before initUIComponents runs.
     */
    private var mBookingModel: BookingModel? = null
    /**
     * Index into the courier booking-type array in initUIComponents, so it must be 0 to 3. The
     * value 1 also makes the back button only finish instead of returning to the ongoing booking
     * list.
     */
    private var mFromBookingType = 0
    /**
     * Created in loadAttachmentToBeSubmitted, which runs before anything that refreshes the slot
     * grid.
     */
    private var mAddAttachmentAdapter: NewAddAttachmentAdapter? = null
    /**
     * The same list instance is handed to the adapter, so replacing or appending items here
     * changes what the grid shows once the adapter is notified. Empty NotePicture objects act as
     * placeholder slots.
     */
    private var mAttachmentWillBeSubmittedList: ArrayList<NotePicture>? = null
    /**
     * Counts down while the server verifies an upload. Cancelling it does not clear its saved Hawk
     * entry; only onFinish deletes it.
     */
    private var loadingTimer: CountDownTimer? = null
    /**
     * Cool-down between a timed-out verification and the next allowed retry. Its remaining seconds
     * are also persisted per booking.
     */
    private var waitingTimer: CountDownTimer? = null
    private val bookingRepository: BookingRepository by inject<BookingRepository>()
    /**
     * Stays null until the driver taps a courier row, and is sent with the upload as-is.
     */
    private var selectedCourier: ShippingCourier? = null
    private lateinit var binding: ActivitySubmitPodBinding
    /**
     * Once this becomes VERIFYING, checkButtonNextStatus stops changing the verify button. From
     * then on the timer layouts drive the button.
     */
    private var currentNextButtonStatus: PODVerificationStatus = PODVerificationStatus.VERIFY_ENABLE
    private val serviceAreasRemoteDataSource by inject<ServiceAreasDataSource>()
    /**
     * Settings snapshot read once when the activity is constructed. Later code supplies retry and
     * timeout durations and the failure limit from it.
     */
    private val settings = Hawk.get<SettingsModel>("HAWK_SETTINGS")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initUIComponents touches any view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_submit_pod)
        // Bundle data must load before the UI, because initUIComponents reads mBookingModel and
        // mFromBookingType.
        initBundleData()
        initUIComponents()
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to onStart and onStop, so booking push events are only delivered
        // while the screen is visible. An event arriving in the background is not replayed here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // Cancelling keeps each timer's last saved seconds in Hawk, so the next launch for this
        // booking resumes the countdown. Network subscriptions are disposed separately through
        // disposeBy(onDestroy).
        loadingTimer?.cancel()
        waitingTimer?.cancel()
        super.onDestroy()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnPODPaperVerify -> {
                // Shows a progress dialog, then uploads the booking id, the tracking record id,
                // the typed tracking number, every slot including empty placeholders, and the
                // chosen courier. On success it clears the waiting-for-submit notification, starts
                // the loading countdown that waits for the verification push, drops this booking
                // from the unsubmitted list and closes the dialog. On failure it closes the dialog
                // and shows the server error.
                val dialogFragment = DialogUtil.getProgressDialogFragment(false)
                dialogFragment.show(supportFragmentManager, "ProgressDialogFragment")
                val podPaperModel = PODPaperModel()
                podPaperModel.id = mBookingModel?.id
                podPaperModel.trackingNumber = binding.edtPODPaperTrackingNumber.text.toString()

                // upload POD tracking data
                BookingApi
                    .uploadPodTracking(
                        this,
                        mBookingModel!!.id!!,
                        mBookingModel!!.booking_tracking?.id,
                        binding.edtPODPaperTrackingNumber.text.toString(),
                        mAttachmentWillBeSubmittedList,
                        selectedCourier,
                        onSuccess = {
                            LocalNotificationUtil.removeNotificationId(this, NotificationConstants.NOTIFICATION_ID_WAITING_POD_SUBMIT)
                            startLoadingTimer()
                            removeWaitingBookingId(mBookingModel!!.id)
                            dialogFragment.dismiss()
                        },
                        onFailure = { e: CommonErrorModel ->
                            dialogFragment.dismiss()
                            ResponseHandler.showErrorDialog(this, e, supportFragmentManager)
                        },
                    ).disposeBy(onDestroy)
            }

            // This button is the only way out of the screen, since onBackPressed is empty. From
            // type 1 it simply finishes. Otherwise it also reopens BookingActivity in ongoing mode
            // with clear-top.
            R.id.btnPODPaperBack -> if (mFromBookingType == 1) {
                finish()
            } else {
                finish()
                val bundle = Bundle()
                bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_ongoing")
                startActivityClearTop(BookingActivity::class.java, bundle, true)
            }
        }
    }

    /**
     * Runs only between onStart and onStop. A null push is ignored after the base class has seen
     * it.
     */
    public override fun onBookingEvent(bookingPushModel: BookingPushModel?) {
        super.onBookingEvent(bookingPushModel)
        if (bookingPushModel == null) {
            return
        }
        // Only "pod_tracking_verified" is checked against this booking's id. The remaining event
        // names each route to a dedicated handler regardless of which booking they name.
        when (bookingPushModel.event) {
            "pod_tracking_verified" -> {
                // Stopping the loading timer here keeps onTimeout from counting a failure for an
                // upload that was verified.
                if (bookingPushModel.bookingId == mBookingModel?.id) {
                    loadingTimer?.cancel()
                    val dialog = DialogUtil.buildGoodJobPopup(this, bookingPushModel.id.toString())
                    dialog.show(supportFragmentManager, "good_job")
                }
            }

            "booking_event_review_major_changes_finished" -> showMajorBookingInQueue()
            "booking_event_review_acknowledgment_finished" -> showAcknowledgmentBookingInQueue()
            "booking_major_changes" -> showBookingHasMajorPopup(bookingPushModel)
            "booking_acknowledge" -> showAcknowledgePopup(bookingPushModel)
            "booking_minor_changes" -> showBookingHasMinorPopup(bookingPushModel)
        }
    }

    /**
     * Position is the grid slot the picker result will be written back into.
     */
    override fun onAddAttachmentBtnClicked(position: Int) {
        showSelectAttachmentDialog(position)
    }

    /**
     * Removal writes an empty placeholder into the slot instead of shrinking the list, so slot
     * positions stay stable. The button state is then rechecked because this may have been the
     * last real attachment.
     */
    override fun onRemoveAttachmentBtnClicked(position: Int) {
        notifyAttachmentDataChange(NotePicture(), position)
        checkButtonNextStatus()
    }

    override fun onLiveChatClicked() {
        handleLiveChatClicked()
    }

    /**
     * Works on a copy of the stored id list, then sets the changed flag before saving it back. An
     * id that is absent or null leaves the list unchanged, but the flag and save still happen.
     */
    private fun removeWaitingBookingId(id: String?) {
        var podUnSubmittedIds = bookingRepository.getBookingPodUnSubmittedIds()
        podUnSubmittedIds = if (podUnSubmittedIds == null) {
            ArrayList()
        } else {
            ArrayList(podUnSubmittedIds)
        }
        if (podUnSubmittedIds.contains(id)) {
            podUnSubmittedIds.remove(id)
        }
        bookingRepository.setBookingHasPodUnSubmittedDataChanged(true)
        bookingRepository.saveBookingPodUnSubmittedIds(podUnSubmittedIds)
    }

    /**
     * A missing extras bundle fails at the !! on the type lookup. A missing booking leaves
     * mBookingModel null, and later !! uses fail.
     */
    private fun initBundleData() {
        val bundle = intent.extras
        mBookingModel = bundle?.getParcelable("BUNDLE_BOOKING")
        // getInt returns 0 when the key is absent, which selects "upcoming_driver" for the courier
        // lookup.
        mFromBookingType = bundle!!.getInt("BUNDLE_FROM_BOOKING_TYPE")
    }

    /**
     * Builds the screen in a fixed order. The adapter comes first because fillDataToUI and
     * addDefaultAttachment depend on it. Instruction text follows, then the resume-or-fresh
     * decision for verification state, then listeners, the courier list and finally placeholder
     * slots.
     */
    private fun initUIComponents() {
        // Must be set before loadAttachmentToBeSubmitted, which passes this list to the adapter
        // with !!.
        mAttachmentWillBeSubmittedList = ArrayList()
        loadAttachmentToBeSubmitted()
        val settingsModel = Hawk.get<SettingsModel>("HAWK_SETTINGS")
        // Any other time_type, including null, leaves the instruction views as the layout defines
        // them. Every listed branch needs the Hawk settings to be present.
        when (mBookingModel?.time_type) {
            "now" -> initUIComponentsForNowScheduleFullDay(settingsModel!!)
            "schedule" -> initUIComponentsForNowScheduleFullDay(settingsModel!!)
            "full_day" -> initUIComponentsForNowScheduleFullDay(settingsModel!!)
            "long_haul" -> initUIComponentsForLongHaul(settingsModel!!)
        }
        // Runs for every time type; it fills the return address block and attaches the tracking
        // number watcher.
        initUIComponentsPOPPager()
        val bookingTracking = mBookingModel!!.booking_tracking
        val photos = bookingTracking?.photos
        // A pending tracking record with a code and at least one photo means an upload was already
        // made. The screen then restores that submission instead of starting fresh.
        if (bookingTracking != null &&
            bookingTracking.status?.isNotEmpty() == true && bookingTracking.status.equals("pending") &&
            bookingTracking.code?.isNotEmpty() == true && !photos.isNullOrEmpty()
        ) {
            // Failure count for this booking, kept across launches by onTimeout. When it has
            // reached the settings limit, retrying is over and only the support layout is shown.
            val failedCount = Hawk.get<Int>("HAWK_VERIFY_FAILED_COUNT_" + mBookingModel!!.id, 0)
            if (failedCount!! >= settings.maxFailTime) {
                // show Contact CS layout
                fillDataToUI()
                showCSLayout()
            } else {
                // reopen pending time verification
                val loadingTime =
                    Hawk.get<Long>(
                        "HAWK_POD_LOADING_TIMER_" + mBookingModel!!.id,
                        0L,
                    )
                // A saved loading value means verification was still in progress when the screen
                // closed. VERIFYING fills the form from the server record, and the loading timer
                // resumes from the saved seconds.
                if (loadingTime!! > 0) {
                    updateButtonNextStatus(PODVerificationStatus.VERIFYING)
                    startLoadingTimer()
                } else {
                    val timeoutTime =
                        Hawk.get<Long>(
                            "HAWK_POD_TIMEOUT_TIMER_" + mBookingModel!!.id,
                            0L,
                        )
                    // With no loading time left but a saved cool-down, the retry countdown resumes
                    // instead.
                    if (timeoutTime!! > 0) {
                        updateButtonNextStatus(PODVerificationStatus.VERIFYING)
                        startWaitingTimer()
                    } else {
                        // both timers finished
                        updateButtonNextStatus(PODVerificationStatus.VERIFYING)
                    }
                }
            }
        } else {
            // Fresh submission: the button state follows the current attachments and tracking
            // text, which at this point are empty.
            checkButtonNextStatus()
        }
        binding.btnPODPaperVerify.setOnClickListener(this)
        binding.btnPODPaperBack.setOnClickListener(this)

        // get and show courier list
        val areaId = mBookingModel?.area_id
        // Without an area id, no courier list is loaded and no courier can be picked through this
        // screen.
        if (areaId != null) {
            // Indexed by mFromBookingType. For example, 2 requests couriers for "canceled".
            val bookingType =
                arrayOf(
                    "upcoming_driver",
                    "driver_completed",
                    "canceled",
                    "driver_self_cancel",
                )
            // Loads on the io scheduler and builds the list on the main thread, with a divider
            // drawable applied when the resource resolves. Each row tap goes to onCourierSelected.
            // Errors show the standard error dialog.
            serviceAreasRemoteDataSource
                .getCouriers(areaId, bookingType[mFromBookingType])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        val adapter = ShippingCouriersAdapter(data!!)
                        adapter.setCallback(ShippingCourierCallback { courier -> onCourierSelected(courier) })
                        val itemDecor =
                            DividerItemDecoration(
                                this,
                                DividerItemDecoration.VERTICAL,
                            )
                        val drawable =
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.courier_divider,
                            )
                        if (drawable != null) {
                            itemDecor.setDrawable(drawable)
                        }
                        binding.rcvCourier.addItemDecoration(itemDecor)
                        binding.rcvCourier.adapter = adapter
                        binding.rcvCourier.layoutManager = LinearLayoutManager(this)
                    },
                    { e: Throwable ->
                        ResponseHandler.handleErrorAndShowDialog(this, e, supportFragmentManager)
                    },
                ).disposeBy(onDestroy)
        }

        // set listener for show/hide courier list
        binding.rlSpinner
            .clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // The rotation runs over 200 ms. The container visibility and selected state flip
                // when the animation starts, not when it ends.
                val animationDuration = 200.toLong()
                // Visible means collapse: the arrow rotates back to 0. Otherwise it expands and
                // the arrow turns to 180 degrees. Taps within 300 ms of the previous one are
                // dropped by throttleFirst.
                if (binding.courierContainer.isVisible) {
                    binding.ivSpinner
                        .animate()
                        ?.rotation(0f)
                        ?.withStartAction {
                            binding.courierContainer.isVisible = false
                            binding.rlSpinner.isSelected = false
                        }?.setDuration(animationDuration)
                } else {
                    binding.ivSpinner
                        .animate()
                        ?.rotation(180f)
                        ?.withStartAction {
                            binding.courierContainer.isVisible = true
                            binding.rlSpinner.isSelected = true
                        }?.setDuration(animationDuration)
                }
            }

        // set listener for showing the driver hotline dialog
        binding.tvContactCS
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Throttled to one tap per second so repeated taps do not queue several fragment
                // transactions.
                onChatClick()
            }

        // Runs last so that any server photos added by fillDataToUI come first. For example, two
        // restored photos get one empty placeholder added after them, making three slots.
        addDefaultAttachment()
    }

    /**
     * Shows the return address block when the tracking record has a recipient name or any address
     * part. Each copy icon then gets a clipboard action, and the tracking number field gets a
     * watcher that rechecks the verify button on every edit.
     */
    private fun initUIComponentsPOPPager() {
        val bookingTracking = mBookingModel!!.booking_tracking
        // Any one of these fields being non-empty is enough to show the whole block.
        if (bookingTracking != null &&
            (
                bookingTracking.recipientName?.isNotEmpty() == true ||
                    bookingTracking.address1?.isNotEmpty() == true ||
                    bookingTracking.city?.isNotEmpty() == true ||
                    bookingTracking.state?.isNotEmpty() == true ||
                    bookingTracking.postalCode?.isNotEmpty() == true
            )
        ) {
            // Address parts are joined with ", " in a fixed order: address1, city, state, postal
            // code. The note row is shown only when notes exist.
            binding.lnPODPaperAddressView.visibility = View.VISIBLE
            val address =
                bookingTracking.address1 + ", " + bookingTracking.city + ", " +
                    bookingTracking.state + ", " + bookingTracking.postalCode
            binding.tvPODPaperAddressContent.text = address
            binding.tvName.text = bookingTracking.recipientName
            binding.tvPhone.text = bookingTracking.recipientPhone

            if (!bookingTracking.notes.isNullOrEmpty()) {
                binding.flowNote.visibility = View.VISIBLE
                binding.tvNote.text = bookingTracking.notes
            }

            // doOnNext copies the text and shows the "copied" badge at once. The badge is hidden 2
            // seconds after the last tap, so repeated taps keep it visible. observeOn is needed
            // because debounce emits off the main thread.
            binding.ivCopyAddress
                .clicks()
                .doOnNext {
                    binding.addressCopiedLayout.setVisible(true)
                    StringUtils.toClipboard(address, this, "document address")
                }.debounce(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.addressCopiedLayout.setVisible(false)
                }.disposeBy(onDestroy)

            // Reads the name from the booking again when tapped, so nothing is copied if it is
            // null. The badge still appears.
            binding.ivCopyName
                .clicks()
                .doOnNext {
                    binding.nameCopiedLayout.setVisible(true)
                    mBookingModel!!.booking_tracking?.recipientName?.let {
                        StringUtils.toClipboard(it, this, "document return name")
                    }
                }.debounce(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.nameCopiedLayout.setVisible(false)
                }.disposeBy(onDestroy)

            binding.ivCopyPhone
                .clicks()
                .doOnNext {
                    binding.phoneCopiedLayout.setVisible(true)
                    mBookingModel!!.booking_tracking?.recipientPhone?.let {
                        StringUtils.toClipboard(it, this, "document return phone")
                    }
                }.debounce(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.phoneCopiedLayout.setVisible(false)
                }.disposeBy(onDestroy)

            binding.ivCopyNote
                .clicks()
                .doOnNext {
                    binding.noteCopiedLayout.setVisible(true)
                    mBookingModel!!.booking_tracking?.notes?.let {
                        StringUtils.toClipboard(it, this, "document return note")
                    }
                }.debounce(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.noteCopiedLayout.setVisible(false)
                }.disposeBy(onDestroy)
        } else {
            binding.lnPODPaperAddressView.visibility = View.GONE
        }

        // Only onTextChanged does work. Every keystroke, including clearing the field,
        // re-evaluates whether the verify button may be enabled.
        binding.edtPODPaperTrackingNumber.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    checkButtonNextStatus()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )
    }

    /**
     * Each settings item maps by its type string to one instruction view. Unknown types are
     * skipped, and the three sub-step views appear only when their item is present. Items are
     * applied in list order, so a repeated type overwrites the earlier text.
     */
    private fun initUIComponentsForNowScheduleFullDay(settingsModel: SettingsModel) {
        // get list string info POD from settings
        val tempPodList = settingsModel.non_long_haul_pods
        if (tempPodList != null && tempPodList.size > 0) {
            for (nlhPodItem in tempPodList) {
                val tempHyperlinkUrl = nlhPodItem.hyperlinkUrl
                val tempHyperlinkText = nlhPodItem.hyperlinkText
                val tempText = nlhPodItem.text
                // Line breaks are converted before link matching, so span offsets refer to the
                // text as displayed.
                val strInfoAll = tempText?.replace("<br>", "\n")
                val ssb =
                    handleHyperLinkText(
                        tempHyperlinkUrl,
                        tempHyperlinkText,
                        strInfoAll,
                    )
                // The header, step 1 and step 3 views are filled but not made visible here. The
                // sub-step views are shown explicitly.
                when (nlhPodItem.type) {
                    "non_long_haul_header" -> {
                        setInstructionText(binding.tvPODPaperHeader, ssb, strInfoAll)
                    }

                    "new_gen_pod_without_longhaul_1" -> {
                        setInstructionText(binding.tvPODPaperStep1Info, ssb, strInfoAll)
                    }

                    "new_gen_pod_without_longhaul_2" -> {
                        setInstructionText(binding.tvPODPaperStep3Info, ssb, strInfoAll)
                    }

                    "new_gen_pod_without_longhaul_1_1" -> {
                        setInstructionText(binding.tvPODPaperStep1Info1, ssb, strInfoAll)
                        binding.tvPODPaperStep1Info1.setVisible(true)
                    }

                    "new_gen_pod_without_longhaul_1_2" -> {
                        setInstructionText(binding.tvPODPaperStep1Info2, ssb, strInfoAll)
                        binding.tvPODPaperStep1Info2.setVisible(true)
                    }

                    "new_gen_pod_without_longhaul_1_3" -> {
                        setInstructionText(binding.tvPODPaperStep1Info3, ssb, strInfoAll)
                        binding.tvPODPaperStep1Info3.setVisible(true)
                    }
                }
            }
        }
    }

    /**
     * Same mapping as the non-long-haul version, but it reads long_haul_pods and uses the
     * long-haul type names.
     */
    private fun initUIComponentsForLongHaul(settingsModel: SettingsModel) {
        // get list string info POD from settings
        val tempPodList = settingsModel.long_haul_pods
        if (tempPodList != null && tempPodList.size > 0) {
            for (lhPodItem in tempPodList) {
                val tempHyperlinkUrl = lhPodItem.hyperlinkUrl
                val tempHyperlinkText = lhPodItem.hyperlinkText
                val tempText = lhPodItem.text
                val strInfoAll = tempText?.replace("<br>", "\n")
                val ssb =
                    handleHyperLinkText(
                        tempHyperlinkUrl,
                        tempHyperlinkText,
                        strInfoAll,
                    )
                when (lhPodItem.type) {
                    "longhaul_pod_1" -> {
                        setInstructionText(binding.tvPODPaperStep1Info, ssb, strInfoAll)
                    }

                    "longhaul_pod_2" -> {
                        setInstructionText(binding.tvPODPaperStep3Info, ssb, strInfoAll)
                    }

                    "longhaul_pod_1_1" -> {
                        setInstructionText(binding.tvPODPaperStep1Info1, ssb, strInfoAll)
                        binding.tvPODPaperStep1Info1.setVisible(true)
                    }

                    "longhaul_pod_1_2" -> {
                        setInstructionText(binding.tvPODPaperStep1Info2, ssb, strInfoAll)
                        binding.tvPODPaperStep1Info2.setVisible(true)
                    }

                    "longhaul_pod_1_3" -> {
                        setInstructionText(binding.tvPODPaperStep1Info3, ssb, strInfoAll)
                        binding.tvPODPaperStep1Info3.setVisible(true)
                    }

                    "longhaul_header" -> {
                        setInstructionText(binding.tvPODPaperHeader, ssb, strInfoAll)
                    }
                }
            }
        }
    }

    /**
     * A null builder means no link could be placed, and the plain text is used instead. A null
     * view is ignored.
     */
    private fun setInstructionText(
        textView: TextView?,
        ssb: SpannableStringBuilder?,
        strInfoAll: String?,
    ) {
        // LinkMovementMethod is required for taps on the clickable span to reach it.
        if (ssb != null) {
            textView?.text = ssb
            textView?.movementMethod = LinkMovementMethod.getInstance()
        } else {
            textView?.text = strInfoAll
        }
    }

    /**
     * Makes the first occurrence of the highlight text clickable, opening WebViewActivity with the
     * POD title and the given URL. For example, text "Send to store here" with highlight "here"
     * gets a span from 14 to 18. Returns null when the URL, highlight or text is null, or when the
     * highlight does not appear in the text.
     */
    private fun handleHyperLinkText(
        longHaulCorierStoreUrl: String?,
        strInfoHighlight: String?,
        strInfoAll: String?,
    ): SpannableStringBuilder? {
        var ssb: SpannableStringBuilder? = null
        if (longHaulCorierStoreUrl != null && strInfoHighlight != null && strInfoAll != null &&
            strInfoAll.contains(strInfoHighlight)
        ) {
            // Only the first match is linked. Later repeats of the highlight stay plain text.
            ssb = SpannableStringBuilder(strInfoAll)
            ssb.setSpan(
                MySpannable(this@SubmitPODActivity, true) {
                    val bundle = Bundle()
                    bundle.putString("BUNDLE_WEBVIEW_TITLE", getString(R.string.txt_pod))
                    bundle.putString("BUNDLE_WEBVIEW_URL", longHaulCorierStoreUrl)
                    val mIntent = Intent(this@SubmitPODActivity, WebViewActivity::class.java)
                    mIntent.putExtras(bundle)
                    startActivity(mIntent)
                },
                strInfoAll.indexOf(strInfoHighlight),
                strInfoAll.indexOf(strInfoHighlight) + strInfoHighlight.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return ssb
    }

    /**
     * Pads the list with empty placeholders up to three slots and never removes items. A list
     * already holding three or more is left as-is.
     */
    private fun addDefaultAttachment() {
        while (mAttachmentWillBeSubmittedList!!.size < 3) {
            mAttachmentWillBeSubmittedList!!.add(NotePicture())
        }
        mAddAttachmentAdapter?.notifyDataSetChanged()
    }

    /**
     * Public, and invoked from the courier adapter callback.
     */
    fun onCourierSelected(courier: ShippingCourier) {
        selectedCourier = courier

        // close the courier list
        binding.courierContainer.isVisible = false
        // Closes the list the same way the spinner toggle does, but without an animation duration
        // or start action.
        binding.ivSpinner.animate()?.rotation(0f)
        binding.rlSpinner.isSelected = false

        // update courier view
        binding.tvSelectedCourier.setText(courier.carrierName)

        // enable edittext of tracking number
        changeViewEnableState(
            binding.edtPODPaperTrackingNumber,
            true,
        )
        // Focus must be allowed before requestFocus can succeed, and the keyboard is shown right
        // after so the driver can type the tracking number.
        binding.edtPODPaperTrackingNumber.isFocusableInTouchMode = true
        binding.edtPODPaperTrackingNumber.isFocusable = true
        binding.edtPODPaperTrackingNumber.requestFocus()
        binding.edtPODPaperTrackingNumber.showKeyboard()
    }

    // handle a selected PDF file or image
    override fun addAttachment(
        file: File?,
        bitmap: Bitmap?,
        requestCode: Int,
    ) {
        // At least one of file or bitmap is required. When both are given, the file wins and the
        // slot is typed as PDF.
        if (file == null && bitmap == null) {
            throw IllegalArgumentException("File or bitmap should not be null")
        }
        val notePicture = NotePicture()
        if (file != null) {
            notePicture.documentContentType = DocumentMimeType.PDF.type
            notePicture.file = file
        } else {
            notePicture.documentContentType = DocumentMimeType.IMAGE.type
            notePicture.bitmap = bitmap
        }

        val start: Int
        // Picker request codes map to slot indices by subtraction. For example, 10003 goes to slot
        // 2 and 20002 to slot 1. Codes outside both ranges, or 20001-based indices above 3, change
        // nothing. The slot must already exist in the list, because the update replaces an item
        // instead of adding one.
        if (requestCode in 10001..10004) {
            start = requestCode - 10001
            notifyAttachmentDataChange(notePicture, start)
        } else if (requestCode >= 20001) {
            start = requestCode - 20001
            if (start <= 3) {
                notifyAttachmentDataChange(notePicture, start)
            }
        }
        // Runs for every result, even when the request code matched no slot.
        checkButtonNextStatus()
    }

    /**
     * While VERIFYING it returns immediately. Otherwise the button is enabled only when at least
     * one slot holds content and the tracking number is not empty.
     */
    private fun checkButtonNextStatus() {
        if (currentNextButtonStatus == PODVerificationStatus.VERIFYING) {
            return
        }
        if (!isPhotosDataValid) {
            updateButtonNextStatus(PODVerificationStatus.VERIFY_DISABLE)
        } else if (TextUtils.isEmpty(binding.edtPODPaperTrackingNumber.text)) {
            updateButtonNextStatus(PODVerificationStatus.VERIFY_DISABLE)
        } else {
            updateButtonNextStatus(PODVerificationStatus.VERIFY_ENABLE)
        }
    }

    /**
     * True as soon as any slot has a local file, a bitmap or a non-empty server image URL. A list
     * of only placeholders, an empty list or a null list gives false.
     */
    private val isPhotosDataValid: Boolean
        get() {
            if (mAttachmentWillBeSubmittedList?.size != 0) {
                val pictures = mAttachmentWillBeSubmittedList
                if (pictures != null) {
                    for (picture in pictures) {
                        if (picture.file != null || picture.bitmap != null || !TextUtils.isEmpty(
                                picture.imageUrl,
                            )
                        ) {
                            return true
                        }
                    }
                }
            }
            return false
        }

    /**
     * Records the status first so later checkButtonNextStatus calls see it. The two VERIFY states
     * only restyle the button. VERIFYING loads the server submission into the form and leaves the
     * button, field and courier spinner enabled.
     */
    private fun updateButtonNextStatus(status: PODVerificationStatus) {
        currentNextButtonStatus = status
        when (status) {
            PODVerificationStatus.VERIFY_ENABLE -> {
                changeViewEnableState(binding.btnPODPaperVerify, true)
                binding.btnPODPaperVerify.setBackgroundResource(R.drawable.common_button_bg)
                binding.btnPODPaperVerify.setText(R.string.longhaul_pod_paper_step_4_btn_click)
            }

            PODVerificationStatus.VERIFY_DISABLE -> {
                changeViewEnableState(binding.btnPODPaperVerify, false)
                binding.btnPODPaperVerify.setBackgroundResource(R.drawable.disable_button_bg)
                binding.btnPODPaperVerify.setText(R.string.longhaul_pod_paper_step_4_btn_click)
            }

            // fillDataToUI appends the server photos to the slot list, so entering this state adds
            // those photos again each time it is called.
            PODVerificationStatus.VERIFYING -> {
                fillDataToUI()
                changeViewEnableState(binding.btnPODPaperVerify, true)
                changeViewEnableState(binding.edtPODPaperTrackingNumber, true)
                changeViewEnableState(binding.rlSpinner, true)
            }

            else -> {}
        }
    }

    /**
     * A null view is silently ignored.
     */
    private fun changeViewEnableState(
        view: View?,
        isEnable: Boolean,
    ) {
        view?.isEnabled = isEnable
    }

    /**
     * Requires a booking with a tracking record; photos may be null. Server photos are appended as
     * image slots identified by URL, after any existing slots. The courier name and tracking code
     * are copied into the form.
     */
    private fun fillDataToUI() {
        val booking = mBookingModel
        val bookingTracking = booking!!.booking_tracking
        val photos = bookingTracking!!.photos

        if (photos != null) {
            for (photo in photos) {
                val notePicture = NotePicture()
                notePicture.documentContentType = DocumentMimeType.IMAGE.type
                notePicture.imageUrl = photo.imageUrl
                // A non-numeric photo id becomes a null slot id instead of throwing.
                notePicture.id = photo.id?.toIntOrNull()
                mAttachmentWillBeSubmittedList?.add(notePicture)
            }
        }
        // Delete buttons and item taps are switched back on, so restored photos stay editable.
        if (mAddAttachmentAdapter != null) {
            mAddAttachmentAdapter!!.isHideTheDeleteButton = false
            mAddAttachmentAdapter!!.isDisableOnItemClick = false
            mAddAttachmentAdapter!!.notifyDataSetChanged()
        }
        // Shows the courier name stored on the server record, but selectedCourier stays null until
        // a courier row is tapped again.
        binding.tvSelectedCourier.setText(bookingTracking.shippingCourier)
        binding.edtPODPaperTrackingNumber.setText(bookingTracking.code)
        binding.edtPODPaperTrackingNumber.isFocusableInTouchMode = true
        binding.edtPODPaperTrackingNumber.isFocusable = true
    }

    /**
     * Binds the slot grid to mAttachmentWillBeSubmittedList, which must already exist. The
     * wrapping flexbox layout spreads items evenly across each row.
     */
    private fun loadAttachmentToBeSubmitted() {
        mAddAttachmentAdapter =
            NewAddAttachmentAdapter(
                this,
                "Report",
                mAttachmentWillBeSubmittedList!!,
                this,
            )
        val flexBoxLayoutManager = FlexboxLayoutManager(this)
        flexBoxLayoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
        flexBoxLayoutManager.flexWrap = FlexWrap.WRAP
        binding.rcvPODPaperPictures.layoutManager = flexBoxLayoutManager
        binding.rcvPODPaperPictures.adapter = mAddAttachmentAdapter
        mAddAttachmentAdapter?.setShowLabel(true)
        mAddAttachmentAdapter?.onShowRounded(true)
    }

    /**
     * Replaces the item at filePosition, so the index must be within the current list size, then
     * refreshes the whole grid. It also installs a fresh flexbox layout manager configured like
     * the one from loadAttachmentToBeSubmitted and re-attaches the adapter.
     */
    private fun notifyAttachmentDataChange(
        data: NotePicture,
        filePosition: Int,
    ) {
        mAttachmentWillBeSubmittedList!![filePosition] = data
        mAddAttachmentAdapter!!.notifyDataSetChanged()
        val flexBoxLayoutManager = FlexboxLayoutManager(this)
        flexBoxLayoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
        flexBoxLayoutManager.flexWrap = FlexWrap.WRAP
        binding.rcvPODPaperPictures.layoutManager = flexBoxLayoutManager
        binding.rcvPODPaperPictures.adapter = mAddAttachmentAdapter
    }

    /**
     * Starting again cancels any running loading timer first, so only one runs at a time.
     */
    private fun startLoadingTimer() {
        if (loadingTimer != null) {
            loadingTimer!!.cancel()
        }
        var startSeconds: Long = 0
        val loadingTime =
            Hawk.get<Long>(
                "HAWK_POD_LOADING_TIMER_" + mBookingModel!!.id,
                0L,
            )
        // The saved per-booking seconds take priority. Only when none are saved does the settings
        // retry limit apply. For example, retryTimeLimit 60 gives a 60 000 ms timer ticking every
        // 1000 ms.
        if (loadingTime!! > 0) {
            startSeconds =
                Hawk
                    .get<Long>(
                        "HAWK_POD_LOADING_TIMER_" + mBookingModel!!.id,
                        0L,
                    )!!
        } else if (settings != null && settings.retryTimeLimit > 0) {
            startSeconds = settings.retryTimeLimit.toLong()
        }
        // A zero duration starts no timer, so neither the loading layout nor onTimeout is
        // triggered.
        if (startSeconds > 0) {
            loadingTimer =
                object : CountDownTimer(startSeconds * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Saves whole seconds left on each tick. At 41 500 ms remaining it stores
                        // 41, and a reopened screen resumes from 41 seconds.
                        Hawk.put(
                            "HAWK_POD_LOADING_TIMER_" +
                                mBookingModel!!.id,
                            millisUntilFinished / 1000,
                        )
                        showLoading()
                    }

                    // The saved key is cleared before onTimeout, so a later launch does not treat
                    // this finished run as still in progress.
                    override fun onFinish() {
                        if (Hawk.contains(
                                "HAWK_POD_LOADING_TIMER_" + mBookingModel!!.id,
                            )
                        ) {
                            Hawk.delete("HAWK_POD_LOADING_TIMER_" + mBookingModel!!.id)
                        }
                        onTimeout()
                    }
                }.start()
        }
    }

    /**
     * Same pattern as startLoadingTimer: the saved seconds first, otherwise the settings
     * podTimeOut value. A running waiting timer is cancelled before a new one starts.
     */
    private fun startWaitingTimer() {
        if (waitingTimer != null) {
            waitingTimer!!.cancel()
        }
        var startSeconds: Long = 0
        val timeoutTime =
            Hawk.get<Long>(
                "HAWK_POD_TIMEOUT_TIMER_" + mBookingModel!!.id,
                0L,
            )
        if (timeoutTime!! > 0) {
            startSeconds =
                Hawk
                    .get<Long>(
                        "HAWK_POD_TIMEOUT_TIMER_" + mBookingModel!!.id,
                        0L,
                    )!!
        } else if (settings != null && settings.podTimeOut > 0) {
            startSeconds = settings.podTimeOut.toLong()
        }
        // With no duration available, there is nothing to wait for, and the normal verify layout
        // is shown immediately.
        if (startSeconds > 0) {
            waitingTimer =
                object : CountDownTimer(startSeconds * 1000, 1000) {
                    // Each tick saves the remaining seconds and updates the button label with the
                    // same value.
                    override fun onTick(millisUntilFinished: Long) {
                        Hawk.put(
                            "HAWK_POD_TIMEOUT_TIMER_" +
                                mBookingModel!!.id,
                            millisUntilFinished / 1000,
                        )
                        showLayoutWhenWaitingForNextRetry(millisUntilFinished / 1000)
                    }

                    override fun onFinish() {
                        if (Hawk.contains(
                                "HAWK_POD_TIMEOUT_TIMER_" + mBookingModel!!.id,
                            )
                        ) {
                            Hawk.delete("HAWK_POD_TIMEOUT_TIMER_" + mBookingModel!!.id)
                        }
                        // When the cool-down ends, the verify controls are re-enabled so the
                        // driver can retry.
                        showNormalVerifyLayout()
                    }
                }.start()
        } else {
            // show normal layout
            binding.buttonVerifyLayout.visibility = View.VISIBLE
            binding.progressLayout.visibility = View.GONE
            binding.contactCSLayout.visibility = View.GONE
            // showNormalVerifyLayout does not touch layout visibility, so the three visibility
            // lines before it are what leave the loading view.
            showNormalVerifyLayout()
        }
    }

    /**
     * Restores the step 4 prompt, the green button and editable attachments. It enables the button
     * without checking attachments or tracking text.
     */
    private fun showNormalVerifyLayout() {
        binding.step4Label.text = getString(R.string.longhaul_pod_paper_step_4_content)
        binding.step4Label.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_main_color,
            ),
        )
        binding.btnPODPaperVerify.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white,
            ),
        )
        binding.btnPODPaperVerify.text =
            getString(R.string.longhaul_pod_paper_step_4_btn_click)
        binding.btnPODPaperVerify.setBackgroundResource(R.drawable.common_button_bg)
        if (mAddAttachmentAdapter != null) {
            mAddAttachmentAdapter!!.isHideTheDeleteButton = false
            mAddAttachmentAdapter!!.isDisableOnItemClick = false
            mAddAttachmentAdapter!!.notifyDataSetChanged()
        }
        changeViewEnableState(binding.btnPODPaperVerify, true)
        changeViewEnableState(binding.edtPODPaperTrackingNumber, true)
        changeViewEnableState(binding.rlSpinner, true)
    }

    /**
     * Shown once failures reach the settings limit. The button and inputs stay enabled while the
     * step 4 label shows the could-not-verify message in red, with the support section visible.
     */
    private fun showCSLayout() {
        binding.buttonVerifyLayout.visibility = View.VISIBLE
        binding.contactCSLayout.visibility = View.VISIBLE
        binding.progressLayout.visibility = View.GONE
        val driver_country_code = LanlatixGlobal.driver_country_code
        // The comparison ignores case, so "ID" and "id" both select the Indonesian string.
        if (driver_country_code.lowercase(Locale.getDefault()) == "id") {
            // show Indonesian message
            binding.step4Label.text = getString(R.string.could_not_verify_id)
        } else {
            // show English message
            binding.step4Label.text = getString(R.string.could_not_verify)
        }
        binding.step4Label.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.red_f04433,
            ),
        )
        binding.btnPODPaperVerify.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white,
            ),
        )
        binding.btnPODPaperVerify.text =
            getString(R.string.longhaul_pod_paper_step_4_btn_click)
        binding.btnPODPaperVerify.setBackgroundResource(R.drawable.common_button_bg)
        if (mAddAttachmentAdapter != null) {
            mAddAttachmentAdapter!!.isHideTheDeleteButton = false
            mAddAttachmentAdapter!!.isDisableOnItemClick = false
            mAddAttachmentAdapter!!.notifyDataSetChanged()
        }
        changeViewEnableState(binding.btnPODPaperVerify, true)
        changeViewEnableState(binding.edtPODPaperTrackingNumber, true)
        changeViewEnableState(binding.rlSpinner, true)
    }

    /**
     * second is the countdown value from the waiting timer's tick and is shown as text inside the
     * wait_to_retry format.
     */
    private fun showLayoutWhenWaitingForNextRetry(second: Long) {
        val driver_country_code = LanlatixGlobal.driver_country_code
        if (driver_country_code.lowercase(Locale.getDefault()) == "id") {
            // show Indonesian message
            binding.step4Label.text = getString(R.string.could_not_verify_id)
        } else {
            // show English message
            binding.step4Label.text = getString(R.string.could_not_verify)
        }
        binding.step4Label.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.red_f04433,
            ),
        )
        // The button stays disabled for the whole cool-down. It is re-enabled only by
        // showNormalVerifyLayout or showCSLayout.
        changeViewEnableState(binding.btnPODPaperVerify, false)
        binding.btnPODPaperVerify.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.dark_shade_grey,
            ),
        )
        binding.btnPODPaperVerify.text =
            String.format(getString(R.string.wait_to_retry), second.toString())
        binding.btnPODPaperVerify.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.green_b3dfa9,
            ),
        )
    }

    /**
     * Locks the form while verification runs: slot deletes and taps are off, the inputs are
     * disabled, and only the progress layout is visible. It is called on every loading tick.
     */
    private fun showLoading() {
        if (mAddAttachmentAdapter != null) {
            mAddAttachmentAdapter!!.isHideTheDeleteButton = true
            mAddAttachmentAdapter!!.isDisableOnItemClick = true
            mAddAttachmentAdapter!!.notifyDataSetChanged()
        }
        changeViewEnableState(binding.btnPODPaperVerify, false)
        changeViewEnableState(binding.edtPODPaperTrackingNumber, false)
        changeViewEnableState(binding.rlSpinner, false)
        binding.progressLayout.visibility = View.VISIBLE
        binding.buttonVerifyLayout.visibility = View.GONE
        binding.contactCSLayout.visibility = View.GONE
    }

    /**
     * Counts one failed verification for this booking. For example, with maxFailTime 3, failures 1
     * and 2 start a retry cool-down and failure 3 shows the support layout. Nothing happens when
     * the settings snapshot is null.
     */
    private fun onTimeout() {
        if (settings != null) {
            var failTime =
                Hawk.get<Int>(
                    "HAWK_VERIFY_FAILED_COUNT_" + mBookingModel!!.id,
                    0,
                )
            failTime = failTime!! + 1
            Hawk.put(
                "HAWK_VERIFY_FAILED_COUNT_" + mBookingModel!!.id,
                failTime,
            )
            // The new count is saved before this comparison, so initUIComponents will also see the
            // limit reached on the next launch.
            if (failTime < settings.maxFailTime) {
                // show normal layout and start new waiting timer if still have time to retry
                binding.buttonVerifyLayout.visibility = View.VISIBLE
                binding.progressLayout.visibility = View.GONE
                binding.contactCSLayout.visibility = View.GONE
                startWaitingTimer()
            } else {
                // show Contact CS layout
                showCSLayout()
                // Stops any cool-down still running so its ticks do not overwrite the support
                // message.
                if (waitingTimer != null) {
                    waitingTimer!!.cancel()
                }
            }
        }
    }

    /**
     * Reuses the hotline dialog already added under the "driver_hotLine" tag, so repeated taps do
     * not stack copies. commitAllowingStateLoss lets the show go through even after state is
     * saved, at the cost of that change possibly being lost.
     */
    private fun onChatClick() {
        var driverHotLineDialog =
            supportFragmentManager.findFragmentByTag("driver_hotLine") as DriverHotLineDialog?
        if (driverHotLineDialog == null) {
            driverHotLineDialog = DriverHotLineDialog.newInstance()
            addFragment(
                this,
                driverHotLineDialog,
                "driver_hotLine",
            )
        }
        supportFragmentManager
            .beginTransaction()
            .show(driverHotLineDialog)
            .commitAllowingStateLoss()
    }

    /**
     * Left empty so system back does not leave the screen. Navigation out goes through
     * btnPODPaperBack.
     */
    override fun onBackPressed() {
        // do nothing
    }
}
