/*
 * Shows a full-screen, non-cancelable prompt asking the driver to turn on location. One button
 * opens the system location settings, and the other opens the help article selected by the policy
 * tag. onCreateView configures the dialog window and inflates the view through view binding, then
 * onViewCreated wires both buttons. Each button first dismisses the dialog if it is showing, then
 * launches its target from the host activity.
 */
package com.lanlatix.driver.dialog

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.HotLineSelectionActivity
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.databinding.DialogGpsBinding
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.HotlineUtils
import com.lanlatix.driver.util.ScreenshotUtil

class GPSDialogFragment : DialogFragment() {

    private lateinit var binding: DialogGpsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LanlatixCustomDialogV2Style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window calls can run here because the dialog already exists when onCreateView is called.
        // requestFeature has to come before the window's content is set.
        isCancelable = false
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context?.let { cont ->
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        cont,
                        R.color.cl_float_transparent
                    )
                )
            )
        }

        binding = DialogGpsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(this.dialog)

        binding.btnPolicy.setOnClickListener {
            dismissOnShowingDialog()
            goToFAQsByTag()
        }

        binding.btnTurnOnLocation.setOnClickListener {
            dismissOnShowingDialog()
            requireActivity().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    /**
     * The country code falls back in two steps: first the stored driver user's code, then the
     * global code for the activity when the first is null or empty.
     */
    private fun goToFAQsByTag() {
        val driverUser = DriverUserManager.getCurrentDriverUser(activity)
        var countryCode = if (driverUser != null) {
            driverUser.countryCode ?: ""
        } else {
            ""
        }
        if (TextUtils.isEmpty(countryCode)) {
            if (activity != null) {
                countryCode = LanlatixGlobal.getCountry_code(requireActivity())
            }
        }
        // Hotline notification setup runs only when initializingHotline returns true for this
        // country code.
        if (HotlineUtils.initializingHotline(countryCode)) {
            HotlineUtils.initializationHotlineNotification()
        }
        val intent = Intent(requireActivity(), HotLineSelectionActivity::class.java)
        // These extras ask HotLineSelectionActivity to open an article directly, chosen by
        // POLICY_TAG.
        intent.putExtra("BUNDLE_FRESHCHAT_SELECTED_ARTICLE", true)
        intent.putExtra("BUNDLE_FRESHCHAT_SELECTED_ARTICLE_TAG", POLICY_TAG)
        requireActivity().startActivity(intent)
    }

    /**
     * Calls dismiss only when the dialog exists and is currently showing.
     */
    private fun dismissOnShowingDialog() {
        dialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    companion object {
        private const val POLICY_TAG = "driverpolicy"
    }
}
