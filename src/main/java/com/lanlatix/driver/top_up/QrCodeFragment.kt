/*
 * Shows a QR code image encoded from a string passed in the fragment arguments and lets the user
 * save it to the gallery, handling storage permission along the way. newInstance stores the
 * string, onCreate reads it and subscribes to two view-model LiveData, and onViewCreated asks the
 * view model to encode a square bitmap, whose arrival enables the save button. Save taps go
 * through onSaveBtnClicked, which saves directly, shows a rationale dialog or requests permission
 * through EasyPermissions, and a later grant repeats the save. A permanent denial instead offers a
 * dialog that opens the app's system settings page, and the save outcome comes back as a toast or
 * an error dialog.
 */
package com.lanlatix.driver.top_up

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.databinding.FragmentQrCodeBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.ui.util.setEnabled
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.ScreenshotUtil
import com.jakewharton.rxbinding3.view.clicks
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions
import java.util.Locale
import java.util.concurrent.TimeUnit

class QrCodeFragment : Fragment(), EasyPermissions.PermissionCallbacks {

    private val viewModel: QrCodeViewModel by viewModel()
    private lateinit var binding: FragmentQrCodeBinding
    /**
     * Read in onCreate; an empty string skips encoding and keeps the save button disabled.
     */
    private lateinit var qrCode: String
    /**
     * At most one permission dialog is kept; showPermissionDialog dismisses a visible one before
     * replacing it.
     */
    private var permissionDialog: CommonDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        arguments?.let {
            qrCode = it.getString(ARG_QR_CODE, "")
        }
        // Observers are attached here, before onViewCreated starts encoding, so the bitmap result
        // is not missed.
        observeDataChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQrCodeBinding.inflate(layoutInflater, container, false).apply {
            // Setting the lifecycle owner lets LiveData bound in the layout update the views, and
            // the view model is handed to the layout as its variable.
            lifecycleOwner = this@QrCodeFragment
            viewModel = this@QrCodeFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a code present, the qrCodeBitmap observer enables the button once encoding
        // succeeds.
        if (qrCode.isEmpty())
            setEnabled(binding.btnSave, false)
        else {
            // 205 dp is converted for the screen density (about 615 px at density 3.0), and the
            // same value is used for width and height so the image is square.
            val size = DeviceDimensionsHelper.convertDpToPixel(205F, context)
            viewModel.encodeQrCode(qrCode, size, size)
        }
        // The format argument is empty for the Thai locale and the brand name otherwise.
        binding.tvInstruction.text =
            String.format(
                getString(R.string.txt_qr_code_instruction),
                if (Locale.getDefault().language == "th") "" else getString(R.string.txt_brand_name)
            )

        // throttleFirst lets the first tap through and drops any others within one second, so
        // quick taps do not start several saves or permission requests.
        binding.btnSave.clicks().throttleFirst(1, TimeUnit.SECONDS)?.subscribe {
            onSaveBtnClicked()
        }

        binding.btnBack.clicks().subscribe { activity?.onBackPressed() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions call back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    /**
     * From [EasyPermissions.PermissionCallbacks].
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only a "don't ask again" denial leads to the settings dialog; a plain denial does
        // nothing, so the next tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showPermissionDialog(true, RC_PERMISSION_SETTING)
        }
    }

    /**
     * From [EasyPermissions.PermissionCallbacks].
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // onSaveBtnClicked checks the permission again, now finds it granted and saves.
        if (requestCode == RC_SAVE_IMAGE) {
            onSaveBtnClicked()
        }
    }

    private fun observeDataChanged() {
        viewModel.qrCodeBitmap.observe(this) {
            // Only a success enables saving; an error disables it and shows an error dialog, which
            // is skipped when the fragment has no context.
            if (it is DataResult.Success) {
                binding.ivQrCode.setImageBitmap(it.data)
                setEnabled(binding.btnSave, true)
            } else if (it is DataResult.Error) {
                context?.let { ctx ->
                    setEnabled(binding.btnSave, false)
                    ResponseHandler.handleErrorAndShowDialog(
                        ctx,
                        it.throwable,
                        childFragmentManager
                    )
                }
            }
        }
        // Reports the gallery save result as a toast on success or an error dialog on failure.
        viewModel.qrCodeImagePath.observe(this) {
            if (it is DataResult.Success) {
                context?.let { ctx ->
                    Toast.makeText(
                        ctx,
                        ctx.getString(R.string.txt_qr_code_saved_successful),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (it is DataResult.Error) {
                context?.let { ctx ->
                    ResponseHandler.handleErrorAndShowDialog(
                        ctx,
                        it.throwable,
                        childFragmentManager
                    )
                }
            }
        }
    }

    private fun onSaveBtnClicked() {
        context?.let { ctx ->
            if (hasStoragePermission()) {
                viewModel.saveQrCodeToGallery(ctx)
            } else if (shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
                showPermissionDialog(false, RC_SAVE_IMAGE)
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.lanlatix_request_storage_permission_without_setting),
                    RC_SAVE_IMAGE,
                    *NewConstants.STORAGE_PERMISSIONS
                )
            }
        }
    }

    private fun hasStoragePermission(): Boolean {
        // Returns false when the fragment is not attached.
        context?.let {
            return EasyPermissions.hasPermissions(it, *NewConstants.STORAGE_PERMISSIONS)
        }
        return false
    }

    private fun shouldShowRationaleDialog(vararg perms: String): Boolean {
        for (perm in perms) {
            // True as soon as any one permission needs a rationale; an empty list gives false.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity as Activity, perm)) {
                return true
            }
        }
        return false
    }

    private fun showPermissionDialog(
        isGoToSetting: Boolean,
        requestCode: Int
    ) {
        // A visible dialog is dismissed first so two dialogs never stack.
        if (permissionDialog?.isShowing == true) {
            permissionDialog?.dismiss()
            permissionDialog = null
        }
        permissionDialog =
            if (isGoToSetting) getSettingPermissionDialog(requestCode) else getRationaleDialog(
                requestCode
            )
        // Both dialog kinds get a Cancel button that only dismisses; a null dialog, when detached,
        // shows nothing.
        permissionDialog?.apply {
            setNegativeButtonText(R.string.lanlatix_alert_dialog_lbl_cancel) {
                dismiss()
            }
            show()
        }
    }

    private fun getSettingPermissionDialog(requestCode: Int): CommonDialog? {
        val ctx = context ?: return null
        return CommonDialog.getConfirmationDialog(
            ctx,
            "",
            ctx.getString(R.string.lanlatix_request_storage_permission_with_setting)
        ).apply {
            setPositiveButtonText(R.string.action_settings) {
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The "package:" URI opens this app's details page, where the user can grant
                    // storage access by hand.
                    data = Uri.parse("package:${ctx.packageName}")
                }
                startActivityForResult(intent, requestCode)
            }
        }
    }

    private fun getRationaleDialog(requestCode: Int): CommonDialog? {
        val ctx = context ?: return null
        return CommonDialog.getConfirmationDialog(
            ctx,
            "",
            ctx.getString(R.string.lanlatix_request_storage_permission_without_setting)
        ).apply {
            setPositiveButtonText(R.string.lanlatix_alert_dialog_lbl_ok) {
                // The result returns through onRequestPermissionsResult and EasyPermissions with
                // RC_SAVE_IMAGE, so a grant retries the save.
                requestPermissions(NewConstants.STORAGE_PERMISSIONS, requestCode)
            }
        }
    }

    companion object {
        private const val RC_PERMISSION_SETTING = 10000
        private const val RC_SAVE_IMAGE = 10004
        private const val ARG_QR_CODE = "ARG_QR_CODE"

        /**
         * Keeping the code in arguments lets it survive fragment recreation, where onCreate reads
         * it back.
         */
        @JvmStatic
        fun newInstance(qrCode: String) =
            QrCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_QR_CODE, qrCode)
                }
            }
    }
}
