/*
 * Requests the storage permissions needed before a download. It records the storage-download
 * request code on the activity, then either shows the activity's own dialog when a rationale is
 * due or lets EasyPermissions issue the system request.
 */
package com.lanlatix.driver.activity

import com.lanlatix.driver.R
import com.lanlatix.driver.constant.NewConstants
import pub.devrel.easypermissions.EasyPermissions

internal class StoragePermissionRequest(private val activity: WebViewActivity) : Function0<Unit> {
    override fun invoke() = requestStoragePermission()

    private fun requestStoragePermission() {
        // Set before branching so both paths, and any result handling that reads this field, use
        // the same code.
        activity.mCurrentRequestCode = WebViewActivity.RC_STORAGE_TO_DOWNLOAD_FILE
        if (activity.shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
            activity.showPermissionDialog(false, activity.mCurrentRequestCode)
        } else {
            EasyPermissions.requestPermissions(
                activity, activity.getString(R.string.lanlatix_request_storage_permission_without_setting),
                activity.mCurrentRequestCode, *NewConstants.STORAGE_PERMISSIONS
            )
        }
    }
}
