package com.lanlatix.driver.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentThBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.PreviewImageDialog
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.DownloadFileManager
import com.lanlatix.driver.util.DownloadFileManager.IDownloadCompleted
import com.lanlatix.driver.util.DownloadFileManager.IDownloadListenerStatus
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.PermissionUtils
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.IOException
import java.util.Observer

class WaitingForEquipment_TH_Fragment : Fragment(), View.OnClickListener, Observer,
    EasyPermissions.PermissionCallbacks {

    companion object

    private lateinit var binding: FragmentWaitingForEquipmentThBinding

    /**
     * Pending action kept across the permission round trip: 1000-1003 and 1005 are camera
     * captures, 1004 the form download, 1006 a file pick.
     */
    private var currentRequestCode = 0
    /**
     * Each flag turns true once a new photo is captured here; it switches the preview from the
     * server URL to the local bitmap and counts in getTotalImage().
     */
    private var isRetakePhotoDocument = false
    private var isRetakePhotoVehicleLeftSide = false
    private var isRetakePhotoVehicleRightSide = false
    private var isRetakePhotoVehicleRearBack = false
    private var isRetakePhotoReceipt = false

    private var mCurrentImageFile: File? = null
    private var permissionDialog: CommonDialog? = null

    private var formLink: String? = null

    private var bitmapBackgroundCheck: Bitmap? = null
    private var bitmapLeftSideVehicle: Bitmap? = null
    private var bitmapRightSideVehicle: Bitmap? = null
    private var bitmapRearBackVehicle: Bitmap? = null
    private var bitmapReceipt: Bitmap? = null

    private var quickStartCheckListModel: QuickStartCheckListModel? = null

    private var vehiclePhotoLeftSideStatus: String? = null
    private var vehiclePhotoRightSideStatus: String? = null
    private var vehiclePhotoRearBackStatus: String? = null

    private var iDownloadListenerStatus: IDownloadListenerStatus? = null



    private fun doOnClickSection2PhotoLeft() {
        // A hidden plus icon means a photo is already shown, so tapping previews it instead of
        // opening the camera.
        if (binding.imvSection2PhotoLeftPlusIcon.getVisibility() == View.GONE) {
            if (isRetakePhotoVehicleLeftSide) {
                context?.let {
                    PreviewImageDialog(
                        it,
                        bitmapLeftSideVehicle
                    ).show()
                }
            } else {
                context?.let {
                    PreviewImageDialog(
                        it,
                        quickStartCheckListModel?.getVehicleInspectionImage1Url()
                    ).show()
                }
            }
        } else {
            // Request code of the vehicle left side photo
            currentRequestCode = 1001

            // currentRequestCode is stored in a field so onRequestPermissionsResult can resume the
            // same capture after a grant.
            PermissionUtils.checkStoragePermission(requireContext(),
                0
            ) {
                takePhoto(
                    currentRequestCode
                )
            }
        }
    }

    //region Utils Permission

    private fun hasStoragePermission(): Boolean {
        val context = getContext()
        if (context != null) {
            return EasyPermissions.hasPermissions(context, *NewConstants.STORAGE_PERMISSIONS)
        } else {
            return false
        }
    }

    private fun loadPdfUrl(url: String) {
        // The check is case-sensitive: only URLs ending in lowercase ".pdf" are downloaded; all
        // others open in WebViewActivity.
        if (url.endsWith(".pdf")) {
            if (hasStoragePermission()) {
                (binding.progressBarDownload as View).setVisible(true)

                var pathFormInApp = LanlatixGlobal.getDriverOnboardingFormLink(
                    requireContext()
                )
                // The fourth argument is true when url equals the last stored form link;
                // onDownloadCompleted stores url, so a later call with the same url passes true.
                var downloadFileManager = DownloadFileManager(
                    requireContext(),
                    url,
                    binding.btnSection1DownloadForm.getText().toString(),
                    pathFormInApp == url,
                    object : IDownloadCompleted {
                        override fun onDownloadCompleted() {
                            (binding.progressBarDownload as View).setVisible(false)
                            LanlatixGlobal.setDriverOnboardingFormLink(
                                requireContext(),
                                url
                            )
                        }
                    },
                    iDownloadListenerStatus
                )
                downloadFileManager.initDownloadCompleted(requireContext())
            } else {
                // The callback here starts nothing; after a grant, onRequestPermissionsResult
                // reloads formLink when currentRequestCode is 1004.
                PermissionUtils.checkStoragePermission(requireContext(),
                    0
                ) {
                }
            }
        } else {
            val webViewIntent = Intent(getContext(), WebViewActivity::class.java)
            webViewIntent.putExtra(
                "BUNDLE_WEBVIEW_TITLE",
                binding.btnSection1DownloadForm.getText()
            )
            webViewIntent.putExtra("BUNDLE_WEBVIEW_URL", url)
            if (getContext() != null) {
                requireContext().startActivity(webViewIntent)
            }
            (getContext() as Activity?)!!.overridePendingTransition(
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        }
    }


    private fun showPermissionDialog(isGoToSetting: Boolean, requestCode: Int) {
        // Any open permission dialog is dismissed first so only one is ever showing.
        if (permissionDialog != null && permissionDialog!!.isShowing()) {
            permissionDialog!!.dismiss()
        }
        // No dialog is built once the fragment is detached or its activity is finishing.
        if (isFragmentAlive) {
            if (isGoToSetting) {
                val permission = getString(R.string.lanlatix_request_storage_permission_with_setting)
                permissionDialog = CommonDialog.getConfirmationDialog(
                    requireContext(),
                    "",
                    permission
                )
                if (permissionDialog != null) {
                    permissionDialog!!.setPositiveButtonText(R.string.action_settings) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.parse("package:" + getContext()?.packageName)
                        startActivityForResult(intent, requestCode)
                    }
                }
            } else {
                val permission = getString(R.string.lanlatix_request_storage_permission_without_setting)

                permissionDialog = CommonDialog.getConfirmationDialog(
                    requireContext(),
                    "",
                    permission
                )
                if (permissionDialog != null) {
                    permissionDialog!!.setPositiveButtonText(R.string.lanlatix_alert_dialog_lbl_ok) {
                        requestPermissions(
                            NewConstants.STORAGE_PERMISSIONS,
                            requestCode
                        )
                    }
                }
            }

            permissionDialog!!.setNegativeButtonText(R.string.lanlatix_alert_dialog_lbl_cancel) {
                permissionDialog!!.dismiss()
            }
            permissionDialog!!.show()
        }
    }

    private val isFragmentAlive: Boolean
        get() {
            return !isDetached() && isAdded() && getContext() != null && !OutputUtil.isDestroyedOrFinishing(
                requireActivity() as Activity
            )
        }

    private fun isNotAskAgain(vararg permissions: String): Boolean {
        for (permission in permissions) {
            // Returns true as soon as any permission should show a rationale. After a denial,
            // false for all of them usually means the user chose not to be asked again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity() as Activity, permission)) {
                return true
            }
        }

        return false
    }

    //endregion
    //region Base Step 01

    private fun takePhoto(currentRequestCode: Int) {
        val action = MediaStore.ACTION_IMAGE_CAPTURE
        val intent = Intent(action)
        try {
            mCurrentImageFile = ImageUtil.createImageFile(requireContext())
        } catch (ignored: IOException) {
        }

        // When createImageFile throws, mCurrentImageFile keeps whatever it held before; the camera
        // is launched only when it is non-null.
        if (mCurrentImageFile != null) {
            // getUriForFile throws IllegalArgumentException if no FileProvider with this authority
            // covers the file's directory.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "com.lanlatix.driver.provider",
                mCurrentImageFile!!
            )

            // Grant permission to all the activities that can handle the intention
            val resInfoList = requireContext().packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            // Every camera app that resolves the intent gets read and write access, so whichever
            // one the user picks can write into the app-private file.
            for (resInfo in resInfoList) {
                val packageName = resInfo.activityInfo.packageName
                requireContext().grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }

            // With EXTRA_OUTPUT the camera writes the full image into mCurrentImageFile, which is
            // why onActivityResult reads that file and not the returned data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            startActivityForResult(intent, currentRequestCode)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or picker leaves earlier bitmaps and retake flags unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Camera requests: background check, vehicle left, right and rear sides, receipt
        val isImageRequestCode = requestCode == 1000
                || requestCode == 1001
                || requestCode == 1002
                || requestCode == 1003
                || requestCode == 1005
        // File picked by the user
        if (requestCode == 1006) {
            // The file-pick result does not depend on mCurrentImageFile.
            getDataAfterUserSelectFile(data)
        } else {
            if (isImageRequestCode && mCurrentImageFile != null) {
                val photoUri = Uri.fromFile(mCurrentImageFile)
                val photoBitmap = ImageUtil.readBitmapFromUri(
                    getContext(),
                    requireContext().contentResolver,
                    photoUri,
                    false
                )
                // If the file cannot be decoded, nothing changes and the side keeps its earlier
                // state.
                if (photoBitmap != null) {
                    when (requestCode) {
                        1000 -> {
                            isRetakePhotoDocument = true
                            bitmapBackgroundCheck = photoBitmap
                            updateUIImagePhotoBackground(true, false, photoBitmap, "", true)
                        }

                        1001 -> {
                            isRetakePhotoVehicleLeftSide = true
                            bitmapLeftSideVehicle = photoBitmap
                            updateUIImagePhotoVehicleLeftSide(true, false, photoBitmap, "", false)
                            checkShowButtonSubmitForVehicleInspection()
                        }

                        1002 -> {
                            isRetakePhotoVehicleRightSide = true
                            bitmapRightSideVehicle = photoBitmap
                            updateUIImagePhotoVehicleRightSide(
                                true, false, photoBitmap, "", false
                            )
                            checkShowButtonSubmitForVehicleInspection()
                        }

                        1003 -> {
                            isRetakePhotoVehicleRearBack = true
                            bitmapRearBackVehicle = photoBitmap
                            updateUIImagePhotoVehicleRearBack(
                                true, false, photoBitmap, "", false
                            )
                            checkShowButtonSubmitForVehicleInspection()
                        }

                        1005 -> {
                            isRetakePhotoReceipt = true
                            bitmapReceipt = photoBitmap
                            updateUIImagePhotoReceipt(true, false, photoBitmap, "", true)
                        }
                    }
                }
            }
        }
    }

    private fun checkShowButtonSubmitForVehicleInspection() {
        // The submit button is re-evaluated only after at least one vehicle side has a new photo;
        // until then its visibility is left as it is. With all three retaken it is shown;
        // otherwise it is shown only when getTotalImage() finds no side still missing.
        if (isRetakePhotoVehicleLeftSide || isRetakePhotoVehicleRightSide || isRetakePhotoVehicleRearBack) {
            if (isRetakePhotoVehicleLeftSide && isRetakePhotoVehicleRightSide && isRetakePhotoVehicleRearBack) {
                binding.btnSubmitVehiclePhoto.setVisibility(View.VISIBLE)
            } else {
                binding.btnSubmitVehiclePhoto
                    .setVisibility(if (getTotalImage() == 0) View.VISIBLE else View.GONE)
            }
        }
    }

    /**
     * Counts the vehicle sides still needing a photo, starting from 3. A side is covered when it
     * was retaken, its status is "accepted", or it is "pending" with a stored image URL. Example:
     * left retaken, right "accepted", rear "pending" with an empty URL gives 3 - 1 - 1 = 1, so the
     * button stays hidden.
     */
    private fun getTotalImage(): Int {
        val leftSideVehicleUrl = isNotEmptyImage(quickStartCheckListModel?.getVehicleInspectionImage1Url())
        // Right side is read from image 3 and rear from image 2, unlike the 1/2/3 order of the
        // fields.
        val rightSideVehicleUrl = isNotEmptyImage(quickStartCheckListModel?.getVehicleInspectionImage3Url())
        val rearVehicleUrl = isNotEmptyImage(quickStartCheckListModel?.getVehicleInspectionImage2Url())
        var totalImage = 3
        if (isRetakePhotoVehicleLeftSide || (vehiclePhotoLeftSideStatus == "accepted")
            || (vehiclePhotoLeftSideStatus == "pending" && !isRetakePhotoVehicleLeftSide && leftSideVehicleUrl)
        ) {
            totalImage--
        }
        if (isRetakePhotoVehicleRightSide || (vehiclePhotoRightSideStatus == "accepted")
            || (vehiclePhotoRightSideStatus == "pending" && !isRetakePhotoVehicleRightSide && rightSideVehicleUrl)
        ) {
            totalImage--
        }
        if (isRetakePhotoVehicleRearBack || (vehiclePhotoRearBackStatus == "accepted")
            || (vehiclePhotoRearBackStatus == "pending" && !isRetakePhotoVehicleRearBack && rearVehicleUrl)
        ) {
            totalImage--
        }

        return totalImage
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Success is judged by re-checking the permission, not by grantResults.
        if (hasStoragePermission()) {
            // Only request code 40 resumes the pending action held in currentRequestCode.
            if (requestCode == 40) {
                val requestCameraPermissionCode = currentRequestCode
                when (requestCameraPermissionCode) {
                    1000,
                    1001,
                    1002,
                    1003,
                    1005 -> takePhoto(requestCameraPermissionCode)

                    // Form download
                    1004 -> if (formLink != null) {
                        loadPdfUrl(formLink!!)
                    }
                }
            }
        } else {
            // When no permission would show a rationale, asking again would not bring up the
            // system prompt, so the dialog offers the app settings page.
            if (!isNotAskAgain(*permissions)) {
                showPermissionDialog(
                    true,
                    1001
                )
            }
        }
    }


    //endregion
}
