/*
 * Shows a screen where the driver reports on the customer of the booking passed in the intent: a
 * new text review with a fixed number of attachment slots, or, when the booking already has driver
 * feedback, that feedback shown read-only. canEdit picks the mode once in initUIComponents. In
 * edit mode, picked files and photos come back through addAttachment into a slot list, and
 * onSubmit turns the filled slots into a DriverFeedbackModel sent through BookingApi. On success a
 * thank-you dialog closes itself after a delay, and its dismiss listener returns the updated
 * booking as the activity result. Network and GPS receivers are registered in onResume and
 * unregistered in onPause, and EventBus registration is paired across onStart and onStop.
 */
package com.lanlatix.driver.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.AttachmentAdapter
import com.lanlatix.driver.adapter.NewAddAttachmentAdapter
import com.lanlatix.driver.base.BaseSelectFileActivity
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.enums.DocumentMimeType
import com.lanlatix.driver.model.BookingAttachmentModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.DriverFeedbackModel
import com.lanlatix.driver.model.NotePicture
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.networking.api_wapper.BookingApi
import com.lanlatix.driver.receiver.GPSLocationReceiver
import com.lanlatix.driver.receiver.NetworkStateReceiver
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.LocationUtils
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onStop
import java.io.File
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.EasyPermissions

class ReportCustomerActivity : BaseSelectFileActivity(), View.OnClickListener,
    AttachmentAdapter.AttachmentListener,
    NewAddAttachmentAdapter.AddAttachmentListener,
    EasyPermissions.RationaleCallbacks,
    NetworkStateReceiver.NetworkStateReceiverListener, GPSLocationReceiver.LocationStateReceiverListener {
    /**
     * Read once in onCreate and then force-unwrapped throughout, so the activity must be started
     * with a booking under the same key.
     */
    private var mBooking: BookingModel? = null
    private var mEditText: EditText? = null
    /**
     * Edit-mode slots, one entry per attachment position; an empty NotePicture marks an empty
     * slot, and the list is padded to MAX_ATTACHMENT_FILE entries before the adapter sees it.
     */
    private var mAttachmentWillBeSubmittedList: ArrayList<NotePicture>? = null
    private var mAddAttachmentAdapter: NewAddAttachmentAdapter? = null
    /**
     * Attachments already on the booking's feedback, copied in onCreate and padded with blank
     * models in view mode.
     */
    private var mAttachments: MutableList<BookingAttachmentModel>? = null
    private var mAttachmentLayoutContainer: RecyclerView? = null
    private var btnSubmit: Button? = null
    private var mProgressBar: ProgressBar? = null
    /**
     * Set by validationView on an empty review so the TextWatcher restores the normal colors on
     * the next keystroke, and only once per error.
     */
    private var errorEditText = false
    private val networkStateReceiver = NetworkStateReceiver()
    private val locationStateReceiver = GPSLocationReceiver()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_report_customer)
        // The same key is used when saving state and in the result intent from showThankYouDialog.
        mBooking = intent.getParcelableExtra("BUNDLE_BOOKING")
        mAttachments = ArrayList()
        mBooking?.driver_feedback?.attachments?.let { mAttachments?.addAll(it) }
        mAttachmentWillBeSubmittedList = ArrayList()
        initUIComponents()
        // Cleared only after super.onCreate and the reads above, so nothing later in this method
        // sees saved state.
        savedInstanceState?.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("BUNDLE_BOOKING", mBooking)
        super.onSaveInstanceState(outState)
        // clear() runs after both the put and super, so the returned bundle holds none of the
        // entries written above.
        outState.clear()
    }

    public override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so events are received only while the activity is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Each callback is set before its receiver is registered, so the first broadcast already
        // reaches this activity; both are unregistered in onPause.
        locationStateReceiver.setLocationReceiverCallBack(this)
        LocationUtils.registerGPSReceiver(this, locationStateReceiver)
        networkStateReceiver.setStateReceiverCallBack(this)
        NetworkingUtil.registerNetworkState(this, networkStateReceiver)
        LocationUtils.checkGPSStatus(
            this,
            true, supportFragmentManager
        )
    }

    override fun onPause() {
        super.onPause()
        LocationUtils.unRegisterGPSReceiver(this, locationStateReceiver)
        NetworkingUtil.unRegisterNetworkState(this, networkStateReceiver)
    }

    private fun initUIComponents() {
        val navTextViewTitle: TextView = findViewById(R.id.activity_booking_title_textview)
        val navTextViewBookingId: TextView = findViewById(R.id.tvBookingId)
        mAttachmentLayoutContainer = findViewById(R.id.layoutAttachmentContainer)
        btnSubmit = findViewById(R.id.report_customer_btn_submit)
        mEditText = findViewById(R.id.report_customer_user_comment)
        mProgressBar = findViewById(R.id.report_customer_progress_bar)
        errorEditText = false
        // SRC_ATOP tints the field's background with the main color; validationView swaps it to
        // red and the TextWatcher swaps it back.
        mEditText?.background?.setColorFilter(
            ActivityCompat.getColor(this, R.color.app_main_color),
            PorterDuff.Mode.SRC_ATOP
        )
        mEditText?.setHintTextColor(hintTextColor)
        navTextViewBookingId.text = "${getString(R.string.booking_txt_title)} ${mBooking!!.id}"
        // Existing feedback means view mode: the field is filled with the stored review and made
        // non-focusable, so it cannot be edited.
        if (!canEdit()) {
            navTextViewTitle.setText(R.string.report_lbl_view_report_customer)
            val driverFeedback = mBooking!!.driver_feedback
            // Non-null here because canEdit returned false.
            mEditText?.setText(driverFeedback!!.review)
            mEditText?.isFocusable = false
            mEditText?.isFocusableInTouchMode = false
            mEditText?.setBackgroundColor(Color.TRANSPARENT)
            // The submit listener is attached only in the edit branch, so onSubmit cannot be
            // reached in view mode.
            btnSubmit?.visibility = View.GONE
        } else {
            navTextViewTitle.setText(R.string.report_lbl_report_customer)
            btnSubmit?.setOnClickListener(this)
            mEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (errorEditText) {
                        errorEditText = false
                        mEditText?.background?.setColorFilter(
                            ActivityCompat.getColor(
                                this@ReportCustomerActivity, R.color.app_main_color
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                        mEditText?.setHintTextColor(hintTextColor)
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }
        findViewById<View>(R.id.report_customer_nav_btn_back).setOnClickListener(this)
        // Runs last because it uses canEdit and mAttachmentLayoutContainer, which is set above.
        onLoadAttachments()
    }

    private fun validationView(): Boolean {
        var valid = true
        // Only an empty string fails; whitespace such as "  " passes as a review.
        if (TextUtils.isEmpty(mEditText!!.text.toString())) {
            mEditText!!.setHintTextColor(
                ActivityCompat.getColor(
                    this, R.color.red_default
                )
            )
            mEditText!!.background.setColorFilter(
                ActivityCompat.getColor(
                    this, R.color.red_default
                ), PorterDuff.Mode.SRC_ATOP
            )
            errorEditText = true
            valid = false
        }
        return valid
    }

    private fun canEdit(): Boolean {
        // Edit mode holds only while the booking has no driver feedback; showThankYouDialog may
        // set it on the result booking.
        return mBooking!!.driver_feedback == null
    }

    public override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.report_customer_nav_btn_back -> onBackPressed()
            // Invalid input marks the field red and stops the submit.
            R.id.report_customer_btn_submit -> if (validationView()) {
                onSubmit()
            }
        }
    }

    //region LOAD ATTACHMENTS
    private fun onLoadAttachments() {
        if (canEdit()) {
            loadAttachmentToBeSubmitted()
        } else {
            loadAlreadyAttachment()
        }
    }

    private fun loadAlreadyAttachment() {
        // Pads with blank models so the adapter always shows full slots; with one stored
        // attachment and a limit of 3, two blanks are added.
        while (mAttachments!!.size < MAX_ATTACHMENT_FILE) {
            mAttachments?.add(BookingAttachmentModel())
        }
        val attachmentAdapter = mAttachments?.let {
            AttachmentAdapter(this, "Report", it, this)
        }

        // The same flex layout settings are rebuilt in each loader and in
        // notifyAttachmentDataChange, so the slots wrap with space between them.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP

        mAttachmentLayoutContainer!!.layoutManager = flexboxLayoutManager
        mAttachmentLayoutContainer!!.adapter = attachmentAdapter
    }

    private fun loadAttachmentToBeSubmitted() {
        // The list starts empty in onCreate, so after this loop it holds exactly
        // MAX_ATTACHMENT_FILE empty pictures.
        while (mAttachmentWillBeSubmittedList!!.size < MAX_ATTACHMENT_FILE) {
            mAttachmentWillBeSubmittedList!!.add(NotePicture())
        }

        // Kept in a field because notifyAttachmentDataChange force-unwraps it; it stays null in
        // view mode.
        mAddAttachmentAdapter = mAttachmentWillBeSubmittedList?.let {
            NewAddAttachmentAdapter(
                this, "Report", it, this
            )
        }

        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP

        mAttachmentLayoutContainer!!.layoutManager = flexboxLayoutManager
        mAttachmentLayoutContainer!!.adapter = mAddAttachmentAdapter
    }

    //endregion
    //region ADD ATTACHMENT
    override fun addAttachment(file: File?, bitmap: Bitmap?, requestCode: Int) {
        // A call with neither a file nor a bitmap fails at once instead of filling a slot with an
        // empty picture.
        if (file == null && bitmap == null) throw IllegalArgumentException("File or bitmap should not be null")
        val data = NotePicture()
        // A file is tagged as PDF and a bitmap as image; if both are given, only the file is
        // stored.
        if (file != null) {
            data.documentContentType = (DocumentMimeType.PDF.type)
            data.file = file
        } else {
            data.documentContentType = (DocumentMimeType.IMAGE.type)
            data.bitmap = bitmap
        }
        // The request code carries the attachment slot as an offset from its base code
        if (RC_SELECT_FILE <= requestCode && requestCode - RC_SELECT_FILE <= MAX_ATTACHMENT_FILE) {
            notifyAttachmentDataChange(data, requestCode - RC_SELECT_FILE)
        } else if (RC_TAKE_PHOTO <= requestCode && requestCode - RC_TAKE_PHOTO <= MAX_ATTACHMENT_FILE) {
            notifyAttachmentDataChange(data, requestCode - RC_TAKE_PHOTO)
        }
    }
    //endregion

    //region SUBMIT
    private fun onSubmit() {
        // The progress bar is hidden again in both the success and the error callbacks.
        mProgressBar!!.visibility = View.VISIBLE

        val attachments = ArrayList<BookingAttachmentModel>()
        // Destructuring goes by NotePicture's component order: the fourth is the content type, the
        // fifth the file, the seventh the bitmap. Slots with no content type (never filled, or
        // removed) are skipped, so if none is filled an empty list is sent.
        for ((_, _, _, documentContentType, file, _, bitmap) in mAttachmentWillBeSubmittedList!!) {
            if (!TextUtils.isEmpty(documentContentType)) {
                val attachment = BookingAttachmentModel()
                attachment.documentContentType = documentContentType
                attachment.file = file
                attachment.bitmap = bitmap
                attachments.add(attachment)
            }

        }
        val driverFeedback = DriverFeedbackModel()
        // The rating is always sent as "5"; only the review text and attachments come from the
        // user.
        driverFeedback.rating = "5"
        driverFeedback.review = mEditText!!.text.toString()
        driverFeedback.attachments = attachments.toList()

        // The first lambda handles success and the trailing one handles errors; disposeBy(onStop)
        // ties the request to this activity's stop.
        BookingApi.sendDriverFeedback(this, mBooking!!.id!!,
            driverFeedback, { jsonObject: JsonObject? ->
                mProgressBar!!.visibility = View.GONE
                // A reply without an "object" field still shows the dialog, but with null, so the
                // returned booking keeps its previous feedback.
                if (jsonObject != null && jsonObject.has("object")) {
                    showThankYouDialog(
                        Gson().fromJson(
                            jsonObject["object"],
                            DriverFeedbackModel::class.java
                        )
                    )
                } else {
                    showThankYouDialog(null)
                }
            }) {
            // The error path returns early while the activity is finishing, so no dialog is
            // attached to a closing screen.
            if (isFinishing) {
                return@sendDriverFeedback
            }
            mProgressBar!!.visibility = View.GONE
            // Codes 4004 and 0 open the network dialog, 503 the maintenance dialog, and any other
            // code the generic error dialog.
            if (it.code == 4004 || it.code == 0) {
                NetworkingUtil.showNetworkDialogFragment(supportFragmentManager)
            } else if (it.code == 503) {
                CommonDialog.showInfoDialog(
                    this,
                    R.drawable.ic_sv_maintenance,
                    getString(R.string.message_title_server_mantenance),
                    getString(R.string.message_content_server_mantenance)
                )
            } else {
                NetworkingUtil.ShowCommonDialog(this, null, it)
            }
        }.disposeBy(onStop)
    }
    //endregion

    //region SHOW THANK YOU
    private fun showThankYouDialog(pDriverFeedback: DriverFeedbackModel?) {
        val dialog = CommonDialog.showInfoDialog(
            this@ReportCustomerActivity, getString(R.string.report_thank_you)
        )
        // Closes the dialog after DELAY_TIME_FOR_THANK_DIALOG unless it was already closed; either
        // way the dismiss listener below runs.
        Handler(Looper.getMainLooper()).postDelayed({
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }, DELAY_TIME_FOR_THANK_DIALOG)
        dialog.setOnDismissListener { dialog1: DialogInterface? ->
            val returnIntent = Intent()

            // The booking's feedback is replaced only when the server returned one, so a null
            // result keeps the booking as it was.
            if (pDriverFeedback != null) {
                mBooking!!.driver_feedback = pDriverFeedback
            }
            returnIntent.putExtra("BUNDLE_BOOKING", mBooking)
            setResult(RESULT_OK, returnIntent)
            // setResult comes first, so the caller receives RESULT_OK and the booking once this
            // screen finishes.
            onBackPressed()
        }
    }
    //endregion

    override fun onBackPressed() {
        super.onBackPressed()
        // Reverse slide to match the slide-in set in onCreate.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    //region LISTENER
    override fun onDownloadFileBtnClicked(url: String, fileName: String, progressbar: View) {
        // downloadFile takes no arguments, so the url, name and progress view are stored in
        // inherited fields first.
        downloadFileUrl = url
        downloadFileName = fileName
        progressViewMap[url] = progressbar
        downloadFile()
    }

    override fun onAddAttachmentBtnClicked(position: Int) {
        showSelectAttachmentDialog(position)
    }

    override fun onRemoveAttachmentBtnClicked(position: Int) {
        // Replace the slot with an empty picture
        val newData = NotePicture()
        notifyAttachmentDataChange(newData, position)
    }

    private fun notifyAttachmentDataChange(newData: NotePicture, position: Int) {
        // Replaces in place without shifting other slots; position must be between 0 and the list
        // size minus one, or this throws.
        mAttachmentWillBeSubmittedList!![position] = newData
        // Force-unwraps the edit-mode adapter, so this may only be called in edit mode.
        mAddAttachmentAdapter!!.notifyDataSetChanged()

        // A new layout manager and a reattached adapter are set on every slot change, not only the
        // data notify.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP

        mAttachmentLayoutContainer!!.layoutManager = flexboxLayoutManager
        mAttachmentLayoutContainer!!.adapter = mAddAttachmentAdapter
    }

    //endregion
    override fun onRationaleAccepted(requestCode: Int) {
        Log.d(TAG, "onRationaleAccepted:\$requestCode")
    }

    override fun onRationaleDenied(requestCode: Int) {
        Log.d(TAG, "onRationaleAccepted:\$requestCode")
    }

    override fun networkUnavailable() {
        // A closing activity shows no network dialog.
        if (isFinishing) {
            return
        }
        NetworkingUtil.showNetworkDialogFragment(supportFragmentManager)
    }

    override fun networkAvailable() {
        NetworkingUtil.hideNetworkDialogFragment(supportFragmentManager, this, true)
    }

    override fun showLocationDialog() {
        LocationUtils.showGPSDialog(supportFragmentManager)
    }

    override fun hideLocationDialog() {
        LocationUtils.hideGPSDialog(supportFragmentManager)
    }

    public override fun onBookingEvent(bookingPushModel: BookingPushModel?) {
        // The base handling runs first; events with a null or unlisted name open no popup here.
        super.onBookingEvent(bookingPushModel)
        if (bookingPushModel?.event != null) {
            when (bookingPushModel.event) {
                "booking_event_review_major_changes_finished" -> {
                    showMajorBookingInQueue()
                }

                "booking_event_review_acknowledgment_finished" -> {
                    showAcknowledgmentBookingInQueue()
                }

                "booking_minor_changes" -> {
                    showBookingHasMinorPopup(bookingPushModel)
                }

                "booking_acknowledge" -> {
                    showAcknowledgePopup(bookingPushModel)
                }

                "pod_tracking_verified" -> {
                    // The id is converted with toString, so a null id is passed as the text
                    // "null".
                    val dialog = DialogUtil.buildGoodJobPopup(this, bookingPushModel.id.toString())
                    dialog.show(supportFragmentManager, "good_job")
                }

                "booking_major_changes" -> {
                    showBookingHasMajorPopup(bookingPushModel)
                }
            }
        }
    }

    companion object {
        /**
         * Public so that callers can use it when starting this screen.
         */
        const val REQUEST_CODE = 100
        private const val TAG = "ReportCustomerActivity"
        /**
         * Medium grey, restored as the hint color after an empty-review error.
         */
        private val hintTextColor = Color.rgb(128, 128, 128)
        /**
         * Milliseconds, so the thank-you dialog closes itself after five seconds.
         */
        private const val DELAY_TIME_FOR_THANK_DIALOG: Long = 5000
    }
}
