/*
 * Dialog-fragment base that downloads downloadFileUrl as downloadFileName once storage permission
 * is settled. downloadFile hands PermissionUtils.checkStoragePermission two callbacks: the first
 * asks for permission, and the second starts a DownloadFileManager and registers its completion
 * receiver. Request code 1002 leads back to downloadFile from onPermissionsGranted, or from
 * onActivityResult when the result is RESULT_OK. Completion hides the view stored in
 * progressViewMap under that download's url. Each receiver registered this way is kept in a field
 * until onStop unregisters it.
 */
package com.lanlatix.driver.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.CustomDialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.util.DownloadFileManager
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.PermissionUtils
import pub.devrel.easypermissions.EasyPermissions
import java.util.HashMap

open class BaseAttachmentFragment : CustomDialogFragment(), EasyPermissions.PermissionCallbacks {

    protected var permissionDialog: CommonDialog? = null
    protected var receiverDownloadCompleted: BroadcastReceiver? = null
    protected var downloadFileUrl: String? = null
    protected var downloadFileName: String? = null
    /**
     * Keyed by download url; this class only reads and removes entries, each removed on its
     * download's completion.
     */
    protected var progressViewMap: HashMap<String, View> = hashMapOf()
    /**
     * Receivers displaced by a later downloadFile call, held until the next onStop unregisters
     * them.
     */
    private val earlierReceivers = mutableListOf<BroadcastReceiver>()

    /**
     * Safe to call again after a grant, since it re-runs the permission check before downloading.
     */
    protected fun downloadFile(){
        PermissionUtils.checkStoragePermission(
            requireContext(), 0,
            {
                // If any storage permission needs a rationale, our own dialog explains first;
                // otherwise EasyPermissions asks directly with the same message and request code
                // 1002.
                if (shouldShowRationaleDialog(NewConstants.STORAGE_PERMISSIONS)) {
                    showPermissionDialog(false, 1002)
                } else {
                    val perms = getString(R.string.lanlatix_request_storage_permission_without_setting)
                    EasyPermissions.requestPermissions(this, perms, 1002, *NewConstants.STORAGE_PERMISSIONS)
                }
            },
            {
                // Copied now so that a later change to downloadFileUrl cannot redirect which
                // progress view this completion hides.
                val startedUrl = downloadFileUrl
                val downloadFileManager = DownloadFileManager(requireContext(), downloadFileUrl, downloadFileName,
                    object : DownloadFileManager.IDownloadCompleted {
                        override fun onDownloadCompleted() {
                            // The url is the one captured when this download started.
                            // The entry is removed so a repeat completion does nothing.
                            progressViewMap[startedUrl]?.let { view ->
                                view.visibility = View.GONE
                                progressViewMap.remove(startedUrl)
                            }
                        }
                    })
                // Kept so onStop can unregister it. An earlier receiver is kept for onStop too.
                receiverDownloadCompleted?.let { earlierReceivers.add(it) }
                receiverDownloadCompleted = downloadFileManager.initDownloadCompleted(requireContext())
            })
    }

    /**
     * Returns true at the first permission needing a rationale and false for an empty array;
     * activity!! throws if the fragment has no activity.
     */
    fun shouldShowRationaleDialog(perms: Array<String>): Boolean {
        for (perm in perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!, perm)) {
                return true
            }
        }
        return false
    }

    /**
     * Any dialog already showing is dismissed and replaced, so at most one dialog from this method
     * is shown at a time.
     */
    private fun showPermissionDialog(isGoToSetting: Boolean, requestCode: Int) {
        if (permissionDialog?.isShowing == true)
            permissionDialog?.dismiss()
        if (isFragmentAlive()) {
            if (isGoToSetting) {
                val message = getString(R.string.lanlatix_request_storage_permission_with_setting)
                permissionDialog = context?.let { CommonDialog.getConfirmationDialog(it, "", message) }
                permissionDialog?.setPositiveButtonText(R.string.action_settings) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.parse("package:" + context?.packageName)
                    // onActivityResult retries only for 1002 with RESULT_OK, so the 1001 passed
                    // from onPermissionsDenied never restarts the download.
                    startActivityForResult(intent, requestCode)
                }
            }
            else {
                val message = getString(R.string.lanlatix_request_storage_permission_without_setting)
                permissionDialog = context?.let { CommonDialog.getConfirmationDialog(it, "", message) }
                permissionDialog?.setPositiveButtonText(R.string.lanlatix_alert_dialog_lbl_ok) {
                    // Results come back through onRequestPermissionsResult, then EasyPermissions,
                    // to onPermissionsGranted or onPermissionsDenied.
                    requestPermissions(NewConstants.STORAGE_PERMISSIONS, requestCode)
                }
            }
            permissionDialog?.setNegativeButtonText(R.string.lanlatix_alert_dialog_lbl_cancel) {
                permissionDialog?.dismiss()
            }
            permissionDialog?.show()
        }
    }

    private fun isFragmentAlive(): Boolean {
        // isAdded and the null check run before requireActivity, so requireActivity is not reached
        // while detached.
        return !isDetached && isAdded && context != null && !OutputUtil.isDestroyedOrFinishing(requireActivity())
    }

    /**
     * Each unregister is guarded, because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    override fun onStop() {
        super.onStop()
        earlierReceivers.forEach { r ->
            try { context?.unregisterReceiver(r) } catch (e: IllegalArgumentException) { e.printStackTrace() }
        }
        earlierReceivers.clear()
        try {
            receiverDownloadCompleted?.let { context?.unregisterReceiver(it) }
            // Nulled after unregistering so the next downloadFile does not queue the same receiver
            // in earlierReceivers.
            receiverDownloadCompleted = null
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1002 -> {
                    downloadFile()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions sorts the results and calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // After a "never ask again" denial, the first callback shows the settings dialog with
            // request code 1001.
            PermissionUtils.checkStoragePermission(
                requireContext(), 0,
                { showPermissionDialog(true, 1001) },
                {})
        }
        when (requestCode) {
            // Request code 3 instead opens app settings with the phone-permission text.
            3 -> {
                PermissionUtils.startApplicationSetting(context, getString(R.string.lanlatix_phone_permission), false)
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            1002 -> {
                downloadFile()
            }
        }
    }
}
