package com.lanlatix.driver.dialog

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
import com.lanlatix.driver.data.driver.model.SavedDocumentState
import com.lanlatix.driver.data.driver.model.UploadPhotoModel
import com.lanlatix.driver.data.service_areas.model.SectionItemModel
import com.lanlatix.driver.databinding.DialogDocumentSignatureBinding
import com.lanlatix.driver.networking.api_wapper.DriverApi
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.ui.widget.SignatureView
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.viewmodel.DriverOnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Dialog fragment for signing one onboarding document section. onCreate sets the style and, after
 * recreation, takes the section back from saved state and fetches the view model from the parent
 * fragment. onCreateView makes the window full-screen, transparent and undimmed. Confirm rejects a
 * blank or invalid signature and marks the pad with error styling. Otherwise it processes the
 * transparent signature bitmap with the driver's name and uploads it under the section's
 * attributeKey. On success it refreshes onboarding info, marks the section SIGNED and dismisses.
 * The pad's validity callback updates the same error styling and wipes a rejected signature.
 */
class DocumentSignatureDialog(
    var driverViewModel: DriverOnboardingViewModel?,
    var section: SectionItemModel
) : DialogFragment(),
    View.OnClickListener,
    SignatureView.SignatureCallBack {

    /**
     * The system recreates the dialog with this constructor (rotation, process restore); onCreate
     * then takes the section back from the saved state and the view model from the screen that
     * showed the dialog.
     */
    constructor() : this(null, SectionItemModel(null, null, null, null, null, null, null, null))

    /**
     * Assigned in onCreateView; onClick and onSignValidResponse must not run before that.
     */
    private lateinit var binding: DialogDocumentSignatureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment needs setStyle before its dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.LanlatixCustomDialogV2Style)
        // Only a recreated fragment has a saved section. A new instance keeps the view model
        // passed in. If the restored fragment has no parent fragment, the view model is null, and
        // a successful upload then only dismisses.
        savedInstanceState?.getParcelable<SectionItemModel>(STATE_SECTION)?.let {
            section = it
            driverViewModel = parentFragment?.getViewModel<DriverOnboardingViewModel>()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreate under the same key.
        outState.putParcelable(STATE_SECTION, section)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature is requested before the fragment's view is installed in the dialog
        // window.
        dialog?.window?.let { window ->
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // With no dim and a transparent background, the screen behind stays visible around the
            // layout.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        context?.let { context ->
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(context, R.color.cl_float_transparent))
            )
        }

        binding = DialogDocumentSignatureBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(this)
        binding.btnNegative.setOnClickListener(this)
        binding.btnPositive.setOnClickListener(this)
        binding.clearLayout.setOnClickListener(this)
        binding.signView.setSignCallBack(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == binding.clearLayout.id) {
            binding.signView.clear()
            binding.handView.visibility = View.VISIBLE
        } else if (v?.id == binding.btnNegative.id) {
            dismiss()
        } else if (v?.id == binding.btnPositive.id) {
            // The error styling set here stays until onSignValidResponse reports a valid
            // signature.
            if (binding.signView.isEmpty
                || !binding.signView.isValidSignature
            ) {
                // Show error to user
                DialogUtil.showToast(context, R.string.sign_message_missing_signature)
                binding.rlSignature.setBackgroundResource(R.drawable.sign_bg_error)
                binding.tvUnreadableWarning.visibility = View.VISIBLE
            } else {
                // Upload signature
                context?.let { context ->
                    ImageUtil.processSignatureBitmap(
                        binding.signView.signatureTransparencyBitmap,
                        driverViewModel?.driverOnboardingModel?.value?.name
                    )?.let { bitmap ->
                        DriverApi.uploadDriverOnboardingInfo(
                            context,
                            UploadPhotoModel(section.attributeKey, bitmap),
                            onSuccess = {
                            section.attributeKey?.let { attributeKey ->
                                driverViewModel?.getDriverOnboardingInfo(context)
                                // The refetch and the SIGNED state run only when attributeKey is
                                // non-null; dismiss runs in both cases.
                                driverViewModel?.updateState(attributeKey, SavedDocumentState.SIGNED)
                            }
                            dismiss()
                        })
                    }
                }
            }
        }
    }

    /**
     * Any verdict hides the hand hint. When the verdict is invalid, performClick runs the clear
     * branch of onClick: the strokes are wiped and the hand reappears, while the error background
     * and warning stay visible.
     */
    override fun onSignValidResponse(isValid: Boolean) {
        binding.handView.visibility = View.GONE
        if (isValid) {
            binding.rlSignature.setBackgroundResource(R.drawable.sign_bg)
            binding.tvUnreadableWarning.visibility = View.GONE
        } else {
            binding.rlSignature.setBackgroundResource(R.drawable.sign_bg_error)
            binding.tvUnreadableWarning.visibility = View.VISIBLE
            binding.clearLayout.performClick()
        }
    }

    companion object {
        /**
         * Bundle key that onSaveInstanceState and onCreate use for the section.
         */
        private const val STATE_SECTION = "STATE_SECTION"
    }
}
