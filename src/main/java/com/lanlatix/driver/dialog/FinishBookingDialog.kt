/*
 * Builds a full-screen, non-cancelable confirmation dialog for the end of a booking. It offers a
 * reimbursement path and a second path that either finishes the booking or skips ahead. The init
 * block inflates the layout, configures the window and calls initUIComponents, which picks texts
 * and wires both buttons by isNewGen and the driver's country code. Each button press first
 * registers a dismiss listener that forwards to OnDialogInteractionListener, then calls the
 * overridden dismiss, which only plays the exit animation. The real dismissal is posted when that
 * animation ends, so the listener fires after the dialog is gone.
 */
package com.lanlatix.driver.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.util.ScreenshotUtil
import com.jakewharton.rxbinding3.view.clicks
import java.util.Locale
import java.util.concurrent.TimeUnit

class FinishBookingDialog(context: Context,
                          allowTollFee: Boolean,
                          allowParkingFee: Boolean,
                          isNewGen: Boolean) : Dialog(context, R.style.LanlatixCustomDialogV2Style),
    View.OnClickListener {
    /**
     * Callbacks run only after the dialog has fully dismissed. onSkipToPOD is reached only in the
     * isNewGen layout, and onFinishButtonClicked only in the other one.
     */
    interface OnDialogInteractionListener {
        fun onReimburseButtonClicked()
        fun onFinishButtonClicked()
        fun onSkipToPOD()
    }

    private val mContext: Context

    // elements
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var btnNegative: Button? = null
    private var btnPositive: Button? = null

    // animation
    private var mAnimationIn: Animation? = null
    private var mAnimationOut: Animation? = null
    private var mDialogView: View? = null
    private var mOnDialogInteractionListener: OnDialogInteractionListener? = null

    /**
     * View setup already happened in the init block, so this only adds screenshot blocking to the
     * created dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
    }

    /**
     * mDialogView is assigned by initUIComponents during construction, so it is set before the
     * dialog can be shown.
     */
    override fun onStart() {
        super.onStart()
        mDialogView!!.startAnimation(mAnimationIn)
    }

    /**
     * Super is not called here. The real dismissal happens in the exit-animation listener, so a
     * dismiss listener set beforehand runs only after the animation finishes.
     */
    override fun dismiss() {
        mDialogView!!.startAnimation(mAnimationOut)
    }

    override fun onClick(v: View) {
        val id = v.id
    }

    /**
     * Returns this so it can be chained right after the constructor, as getConfirmationDialog
     * does.
     */
    fun setmOnDialogInteractionListener(mOnDialogInteractionListener: OnDialogInteractionListener?): FinishBookingDialog {
        this.mOnDialogInteractionListener = mOnDialogInteractionListener
        return this
    }

    /**
     * Requires setContentView to have run first, because every findViewById below looks up views
     * in the inflated dialog_finish_booking layout.
     */
    private fun initUIComponents(allowToll: Boolean, allowParking: Boolean, isNewGen: Boolean) {
        val windowManager = getWindow()!!
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(windowManager.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        windowManager.attributes = layoutParams


        // elements
        tvTitle = findViewById<View>(R.id.dialog_extra_fees_tv_title) as TextView?
        tvContent = findViewById<View>(R.id.tv_content) as TextView?
        btnPositive = findViewById<View>(R.id.btn_positive) as Button
        btnNegative = findViewById<View>(R.id.btn_negative) as Button

        // animation
        mDialogView = findViewById(R.id.dialog_view)
        mAnimationIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_dialog_in)
        mAnimationOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_dialog_out)
        mAnimationOut?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // The view is hidden, and then super.dismiss is queued with post, so the base
            // dismissal runs after this animation callback has returned.
            override fun onAnimationEnd(animation: Animation) {
                mDialogView?.visibility = View.GONE
                mDialogView?.post { super@FinishBookingDialog.dismiss() }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        if (allowToll && allowParking) {
            mContext.getString(R.string.txt_tolls_or_parking)
        } else if (allowToll) {
            mContext.getString(R.string.booking_detail_lbl_tolls)
        } else if (allowParking) {
            mContext.getString(R.string.booking_detail_lbl_parking)
        }

        // Example: a driver country code of "PH" lowercases to "ph" and gets the skip-to-POD label
        // and text. Any other code gets the document-return variant.
        if (isNewGen) {
            tvTitle?.text = mContext.getString(R.string.title_finished_booking)
            val driver_country_code = LanlatixGlobal.getDriver_country_code().lowercase(Locale.getDefault())
            if (driver_country_code == "ph") {
                btnNegative?.setText(R.string.skip_to_pod)
                tvContent?.setText(R.string.finish_booking_with_reimbursement_and_pod)
            } else {
                btnNegative?.setText(R.string.skip_to_doc_return)
                tvContent?.setText(R.string.finish_booking_with_reimbursement_and_doc_return)
            }
            btnPositive?.text = mContext.getString(R.string.txt_reimburse)
            btnPositive?.let {
                // throttleFirst passes the first click and drops further clicks for one second. A
                // double tap within that second therefore starts only one exit animation and
                // registers the listener once.
                it.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    // The listener is set right before dismiss, so it replaces any earlier one and
                    // runs once the animation-delayed dismissal completes.
                    setOnDismissListener { mOnDialogInteractionListener!!.onReimburseButtonClicked() }
                    dismiss()
                }
            }
            btnNegative?.let {
                it.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    setOnDismissListener { mOnDialogInteractionListener?.onSkipToPOD() }
                    dismiss()
                }
            }
        } else {
            // In this branch the negative button finishes the booking instead of skipping ahead.
            // Both buttons use the same set-listener-then-dismiss pattern.
            tvTitle?.text = mContext.getString(R.string.txt_claim_reimbursements)
            btnNegative?.setText(R.string.txt_finish_finishbooking)
            btnPositive?.text = mContext.getString(R.string.txt_reimburse)
            tvContent?.text = mContext.getString(R.string.msg_reimbursement_with_timeout)
            btnPositive?.let {
                it.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    setOnDismissListener { mOnDialogInteractionListener!!.onReimburseButtonClicked() }
                    dismiss()
                }
            }
            btnNegative?.let {
                it.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    setOnDismissListener { mOnDialogInteractionListener!!.onFinishButtonClicked() }
                    dismiss()
                }
            }
        }
    }

    companion object {
        fun getConfirmationDialog(context: Context,
                                  allowTolls: Boolean,
                                  allowParkings: Boolean,
                                  isNewGen: Boolean,
                                  listener: OnDialogInteractionListener?): FinishBookingDialog {
            // All UI setup runs inside the constructor, so this only attaches the listener; the
            // caller still has to call show.
            return FinishBookingDialog(context, allowTolls, allowParkings, isNewGen)
                .setmOnDialogInteractionListener(listener)
        }
    }

    /**
     * This block runs after the property initializers, so mContext is assigned here before
     * initUIComponents reads it. Back press and outside touches cannot close the dialog, which
     * leaves the two buttons as the only way out.
     */
    init {
        setContentView(R.layout.dialog_finish_booking)
        mContext = context
        val window = window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setBackgroundDrawableResource(R.color.cl_float_transparent)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        initUIComponents(allowTollFee, allowParkingFee, isNewGen)
    }
}
