/*
 * Shows a full-screen, non-cancelable dialog that collects a top-up amount and one photo, then
 * submits both with the country code, driver id and credit amount id it was created with. Tapping
 * the upload area offers a picker or the camera. Each path passes storage-permission checks
 * (rationale, request or settings dialog) before the picker or camera launches. Results return
 * through onActivityResult or the picker launcher and end in onPhotoSelected, which stores
 * photoBitmap and swaps the upload and image layouts. Submit validates both inputs and calls the
 * view model. The submitResult observer drives the progress overlay and dismissal, and onDismiss
 * reports success to the listener.
 */
package com.lanlatix.driver.top_up

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.databinding.FragmentTopUpSubmitBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.DocumentUtil
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.hideKeyboard
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Implements EasyPermissions callbacks so permission results routed through
 * onRequestPermissionsResult come back as granted or denied per request code.
 */
class TopUpSubmitFormFragment : DialogFragment(), EasyPermissions.PermissionCallbacks {
    private lateinit var binding: FragmentTopUpSubmitBinding
    private val viewModel: TopUpSubmitViewModel by viewModel()
    private var permissionDialog: CommonDialog? = null
    /**
     * Assigned only in newInstance and not stored in the arguments bundle.
     */
    private var listener: OnTopUpSubmitFragmentInteraction? = null

    /**
     * These three fall back to "" and 0 when arguments are absent, and are passed unchanged to
     * submitTopUpFormData.
     */
    private var countryCode: String = ""
    private var driverId: Int = 0
    private var creditAmountId: Int = 0

    /**
     * Holds the absolute path of the file the camera writes to. takePhoto sets it before the
     * camera starts, and it is saved and restored so the path survives recreation while the camera
     * is open.
     */
    lateinit var currentPhotoPath: String
    /**
     * Null means no photo is chosen. validateData rejects submission while it is null.
     */
    private var photoBitmap: Bitmap? = null

    interface OnTopUpSubmitFragmentInteraction {
        fun onDismissed(isSubmitSuccess: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before the camera result can arrive, because getPictureFromCamera reads this
        // path.
        savedInstanceState?.getString(KEY_PHOTO_PATH)?.let { currentPhotoPath = it }
        // Observed with the fragment as owner. LiveData delivers only once the owner is started,
        // which is after onCreateView has assigned binding.
        observeDataChanged()
        arguments?.let {
            countryCode = it.getString(ARG_COUNTRY_CODE, "")
            driverId = it.getInt(ARG_DRIVER_ID)
            creditAmountId = it.getInt(ARG_CREDIT_AMOUNT_ID)
        }
        // Back press and outside taps do not close the dialog. Only Cancel or a successful submit
        // calls dismissDialog.
        isCancelable = false
        // Set Style To Custom Dialog
        setStyle(STYLE_NORMAL, R.style.LanlatixCustomDialogV2Style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // To Show Dialog With No Title
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Remove Background Dim
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context?.let { ctx ->
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(ctx, R.color.cl_float_transparent))
            )
        }
        binding =
            FragmentTopUpSubmitBinding.inflate(inflater, container, false).apply {
                // Lets data-binding expressions in the layout observe LiveData with this
                // fragment's lifecycle.
                lifecycleOwner = this@TopUpSubmitFormFragment
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)
        // throttleFirst ignores further taps for 1 second after the first, so a double tap opens
        // one option dialog. All subscriptions here are disposed in onDestroy.
        binding.layoutUpload.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { onUploadImageLayoutClicked() }
            .disposeBy(onDestroy)
        binding.ivDelete.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { onDeleteImageBtnClicked() }
            .disposeBy(onDestroy)
        // Cancel is not throttled, since a repeated dismiss has nothing further to start.
        binding.btnCancel.clicks().subscribe { dismissDialog() }.disposeBy(onDestroy)
        binding.btnSubmit.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { onSubmitBtnClicked() }
            .disposeBy(onDestroy)
        // skipInitialValue drops the emission of the current text. Only a change that leaves
        // exactly one character restores the normal border set over validateData's red one.
        // Example: the field is empty, submit turns it red, typing "5" makes length 1 and the
        // border returns.
        binding.etAmount.textChanges().skipInitialValue().subscribe {
            if (it.length == 1) {
                binding.etAmount.setBackgroundResource(R.drawable.bg_border_alto_d8d8d8)
            }
        }.disposeBy(onDestroy)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized check avoids the lateinit exception when no photo was ever taken.
        if (::currentPhotoPath.isInitialized) outState.putString(KEY_PHOTO_PATH, currentPhotoPath)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Success is read from the view model's latest result, so Cancel before any submit, or
        // after an error, reports false.
        listener?.onDismissed(viewModel.submitResult.value is DataResult.Success)
        super.onDismiss(dialog)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, camera or settings screen changes nothing here.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // RC_PERMISSION_SETTING has no branch, so returning from app settings does nothing.
        when (requestCode) {
            RC_SELECT_IMAGE -> getDataAfterUserSelectFile(data)

            RC_TAKE_PHOTO -> getPictureFromCamera()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A denial that is not permanent does nothing here. The user can tap the upload area again
        // to be asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // As in selectImageFromDevice, deniedMethod is the branch that still needs storage
            // permission, so the settings dialog appears only there.
            PermissionUtils.checkStoragePermission(requireContext(), 0, deniedMethod = {
                showPermissionDialog(true, RC_PERMISSION_SETTING)
            }, accessedMethod = {

            })
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Reruns the flow that asked for the permission, matched by request code, so the picker or
        // camera opens once access is granted.
        when (requestCode) {
            RC_SELECT_IMAGE -> selectImageFromDevice()

            RC_TAKE_PHOTO -> takePhoto()
        }
    }

    private fun observeDataChanged() {
        // Success hides the progress overlay and closes the dialog. Error hides it and shows the
        // handled error in a dialog. Any other DataResult shows the overlay.
        viewModel.submitResult.observe(this) { result ->
            when (result) {
                is DataResult.Success -> {
                    setVisible(binding.flProgress, false)
                    dismissDialog()
                }

                is DataResult.Error -> {
                    setVisible(binding.flProgress, false)
                    context?.let { ctx ->
                        ResponseHandler.handleErrorAndShowDialog(ctx, result.throwable, childFragmentManager)
                    }
                }

                else -> {
                    setVisible(binding.flProgress, true)
                }
            }
        }
    }

    private fun onUploadImageLayoutClicked() {
        context?.let {
            // selectedIndex follows the order of the labels array: 0 opens the picker flow and 1
            // the camera flow. Other values do nothing.
            CommonDialog.showOptionDialog(
                it,
                arrayOf(
                    getString(R.string.sign_lbl_choose_image),
                    getString(R.string.sign_lbl_take_new_image)
                ),
                null
            ) { _, selectedIndex, _ ->
                when (selectedIndex) {
                    0 -> selectImageFromDevice() // Select picture
                    1 -> takePhoto() // Take New Picture
                }
            }
        }
    }

    private fun onDeleteImageBtnClicked() {
        // Clearing photoBitmap makes validateData fail again until a new photo is chosen.
        photoBitmap = null
        binding.ivPicture.setImageBitmap(null)
        setVisible(binding.layoutUpload, true)
        setVisible(binding.layoutImage, false)
    }

    private fun onSubmitBtnClicked() {
        // validateData returns false whenever photoBitmap is null, so the non-null assertion below
        // runs only with a photo. The amount is sent as the raw field text.
        if (validateData()) {
            viewModel.submitTopUpFormData(
                countryCode,
                driverId,
                creditAmountId,
                binding.etAmount.text.toString(),
                photoBitmap!!
            )
        }
    }

    private fun selectImageFromDevice() {
        context?.let {
            // If the system asks for a rationale for any storage permission, a rationale dialog is
            // shown instead. Its OK button re-requests with RC_SELECT_IMAGE.
            if (shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
                showPermissionDialog(false, RC_SELECT_IMAGE)
            } else {
                // The request made in deniedMethod returns through onRequestPermissionsResult to
                // onPermissionsGranted, which calls this method again.
                PermissionUtils.checkStoragePermission(requireContext(), 0, deniedMethod = {
                    val msg = getString(R.string.lanlatix_request_storage_permission_without_setting)
                    EasyPermissions.requestPermissions(this, msg, RC_SELECT_IMAGE, *NewConstants.STORAGE_PERMISSIONS)
                }, accessedMethod = { showManage ->
                    if (!showManage) {
                        // ImageOnly limits the picker to images. getDataAfterUserSelectFile still
                        // drops a file unless checkIfSupportFile accepts its path.
                        pickMultipleMedia.launch(
                            PickVisualMediaRequest(
                                PickVisualMedia.ImageOnly
                            )
                        )
                    } else {
                        val mimeTypes = arrayOf("image/*")
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        intent.setType("*/*")
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        startActivityForResult(Intent.createChooser(intent, "Choose File"), RC_SELECT_IMAGE)
                    }
                })
            }
        }
    }

    /**
     * Registration must happen while the fragment is being constructed, hence a property
     * initializer. A null uri, from backing out of the picker, is ignored.
     */
    val pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(PickVisualMedia()) { uri ->
            if (uri != null) {
                // Wraps the uri in an Intent so picker results take the same path as the document
                // chooser.
                getDataAfterUserSelectFile(Intent().setData(uri))
            }
        }

    private fun takePhoto() {
        // Captures a non-null context for the callbacks below, and returns at once if the fragment
        // is detached.
        val context: Context = context ?: return
        if (shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
            showPermissionDialog(false, RC_TAKE_PHOTO)
        } else {
            PermissionUtils.checkStoragePermission(requireContext(), 0, deniedMethod = {
                EasyPermissions.requestPermissions(
                    this,
                    context.getString(R.string.lanlatix_request_storage_permission_without_setting),
                    RC_TAKE_PHOTO,
                    *NewConstants.STORAGE_PERMISSIONS
                )
            }, accessedMethod = { _ ->
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                takePictureIntent.resolveActivity(context.packageManager)?.also {
                    // Create the File where the photo should go
                    val photoFile: File? = try {
                        // currentPhotoPath is assigned here, before the camera starts, and kept
                        // across recreation. getPictureFromCamera reads it when RESULT_OK comes back.
                        ImageUtil.createImageFile(context).also { file ->
                            currentPhotoPath = file.absolutePath
                        }
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                        null
                    }
                    // Continue only if the File was successfully created
                    photoFile?.also { file ->
                        val photoURI: Uri = FileProvider.getUriForFile(
                            context,
                            "com.lanlatix.driver.provider",
                            file
                        )
                        // With EXTRA_OUTPUT the camera writes the image to the FileProvider uri,
                        // so the result intent's data is not used. If no camera app resolves or
                        // the file cannot be created, nothing launches and no message is shown.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        startActivityForResult(takePictureIntent, RC_TAKE_PHOTO)
                    }
                }
            })
        }
    }

    /**
     * Returns true on the first permission needing a rationale. An empty list returns false.
     */
    private fun shouldShowRationaleDialog(vararg perms: String): Boolean {
        for (perm in perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), perm)) {
                return true
            }
        }
        return false
    }

    private fun showPermissionDialog(isGoToSetting: Boolean, requestCode: Int) {
        // Only one permission dialog is kept: a showing one is dismissed before the new one
        // replaces it.
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            permissionDialog!!.dismiss()
            permissionDialog = null
        }
        val commonDialog: CommonDialog? =
            if (isGoToSetting) getSettingPermissionDialog(requestCode) else getRationaleDialog(requestCode)
        // Both variants get a Cancel button that only closes the dialog. If the fragment has no
        // context, the getters return null, nothing is shown and permissionDialog becomes null.
        commonDialog?.setNegativeButtonText(R.string.lanlatix_alert_dialog_lbl_cancel) { commonDialog.dismiss() }
        commonDialog?.show()
        permissionDialog = commonDialog
    }

    private fun getSettingPermissionDialog(requestCode: Int): CommonDialog? {
        context?.let { ctx ->
            return CommonDialog.getConfirmationDialog(
                ctx,
                "",
                ctx.getString(R.string.lanlatix_request_storage_permission_with_setting)
            ).apply {
                // Opens this app's details screen in system settings. The result comes back under
                // the given request code.
                setPositiveButtonText(R.string.action_settings) {
                    val intent = Intent()
                    intent.apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.parse("package:" + ctx.packageName)
                        startActivityForResult(this, requestCode)
                    }
                }
            }
        }
        // Reached only when the fragment has no context.
        return null
    }

    private fun getRationaleDialog(requestCode: Int): CommonDialog? {
        context?.let {
            return CommonDialog.getConfirmationDialog(
                it, "",
                it.getString(R.string.lanlatix_request_storage_permission_without_setting)
            ).apply {
                setPositiveButtonText(R.string.lanlatix_alert_dialog_lbl_ok) {
                    // Calls Fragment.requestPermissions directly. The result still passes through
                    // onRequestPermissionsResult to EasyPermissions and back to
                    // onPermissionsGranted with this requestCode.
                    requestPermissions(NewConstants.STORAGE_PERMISSIONS, requestCode)
                }
            }
        }
        return null
    }

    private fun getDataAfterUserSelectFile(data: Intent?) {
        // A null intent or uri is ignored, and a uri whose path cannot be resolved shows the
        // file-not-available toast. A resolved path that checkIfSupportFile rejects is dropped
        // without a message.
        context?.let { ctx ->
            data?.data?.let { uri ->
                DocumentUtil.getPath(ctx, uri)?.let { path ->
                    if (DocumentUtil.checkIfSupportFile(path)) {
                        // Limit is 12 MB
                        if (ImageUtil.checkLimitImageSize(ctx, uri, 12582912L)) {
                            // 12582912 bytes is 12 × 1024 × 1024. A true result from
                            // checkLimitImageSize shows this dialog and keeps the previous photo.
                            CommonDialog.showInfoDialog(ctx, ctx.getString(R.string.sign_lbl_choose_image_smaller_than_12MB))
                        } else {
                            onPhotoSelected(uri, true)
                        }
                    }
                } ?: run { showErrorFileNotAvailable() }
            }
        }
    }

    private fun getPictureFromCamera() {
        // Depends on currentPhotoPath set in takePhoto or restored in onCreate. The camera has
        // already written the image to that file.
        val file = File(currentPhotoPath)
        // Broadcasts a scan request so the new file can appear in the device gallery.
        galleryAddPic(file)
        // Passes isFromGallery = false to readBitmapFromUri for camera files, against true for
        // picked files.
        onPhotoSelected(Uri.fromFile(file), false)
    }

    private fun galleryAddPic(file: File) {
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { mediaScanIntent ->
            val contentUri: Uri = Uri.fromFile(file)
            mediaScanIntent.data = contentUri
            context?.sendBroadcast(mediaScanIntent)
        }
    }

    private fun onPhotoSelected(uri: Uri, isFromGallery: Boolean) {
        context?.let { ctx ->
            val bitmap = ImageUtil.readBitmapFromUri(ctx, ctx.contentResolver, uri, isFromGallery)
            // A null bitmap leaves the earlier photo and layouts unchanged and shows a toast.
            if (bitmap != null) {
                photoBitmap = bitmap
                binding.ivPicture.setImageBitmap(bitmap)
                // Resets a red border from a failed validation, so the upload area looks normal if
                // the photo is deleted later.
                binding.layoutUpload.setBackgroundResource(R.drawable.bg_border_dashes_gray_4dp)
                setVisible(binding.layoutUpload, false)
                setVisible(binding.layoutImage, true)
            } else {
                showErrorFileNotAvailable()
            }
        }
    }

    private fun showErrorFileNotAvailable() {
        context?.let {
            Toast.makeText(it, it.getString(R.string.err_file_not_available), Toast.LENGTH_LONG).show()
        }
    }

    private fun validateData(): Boolean {
        // Both checks always run, so an empty amount and a missing photo are marked red together.
        var check = true
        // Fails on empty text, text that does not parse, or zero. "", "abc" and "0.00" are
        // rejected, while "12.5" and "-5" pass.
        if (binding.etAmount.text.isNullOrEmpty() || (binding.etAmount.text.toString().toDoubleOrNull() ?: 0.0) == 0.0) {
            binding.etAmount.setBackgroundResource(R.drawable.bg_border_red)
            check = false
        }
        if (photoBitmap == null) {
            binding.layoutUpload.setBackgroundResource(R.drawable.bg_border_dashes_red_4dp)
            check = false
        }
        return check
    }

    private fun dismissDialog() {
        // Hides the soft keyboard tied to the dialog window before the window goes away.
        dialog?.hideKeyboard()
        dismiss()
    }

    companion object {
        const val TAG = "TopUpSubmitFormFragment"
        /**
         * The three request codes are distinct so that onActivityResult and onPermissionsGranted
         * can route each result.
         */
        private const val RC_PERMISSION_SETTING = 10000
        private const val RC_SELECT_IMAGE = 10001
        private const val RC_TAKE_PHOTO = 10002

        private const val ARG_COUNTRY_CODE = "ARG_COUNTRY_CODE"
        private const val ARG_DRIVER_ID = "ARG_DRIVER_ID"
        private const val ARG_CREDIT_AMOUNT_ID = "ARG_CREDIT_AMOUNT_ID"
        private const val KEY_PHOTO_PATH = "KEY_PHOTO_PATH"

        /**
         * The listener is optional. When it is null, onDismiss reports the result to no one.
         */
        fun newInstance(countryCode: String, driverId: Int, creditAmountId: Int, listener: OnTopUpSubmitFragmentInteraction? = null) =
            TopUpSubmitFormFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_COUNTRY_CODE, countryCode)
                    putInt(ARG_DRIVER_ID, driverId)
                    putInt(ARG_CREDIT_AMOUNT_ID, creditAmountId)
                }
                this.listener = listener
            }
    }
}
