package com.lanlatix.driver.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentThBinding
import com.lanlatix.driver.dialog.PreviewImageDialog
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.ui.util.setEnabled
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.PermissionUtils
import com.moengage.core.internal.utils.CoreUtils
import java.util.Observer
import pub.devrel.easypermissions.EasyPermissions

/**
 * Checklist screen for background check, vehicle photos, deposit receipt and form download; also
 * receives permission results and Observer updates.
 */
class WaitingForEquipment_TH_Fragment : Fragment(),
    View.OnClickListener,
    Observer,
    EasyPermissions.PermissionCallbacks {

    private lateinit var binding: FragmentWaitingForEquipmentThBinding

    /**
     * -1 means no pending request; 1000 to 1004 match the background, left, right, rear and
     * form-download flows.
     */
    private var currentRequestCode = -1
    private var formLink: String? = null
    private var quickStartCheckListModel: QuickStartCheckListModel? = null
    private var settingsModel: SettingsModel? = null
    
    // Flags for retake mode
    private var isRetakePhotoDocument = false
    /**
     * A retake flag is true while a local photo is shown but not yet submitted; previews then show
     * the local bitmap.
     */
    private var isRetakePhotoVehicleLeftSide = false
    private var isRetakePhotoVehicleRightSide = false
    private var isRetakePhotoVehicleRearBack = false
    private var isRetakePhotoReceipt = false

    // Bitmaps for each section
    private var bitmapBackgroundCheck: Bitmap? = null
    private var bitmapLeftSideVehicle: Bitmap? = null
    private var bitmapRightSideVehicle: Bitmap? = null
    private var bitmapRearBackVehicle: Bitmap? = null
    private var bitmapReceipt: Bitmap? = null

    override fun onClick(v: View?) {
        when (v) {
            binding.btnViewAndSign -> {
                val currentDriverUser = DriverUserManager.getCurrentDriverUser(requireContext())
                val intent = Intent(context, WebViewActivity::class.java)
                // Driver details are appended to the form URL as query parameters.
                val jotformUrl =
                    viewModel.quickStartCheckListModel.value?.thPoliceClearanceJotformUrl + "?driverId=${currentDriverUser?.id}&driverName=${currentDriverUser?.name}&phoneNumber=${currentDriverUser?.phone}&citizenId=${currentDriverUser?.citizenId}&driverAddress=${currentDriverUser?.registeredAddress}"

                intent.putExtra("BUNDLE_WEBVIEW_URL", jotformUrl)
                Dlog.d("jotformUrl", jotformUrl)
                startActivity(intent)
            }

            binding.viewUploadDocument -> doOnClickPhotoDocument()

            binding.imvSection1Photoo -> {
                val link: String? = quickStartCheckListModel?.backgroundCheckDocumentUrl;
                // "missing.png" is a placeholder name, so it is never previewed.
                if (!link.isNullOrEmpty() && link != "missing.png") {
                    // A null status gives false, so the preview opens only when the status is
                    // exactly "pending".
                    if (quickStartCheckListModel?.backgroundCheckStatus.equals(
                            "pending"
                        )
                    ) {
                        context?.let { PreviewImageDialog(it, link).show() }
                    }
                }
            }

            binding.imvSection2PhotoLeft -> doOnClickSection2PhotoLeft()
            binding.imvSection2PhotoRight -> doOnClickSection2PhotoRight()
            binding.imvSection2PhotoRear -> doOnClickSection2PhotoRear()
            
            binding.btnSection1DownloadForm -> {
                // With no form link in settings the tap does nothing and the request code stays
                // unchanged.
                settingsModel?.formLink?.let { formLink ->
                    currentRequestCode = 1004
                    this.formLink = formLink
                    loadPdfUrl(formLink)
                }
            }

            binding.imgRemoveLeftSidePhoto -> {
                isRetakePhotoVehicleLeftSide = false
                // Removing a photo leaves retake mode, so no submit sends it.
                updateUIImagePhotoVehicleLeftSide(false, false, null, "", false)
                binding.btnSubmitVehiclePhoto.visibility = View.GONE
            }

            binding.imgRemoveRightSidePhoto -> {
                isRetakePhotoVehicleRightSide = false
                updateUIImagePhotoVehicleRightSide(false, false, null, "", false)
                binding.btnSubmitVehiclePhoto.visibility = View.GONE
            }

            binding.imgRemoveRearBackPhoto -> {
                isRetakePhotoVehicleRearBack = false
                updateUIImagePhotoVehicleRearBack(false, false, null, "", false)
                binding.btnSubmitVehiclePhoto.visibility = View.GONE
            }

            binding.btnSubmitVehiclePhoto -> doOnClickButtonSubmitVehiclePhoto()
            
            binding.layoutUploadReceipt -> doOnClickPhotoReceipt()
            
            binding.imgRemoveReceipt -> {
                isRetakePhotoReceipt = false
                updateUIImagePhotoReceipt(false, false, null, "", false)
                binding.btnSubmitDeposit.visibility = View.GONE
            }

            binding.btnSubmitDeposit -> {
                // Disabled before the request so it cannot be sent twice; only the failure
                // callback enables it again.
                setEnabled(binding.btnSubmitDeposit, false)
                bitmapReceipt?.let { bitmap ->
                    viewModel.submitTopUpFormData(
                        requireContext(),
                        settingsModel?.driverOnboardingDepositAmount.toString(),
                        bitmap,
                        {
                            // On success the checklist is fetched again instead of changing the
                            // screen locally.
                            viewModel.callApiGetQuickStartCheckList(context)
                            isRetakePhotoReceipt = false
                        },
                        {
                            setEnabled(binding.btnSubmitDeposit, true)
                        })
                }
            }

            binding.btnCopy -> {
                CoreUtils.copyToClipboard(
                    requireContext(),
                    binding.txtBankAccount.text.toString()
                )
                DialogUtil.showToast(requireContext(), R.string.txt_copied)
            }
            
            binding.btnSubmitBackground -> {
                setEnabled(binding.btnSubmitDeposit, false)
                bitmapBackgroundCheck?.let { bitmap ->
                    handleBitmapResult(bitmap, 1000)
                }
            }
            
            binding.imgRemoveDocument -> {
                isRetakePhotoDocument = false
                updateUIImagePhotoBackground(false, false, null, "")
                binding.btnSubmitBackground.visibility = View.GONE
            }
        }
    }
    
    /**
     * Submits every vehicle photo (left, right, rear) that is in retake mode
     */
    private fun doOnClickButtonSubmitVehiclePhoto() {
        // Submit LEFT if in retake mode
        if (isRetakePhotoVehicleLeftSide) {
            // Cleared before the upload starts, even when the bitmap is null, so a second tap does
            // not send this side again.
            isRetakePhotoVehicleLeftSide = false
            bitmapLeftSideVehicle?.let { bitmap ->
                handleBitmapResult(bitmap, 1001)
            }
        }
        // Submit RIGHT if in retake mode
        if (isRetakePhotoVehicleRightSide) {
            isRetakePhotoVehicleRightSide = false
            bitmapRightSideVehicle?.let { bitmap ->
                handleBitmapResult(bitmap, 1002)
            }
        }
        // Each side is checked separately, so one tap can send up to three photos, each under its
        // own code (1001 left, 1002 right, 1003 rear).
        if (isRetakePhotoVehicleRearBack) {
            isRetakePhotoVehicleRearBack = false
            bitmapRearBackVehicle?.let { bitmap ->
                handleBitmapResult(bitmap, 1003)
            }
        }
    }

    private fun doOnClickSection2PhotoRight() {
        // A hidden plus icon means a photo is already shown, so the tap previews it instead of
        // capturing.
        if (binding.imvSection2PhotoRightPlusIcon.visibility == View.GONE) {
            if (isRetakePhotoVehicleRightSide) {
                // In retake mode the preview shows the local photo; otherwise it shows the server
                // image URL.
                context?.let { PreviewImageDialog(it, bitmapRightSideVehicle).show() }
            } else {
                context?.let {
                    PreviewImageDialog(
                        it, quickStartCheckListModel?.vehicleInspectionImage2Url
                    ).show()
                }
            }
        } else {
            // Kept in a field so the same code is still available if capture only runs after the
            // permission flow.
            currentRequestCode = 1002
            PermissionUtils.checkStoragePermission(requireContext(), 0) {
                takePhoto(currentRequestCode)
            }
        }
    }

    private fun doOnClickSection2PhotoRear() {
        if (binding.imvSection2PhotoRearPlusIcon.visibility == View.GONE) {
            if (isRetakePhotoVehicleRearBack) {
                context?.let { PreviewImageDialog(it, bitmapRearBackVehicle).show() }
            } else {
                context?.let {
                    PreviewImageDialog(
                        it, quickStartCheckListModel?.vehicleInspectionImage3Url
                    ).show()
                }
            }
        } else {
            currentRequestCode = 1003
            PermissionUtils.checkStoragePermission(requireContext(), 0) {
                takePhoto(currentRequestCode)
            }
        }
    }

}
