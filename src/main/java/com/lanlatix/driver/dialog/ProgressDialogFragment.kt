/*
 * Shows an indeterminate spinner centred in a full layout, inside a title-less dialog with a
 * transparent window background, so only the spinner is visible over the screen.
 */
package com.lanlatix.driver.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.CustomDialogFragment

/**
 * A spinner on a transparent window, shown while a request runs. Whether back can close it is
 * set through isCancelable (see DialogUtil.getProgressDialogFragment).
 */
class ProgressDialogFragment : CustomDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val content = FrameLayout(context).apply {
            // WRAP_CONTENT with centre gravity keeps the spinner at its natural size in the
            // middle.
            addView(
                ProgressBar(context).apply { isIndeterminate = true },
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(content)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Touches outside the spinner do not close it.
            setCanceledOnTouchOutside(false)
        }
    }
}
