/*
 * Shows a full-screen live-chat hotline sheet with the opening-hours message built by
 * TimestampUtils, and reports a tap on its button to the host before closing. The hosting context
 * must implement ICallBack: onAttach takes the listener from it and throws otherwise, so the
 * callback is found again on every attach. Tapping the outer container closes the dialog without
 * any callback.
 */
package com.lanlatix.driver.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.DialogDriverHotlineBinding
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.TimestampUtils

class DriverHotLineDialog: DialogFragment() {

    private lateinit var binding: DialogDriverHotlineBinding

    companion object {
        fun newInstance(): DriverHotLineDialog {
            return DriverHotLineDialog()
        }
    }

    private var listener: ICallBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.LanlatixCustomDialogV2Style,
        )
    }

    /**
     * Window setup comes before inflation so the no-title request precedes the dialog's content.
     * With no dimming and a transparent background, the layout is the whole visible surface.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context?.let {
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(it, R.color.cl_float_transparent)))
        }
        binding = DialogDriverHotlineBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)
        binding.tvMessage.text = TimestampUtils.getOpeningHoursFullMessage(context)
        // The callback fires before the dismiss, so the host sees the tap while the dialog is
        // still showing.
        binding.buttonContainer.setOnClickListener {
            listener?.onLiveChatClicked()
            dialog?.dismiss()
        }
        binding.dialogMainContainer.setOnClickListener { dialog?.dismiss() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement ICallBack, attaching throws a RuntimeException that names
        // the context, so a wrong host fails as soon as the dialog is added.
        if (context is DriverHotLineDialog.ICallBack) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ICallBack")
        }
    }

    interface ICallBack {
        fun onLiveChatClicked()
    }

}
