/*
 * A full-screen, animated dialog that collects a reimbursement amount and a receipt file for one
 * stop of a booking. It validates the amount against parking, toll or per-location caps before
 * passing the result on through OnDialogInteractionListener. The companion factory builds the
 * title from the reimbursement type and stop position, then attaches the listener. Each close path
 * goes through the overridden dismiss(), which plays an exit animation. The window is really
 * closed only when that animation ends, so dismiss listeners set just after dismiss() still fire.
 */
package com.lanlatix.driver.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanlatix.driver.R
import com.lanlatix.driver.data.booking.model.MaxCapResponse
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.enums.ReimbursementType
import com.lanlatix.driver.model.CustomReimbursementModel
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.DocumentUtil
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.jakewharton.rxbinding3.view.clicks
import com.makeramen.roundedimageview.RoundedImageView
import com.orhanobut.hawk.Hawk

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The caps come from maxCapResponse when it is non-null; the amount is entered into the fee field
 * and read back through fee.
 */
class ReimbursementFeesDialog(
    private val mContext: Context,
    private val data: CustomReimbursementModel,
    private val currency: String,
    private val maxCapResponse: MaxCapResponse?
) : Dialog(mContext, R.style.LanlatixCustomDialogV2Style), View.OnClickListener {
    private var dialog_extra_fees_edt_fee: EditText? = null
    private var dialog_extra_fees_tv_title: TextView? = null
    private var dialog_extra_fees_tv_currency: TextView? = null
    /**
     * This is the panel the in and out animations run on; hiding it ends every close.
     */
    private var dialog_view: LinearLayout? = null
    private var dialog_extra_fees_btn_confirm: Button? = null
    private var dialog_extra_fees_btn_cancel: Button? = null
    private var lnReimbursementFeeContainer: LinearLayout? = null
    private var dialog_extra_fees_rl_photo: RelativeLayout? = null
    private var dialog_extra_fees_img_photo: RoundedImageView? = null
    private var ll_pdf: LinearLayout? = null
    private var rl_image: RelativeLayout? = null
    private var tv_pdf: TextView? = null
    private var mAnimationIn: Animation? = null
    private var mAnimationOut: Animation? = null

    /**
     * When this is null, confirm and cancel just close the dialog without validation, and photo
     * taps do nothing.
     */
    private var mOnDialogInteractionListener: OnDialogInteractionListener? = null
    /**
     * Distance, in characters, from the end of the fee text back to the cursor, so the cursor can
     * be put back after reformatting.
     */
    private var cursorPosition: Int = 0

    val fee: Double
        get() {
            var fee = 0.0
            if (!TextUtils.isEmpty(dialog_extra_fees_edt_fee?.text.toString())) {
                fee =
                    dialog_extra_fees_edt_fee!!.text.toString().replace(".", "").replace(",", "")
                        .toDouble()
            }
            return fee
        }


    /**
     * The content view must be set before the findViewById calls, and they must run before
     * initUIComponents, which dereferences the views with !!.
     */
    init {
        setContentView(R.layout.dialog_extra_fees)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    mContext,
                    R.color.cl_float_transparent
                )
            )
        )
        setCancelable(true)
        // Taps outside do not close the dialog, but Back still does, because setCancelable(true)
        // and cancel() go through the animated dismiss().
        setCanceledOnTouchOutside(false)
        dialog_extra_fees_edt_fee = findViewById(R.id.dialog_extra_fees_edt_fee)
        dialog_extra_fees_tv_title = findViewById(R.id.dialog_extra_fees_tv_title)
        dialog_extra_fees_tv_currency = findViewById(R.id.dialog_extra_fees_tv_currency)
        dialog_view = findViewById(R.id.dialog_view)
        dialog_extra_fees_btn_confirm = findViewById(R.id.dialog_extra_fees_btn_confirm)
        dialog_extra_fees_btn_cancel = findViewById(R.id.dialog_extra_fees_btn_cancel)
        lnReimbursementFeeContainer = findViewById(R.id.lnReimbursementFeeContainer)
        dialog_extra_fees_rl_photo = findViewById(R.id.dialog_extra_fees_rl_photo)
        dialog_extra_fees_img_photo = findViewById(R.id.dialog_extra_fees_img_photo)
        ll_pdf = findViewById(R.id.ll_pdf)
        rl_image = findViewById(R.id.rl_image)
        tv_pdf = findViewById(R.id.tv_pdf)

        // This also loads the animations that onStart and dismiss rely on.
        initUIComponents()
    }

    /**
     * Works only after init has bound the title view; it returns this so calls can be chained, as
     * the factory does.
     */
    fun setTitle(title: String): ReimbursementFeesDialog {
        dialog_extra_fees_tv_title!!.text = title
        return this
    }

    fun setmOnDialogInteractionListener(mOnDialogInteractionListener: OnDialogInteractionListener): ReimbursementFeesDialog {
        this.mOnDialogInteractionListener = mOnDialogInteractionListener
        return this
    }

    /**
     * mAnimationIn is already loaded by initUIComponents during construction, so it is set before
     * the dialog is first shown.
     */
    override fun onStart() {
        super.onStart()
        dialog_view!!.startAnimation(mAnimationIn)
    }

    /**
     * Starts only the exit animation; its listener in initUIComponents later calls the real
     * Dialog.dismiss().
     */
    override fun dismiss() {
        dialog_view!!.startAnimation(mAnimationOut)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
    }

    /**
     * Confirm validates in order: amount present and above zero, then the type cap, then the
     * per-location cap for CUSTOM, and then that a file exists. The first failure sets an error or
     * shows a toast and returns with the dialog still open.
     */
    override fun onClick(v: View) {
        if (v.id == dialog_extra_fees_btn_confirm!!.id) {
            if (mOnDialogInteractionListener != null) {
                // Hawk returns null when nothing is stored under this key, which is why the
                // settings fallbacks below are null-safe.
                val settingsModel = Hawk.get<SettingsModel>("HAWK_SETTINGS")
                // Retrieve the cap values for parking and tolls
                val maximum_cap_for_parking_fees: Double =
                    maxCapResponse?.maximumCapForParkingFees
                        ?: settingsModel?.maximum_cap_for_parking_fees ?: 0.0
                val maximum_cap_for_tolls_fees: Double =
                    maxCapResponse?.maximumCapForTollsFees
                        ?: settingsModel?.maximum_cap_for_tolls_fees ?: 0.0

                // The amount is checked for every non-CUSTOM type, and for CUSTOM only when the
                // driver may enter a fee, which is also when the fee field is visible.
                if (data.type != ReimbursementType.CUSTOM || data.allowDriverEnterFee()) {
                    //Validate fee
                    if (TextUtils.isEmpty(dialog_extra_fees_edt_fee!!.text.toString())) {
                        dialog_extra_fees_edt_fee!!.error =
                            mContext.getString(R.string.sign_up_error_empty_field)
                        return
                    }
                    // The amount is compared as a bare digit string, with dots and commas removed
                    // the same way as in fee.
                    val fee =
                        dialog_extra_fees_edt_fee!!.text.toString().replace(".", "").replace(",", "")
                    if (fee.toDouble() <= 0) {
                        dialog_extra_fees_edt_fee!!.error =
                            mContext.getString(R.string.sign_up_error_empty_field)
                        return
                    } else {
                        // The parking and toll caps are applied only when stored settings exist,
                        // even if maxCapResponse supplied the cap. An amount equal to the cap
                        // passes; with a cap of 50, "50" is accepted and "51" is rejected.
                        settingsModel?.let { settings ->
                            // Check if the type is PARKING and if cap is applied and exceeded
                            if (data.type == ReimbursementType.PARKING && maximum_cap_for_parking_fees > 0 && fee.toDouble() > maximum_cap_for_parking_fees) {
                                dialog_extra_fees_edt_fee!!.error =
                                    mContext.getString(
                                        R.string.booking_detail_lbl_max_cap,
                                        OutputUtil.getFeeAsString(
                                            mContext,
                                            maximum_cap_for_parking_fees,
                                            currency,
                                            false
                                        )
                                    )
                                return
                            }

                            // Check if the type is TOLL and if cap is applied and exceeded
                            if (data.type == ReimbursementType.TOLL && maximum_cap_for_tolls_fees > 0 && fee.toDouble() > maximum_cap_for_tolls_fees) {
                                dialog_extra_fees_edt_fee!!.error =
                                    mContext.getString(
                                        R.string.booking_detail_lbl_max_cap,
                                        OutputUtil.getFeeAsString(
                                            mContext,
                                            maximum_cap_for_tolls_fees,
                                            currency,
                                            false
                                        )
                                    )
                                return
                            }
                        }

                    }
                }

                // CUSTOM entries are also limited by their own maximumCapPerLocation, and the
                // error shows that cap formatted in the dialog's currency.
                if (data.type == ReimbursementType.CUSTOM && data.allowDriverEnterFee()) {
                    val fee =
                        dialog_extra_fees_edt_fee!!.text.toString().replace(".", "").replace(",", "")
                    if (TextUtils.isEmpty(dialog_extra_fees_edt_fee!!.text.toString())) {
                        dialog_extra_fees_edt_fee!!.error =
                            mContext.getString(R.string.sign_up_error_empty_field)
                        return
                    }
                    if (isMaximumCapReached(fee.toDouble(), data)) {
                        dialog_extra_fees_edt_fee?.error =
                            mContext.getString(
                                R.string.booking_detail_lbl_max_cap,
                                OutputUtil.getFeeAsString(
                                    mContext,
                                    data.maximumCapPerLocation,
                                    currency,
                                    false
                                )
                            )
                        return
                    }
                }
                //Validate image
                if (data.path == null && data.pathTemp == null) {
                    // A file counts as attached when either data.path or data.pathTemp is set.
                    // This check runs for every type, even when no fee is entered.
                    val emptyImageMsg =
                        mContext.getString(R.string.booking_detail_empty_photo_msg_error)
                    DialogUtil.showToastLong(mContext, emptyImageMsg)
                    return
                }

                // Setting the listener after dismiss() still works, because the window closes only
                // when the out animation ends.
                dismiss()
                setOnDismissListener {
                    // The listener gets data without any change made by this dialog; the typed
                    // amount is read separately through fee.
                    mOnDialogInteractionListener.let { listener ->
                        listener?.onPositiveButtonClicked(this@ReimbursementFeesDialog, data)
                    }
                }
            } else {
                dismiss()
            }
        } else if (v.id == dialog_extra_fees_btn_cancel!!.id) {
            if (mOnDialogInteractionListener != null) {
                dismiss()
                // The negative callback likewise fires only after the exit animation has finished.
                setOnDismissListener { mOnDialogInteractionListener!!.onNegativeButtonClicked(this@ReimbursementFeesDialog) }
            } else {
                dismiss()
            }
        }
    }

    /**
     * A cap of zero or less disables the check, and reaching the cap exactly is allowed. With a
     * cap of 100, 100 gives false and 101 gives true.
     */
    private fun isMaximumCapReached(fee: Double, data: CustomReimbursementModel): Boolean {
        val maximum = data.maximumCapPerLocation
        return if (maximum > 0 && fee > maximum) {
            true
        } else {
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initUIComponents() {
        //set dialog full screen
        val layoutParams = WindowManager.LayoutParams()
        // Copying the current attributes keeps the window's other settings and changes only its
        // size.
        layoutParams.copyFrom(window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = layoutParams
        // Set fees
        if (data.fees > 0) {
            // The stored fee is shown as a whole number, so 12.75 shows as "12". It is set before
            // the TextWatcher is attached, so the formatter does not run on it.
            dialog_extra_fees_edt_fee!!.setText(data.fees.toInt().toString() + "")
        }
        // Show the fee input only if the driver may enter a fee
        if (data.allowDriverEnterFee()) {
            lnReimbursementFeeContainer?.visibility = View.VISIBLE
        } else {
            lnReimbursementFeeContainer?.visibility = View.GONE
        }
        // Shows the preview for a file already attached when the dialog is built; pathTemp alone
        // does not make a preview here.
        if (data.path != null) {
            addImageWithNotePicture(data.path!!)
        }
        dialog_extra_fees_tv_currency!!.text = currency

        mAnimationIn =
            AnimationUtils.loadAnimation(mContext, com.lanlatix.driver.R.anim.anim_dialog_in)
        mAnimationOut =
            AnimationUtils.loadAnimation(mContext, com.lanlatix.driver.R.anim.anim_dialog_out)
        // At the end of the exit animation the panel is hidden and the real dismiss is posted to
        // the view's queue, so it runs after this callback returns.
        mAnimationOut!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                dialog_view!!.visibility = View.GONE
                dialog_view!!.post { super@ReimbursementFeesDialog.dismiss() }
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })

        dialog_extra_fees_btn_confirm!!.text = mContext.getString(R.string.txt_upload)

        // throttleFirst passes only the first tap in each 500 ms window, so quick repeated taps
        // trigger onAddPhotoButtonClicked once.
        dialog_extra_fees_rl_photo?.let { layout ->
            layout.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                ?.subscribe {
                    mOnDialogInteractionListener?.let { listener ->
                        listener.onAddPhotoButtonClicked(this, data)
                    }
                }
        }

        // Confirm and cancel are both handled in onClick, which tells them apart by view id.
        dialog_extra_fees_btn_confirm!!.setOnClickListener(this)
        dialog_extra_fees_btn_cancel!!.setOnClickListener(this)
        // Keep the typed digits visible while using the password input type
        dialog_extra_fees_edt_fee?.transformationMethod = object : PasswordTransformationMethod() {
            // Returning the source unchanged means no masking characters replace the digits.
            override fun getTransformation(source: CharSequence, view: View?): CharSequence {
                return source
            }
        }
        dialog_extra_fees_edt_fee!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The watcher removes itself before setText, because setText would otherwise call
                // onTextChanged again without end, and then adds itself back.
                dialog_extra_fees_edt_fee!!.removeTextChangedListener(this)
                dialog_extra_fees_edt_fee!!.setText(
                    OutputUtil.getFeeAsStringWithoutSymbol(
                        dialog_extra_fees_edt_fee!!.text.toString(),
                        currency
                    )
                )
                // Puts the cursor the same distance from the end as before, so characters the
                // formatter adds to its left do not move it. For example, with the cursor at the
                // end the distance is 0 and it stays at the new end.
                dialog_extra_fees_edt_fee!!.setSelection(dialog_extra_fees_edt_fee!!.text.toString().length - cursorPosition)
                dialog_extra_fees_edt_fee!!.addTextChangedListener(this)
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            // Saves the cursor's distance from the end so the next reformat can restore it.
            override fun afterTextChanged(s: Editable?) {
                cursorPosition =
                    dialog_extra_fees_edt_fee!!.text.toString().length - dialog_extra_fees_edt_fee!!.selectionStart
            }
        })
    }

    /**
     * Only the preview changes; the confirm check still reads data.path and data.pathTemp, not
     * this argument.
     */
    fun setFilePath(filePath: String) {
        addImageWithNotePicture(filePath)
    }

    private fun addImageWithNotePicture(filePath: String) {
        val imgFile = File(filePath)
        // Any path containing ".pdf", matched case-sensitively, shows the file name row; every
        // other path is decoded as an image.
        if (filePath.contains(".pdf")) {
            ll_pdf!!.visibility = View.VISIBLE
            rl_image!!.visibility = View.GONE
            tv_pdf!!.text = DocumentUtil.getFileName(imgFile.path)
        } else {
            ll_pdf!!.visibility = View.GONE
            rl_image!!.visibility = View.VISIBLE
            // decodeFile returns null for a file it cannot decode, and in that case the previous
            // image stays in place.
            val bitmap = BitmapFactory.decodeFile(imgFile.path)
            if (bitmap != null) {
                dialog_extra_fees_img_photo?.setImageBitmap(bitmap)
            }
        }
    }

    companion object {

        /**
         * Builds the dialog with its title and listener set. TOLL and PARKING titles come from the
         * helpers below, CUSTOM uses the entry's own name, and any other type gets an empty title.
         */
        fun getConfirmationDialog(
            context: Context,
            position: Int,
            data: CustomReimbursementModel,
            currency: String,
            isFullDay: Boolean,
            hasOneLocation: Boolean,
            maxCapResponse: MaxCapResponse?,
            listener: OnDialogInteractionListener
        ): ReimbursementFeesDialog {
            val title: String = when (data.type) {
                ReimbursementType.TOLL -> getTitleTool(context, data, isFullDay, hasOneLocation)
                ReimbursementType.PARKING -> getTitleParking(
                    context,
                    data,
                    isFullDay,
                    hasOneLocation
                )

                // With one location the destination number is displayPosition + 1; otherwise
                // position 0 means pickup and a later position N is passed as destination N.
                ReimbursementType.CUSTOM -> {
                    "${data.reimbursementName} ${if (hasOneLocation) context.getString(R.string.booking_detail_lbl_for_destination, data.displayPosition + 1) else if (data.displayPosition == 0) context.getString(
                        R.string.booking_detail_lbl_for_pickup
                    ) else context.getString(
                        R.string.booking_detail_lbl_for_destination,
                        data.displayPosition
                    )}"
                }

                else -> ""
            }
            return ReimbursementFeesDialog(context, data, currency, maxCapResponse).setTitle(title)
                .setmOnDialogInteractionListener(
                    listener
                )
        }

        /**
         * The one-location case, with the +1 offset, applies only for full-day bookings. Otherwise
         * position 0 gives the pickup label, and for example position 2 gives the destination
         * label formatted with 2.
         */
        private fun getTitleParking(
            context: Context,
            data: CustomReimbursementModel,
            isFullDay: Boolean,
            hasOneLocation: Boolean
        ): String {
            return if (isFullDay) {
                if (hasOneLocation) {
                    "${context.getString(R.string.booking_detail_lbl_parking)} ${
                        context.getString(
                            R.string.booking_detail_lbl_for_destination,
                            data.displayPosition + 1
                        )
                    }"
                } else if (data.displayPosition == 0) {
                    "${context.getString(R.string.booking_detail_lbl_parking)} ${context.getString(R.string.booking_detail_lbl_for_pickup)}"
                } else {
                    "${context.getString(R.string.booking_detail_lbl_parking)} ${
                        context.getString(
                            R.string.booking_detail_lbl_for_destination,
                            data.displayPosition
                        )
                    }"
                }
            } else {
                if (data.displayPosition == 0) {
                    "${context.getString(R.string.booking_detail_lbl_parking)} ${context.getString(R.string.booking_detail_lbl_for_pickup)}"
                } else {
                    "${context.getString(R.string.booking_detail_lbl_parking)} ${context.getString(R.string.booking_detail_lbl_for_destination, data.displayPosition)}"
                }
            }
        }

        /**
         * Toll titles never use the pickup label. Full-day one-location bookings pass
         * displayPosition + 1, and all other cases pass displayPosition, so position 0 is
         * formatted as 0.
         */
        private fun getTitleTool(
            context: Context,
            data: CustomReimbursementModel,
            isFullDay: Boolean,
            hasOneLocation: Boolean
        ): String {
            return if (isFullDay) {
                if (hasOneLocation) {
                    "${context.getString(R.string.booking_detail_lbl_tolls)} ${
                        context.getString(
                            R.string.booking_detail_lbl_for_destination,
                            data.displayPosition + 1
                        )
                    }"
                } else {
                    "${context.getString(R.string.booking_detail_lbl_tolls)} ${
                        context.getString(
                            R.string.booking_detail_lbl_for_destination,
                            data.displayPosition
                        )
                    }"
                }
            } else {
                "${context.getString(R.string.booking_detail_lbl_tolls)} ${
                    context.getString(
                        R.string.booking_detail_lbl_for_destination,
                        data.displayPosition
                    )
                }"
            }
        }
    }

    /**
     * Callbacks from the dialog to its owner. The positive and negative callbacks fire only after
     * the exit animation ends, and the photo callback fires on throttled taps on the photo area.
     */
    interface OnDialogInteractionListener {
        fun onPositiveButtonClicked(
            dialog: ReimbursementFeesDialog,
            dialogReimbursement: CustomReimbursementModel
        )

        fun onNegativeButtonClicked(dialog: ReimbursementFeesDialog)

        fun onAddPhotoButtonClicked(
            dialog: ReimbursementFeesDialog,
            dialogReimbursement: CustomReimbursementModel
        )
    }
}
