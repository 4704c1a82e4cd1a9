/*
 * Lets an activity attach a PDF or image picked from the device or taken with the camera, and
 * download a file while a per-URL progress view is shown. Each action first checks storage
 * permission. If it is missing, the request goes through EasyPermissions or a custom dialog, and
 * the grant callback runs the same action again. Picked files return through either the registered
 * result launcher or onActivityResult, camera photos through onActivityResult only. Every route
 * ends in addAttachment with a request code made of a base plus the attachment position.
 */
package com.lanlatix.driver.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.util.DocumentUtil
import com.lanlatix.driver.util.DownloadFileManager
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.compressor.CompressorHelper
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

/**
 * Use this base class which has already prepare permissions requests for you
 * Any activity that needs to use to take photos or pick files or downloading files please extend
 * this class, the methods in this class can be reused
 */
abstract class BaseSelectFileActivity : BaseEventHandlerActivity(),
    EasyPermissions.PermissionCallbacks {

    /**
     * Reads currentPosition when the result arrives, so selectImageOrPdfFromDevice must set it
     * before launching. It holds the full request code, so position 2 gives 10003.
     */
    private val resultSelectFile =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getDataAfterUserSelectFile(data = result.data) { file, bitmap ->
                    addAttachment(file, bitmap, currentPosition)
                }
            }
        }

    /**
     * Holds the code of a pending permission request, and is reset to -1 once permission is
     * already held.
     */
    private var mCurrentRequestCode = -1
    private var permissionDialog: CommonDialog? = null
    /**
     * Temporary file the camera writes into; onActivityResult hands it to getPictureFromCamera.
     */
    private var mCurrentImageFile: File? = null

    /**
     * Both must be set before downloadFile is called; the URL is also the key into
     * progressViewMap.
     */
    var downloadFileName: String? = null
    var downloadFileUrl: String? = null

    private var receiverDownloadCompleted: BroadcastReceiver? = null
    /**
     * Receivers from earlier downloads that were replaced before onStop ran, kept so they can
     * still be unregistered.
     */
    private val earlierReceivers = mutableListOf<BroadcastReceiver>()

    override fun onStop() {
        super.onStop()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it per receiver lets the rest still be unregistered.
        earlierReceivers.forEach { r ->
            try { unregisterReceiver(r) } catch (e: IllegalArgumentException) { Log.e(TAG, "onStop: ", e) }
        }
        earlierReceivers.clear()
        try {
            val receiver = receiverDownloadCompleted
            if (receiver != null) {
                unregisterReceiver(receiver)
                receiverDownloadCompleted = null
            }
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "onStop: ", e)
        }
    }

    /**
     * When permission is denied, asks for it with request code 1002; onPermissionsGranted then
     * calls this method again. When permission is held, starts the download and registers its
     * completion receiver.
     */
    fun downloadFile() {
        PermissionUtils.checkStoragePermission(this@BaseSelectFileActivity, variable = 0,
            deniedMethod = {
                when {
                    // Shows the app's own explanation dialog if the system says a rationale is due
                    // for any storage permission; otherwise EasyPermissions shows its rationale
                    // and requests.
                    shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            showPermissionDialog(
                                false,
                                RC_PERMISSION_STORAGE_TO_DOWNLOAD_FILE
                            )
                    }
                    else -> {
                        //Ask permission
                        val rationale =
                            getString(R.string.lanlatix_request_storage_permission_without_setting)
                        EasyPermissions.requestPermissions(
                            this, rationale,
                            RC_PERMISSION_STORAGE_TO_DOWNLOAD_FILE,
                            *NewConstants.STORAGE_PERMISSIONS
                        )
                    }
                }
            },
            accessedMethod = {
                val startedUrl = downloadFileUrl
                val completed = object : DownloadFileManager.IDownloadCompleted {
                    // The progress view is keyed by the URL this download started with. Removing
                    // it also stops a later call from hiding the same view again.
                    override fun onDownloadCompleted() {
                        // Captures the URL at start, so a later change to downloadFileUrl does not
                        // hide the wrong progress view.
                        if (progressViewMap.containsKey(startedUrl)) {
                            progressViewMap.remove(startedUrl)?.visibility =
                                View.GONE // hide progress
                        }
                    }

                }
                // An earlier download's receiver is kept for onStop too.
                receiverDownloadCompleted?.let { earlierReceivers.add(it) }
                val downloadFileManager = DownloadFileManager(
                    this@BaseSelectFileActivity,
                    downloadFileUrl,
                    downloadFileName,
                    completed
                )
                receiverDownloadCompleted = downloadFileManager.initDownloadCompleted(
                    this@BaseSelectFileActivity
                )

            })
    }

    /**
     * Highest position offset accepted by the request-code range checks; 3 allows offsets 0 to 3,
     * so four codes per action.
     */
    protected open var MAX_ATTACHMENT_FILE = 3

    companion object {
        /**
         * Base request codes; the attachment position is added to them, so the select and photo
         * ranges stay apart while MAX_ATTACHMENT_FILE is below 10000.
         */
        const val RC_SELECT_FILE = 10001
        const val RC_TAKE_PHOTO = 20001
        private const val RC_PERMISSION_SETTING = 1001
        private const val RC_PERMISSION_STORAGE_TO_DOWNLOAD_FILE = 1002
        private const val TYPE_IMAGE = "image/*"

        private const val TAG = "BaseSelectFileActivity"
    }

    fun showSelectAttachmentDialog(position: Int) {
        val options = arrayOf(
            getString(R.string.sign_lbl_choose_image),
            getString(R.string.sign_lbl_take_new_image)
        )
        // Option index 0 picks a file and index 1 takes a photo; position 1 gives request code
        // 10002 or 20002.
        CommonDialog.showOptionDialog(this@BaseSelectFileActivity,
            options,
            null,
            { _: RecyclerView?, which: Int, _: View? ->
                when (which) {
                    0 -> {
                        selectFileFromDevice(RC_SELECT_FILE + position)
                    }
                    1 -> {
                        takePhoto(RC_TAKE_PHOTO + position)
                    }
                }
            })
    }

    //region Handle select file
    private fun selectFileFromDevice(requestCode: Int) {
        // Permission held means the picker opens at once; otherwise the code is kept so the grant
        // callback can retry selectFileFromDevice with it.
        if (hasStoragePermission()) {
            mCurrentRequestCode = -1
            selectImageOrPdfFromDevice(requestCode)
        } else {
            mCurrentRequestCode = requestCode
            requestPermissionsToSelectFile(requestCode)
        }
    }

    //endregion

    //region Handle take photo from the camera
    private fun takePhoto(requestCode: Int) {
        if (hasStoragePermission()) {
            mCurrentRequestCode = -1
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            try {
                // If creation throws, no camera intent is started for this call.
                mCurrentImageFile = ImageUtil.createImageFile(this)

            } catch (ex: IOException) {
                Log.e(TAG, "takePhoto: ", ex )
            }
            // Continue only if the File was successfully created
            mCurrentImageFile?.also {
                // The camera app cannot write to an app-private path directly, so a content URI is
                // built through the FileProvider with this authority.
                val photoURI = FileProvider.getUriForFile(this,
                    "com.lanlatix.driver.provider",
                    it
                )
                // Grants read and write on the URI to every app that can handle the capture
                // intent, since any of them may be chosen.
                val resInfoList =
                    packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    grantUriPermission(
                        packageName,
                        photoURI,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }

                // With EXTRA_OUTPUT the camera writes the full image into mCurrentImageFile
                // instead of returning it in the result data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, requestCode)
            }
        } else {
            mCurrentRequestCode = requestCode
            // Same permission branching as requestPermissionsToSelectFile, but the requested code
            // is the photo code, so a grant retries takePhoto.
            if (shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) showPermissionDialog(false, mCurrentRequestCode)
            } else {
                (R.string.lanlatix_request_storage_permission_without_setting).let {
                    val rationale = getString(it)
                    EasyPermissions.requestPermissions(this, rationale, mCurrentRequestCode, *NewConstants.STORAGE_PERMISSIONS)
                }
            }
        }
    }
    //endregion

    fun getDataAfterUserSelectFile(data: Intent?, action: (File?, Bitmap?) -> Unit) {
        val pdfUri = data?.data
        // Resolves the picked URI to a file path. Files whose path cannot be found, or whose type
        // DocumentUtil rejects, are dropped with no message.
        val pdfPath: String? = DocumentUtil.getPath(this, pdfUri)
        if (pdfPath != null && DocumentUtil.checkIfSupportFile(pdfPath)) {
            // Lowercased so that a name ending in .PDF also gets the PDF limit.
            val isPdfFile = pdfPath.lowercase().endsWith(".pdf")
            // Limits in bytes: 3 * 1024 * 1024 = 3,145,728 for PDFs and 12 * 1024 * 1024 =
            // 12,582,912 for images.
            val validImageFile = if (isPdfFile) { // 3MB
                3 * 1024 * 1024L
            } else {
                // 12MB
                12 * 1024 * 1024L
            }
            if (pdfUri == null) return
            // A true result means the file is over the limit, so the user is told and nothing is
            // attached.
            if (ImageUtil.checkLimitImageSize(this, pdfUri, validImageFile)) {
                if (isPdfFile) {
                    CommonDialog.showInfoDialog(this, getString(R.string.please_choose_pdf_smaller_than_3MB))
                } else {
                    CommonDialog.showInfoDialog(this, getString(R.string.sign_lbl_choose_image_smaller_than_12MB))
                }
                return
            }

            // PDFs are passed on as a File; images are decoded and stamped, and are passed on only
            // as a Bitmap.
            if (isPdfFile) {
                action(File(pdfPath), null)
            } else {
                var bitmap: Bitmap? = null
                bitmap = ImageUtil.readBitmapFromUri(
                    this,
                    this.contentResolver,
                    pdfUri,
                    true
                )
                bitmap = ImageUtil.timestampWithLatLng(this, bitmap)
                // If decoding or stamping gives null, action is not called and nothing is
                // attached.
                bitmap?.let {
                    action(null, bitmap)
                }
            }

        }
    }

    fun getPictureFromCamera(mCurrentImageFile: File?, action: (File?, Bitmap?) -> Unit) {
        if (mCurrentImageFile != null) {
            // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed before
            // compression ends.
            lifecycleScope.launch {
                try {
                    val newPicture = ImageUtil.getExternalImageFile(mCurrentImageFile.extension)
                    // Compresses into a new external file, then deletes the camera's original so
                    // only the compressed copy remains.
                    val compressed = CompressorHelper.compressWithDefaultSettings(
                        this@BaseSelectFileActivity,
                        mCurrentImageFile,
                        newPicture,
                        true
                    )
                    mCurrentImageFile.absoluteFile.delete()
                    val myBitmap = BitmapFactory.decodeFile(compressed.absolutePath)

                    val finalBitmap =
                        ImageUtil.timestampWithLatLng(this@BaseSelectFileActivity, myBitmap)
                    finalBitmap?.let {
                        action(null, finalBitmap)
                    }
                } catch (e: Exception) {
                    // Any failure in compression, decoding or stamping ends here and is shown as a
                    // toast with the exception message.
                    e.printStackTrace()
                    Toast.makeText(this@BaseSelectFileActivity, e.message, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Returns true as soon as any one of the permissions needs a rationale; an empty list gives
     * false.
     */
    fun shouldShowRationaleDialog(vararg perms: String): Boolean {
        perms.forEach { perm ->
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm))
                return true
        }
        return false
    }

    fun hasStoragePermission() =
        EasyPermissions.hasPermissions(this, *NewConstants.STORAGE_PERMISSIONS)

    /**
     * Uses the older startActivityForResult, so its result arrives in onActivityResult with this
     * request code rather than in resultSelectFile.
     */
    fun selectImageFromDevice(requestCode: Int) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // The wildcard type plus EXTRA_MIME_TYPES lets the picker offer only the listed types;
        // CATEGORY_OPENABLE limits it to documents that can be opened as a stream.
        intent.type = "*/*"
        val mimeTypes =
            arrayOf("image/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(
            Intent.createChooser(intent, "Choose File"),
            requestCode
        )
    }

    /**
     * Despite its name, position receives the full request code from selectFileFromDevice.
     */
    fun selectImageOrPdfFromDevice(position: Int) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        val mimeTypes = arrayOf("application/pdf", "image/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Must be set before launch, because the result callback reads currentPosition rather than
        // a request code.
        this.currentPosition = position
        resultSelectFile.launch(
            Intent.createChooser(intent, "Choose File")
        )
    }

    fun requestPermissionsToSelectFile(requestCode: Int) {
        if (shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) showPermissionDialog(false, requestCode)
        } else {
            (R.string.lanlatix_request_storage_permission_without_setting).let {
                val rationale = getString(it)
                EasyPermissions.requestPermissions(this, rationale, requestCode, *NewConstants.STORAGE_PERMISSIONS)
            }
        }
    }

    private fun showPermissionDialog(
        isGoToSetting: Boolean,
        requestCode: Int
    ) {
        // Dismisses any earlier dialog so two never stack, and shows nothing once the activity is
        // finishing.
        permissionDialog?.dismiss()
        if (isFinishing) return
        if (isGoToSetting) {
            val requestPermissionText =
                getString(R.string.lanlatix_request_storage_permission_with_setting)
            // The settings variant opens this app's details page, where the user can grant a
            // permission that was permanently denied.
            permissionDialog = CommonDialog.getConfirmationDialog(this, "", requestPermissionText)?.apply {
                setPositiveButtonText(R.string.action_settings) {
                    val goToSettings = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:${this@BaseSelectFileActivity.packageName}")
                    )
                    startActivityForResult(goToSettings, requestCode)
                }
            }
        } else {
            val requestPermissionText =
                getString(R.string.lanlatix_request_storage_permission_without_setting)
            permissionDialog = CommonDialog.getConfirmationDialog(this, "", requestPermissionText)
            // Below API M the dialog has no positive button, because runtime permission requests
            // do not exist there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionDialog?.setPositiveButtonText(R.string.lanlatix_alert_dialog_lbl_ok) {
                    // Calls the platform request directly; the answer still reaches
                    // EasyPermissions through onRequestPermissionsResult.
                    requestPermissions(NewConstants.STORAGE_PERMISSIONS, requestCode)
                }
            }
        }
        permissionDialog?.setNegativeButtonText(R.string.lanlatix_alert_dialog_lbl_cancel) {
            permissionDialog?.dismiss()
        }
        permissionDialog?.show()
    }


    /**
     * Retries the original action, which now passes its permission check. Codes 10001 to 10004 go
     * to file selection and 20001 to 20004 to the camera.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when {
            requestCode == RC_PERMISSION_STORAGE_TO_DOWNLOAD_FILE -> {
                downloadFile()
            }
            isSelectFileRequest(requestCode) -> {
                selectFileFromDevice(requestCode)
            }
            isTakePhotoRequest(requestCode) -> {
                takePhoto(requestCode)
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Reacts only when the user chose not to be asked again; it checks permission once more
        // before sending the user to settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            PermissionUtils.checkStoragePermission(
                this@BaseSelectFileActivity, variable = 0, deniedMethod = {
                    showPermissionDialog(true, RC_PERMISSION_SETTING)
                },
                accessedMethod = {

                }
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Does nothing here; subclasses override it to store the attachment. Exactly one of file and
     * bitmap is non-null, and requestCode is base plus position.
     */
    open fun addAttachment(file: File?, bitmap: Bitmap?, requestCode: Int) {}
    var currentPosition: Int = -1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers, cameras and the settings page return no attachment.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode != 1) {
            when {
                // Handles results from selectImageFromDevice, whose codes fall in the select
                // range.
                isSelectFileRequest(requestCode) -> {
                    getDataAfterUserSelectFile(data) { file, bitmap ->
                        addAttachment(file, bitmap, requestCode)
                    }
                }
                isTakePhotoRequest(requestCode) -> {
                    getPictureFromCamera(mCurrentImageFile) { file, bitmap ->
                        addAttachment(file, bitmap, requestCode)
                    }
                }
            }
        }
    }

    /**
     * For example 10003 gives offset 2, which is at most 3, so true; 10005 gives offset 4, so
     * false.
     */
    private fun isSelectFileRequest(requestCode: Int) =
        requestCode >= RC_SELECT_FILE && requestCode - RC_SELECT_FILE <= MAX_ATTACHMENT_FILE

    private fun isTakePhotoRequest(requestCode: Int) =
        requestCode >= RC_TAKE_PHOTO && requestCode - RC_TAKE_PHOTO <= MAX_ATTACHMENT_FILE

    /**
     * Maps a download URL to its progress view. Subclasses add entries, and onDownloadCompleted
     * removes the entry and hides the view.
     */
    val progressViewMap = hashMapOf<String?, View>()

}
