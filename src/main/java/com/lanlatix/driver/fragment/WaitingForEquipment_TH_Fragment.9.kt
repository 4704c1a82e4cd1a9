package com.lanlatix.driver.fragment

import android.graphics.Bitmap
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentThBinding
import com.lanlatix.driver.dialog.PreviewImageDialog
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.lanlatix.driver.ui.util.setEnabled
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.PermissionUtils
import java.util.Observer
import pub.devrel.easypermissions.EasyPermissions

class WaitingForEquipment_TH_Fragment : Fragment(), View.OnClickListener, Observer, EasyPermissions.PermissionCallbacks {
    private lateinit var binding: FragmentWaitingForEquipmentThBinding
    private var currentRequestCode = 0
    private var bitmapBackgroundCheck: Bitmap? = null
    private var quickStartCheckListModel: QuickStartCheckListModel? = null
    private var isRetakePhotoDocument = false

    /**
     * Each request code maps to one document field; any other code is ignored and nothing is
     * uploaded.
     */
    private fun handleBitmapResult(bitmap: Bitmap?, requestCode: Int) {
        when (requestCode) {
            1000 -> {
                viewModel.updateQuickStartBackgroundCheckLicense(
                    context,
                    bitmap,
                    "background_check_document",
                    true
                ) {
                    // Runs only once the update call invokes its callback, so the submit button
                    // stays in its previous state until then.
                    setEnabled(binding.btnSubmitBackground, true)
                }
            }

            1001 -> viewModel.updateQuickStartCheckListDocument(
                context,
                bitmap,
                "vehicle_inspection_image1"
            )

            1002 -> viewModel.updateQuickStartCheckListDocument(
                context,
                bitmap,
                "vehicle_inspection_image2"
            )

            1003 -> viewModel.updateQuickStartCheckListDocument(
                context,
                bitmap,
                "vehicle_inspection_image3"
            )
        }
    }

    private fun updateUIImagePhotoReceipt(
        isShowImage: Boolean,
        isBitmapPicasso: Boolean,
        bitmapLocal: Bitmap? = null,
        bitmapPicasso: String = "",
        isShowIconRemove: Boolean = false
    ) {
        binding.imgReceiptPlusIcon.visibility = if (isShowImage) View.GONE else View.VISIBLE
        binding.tvReceiptPhotoTitle.visibility = if (isShowImage) View.GONE else View.VISIBLE
        binding.imgRemoveReceipt.visibility =
            if (isShowIconRemove) View.VISIBLE else View.GONE

        // A remote path wins over a local bitmap; with neither, an empty path is loaded without a
        // placeholder so the previous image is cleared.
        if (isBitmapPicasso) {
            ImageLoaderUtil.loadImageView(context, bitmapPicasso, binding.imgReceipt)
        } else if (bitmapLocal != null) {
            ImageLoaderUtil.loadImageView(requireContext(), bitmapLocal, binding.imgReceipt)
        } else {
            ImageLoaderUtil.loadImageViewNotPlaceholder(context, "", binding.imgReceipt)
        }

        // The deposit submit button is shown and enabled only while the remove icon is, so it is
        // available only when a receipt is present.
        binding.btnSubmitDeposit.setVisible(isShowIconRemove)
        setEnabled(binding.btnSubmitDeposit, isShowIconRemove)
    }

    private fun doOnClickPhotoDocument() {
        // A hidden plus icon means a document is already shown, so a tap previews it instead of
        // starting a new capture.
        if (binding.imgDocumentPlusIcon.visibility == View.GONE) {
            // After a retake, the local bitmap is previewed, since the server URL still points to
            // the earlier upload.
            if (isRetakePhotoDocument) {
                context?.let { PreviewImageDialog(it, bitmapBackgroundCheck).show() }
            } else {
                context?.let {
                    PreviewImageDialog(
                        it, quickStartCheckListModel?.backgroundCheckDocumentUrl
                    ).show()
                }
            }
        } else {
            // Set before the permission check so the capture callback reports 1000, which
            // handleBitmapResult routes to the background check document.
            currentRequestCode = 1000
            PermissionUtils.checkStoragePermission(requireContext(), 0) {
                takePhoto(currentRequestCode)
            }
        }
    }

    private fun updateUIBackgroundCheckJotform() {
        // A null status, or a status other than the four handled here, leaves the section as it
        // is.
        quickStartCheckListModel?.backgroundCheckJotformStatus?.let { status ->
            when (status) {
                "submitted" -> {
                    binding.tvBackgroundCheckMessage.setVisible(false)
                    binding.vSepSection1.setVisible(false)
                    binding.btnViewAndSign.setVisible(false)
                    binding.tvSection1Content.setVisible(true)
                    // After submission, the verifying text replaces the sign button and option
                    // details until a decision arrives.
                    binding.tvSection1Content.text =
                        getString(R.string.driver_onboarding_th_deposit_paid_verifying_content)
                    binding.tvSection1Option1Detail.setVisible(false)
                }

                "pending" -> {
                    binding.tvBackgroundCheckMessage.setVisible(false)
                    binding.btnViewAndSign.setVisible(true)
                    binding.tvSection1Content.setVisible(false)
                    binding.tvSection1Option1Detail.setVisible(true)
                }

                "rejected" -> {
                    binding.btnViewAndSign.setVisible(true)
                    binding.tvSection1Content.setVisible(false)
                    binding.tvBackgroundCheckMessage.setVisible(true)
                    binding.tvBackgroundCheckMessage.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.red_f04433
                        )
                    )
                    binding.tvBackgroundCheckMessage.background =
                        ContextCompat.getDrawable(
                            requireContext(), R.drawable.bg_onboarding_checklist_rejected_status
                        )
                    // The reject reason fills the placeholder in the rejection string.
                    binding.tvBackgroundCheckMessage.text = getString(
                        R.string.driver_onboarding_id_upload_your_police_rejected,
                        quickStartCheckListModel?.backgroundCheckJotformRejectReason
                    )
                    binding.tvSection1Option1Detail.setVisible(true)
                    binding.tvSection1Option1Detail.setVisible(true)
                }

                "accepted" -> {
                    // Acceptance swaps the background check options for the deposit option, which
                    // no other status makes visible here.
                    binding.lnOptionDeposit.setVisible(true)
                    setVisibleForOptionBackgroundCheck(false)
                    binding.btnViewAndSign.setVisible(false)
                    binding.tvSection1Content.setVisible(false)
                    binding.tvBackgroundCheckMessage.setVisible(true)
                    binding.tvBackgroundCheckMessage.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.green_51af2b
                        )
                    )
                    binding.tvBackgroundCheckMessage.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_onboarding_checklist_completed_status
                        )
                    binding.tvBackgroundCheckMessage.text =
                        getString(R.string.txt_th_upload_your_document_completed)
                    binding.vSepSection1.visibility = View.GONE
                    binding.tvSection1Option1Detail.setVisible(false)
                }
            }
        }
    }
}
