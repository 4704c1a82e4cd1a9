package com.lanlatix.driver.fragment

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentThBinding
import java.util.Observer
import pub.devrel.easypermissions.EasyPermissions

class WaitingForEquipment_TH_Fragment : Fragment(), View.OnClickListener, Observer, EasyPermissions.PermissionCallbacks {
    companion object {
        const val MISSING_IMAGE = "missing.png"
        const val PENDING_STATUS = "pending"
    }

    private lateinit var binding: FragmentWaitingForEquipmentThBinding
    private var bitmapBackgroundCheck : Bitmap? = null
    private var quickStartCheckListModel : QuickStartCheckListModel? = null

    /**
     * Last status applied to each vehicle photo. They must be assigned before
     * updateUIVehicleInspectionUI runs, because it reads them.
     */
    private lateinit var vehiclePhotoLeftSideStatus: String
    private lateinit var vehiclePhotoRightSideStatus: String
    private lateinit var vehiclePhotoRearBackStatus: String

    private fun backgroundCheckRejectedUI() {
        binding.tvBackgroundCheckMessage.visibility = View.VISIBLE
        binding.tvBackgroundCheckMessage.text =
            getString(
                R.string.driver_onboarding_id_upload_your_police_rejected,
                quickStartCheckListModel?.backgroundCheckRejectReason
            )
        updateUIImagePhotoBackground(false, false)
        // Drops the held background-check bitmap once the check is rejected.
        bitmapBackgroundCheck = null
    }

    private fun updateUIVehicleInspectionUI() {
        binding.imvSection2PhotoLeft.visibility = View.VISIBLE
        binding.imvSection2PhotoRight.visibility = View.VISIBLE
        binding.imvSection2PhotoRear.visibility = View.VISIBLE

        val statusV1 = quickStartCheckListModel?.vehicleInspectionImage1Status
        val statusV2 = quickStartCheckListModel?.vehicleInspectionImage2Status
        val statusV3 = quickStartCheckListModel?.vehicleInspectionImage3Status

        // A missing status counts as the default (empty) image state
        val isDefaultImgStateV1 = statusV1 == null || !isNotEmptyImage(quickStartCheckListModel?.vehicleInspectionImage1Url)
        val isDefaultImgStateV2 = statusV2 == null || !isNotEmptyImage(quickStartCheckListModel?.vehicleInspectionImage2Url)
        val isDefaultImgStateV3 = statusV3 == null || !isNotEmptyImage(quickStartCheckListModel?.vehicleInspectionImage3Url)

        // Each photo is redrawn only when its status differs from the last one applied, so
        // repeated updates with the same status leave it untouched. A null status never replaces
        // the stored one.
        if (statusV1 != null && vehiclePhotoLeftSideStatus != statusV1) {
            vehiclePhotoLeftSideStatus = statusV1
            // The photo shows only for a pending or accepted status with a real image URL.
            // Rejected or unknown statuses, or a missing image, hide it.
            val isVisible = isPendingOrAcceptedStatus(statusV1) && !isDefaultImgStateV1
            updateUIImagePhotoVehicleLeftSide(isVisible, isVisible, null, quickStartCheckListModel?.vehicleInspectionImage1Url, statusV1 == "accepted")
        }

        if (statusV2 != null && vehiclePhotoRightSideStatus != statusV2) {
            vehiclePhotoRightSideStatus = statusV2
            val isVisible = isPendingOrAcceptedStatus(statusV2) && !isDefaultImgStateV2
            updateUIImagePhotoVehicleRightSide(isVisible, isVisible, null, quickStartCheckListModel?.vehicleInspectionImage2Url, statusV2 == "accepted")
        }

        if (statusV3 != null && vehiclePhotoRearBackStatus != statusV3) {
            vehiclePhotoRearBackStatus = statusV3
            val isVisible = isPendingOrAcceptedStatus(statusV3) && !isDefaultImgStateV3
            updateUIImagePhotoVehicleRearBack(isVisible, isVisible, null, quickStartCheckListModel?.vehicleInspectionImage3Url, statusV3 == "accepted")
        }

        // Runs on every call, even when no photo status changed, and may receive null statuses.
        updateUISection(statusV1, statusV2, statusV3, isDefaultImgStateV1, isDefaultImgStateV2, isDefaultImgStateV3)
    }

    private fun isPendingOrAcceptedStatus(status: String?): Boolean {
        return (status == "accepted") || (status == PENDING_STATUS)
    }

    /**
     * Null, "" and the MISSING_IMAGE placeholder all count as no image.
     */
    private fun isNotEmptyImage(url: String?): Boolean {
        return !url.isNullOrEmpty() && url != MISSING_IMAGE
    }

}
