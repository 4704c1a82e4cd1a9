package com.lanlatix.driver.fragment

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentThBinding
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import java.util.Observer
import pub.devrel.easypermissions.EasyPermissions

class WaitingForEquipment_TH_Fragment : Fragment() , View.OnClickListener, Observer,
    EasyPermissions.PermissionCallbacks {


    private lateinit var binding: FragmentWaitingForEquipmentThBinding



    private var quickStartCheckListModel: QuickStartCheckListModel? = null




    // Builds the combined rejection text for each rejected vehicle photo
    private fun getRejectString(statusLeftSidePhoto: String, statusRightSidePhoto: String, statusRearBackSidePhoto: String): String {
        // Each rejected side adds one segment that starts with a space and ends with a comma. For
        // example, a rejected left photo with reason "Blurry" gives " Blurry <left photo label>,".
        // Both the leading space and the trailing comma stay in the result.
        var res = ""
        // The status must equal "rejected" exactly, case included. Any other value, including an
        // empty string, adds nothing for that side.
        if ("rejected" == statusLeftSidePhoto) {
            val leftSideRejectReason = quickStartCheckListModel?.vehicleInspectionImage1RejectReason
            // If the model or its reason is null, the side is skipped even when its status is
            // rejected.
            leftSideRejectReason?.let {
                res += " $it ${getString(R.string.driver_onboarding_th_vehicle_inspection_left_photo)},"
            }
        }

        if ("rejected" == statusRightSidePhoto) {
            val rightSideRejectReason = quickStartCheckListModel?.vehicleInspectionImage2RejectReason
            rightSideRejectReason?.let {
                res += " $it ${getString(R.string.driver_onboarding_th_vehicle_inspection_right_photo)},"
            }
        }

        if ("rejected" == statusRearBackSidePhoto) {
            val rearBackSideRejectReason = quickStartCheckListModel?.vehicleInspectionImage3RejectReason
            rearBackSideRejectReason?.let {
                res += " $it ${getString(R.string.driver_onboarding_th_vehicle_inspection_rear_photo)},"
            }
        }
        // This is empty when no side is rejected or no reason is available.
        return res
    }


    /**
     * Only two states are shown: the photo with an optional remove button, or the empty add
     * prompt. The right-side and rear versions below follow the same rules for their own views.
     */
    private fun updateUIImagePhotoVehicleLeftSide(isShowImage: Boolean, isBitmapPicasso: Boolean, bitmapLocal: Bitmap? = null, bitmapPicasso: String = "", isAcceptImage: Boolean) {
        if (isShowImage) {
            binding.imvSection2PhotoLeftPlusIcon.visibility = View.GONE
            binding.tvSection2PhotoLeftTitle.visibility = View.GONE
            // An accepted photo never shows the remove button.
            binding.imgRemoveLeftSidePhoto.visibility = if (isAcceptImage) View.GONE else View.VISIBLE
            // When isBitmapPicasso is true, only the URL string is used and bitmapLocal is
            // ignored.
            if (isBitmapPicasso) {
                ImageLoaderUtil.loadImageView(context, bitmapPicasso, binding.imvSection2PhotoLeft)
            } else {
                // The local-bitmap path uses requireContext(), which throws if the fragment is not
                // attached. The other loads pass the nullable context instead.
                if (bitmapLocal != null) {
                    ImageLoaderUtil.loadImageView(
                        requireContext(),
                        bitmapLocal,
                        binding.imvSection2PhotoLeft
                    )
                } else {
                    // With no local bitmap, an empty path is loaded into the view.
                    ImageLoaderUtil.loadImageViewNotPlaceholder(
                        context, "", binding.imvSection2PhotoLeft
                    )
                }
            }

        } else {
            // The hidden state always removes the remove button, whatever isAcceptImage says.
            binding.imvSection2PhotoLeftPlusIcon.visibility = View.VISIBLE
            binding.tvSection2PhotoLeftTitle.visibility = View.VISIBLE
            binding.imgRemoveLeftSidePhoto.visibility = View.GONE
            ImageLoaderUtil.loadImageViewNotPlaceholder(
                context, "", binding.imvSection2PhotoLeft
            )
        }
    }






    private fun updateUIImagePhotoVehicleRightSide(isShowImage: Boolean, isBitmapPicasso: Boolean, bitmapLocal: Bitmap? = null, bitmapPicasso: String = "", isAcceptImage: Boolean) {

        if (isShowImage) {
            binding.imvSection2PhotoRightPlusIcon.visibility = View.GONE
            binding.tvSection2PhotoRightTitle.visibility = View.GONE
            binding.imgRemoveRightSidePhoto.visibility = if (isAcceptImage) View.GONE else View.VISIBLE
            if (isBitmapPicasso) {
                ImageLoaderUtil.loadImageView(
                    context,
                    bitmapPicasso,
                    binding.imvSection2PhotoRight
                )
            } else {
                if (bitmapLocal != null) {
                    ImageLoaderUtil.loadImageView(
                        requireContext(),
                        bitmapLocal,
                        binding.imvSection2PhotoRight
                    )
                } else {
                    ImageLoaderUtil.loadImageViewNotPlaceholder(
                        context,
                        "",
                        binding.imvSection2PhotoRight
                    )
                }
            }
        } else {
            binding.imvSection2PhotoRightPlusIcon.visibility = View.VISIBLE
            binding.tvSection2PhotoRightTitle.visibility = View.VISIBLE
            binding.imgRemoveRightSidePhoto.visibility = View.GONE
            ImageLoaderUtil.loadImageViewNotPlaceholder(
                context,
                "",
                binding.imvSection2PhotoRight
            )
        }
    }





    private fun updateUIImagePhotoVehicleRearBack(isShowImage: Boolean, isBitmapPicasso: Boolean, bitmapLocal: Bitmap? = null, bitmapPicasso: String = "", isAcceptImage: Boolean) {

        if (isShowImage) {
            binding.imvSection2PhotoRearPlusIcon.visibility = View.GONE
            binding.tvSection2PhotoRearTitle.visibility = View.GONE
            binding.imgRemoveRearBackPhoto.visibility = if (isAcceptImage) View.GONE else View.VISIBLE
            if (isBitmapPicasso) {
                ImageLoaderUtil.loadImageView(
                    context,
                    bitmapPicasso,
                    binding.imvSection2PhotoRear
                )
            } else {
                if (bitmapLocal != null) {
                    ImageLoaderUtil.loadImageView(
                        requireContext(),
                        bitmapLocal,
                        binding.imvSection2PhotoRear
                    )
                } else {
                    ImageLoaderUtil.loadImageViewNotPlaceholder(
                        context,
                        "",
                        binding.imvSection2PhotoRear
                    )
                }
            }
        } else {
            binding.imvSection2PhotoRearPlusIcon.visibility = View.VISIBLE
            binding.tvSection2PhotoRearTitle.visibility = View.VISIBLE
            binding.imgRemoveRearBackPhoto.visibility = View.GONE
            ImageLoaderUtil.loadImageViewNotPlaceholder(
                context,
                "",
                binding.imvSection2PhotoRear
            )
        }
    }


}
