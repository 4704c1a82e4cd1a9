/*
 * Shows a full-screen form for leaving a written message with support, with an info line built
 * from two values returned by TimestampUtils.getOpeningHours. Construction binds the views, fills
 * the info text and pre-fills name and phone from the current driver user. A submit click clears
 * old field errors, checks name, phone and message in that order and stops at the first failure.
 * Valid input goes to FreshdeskApiWrapper.createTicket with the driver id and app version name. A
 * progress view shows while the request runs, and a toast reports the result; the dialog closes
 * only on success.
 */
package com.lanlatix.driver.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.lanlatix.driver.R
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.networking.FreshdeskApiWrapper
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.TimestampUtils

/**
 * The dialog is its own click listener, and onClick tells the back and submit buttons apart by
 * view id.
 */
class HotlineOutOfServiceHoursDialog(private val mContext: Context) : Dialog(
    mContext, R.style.AppTheme
), View.OnClickListener {
    /**
     * All view references are nullable and assigned in initView during construction; later access
     * uses safe calls, so a view not found in the layout turns that step into a no-op.
     */
    private var tvInfo: TextView? = null
    private var edtFullName: EditText? = null
    private var edtPhone: EditText? = null
    private var edtMessage: EditText? = null
    private var btnBack: ImageButton? = null
    private var btnSubmit: Button? = null
    private var mProgressBar: View? = null

    init {
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_hotline_out_of_service_hours)
        if (window != null) {
            window!!.attributes.windowAnimations = R.style.CommonDialogAnimation
        }
        // Running initView from init means views are bound and pre-filled before the caller ever
        // shows the dialog.
        initView()
    }

    private fun initView() {
        tvInfo = findViewById(R.id.out_of_service_hours_tv_info)
        edtFullName = findViewById(R.id.out_of_service_hours_edtFullName)
        edtPhone = findViewById(R.id.out_of_service_hours_edtPhoneNumber)
        edtMessage = findViewById(R.id.out_of_service_hours_edtMessage)
        btnBack = findViewById(R.id.out_of_service_hours_btnBack)
        btnSubmit = findViewById(R.id.out_of_service_hours_btnSubmit)
        mProgressBar = findViewById(R.id.out_of_service_hours_progressbar)

        // The two calls differ only in their flag pair; their results fill the title string's two
        // format arguments in that order.
        val openTime = TimestampUtils.getOpeningHours(mContext, true, false)
        val closeTime = TimestampUtils.getOpeningHours(mContext, false, true)

        tvInfo?.text = mContext.getString(
            R.string.txt_out_of_service_hours_title,
            openTime, closeTime
        )

        // With no current driver user the fields stay empty and must be typed in.
        val staffUser = DriverUserManager.getCurrentDriverUser(
            mContext
        )
        if (staffUser != null) {
            edtFullName?.setText(staffUser.name)
            edtPhone?.setText(staffUser.phone)
        }

        // The progress view stays hidden until callApiToLeaveAMessage starts a request.
        mProgressBar?.visibility = View.GONE
        btnBack?.setOnClickListener(this)
        btnSubmit?.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
    }

    /**
     * Clears errors from an earlier attempt, so only the field that fails this time shows an
     * error.
     */
    private fun onTextViewDismissError() {
        edtFullName?.setError(null)
        edtPhone?.setError(null)
        edtMessage?.setError(null)
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == btnBack?.id) {
            onBackPressed()
        } else if (id == btnSubmit?.id) {
            val fullName = edtFullName?.text.toString()
            val phoneNumber = edtPhone?.text.toString()
            val message = edtMessage?.text.toString()
            onTextViewDismissError()
            // Checks run in order and return at the first failure, so only one field is flagged
            // per click; for name "A", phone "abc" and an empty message, only the phone field gets
            // an error.
            if (fullName.isEmpty()) {
                edtFullName?.requestFocus()
                edtFullName?.error = mContext.getString(R.string.sign_up_error_empty_field)
                CommonUIUtil.startAnimation(mContext, edtFullName, R.anim.empty_warning_anim)
                return
            }
            // matches() requires the whole text to fit Patterns.PHONE, so "0901 234 567" passes
            // while "abc" or "12ab" fails.
            if (phoneNumber.isEmpty() || !Patterns.PHONE.matcher(phoneNumber).matches()) {
                edtPhone?.requestFocus()
                edtPhone?.error =
                    mContext.resources.getString(R.string.error_phone_invalid)
                CommonUIUtil.startAnimation(mContext, edtPhone, R.anim.empty_warning_anim)
                return
            }
            if (message.isEmpty()) {
                edtMessage?.requestFocus()
                edtMessage?.error = mContext.getString(R.string.sign_up_error_empty_field)
                CommonUIUtil.startAnimation(mContext, edtMessage, R.anim.empty_warning_anim)
                return
            }
            val driverModel = DriverUserManager.getCurrentDriverUser(
                mContext
            )
            val versionName = MainApplication.getInstance().appVersionName
            // A missing driver user is sent as driver id -1.
            callApiToLeaveAMessage(
                fullName, phoneNumber, message,
                driverModel?.id ?: -1, versionName
            )
        }
    }

    private fun callApiToLeaveAMessage(
        name: String, phone: String, message: String,
        driverId: Int, versionName: String
    ) {
        // Every callback below hides the progress view again, so it does not stay visible after a
        // reply.
        mProgressBar?.visibility = View.VISIBLE
        FreshdeskApiWrapper.createTicket(mContext, name, phone, message, driverId,
            versionName, object : FreshdeskApiWrapper.ICallBack {
                override fun onSuccess(data: Any?) {
                    mProgressBar?.visibility = View.GONE
                    Toast.makeText(
                        mContext, mContext.getString(
                            R.string.txt_leave_message_successful
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Closes the form only after a successful send.
                    onBackPressed()
                }

                // The dialog stays open, so the typed text remains for another try.
                override fun onFailure(error: CommonErrorModel?) {
                    mProgressBar?.visibility = View.GONE
                    Toast.makeText(
                        mContext, mContext.getString(
                            R.string.txt_leave_message_fail
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onCompleted() {
                    mProgressBar?.visibility = View.GONE
                }
            })
    }
}
