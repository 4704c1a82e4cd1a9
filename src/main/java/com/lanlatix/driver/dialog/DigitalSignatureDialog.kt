/*
 * Shows a full-screen dialog where the driver draws a signature and sends it to the server as a
 * bitmap. The constructor inflates the layout and wires the listeners, so the views exist before
 * the dialog is shown. Touching the pad hides the instruction overlay, and clearing the pad brings
 * it back. Submit refuses an empty pad; otherwise it uploads with a progress bar shown and closes
 * the dialog on success. Each call to dismiss, whether from the back button or a successful
 * upload, first notifies the optional listener.
 */
package com.lanlatix.driver.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import com.lanlatix.driver.R
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.networking.LanlatixAPI
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.ui.widget.SignatureView
import com.lanlatix.driver.util.ScreenshotUtil

class DigitalSignatureDialog(
    private val mContext: Context,
    private val onDismiss: IDialogOnDismissListener?
) : Dialog(mContext, R.style.AppTheme), View.OnClickListener, View.OnTouchListener {
    /**
     * Filled by initUIComponent; the click and touch handlers unwrap these with !!, so each layout
     * id must be present.
     */
    private var btnNavBack: ImageButton? = null
    private var btnSubmit: Button? = null
    private var mainProgressBar: ProgressBar? = null
    private var mInstructionView: View? = null
    private var mSignatureView: SignatureView? = null
    private var lnClear: LinearLayout? = null

    /**
     * Runs during construction, before onCreate, so the listeners are attached as soon as the
     * object exists.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_digital_signature)
        window?.attributes?.windowAnimations = R.style.CommonDialogAnimation
        initUIComponent()
    }

    private fun initUIComponent() {
        btnNavBack = findViewById(R.id.dialog_digital_signature_nav_btn_back)
        btnSubmit = findViewById(R.id.dialog_digital_signature_btn_submit)
        mainProgressBar = findViewById(R.id.dialog_digital_signature_progress_bar)
        lnClear = findViewById(R.id.dialog_digital_signature_clear_view)
        mInstructionView = findViewById(R.id.dialog_digital_signature_sign_layout_instruction)
        mSignatureView = findViewById(R.id.dialog_digital_signature_sign_view)
        btnNavBack?.setOnClickListener(this)
        btnSubmit?.setOnClickListener(this)
        lnClear?.setOnClickListener(this)
        mSignatureView?.setOnTouchListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
    }

    /**
     * Each branch compares against the stored view references.
     */
    override fun onClick(v: View) {
        if (v == btnNavBack) {
            dismiss()
        } else if (v === lnClear) {
            // Clearing the strokes also restores the instruction overlay that onTouch hid.
            mSignatureView!!.clear()
            mInstructionView!!.visibility = View.VISIBLE
        } else if (v == btnSubmit) {
            if (mSignatureView!!.isEmpty) {
                DialogUtil.showToast(mContext, R.string.sign_message_missing_signature)
            } else {
                callAPIToUpdateDigitalSignature()
            }
        }
    }

    /**
     * Registered only on the signature view, so this hides the instructions on the first stroke.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val id = view.id
        if (id == mSignatureView!!.id) {
            mInstructionView!!.visibility = View.GONE
        }
        // Returning false leaves the event unconsumed, so the SignatureView still receives it and
        // draws.
        return false
    }

    /**
     * The listener runs before the window closes.
     */
    override fun dismiss() {
        onDismiss?.onDismiss()
        super.dismiss()
    }

    /**
     * The bitmap is taken before the request starts. onCompleted hides the progress bar. Success
     * closes the dialog, and a failure shows the server's error text and leaves it open so the
     * driver can try again.
     */
    private fun callAPIToUpdateDigitalSignature() {
        val signatureBitmap = mSignatureView!!.signatureBitmap
        mainProgressBar!!.visibility = View.VISIBLE
        LanlatixAPI.updateDigitalSignature(
            mContext,
            signatureBitmap,
            object : LanlatixAPI.ILanlatixCallback<Any?> {
                override fun onCompleted() {
                    mainProgressBar!!.visibility = View.GONE
                }

                override fun onSuccess(result: Any?) {
                    dismiss()
                }

                override fun onFailure(error: CommonErrorModel) {
                    Toast.makeText(mContext, error.error, Toast.LENGTH_SHORT).show()
                }
            })
    }

    interface IDialogOnDismissListener {
        fun onDismiss()
    }
}
