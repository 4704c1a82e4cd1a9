/*
 * Builds the no-connection notice entirely in code: a white, rounded, centred message card over a
 * translucent dark backdrop that fills the screen. The dialog window gets a transparent background
 * and is stretched to full width and height, so the backdrop covers the app instead of a default
 * window frame.
 */
package com.lanlatix.driver.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanlatix.driver.R

/**
 * The full-screen notice shown while the phone has no internet connection. It cannot be closed
 * by the user; NetworkingUtil removes it when the connection comes back.
 */
class NetworkDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before the dialog is returned, so back presses and outside touches are ignored from
        // the first show.
        isCancelable = false
        val context = requireContext()
        val density = resources.displayMetrics.density
        // The pixel size of 20 dp: at a density of 2.0 this is 40 px, used for both the text
        // padding and the card's side margins.
        val padding = (20 * density).toInt()
        val message = TextView(context).apply {
            setText(R.string.lost_internet_connection_message)
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                // Corners of 10 dp, scaled by the same density.
                cornerRadius = 10 * density
            }
        }
        val content = FrameLayout(context).apply {
            setBackgroundColor(Color.parseColor("#99000000"))
            addView(
                message,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                ).apply { setMargins(padding, 0, padding, 0) }
            )
        }
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(content)
            // With a transparent window only the content's own backdrop shows, and the full-size
            // layout lets that backdrop reach every edge.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }
}
