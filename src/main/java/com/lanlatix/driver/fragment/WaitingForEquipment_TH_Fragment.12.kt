package com.lanlatix.driver.fragment

import android.content.Intent
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.util.PermissionUtils
import pub.devrel.easypermissions.EasyPermissions

// This file shows one part of a larger fragment class. The part handles storage image selection,
// the permission callbacks, and the observer that refreshes the quick start checklist.
// Used here, declared in other parts:
//   private fun getViewModel(): BookingRequestViewModel
//   private fun hasStoragePermission(): Boolean
//   private fun showPermissionDialog(isGoToSetting: Boolean, requestCode: Int)
//   val pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest>
class WaitingForEquipment_TH_Fragment: Fragment(), View.OnClickListener, java.util.Observer,
    EasyPermissions.PermissionCallbacks  {

    companion object

    private fun selectImageFromDevice(requestCode: Int) {
        context?.apply {
            if (hasStoragePermission()) {

                // The callback's flag picks the picker: true opens the document picker for images
                // only, anything else falls back to the photo picker, which also allows videos.
                PermissionUtils.checkStoragePermission(this, 0) {
                    if (it){

                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        // ACTION_OPEN_DOCUMENT needs a type, so it is left open and
                        // EXTRA_MIME_TYPES narrows the choice to images.
                        intent.type = "*/*"
                        intent.putExtra(
                            Intent.EXTRA_MIME_TYPES,
                            arrayOf("image/*")
                        )
                        intent.addCategory(Intent.CATEGORY_OPENABLE)

                        // The chosen file comes back through onActivityResult under the same
                        // requestCode.
                        startActivityForResult(Intent.createChooser(intent, "Choose File"), requestCode)


                    }else{
                        pickMultipleMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))

                    }
                }

            } else {
                // A rationale is due only after an earlier denial without "don't ask again", so
                // the dialog here has no settings link.
                if (shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
                    showPermissionDialog(false, requestCode)
                } else {
                    //Open Permission Dialog Without GO To Setting
                    EasyPermissions.requestPermissions(
                        this@WaitingForEquipment_TH_Fragment,
                        getString(R.string.lanlatix_request_storage_permission_without_setting),
                        requestCode, *NewConstants.STORAGE_PERMISSIONS
                    )
                }
            }
        }
    }


    private fun shouldShowRationaleDialog(vararg perms: String): Boolean {
        return perms.any {
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                it
            )
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            // Only 1006 retries the selection once granted; other codes do nothing.
            1006 -> selectImageFromDevice(1006)

        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Permanently denied permissions can no longer be requested, so only the settings
            // dialog helps.
            showPermissionDialog(true, 10000)
        }
    }

    override fun update(o: java.util.Observable?, arg: Any?) {
        // Only BaseObservable instances may notify this observer, or the cast throws; keys match
        // ignoring case.
        if ((o as BaseObservable).key.equals(
                "OBSERVER_NOTIFY_QUICK_START_CHECKLIST_STATUS_CHANGED",
                ignoreCase = true
            )
        ) {
            // Observers may be notified off the main thread; nothing runs once the fragment has no
            // activity.
            activity?.runOnUiThread {
                getViewModel().getQuicStartCheckListStatuses(context)
            }
        }
    }
}
