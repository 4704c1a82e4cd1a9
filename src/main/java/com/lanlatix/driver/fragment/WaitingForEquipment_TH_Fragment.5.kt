package com.lanlatix.driver.fragment

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentThBinding
import com.lanlatix.driver.ui.util.setEnabled
import java.util.Observer
import pub.devrel.easypermissions.EasyPermissions

class WaitingForEquipment_TH_Fragment : Fragment(), View.OnClickListener, Observer,
    EasyPermissions.PermissionCallbacks {

    /**
     * This must be assigned before updateUISection runs. Otherwise the first binding access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : FragmentWaitingForEquipmentThBinding

    // Updates the vehicle inspection section (title, photos, badge, background and rejection text) from the photo statuses.
    private fun updateUISection(statusLeftSidePhoto: String, statusRightSidePhoto: String, statusRearBackSidePhoto: String, image1UrlEmpty : Boolean, image2UrlEmpty : Boolean, image3UrlEmpty : Boolean) {
        // A status counts as valid only when it is exactly "pending" or "accepted". Any other
        // value, such as an empty string, sends the section to the editable branch below.
        val isLeftSidePhotoValidStatus =
            "pending".equals(statusLeftSidePhoto) || "accepted".equals(statusLeftSidePhoto)
        val isRightSidePhotoValidStatus =
            "pending".equals(statusRightSidePhoto) || "accepted".equals(statusRightSidePhoto)
        val isRearBackPhotoValidStatus =
            "pending".equals(statusRearBackSidePhoto) || "accepted".equals(statusRearBackSidePhoto)
        // This is checked before the URL flags, so three accepted statuses show the complete state
        // even if an image URL is reported empty.
        val bothPhotosAccepted = "accepted" == statusLeftSidePhoto && "accepted" == statusRightSidePhoto && "accepted" == statusRearBackSidePhoto
        if (bothPhotosAccepted) {
            // All three photos are accepted, so every upload control is hidden, including the
            // remove icons and the submit button.
            context?.let { ContextCompat.getColor(it, R.color.green_02751a) }
                ?.let { binding.tvSection2Title.setTextColor(it) }
            binding.tvSection2Title.text =
                getString(R.string.driver_onboarding_th_vehicle_inspection_complete)
            binding.tvSection2Content.visibility = View.GONE
            binding.imvSection2PhotoLeftPlusIcon.visibility = View.GONE
            binding.tvSection2PhotoLeftTitle.visibility = View.GONE
            binding.imvSection2PhotoLeft.visibility = View.GONE
            binding.imvSection2PhotoRightPlusIcon.visibility = View.GONE
            binding.tvSection2PhotoRightTitle.visibility = View.GONE
            binding.imvSection2PhotoRight.visibility = View.GONE
            binding.imvSection2PhotoRearPlusIcon.visibility = View.GONE
            binding.tvSection2PhotoRearTitle.visibility = View.GONE
            binding.imvSection2PhotoRear.visibility = View.GONE
            binding.tvSection2BottomContent.visibility = View.GONE
            binding.btnSubmitVehiclePhoto.visibility = View.GONE
            binding.imgRemoveLeftSidePhoto.visibility = View.GONE
            binding.imgRemoveRightSidePhoto.visibility = View.GONE
            binding.imgRemoveRearBackPhoto.visibility = View.GONE

            //Update Badge
            binding.imvSection2Badge.background = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_onboading_checklist_green_3fae29_status
                )
            }
            binding.imvSection2Badge.setImageDrawable(context?.let {
                AppCompatResources.getDrawable(
                    it,
                    R.drawable.ic_check
                )
            })
            binding.tvSection2Number.visibility = View.GONE

            //Update Background Color
            binding.vSection2.background = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_green_overlay_radius_8
                )
            }
            binding.tvSection2RejectedContent.visibility = View.GONE
        } else if (!image1UrlEmpty && !image2UrlEmpty && !image3UrlEmpty && isLeftSidePhotoValidStatus && isRightSidePhotoValidStatus && isRearBackPhotoValidStatus) {
            // This branch runs only when all three images are present and every status is pending
            // or accepted, but not all are accepted. The photos are locked while they await
            // review.
            context?.let { ContextCompat.getColor(it, R.color.orange) }
                ?.let { binding.tvSection2Title.setTextColor(it) }
            binding.tvSection2Title.text =
                getString(R.string.driver_onboarding_th_vehicle_inspection)
            binding.tvSection2Content.visibility = View.GONE

            //Update Bottom Text
            binding.tvSection2BottomContent.visibility = View.VISIBLE

            //Disable ImageView
            binding.imvSection2PhotoRight.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_transparent
                )
            )
            binding.imvSection2PhotoLeft.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_transparent
                )
            )
            binding.imvSection2PhotoRear.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_transparent
                )
            )
            // The color filter only dims the photos. Disabling them is what stops taps from
            // starting a new upload.
            setEnabled(binding.imvSection2PhotoRight, false)
            setEnabled(binding.imvSection2PhotoLeft, false)
            setEnabled(binding.imvSection2PhotoRear, false)
            binding.btnSubmitVehiclePhoto.visibility = View.GONE
            binding.imgRemoveRearBackPhoto.visibility = View.GONE
            binding.imgRemoveRightSidePhoto.visibility = View.GONE
            binding.imgRemoveLeftSidePhoto.visibility = View.GONE

            //Update Background Color
            binding.vSection2.background = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_orange_overlay_radius_8
                )
            }

            //Update Badge
            binding.imvSection2Badge.background = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_onboading_checklist_orange_status
                )
            }
            binding.imvSection2Badge.setImageDrawable(context?.let {
                AppCompatResources.getDrawable(
                    it,
                    R.drawable.ic_hourglass
                )
            })
            binding.tvSection2Number.visibility = View.GONE
            binding.tvSection2RejectedContent.visibility = View.GONE
        } else {
            context?.let { ContextCompat.getColor(it, R.color.orange) }
                ?.let { binding.tvSection2Title.setTextColor(it) }
            binding.tvSection2Title.text =
                getString(R.string.driver_onboarding_th_vehicle_inspection)
            binding.tvSection2Content.visibility = View.VISIBLE
            binding.tvSection2BottomContent.visibility = View.GONE
            // These views may have been dimmed and disabled by an earlier call in the waiting
            // state, so the filter and the enabled flag are reset here explicitly.
            binding.imvSection2PhotoRight.colorFilter = null
            binding.imvSection2PhotoLeft.colorFilter = null
            binding.imvSection2PhotoRear.colorFilter = null
            setEnabled(binding.imvSection2PhotoRight, true)
            setEnabled(binding.imvSection2PhotoLeft, true)
            setEnabled(binding.imvSection2PhotoRear, true)

            //Update Background Color
            binding.vSection2.background = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_white_radius_8
                )
            }

            //Update Badge
            binding.imvSection2Badge.background = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_onboading_checklist_status
                )
            }
            // Using a transparent color as the badge image clears any earlier check or hourglass
            // icon but keeps the badge background. The step number then shows through.
            binding.imvSection2Badge.setImageDrawable(context?.let {
                AppCompatResources.getDrawable(
                    it,
                    R.color.transparent
                )
            })
            binding.tvSection2Number.visibility = View.VISIBLE
            // The statuses are passed in left, right, rear order.
            val rejectString = getRejectString(statusLeftSidePhoto, statusRightSidePhoto, statusRearBackSidePhoto)

            //Update Rejected String
            if (rejectString.length > 0) {
                binding.tvSection2RejectedContent.visibility = View.VISIBLE
                binding.tvSection2RejectedContent.text = getString(
                    R.string.driver_onboarding_id_upload_your_police_rejected,
                    rejectString.substring(0, rejectString.length - 1)
                )
            } else {
                binding.tvSection2RejectedContent.visibility = View.GONE
            }
        }
    }
}
