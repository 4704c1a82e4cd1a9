/*
 * Shows a bottom sheet of actions for one stop of a booking. newInstance packs seven flags and
 * counts into the fragment arguments, onCreate copies them into fields, and onViewCreated uses
 * those fields to set up each button and two stop badges. positionTv labels the current stop and
 * iconLocation labels the previous one; both labels come from currentLocation, totalLocation and
 * the LTL flag. Every button dismisses the sheet before calling the matching listener method, so a
 * null listener only closes it.
 */
package com.lanlatix.driver.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.FragmentBottomButtonDialogBinding
import com.lanlatix.driver.ui.util.visible
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.extensions.onClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomButtonDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "BottomButtonDialogFragment"

        private const val ARG_CANCEL_BUTTON = "ARG_CANCEL_BUTTON"
        private const val ARG_SHOW_REPORT_BUTTON = "ARG_SHOW_REPORT_BUTTON"
        private const val ARG_SHOW_REUPLOAD_SIGNATURE_BUTTON = "ARG_SHOW_REUPLOAD_SIGNATURE_BUTTON"
        private const val ARG_TOTAL_LOCATION = "ARG_TOTAL_LOCATION"
        private const val ARG_CURRENT_LOCATION = "ARG_CURRENT_LOCATION"
        private const val ARG_IS_LTL = "ARG_IS_LTL"
        private const val ARG_SHOW_DELIVERY_DECLINED = "ARG_SHOW_DELIVERY_DECLINED"

        @JvmStatic
        fun newInstance(
            isShowCancelButton: Boolean,
            isShowReportButton: Boolean,
            isShowReuploadSignatureButton: Boolean,
            totalLocation: Int,
            currentLocation: Int,
            isLtlBooking: Boolean,
            isShowDeliveryDeclinedButton: Boolean
        ): BottomButtonDialogFragment {
            // The values go into arguments rather than fields because Android keeps a fragment's
            // arguments when it recreates the fragment.
            return BottomButtonDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_CANCEL_BUTTON, isShowCancelButton)
                    putBoolean(ARG_SHOW_REPORT_BUTTON, isShowReportButton)
                    putBoolean(ARG_SHOW_REUPLOAD_SIGNATURE_BUTTON, isShowReuploadSignatureButton)
                    putInt(ARG_TOTAL_LOCATION, totalLocation)
                    putInt(ARG_CURRENT_LOCATION, currentLocation)
                    putBoolean(ARG_IS_LTL, isLtlBooking)
                    putBoolean(ARG_SHOW_DELIVERY_DECLINED, isShowDeliveryDeclinedButton)
                }
            }
        }
    }

    /**
     * These defaults stay in place when arguments are null. getBoolean and getInt also return
     * false and 0 for a missing key, so an absent value reads the same as a false or zero one.
     */
    private var isShowCancelButton: Boolean = false
    private var isShowReportButton: Boolean = false
    private var isShowReuploadSignatureButton: Boolean = false
    private var isShowDeliveryDeclinedButton: Boolean = false
    private var totalLocation: Int = 0
    private var currentLocation: Int = 0
    private var isLtlBooking = false
    private lateinit var binding: FragmentBottomButtonDialogBinding

    /**
     * The host must assign this after creating or restoring the fragment. It is a plain field and
     * is not kept in arguments, so it is null again after recreation.
     */
    var listener: BottomButtonDialogFragmentListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it sits in onCreate and not
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        arguments?.run {
            isShowCancelButton = getBoolean(ARG_CANCEL_BUTTON)
            isShowReportButton = getBoolean(ARG_SHOW_REPORT_BUTTON)
            isShowReuploadSignatureButton = getBoolean(ARG_SHOW_REUPLOAD_SIGNATURE_BUTTON)
            totalLocation = getInt(ARG_TOTAL_LOCATION)
            currentLocation = getInt(ARG_CURRENT_LOCATION)
            isLtlBooking = getBoolean(ARG_IS_LTL)
            isShowDeliveryDeclinedButton = getBoolean(ARG_SHOW_DELIVERY_DECLINED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is skipped when the fragment has no context or the dialog does not exist yet. In
        // that case the window keeps its theme background.
        context?.let {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(it, R.color.cl_float_transparent)))
        }
        // The binding is stored here before any setup method reads it. Those methods run from
        // onViewCreated, so they always come after this assignment.
        return FragmentBottomButtonDialogBinding.inflate(layoutInflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)

        setupBookingDetailsBtn()
        setupCancelBtn()
        setupReportBtn()
        setupReUploadSignatureBtn()
        setupDeliveryDeclinedBtn()
    }

    private fun setupBookingDetailsBtn() {
    	// onClick() may return null, and then the safe call attaches no handler. Calling dismiss
    	// before the listener means the sheet is already closing when the host reacts.
    	binding.bookingDetailsBtn.onClick()?.subscribe {
    		dismiss()
    		listener?.onBookingDetailsBtnClick()
    	}
    }

    private fun setupCancelBtn() {
    	binding.cancelBtn.visible = isShowCancelButton
    	binding.cancelBtn.onClick()?.subscribe {
    		dismiss()
    		listener?.onCancelBtnClick()
    	}
    }

    private fun setupReportBtn() {
        // The current stop's badge is picked in this order. A first stop shows the "from" label in
        // blue with white text when there are two stops or the booking is not LTL. A two-stop
        // booking at any later stop shows "to". Every other case shows a number, which is shifted
        // by one for LTL. For example, an LTL booking with four stops at currentLocation 0 shows
        // "1", and a non-LTL booking at currentLocation 2 shows "2".
        if (currentLocation == 0 && (totalLocation == 2 || !isLtlBooking)) {
            context?.let { ctx ->
                setupPositionView(
                    R.drawable.cirle_shape_blue,
                    ctx.getString(R.string.address_list_item_lbl_from),
                    ContextCompat.getColor(ctx, R.color.white)
                )
            }
        } else if (totalLocation == 2) {
            context?.let { ctx ->
                setupPositionView(
                    R.drawable.circle_yellow,
                    ctx.getString(R.string.address_list_item_lbl_to),
                    ContextCompat.getColor(ctx, R.color.dark_grey)
                )
            }
        } else {
            context?.let { ctx ->
                setupPositionView(
                    R.drawable.circle_yellow,
                    if (isLtlBooking) {
                        currentLocation + 1
                    } else {
                        currentLocation
                    }.toString(),
                    ContextCompat.getColor(ctx, R.color.dark_grey)
                )
            }
        }
        // The report button and the warning text share one flag, so they are always shown or
        // hidden together.
        binding.reportBtn.visible = isShowReportButton

        binding.warningTv.visible = isShowReportButton

        binding.reportBtn.onClick()?.subscribe {
            dismiss()
            listener?.onReportBtnClick()
        }
    }

    private fun setupReUploadSignatureBtn() {
        // The value of the if becomes the button's visibility. The previous-stop badge is only
        // filled in when the button is shown, and iconLocation keeps its layout content otherwise.
        binding.reUploadSignatureBtn.visible = if (isShowReuploadSignatureButton) {
            // Badge for the previous stop; currentLocation 3 gives pos 2 and the label "2", or
            // "3" for LTL, matching the label that stop had as current stop.
            val pos = currentLocation - 1
            // These branches mirror the ones in setupReportBtn, but they use the previous stop's
            // index pos instead of currentLocation.
            when {
                pos == 0 && (totalLocation == 2 || !isLtlBooking) -> {
                    context?.let { ctx ->
                        setupPreviousPositionView(
                            R.drawable.cirle_shape_blue,
                            ctx.getString(R.string.address_list_item_lbl_from),
                            ContextCompat.getColor(ctx, R.color.white)
                        )
                    }
                }
                totalLocation == 2 && currentLocation == 1 -> {
                    context?.let { ctx ->
                        setupPreviousPositionView(
                            R.drawable.circle_yellow,
                            ctx.getString(R.string.address_list_item_lbl_to),
                            ContextCompat.getColor(ctx, R.color.dark_grey)
                        )
                    }
                }
                else -> {
                    context?.let { ctx ->
                        setupPreviousPositionView(
                            R.drawable.circle_yellow,
                            (if (isLtlBooking) pos + 1 else pos).toString(),
                            ContextCompat.getColor(ctx, R.color.dark_grey)
                        )
                    }
                }
            }
            // Returning true makes the re-upload button visible once its badge is set.
            true
        } else {
            false
        }

        binding.reUploadSignatureBtn.onClick()?.subscribe {
            dismiss()
            listener?.onReuploadSignatureBtnClick()
        }
    }

    private fun setupDeliveryDeclinedBtn() {
        // This button has no badge, and its visibility comes only from the flag passed to
        // newInstance.
        binding.deliveryDeclinedBtn.visible = isShowDeliveryDeclinedButton

        binding.deliveryDeclinedBtn.onClick()?.subscribe {
            dismiss()
            listener?.onDeliveryDeclinedBtnClick()
        }
    }

    /**
     * Sets the background drawable, text and text colour of the current-stop badge. Callers reach
     * it only inside context?.let, so it never runs without a context.
     */
    private fun setupPositionView(imageId: Int, text: String, colorText: Int) {
        binding.positionTv.setBackgroundResource(imageId)
        binding.positionTv.text = text
        binding.positionTv.setTextColor(colorText)
    }

    /**
     * Does the same for the previous-stop badge shown beside the re-upload button. It is called
     * only when that button is visible.
     */
    private fun setupPreviousPositionView(imageId: Int, text: String, colorText: Int) {
        binding.iconLocation.setBackgroundResource(imageId)
        binding.iconLocation.text = text
        binding.iconLocation.setTextColor(colorText)
    }

    /**
     * The host implements this interface to react to the buttons. Each method is called once per
     * tap, after the sheet has been asked to dismiss.
     */
    interface BottomButtonDialogFragmentListener {
        fun onBookingDetailsBtnClick()
        fun onCancelBtnClick()
        fun onReportBtnClick()
        fun onReuploadSignatureBtnClick()
        fun onDeliveryDeclinedBtnClick()
    }
}
