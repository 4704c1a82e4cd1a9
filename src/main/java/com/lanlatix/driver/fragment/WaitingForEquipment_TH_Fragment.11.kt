package com.lanlatix.driver.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentThBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.PreviewImageDialog
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.lanlatix.driver.ui.util.setEnabled
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.DocumentUtil
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.PermissionUtils
import java.util.Observer
import pub.devrel.easypermissions.EasyPermissions

class WaitingForEquipment_TH_Fragment : Fragment(), View.OnClickListener, Observer,
    EasyPermissions.PermissionCallbacks {
    private lateinit var binding: FragmentWaitingForEquipmentThBinding
    private var bitmapReceipt: Bitmap? = null
    private var isRetakePhotoReceipt = false
    private var quickStartCheckListModel: QuickStartCheckListModel? = null
    /**
     * Registration has to happen before the fragment reaches the created state, which is why the
     * launcher is built as a property initializer at construction time.
     */
    val pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { }

    private fun handleUIStyleForBackgroundCheck() {
        // The section 2 separator follows the visibility of option 2. The pending branch then
        // forces it hidden again.
        setVisible(binding.vSepSection2, binding.rdSection1Option2.visibility == View.VISIBLE)
        // Either status being "submitted" puts the section in the pending (hourglass) state. This
        // check comes before the "complete" check, so a submitted status always wins. A null model
        // fails both checks and falls through to the default layout.
        if ( (quickStartCheckListModel?.backgroundCheckJotformStatus == "submitted"
                    || quickStartCheckListModel?.thInitialDepositStatus == "submitted") ) {
            setVisible(binding.tvSection1Content,false)
            binding.tvSection1Number.visibility = View.GONE
            setVisible(binding.vSepSection2,false)
            // With false, the option group stays visible but both radio options are hidden and
            // only the deposit row shows.
            setVisibleForOptionBackgroundCheck(false)
            binding.vSection1.background = context?.let{ContextCompat.getDrawable(it,R.drawable.bg_orange_overlay_radius_8)}
            binding.imvSection1Badge.background = context?.let{ContextCompat.getDrawable(it,R.drawable.bg_onboading_checklist_orange_status)}
            binding.imvSection1Badge.setImageDrawable(context?.let{AppCompatResources.getDrawable(it, R.drawable.ic_hourglass)})
            binding.tvBackgroundCheckMessage.visibility = View.GONE
            updateUIBackgroundCheckJotform()
            updateUIDeposit()
        } else if (quickStartCheckListModel?.backgroundCheckJotformStatus == "accepted"
            && quickStartCheckListModel?.thInitialDepositStatus == "deposit_paid") {
            binding.tvSection1Title.text = getString(R.string.driver_onboarding_th_background_check_complete)
            context?.let { binding.tvSection1Title.setTextColor(ContextCompat.getColor(it, R.color.green_02751a)) }
            binding.tvSection1Content.visibility = View.GONE
            binding.rdgSection1Options.visibility = View.GONE
            binding.vSepSection1.visibility = View.GONE
            binding.tvSection1Content2.visibility = View.GONE
            binding.btnSection1DownloadForm.visibility = View.GONE
            binding.imvSection1Photoo.visibility = View.GONE
            binding.tvSection1Number.visibility = View.GONE
            binding.vSection1.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_green_overlay_radius_8) }
            binding.imvSection1Badge.background = context?.let{ContextCompat.getDrawable(it,R.drawable.bg_onboading_checklist_green_3fae29_status)}
            binding.imvSection1Badge.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_check) })
            binding.tvBackgroundCheckMessage.visibility = View.GONE
        } else {
            backgroundCheckUIDefault()
            updateUIBackgroundCheckJotform()
            updateUIDeposit()
        }
    }

    private fun setVisibleForOptionBackgroundCheck(isShow: Boolean) {
        // The group itself is always shown. isShow only switches between the two radio options and
        // the deposit row, which are mutually exclusive.
        setVisible(binding.rdgSection1Options,true)
        setVisible(binding.rdSection1Option1,isShow)
        setVisible(binding.rdSection1Option2,isShow)
        setVisible(binding.tvSection1Option2Detail,isShow)
        setVisible(binding.lnOptionDeposit,!isShow)
    }

    private fun updateUIImagePhotoBackground(
        isShowImage: Boolean, isBitmapPicasso: Boolean,
        bitmapLocal: Bitmap? = null, bitmapPicasso: String = "", isShowIconRemove: Boolean = false) {
        setVisible(binding.imgDocumentPlusIcon,!isShowImage)
        setVisible(binding.tvDocumentPhotoTitle,!isShowImage)
        setVisible(binding.imgRemoveDocument,isShowIconRemove)
        // A remote URL takes priority over a local bitmap. When neither is given, an empty path is
        // loaded so the image view is cleared.
        if (isBitmapPicasso) {
            ImageLoaderUtil.loadImageView(context, bitmapPicasso, binding.imgDocument)
        } else if (bitmapLocal != null) {
            ImageLoaderUtil.loadImageView(requireContext(), bitmapLocal, binding.imgDocument)
        } else {
            ImageLoaderUtil.loadImageViewNotPlaceholder(context, "", binding.imgDocument)
        }
        // The submit button is shown and enabled only when the remove icon is, so it tracks
        // whether a removable image is present.
        setVisible(binding.btnSubmitBackground,isShowIconRemove)
        setEnabled(binding.btnSubmitBackground,isShowIconRemove)
    }

    private fun getDataAfterUserSelectFile(data: Intent?) {
        context?.let { context ->
            data?.data?.let { uri ->
                val path = DocumentUtil.getPath(context, uri)
                // A null path shows the "file not available" toast. A path with an unsupported
                // type returns without any message.
                if (path != null) {
                    if (DocumentUtil.checkIfSupportFile(path)) {
                        // 12 MB upper limit for the selected image
                        if (ImageUtil.checkLimitImageSize(context, uri, 12L * 1024 * 1024)) {
                            // A true result means the image is over the limit (12 × 1024 × 1024 =
                            // 12,582,912 bytes), so it is never loaded.
                            CommonDialog.showInfoDialog(
                                context,
                                context.getString(R.string.sign_lbl_choose_image_smaller_than_12MB)
                            )
                        } else {
                            onPhotoReceiptSelected(uri, isFromGallery = true)
                        }
                    }
                } else {
                    showErrorFileNotAvailable()
                }
            }
        }
    }

    private fun onPhotoReceiptSelected(uri: Uri, isFromGallery: Boolean) {
        val context = context ?: return
        uri.let { imageUri ->
            val contentResolver = context.contentResolver
            val bitmap = ImageUtil.readBitmapFromUri(
                context,
                contentResolver,
                imageUri,
                isFromGallery
            )
            if (bitmap != null) {
                // This flag makes the preview show the local bitmap instead of the server's
                // deposit proof URL.
                isRetakePhotoReceipt = true
                bitmapReceipt = bitmap
                updateUIImagePhotoReceipt(true, false, bitmap, "", true)
            } else {
                showErrorFileNotAvailable()
            }

        }
    }
    private fun showErrorFileNotAvailable() {
        context?.let {
            Toast.makeText(
                it, it.getString(R.string.err_file_not_available), Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun doOnClickPhotoReceipt() {
        // A hidden plus icon means an image is already displayed, so a tap previews it rather than
        // picking a new one.
        if (binding.imgReceiptPlusIcon.visibility == View.GONE) {
            if (isRetakePhotoReceipt) {
                context?.let {
                    PreviewImageDialog(
                        it, bitmapReceipt
                    ).show()
                }
            } else {
                context?.let {
                    PreviewImageDialog(
                        it, quickStartCheckListModel?.thPoliceClearanceDepositProveUrl
                    ).show()
                }
            }
        }
        else {
            val context = context ?: return
            val items = arrayOf(
                getString(R.string.sign_lbl_choose_image),
                getString(R.string.sign_lbl_take_new_image)
            )
            CommonDialog.showOptionDialog(
                context,
                items,
                null
            ) { _: RecyclerView?, position: Int, _: View? ->
                when (position) {
                    // The positions must match the order of items: 0 chooses from the device, and
                    // 1 takes a new image after the storage permission check.
                    0 -> selectImageFromDevice(1006)
                    1 -> PermissionUtils.checkStoragePermission(
                        requireContext(), 0, null,
                        PhotoReceiptPermissionCallback(this)
                    )
                }
            }
        }
    }

}
