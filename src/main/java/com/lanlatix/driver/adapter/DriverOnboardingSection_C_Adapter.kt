/*
 * Shows one row per onboarding section and sets each row to one of four layouts: need read, need
 * sign, signed or archived. The layout comes from the section's attribute key and the view model's
 * state for that key. onBindViewHolder hands the fragment, the section and the view model to the
 * holder's bind. bind picks the layout and sets the row's click action. A need-read click
 * downloads the document after a storage-permission check, and when the download finishes the view
 * model moves the key to NEED_SIGN. A need-sign click opens the signature dialog. A signed click
 * downloads the signed copy. The sections list is shared by every row and is refilled in place by
 * updateAttributes.
 */
package com.lanlatix.driver.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.data.driver.model.SavedDocumentState
import com.lanlatix.driver.data.service_areas.model.SectionItemModel
import com.lanlatix.driver.databinding.ItemDriverOnboardingSectionCBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.DocumentSignatureDialog
import com.lanlatix.driver.fragment.DriverOnboardingFragment
import com.lanlatix.driver.util.DownloadFileManager
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.viewmodel.DriverOnboardingViewModel
import pub.devrel.easypermissions.EasyPermissions

/**
 * The adapter keeps the fragment and the view model only to pass them into every bind call. Rows
 * hold no state of their own between binds.
 */
class DriverOnboardingSection_C_Adapter(
    val fragment: DriverOnboardingFragment?,
    val sections: ArrayList<SectionItemModel>,
    val driverViewModel: DriverOnboardingViewModel?
) : RecyclerView.Adapter<DriverOnboardingSection_C_Adapter.DriverOnboardingAttriteViewHolder>() {
    /**
     * Clears and refills the same ArrayList that was passed to the constructor, so any other
     * holder of that list sees the new contents too.
     */
    fun updateAttributes(newSections: List<SectionItemModel>) {
        with(this.sections) {
            clear()
            addAll(newSections)
            // Rebinds every visible row, so each row's state is read again from the view model
            // rather than kept from the previous bind.
            notifyDataSetChanged()
        }
    }

    /**
     * A two-way result used only inside bind, to choose between the archived layout and the
     * per-state layouts.
     */
    enum class DocumentState {
        NOT_ARCHIVED, ARCHIVED
    }

    /**
     * Holds the row's views plus the fragment from the latest bind. That fragment is needed later
     * by click handlers, permission requests and dialogs, which run after bind has returned.
     */
    class DriverOnboardingAttriteViewHolder(binding: ItemDriverOnboardingSectionCBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ItemDriverOnboardingSectionCBinding

        //View
        private val rootView: View
        private val subTitle: TextView
        private val needReadLayout: RelativeLayout
        private val needReadProgressBar: ProgressBar
        private val needSignLayout: RelativeLayout
        private val signedLayout: RelativeLayout
        private val archivedLayout: RelativeLayout

        //Variable
        private var fragment: DriverOnboardingFragment? = null
        /**
         * Kept so that a repeated showPermissionDialog call can dismiss the dialog still on screen
         * before it builds a new one.
         */
        private var permissionDialog: CommonDialog? = null

        init {
            this.binding = binding
            //View
            this.rootView = this.binding.root
            this.subTitle = this.binding.subTitle
            this.needReadLayout = this.binding.contentNeedReadLayout
            this.needReadProgressBar = this.binding.contentNeedReadProgressbar
            this.needSignLayout = this.binding.contentNeedSignLayout
            this.signedLayout = this.binding.contentSignedLayout
            this.archivedLayout = this.binding.contentArchivedLayout
        }

        fun bind(
            fragment: DriverOnboardingFragment?,
            section: SectionItemModel,
            driverViewModel: DriverOnboardingViewModel?
        ) {
            this.fragment = fragment

            subTitle.text = section.name
            // The defaults mean a section stays archived unless its attributeKey appears in
            // newDocumentAttributes. For example, with newDocumentAttributes = [a, b] and
            // attributeKey = c, the row shows the archived layout and has no click action.
            var state = DocumentState.ARCHIVED
            var savedDocumentState: SavedDocumentState? = SavedDocumentState.NEED_READ
            val newAttributes = driverViewModel?.driverOnboardingModel?.value?.newDocumentAttributes
            if (!newAttributes.isNullOrEmpty()) {
                val attribute = newAttributes.find { it == section.attributeKey }
                if (attribute != null) {
                    // Any result other than ARCHIVED marks the row as not archived, including a
                    // state that the when below does not handle.
                    savedDocumentState = driverViewModel?.checkStates(attribute)
                    if (savedDocumentState != SavedDocumentState.ARCHIVED) {
                        state = DocumentState.NOT_ARCHIVED
                    }
                }
            }
            if (state == DocumentState.NOT_ARCHIVED) {
                // Each handled branch sets all four layouts and replaces the click listener,
                // because holders are reused across rows and would otherwise keep the previous
                // row's layout and action.
                when (savedDocumentState) {
                    SavedDocumentState.NEED_READ -> {
                        needReadLayout.visibility = View.VISIBLE
                        needSignLayout.visibility = View.GONE
                        signedLayout.visibility = View.GONE
                        archivedLayout.visibility = View.GONE

                        fragment?.context?.let {
                            subTitle.setTextColor(
                                ContextCompat.getColor(
                                    it,
                                    R.color.red_onboarding
                                )
                            )
                        }

                        // Downloads documentUrl with needUpdateState set to true, so a finished
                        // download moves this key to NEED_SIGN. If documentUrl is null, the click
                        // does nothing. A null name becomes an empty file name.
                        rootView.setOnClickListener {
                            section.documentUrl?.let {
                                downloadFile(
                                    it,
                                    (section.name ?: ""),
                                    section.attributeKey,
                                    driverViewModel,
                                    true,
                                )
                            }
                        }
                    }

                    SavedDocumentState.NEED_SIGN -> {
                        needReadLayout.visibility = View.GONE
                        needSignLayout.visibility = View.VISIBLE
                        signedLayout.visibility = View.GONE
                        archivedLayout.visibility = View.GONE

                        fragment?.let {
                            subTitle.setTextColor(
                                ContextCompat.getColor(
                                    it.requireContext(),
                                    R.color.app_main_color
                                )
                            )
                        }

                        rootView.setOnClickListener {
                            // The dialog opens only when attributeKey is not null. It relies on
                            // fragment being present, because fragment!! is used for its
                            // childFragmentManager.
                            section.attributeKey?.let {
                                DocumentSignatureDialog(
                                    driverViewModel,
                                    section
                                ).show(fragment!!.childFragmentManager, "SectionC")
                            }

                        }
                    }

                    SavedDocumentState.SIGNED -> {
                        needReadLayout.visibility = View.GONE
                        needSignLayout.visibility = View.GONE
                        signedLayout.visibility = View.VISIBLE
                        archivedLayout.visibility = View.GONE

                        fragment?.context?.let {
                            subTitle.setTextColor(
                                ContextCompat.getColor(
                                    it,
                                    R.color.cl_biz_program_text
                                )
                            )
                        }

                        rootView.setOnClickListener {
                            // The signed copy is stored under "<attributeKey>_url"
                            val attributeUrlKey =
                                section.attributeKey?.trim() + "_url"
                            val downloadFileUrl =
                                driverViewModel?.driverOnboardingModel?.value?.driverOnboardingAttachments?.documentUrls?.get(
                                    attributeUrlKey
                                )
                            // The file name gets a trailing space. needUpdateState is false, so
                            // downloading the signed copy leaves the saved state as it is.
                            val fileName = ((section.name ?: "") + " ")
                            downloadFileUrl?.let {
                                downloadFile(
                                    it,
                                    fileName,
                                    section.attributeKey,
                                    driverViewModel,
                                    false,
                                )
                            }

                        }

                    }

                    else -> {}
                }
            } else {
                // Archived rows show only the archived layout and clear their click listener, so a
                // reused holder keeps no action from an earlier row.
                needReadLayout.visibility = View.GONE
                needSignLayout.visibility = View.GONE
                signedLayout.visibility = View.GONE
                archivedLayout.visibility = View.VISIBLE

                fragment?.context?.let {
                    subTitle.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.cl_biz_program_text
                        )
                    )
                }

                rootView.setOnClickListener(null)
            }
        }

        /**
         * Does nothing if the holder has no fragment or the fragment has no context. The first
         * lambda passed to checkStoragePermission asks for storage access. The second lambda
         * starts the download.
         */
        private fun downloadFile(
            downloadFileUrl: String,
            downloadFileName: String,
            attributeKey: String?,
            driverViewModel: DriverOnboardingViewModel?,
            needUpdateState: Boolean,
        ) {
            fragment?.let { fmt ->
                val ctx = fmt.context
                if (ctx != null) {
                    PermissionUtils.checkStoragePermission(
                        ctx, 0,
                        {
                            // If the system says a rationale is due for any storage permission,
                            // the in-app dialog explains first, and its OK button asks again.
                            // Otherwise EasyPermissions asks directly, using the same message. The
                            // request code lets the fragment route the result.
                            if (shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
                                showPermissionDialog(false, DriverOnboardingFragment.RC_PERMISSION_STORAGE_TO_DOWNLOAD_FILE)
                            } else {
                                val message = fragment!!.getString(
                                    R.string.lanlatix_request_storage_permission_without_setting
                                )
                                EasyPermissions.requestPermissions(
                                    fragment!!, message, DriverOnboardingFragment.RC_PERMISSION_STORAGE_TO_DOWNLOAD_FILE,
                                    *NewConstants.STORAGE_PERMISSIONS
                                )
                            }
                        },
                        {
                            // The progress bar is shown here and hidden only in
                            // onDownloadCompleted, so it stays visible until the manager reports
                            // completion.
                            needReadProgressBar.visibility = View.VISIBLE

                            val downloadFileManager = DownloadFileManager(
                                ctx, downloadFileUrl, downloadFileName,
                                object : DownloadFileManager.IDownloadCompleted {
                                    override fun onDownloadCompleted() {
                                        needReadProgressBar.visibility = View.GONE
                                        // The state changes only when both attributeKey and
                                        // needUpdateState allow it. Of the calls in bind, only the
                                        // need-read click passes true.
                                        attributeKey?.let {
                                            if (needUpdateState) {
                                                driverViewModel?.updateState(
                                                    attributeKey,
                                                    SavedDocumentState.NEED_SIGN
                                                )
                                            }

                                        }
                                    }
                                },
                                false
                            )
                            downloadFileManager.initDownloadCompleted(ctx)
                        }
                    )
                }
            }
        }

        /**
         * The old dialog is dismissed before the liveness check. The fragment!! calls below run
         * only after isFragmentAlive has confirmed that fragment is set and added.
         */
        private fun showPermissionDialog(isGoToSetting: Boolean, requestCode: Int) {
            if (permissionDialog?.isShowing == true) {
                permissionDialog?.dismiss()
            }
            if (!isFragmentAlive()) {
                return
            }
            if (isGoToSetting) {
                val message = fragment!!.getString(
                    R.string.lanlatix_request_storage_permission_with_setting
                )
                permissionDialog = fragment?.context?.let {
                    CommonDialog.getConfirmationDialog(
                        it, "",
                        message
                    )
                }
                permissionDialog?.setPositiveButtonText(R.string.action_settings) {
                    fragment?.let { fmt ->
                        val intent = Intent()
                        // Opens the app's own details screen using a "package:" URI built from the
                        // context's package name. It is started for a result with the request
                        // code, so the fragment can check access again when the user returns.
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        val uri =
                            Uri.parse("package:" + fragment!!.context?.packageName)
                        intent.data = uri
                        fmt.startActivityForResult(intent, requestCode)
                    }
                }
                permissionDialog?.setNegativeButtonText(R.string.lanlatix_alert_dialog_lbl_cancel) {
                    permissionDialog?.dismiss()
                }
            } else {
                val message = fragment!!.getString(
                    R.string.lanlatix_request_storage_permission_without_setting
                )
                permissionDialog = fragment?.context?.let {
                    CommonDialog.getConfirmationDialog(
                        it, "",
                        message
                    )
                }
                // Asks again through the fragment's requestPermissions, so the result reaches that
                // fragment's onRequestPermissionsResult with the same request code.
                permissionDialog?.setPositiveButtonText(R.string.lanlatix_alert_dialog_lbl_ok) {
                    if (fragment != null) {
                        fragment!!.requestPermissions(
                            NewConstants.STORAGE_PERMISSIONS,
                            requestCode
                        )
                    }
                }
                permissionDialog?.setNegativeButtonText(R.string.lanlatix_alert_dialog_lbl_cancel) {
                    permissionDialog?.dismiss()
                }
            }
            permissionDialog?.show()
        }

        /**
         * The checks run left to right and stop at the first false. Each check protects the one
         * after it, so requireActivity is reached only when the fragment is set, added, not
         * detached and has a context.
         */
        private fun isFragmentAlive(): Boolean {
            return fragment != null
                    && !fragment!!.isDetached
                    && fragment!!.isAdded
                    && fragment!!.context != null
                    && !OutputUtil.isDestroyedOrFinishing(fragment!!.requireActivity())
        }

        /**
         * Returns true if at least one of the given permissions needs a rationale. It needs the
         * fragment to be attached to an activity, because the activity is taken with !!.
         */
        private fun shouldShowRationaleDialog(vararg permission: String): Boolean {
            return permission.any {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    fragment?.activity!!, it
                )
            }
        }
    }

    //***** RecyclerView Functions *****
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DriverOnboardingAttriteViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ItemDriverOnboardingSectionCBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return DriverOnboardingAttriteViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return this.sections.size
    }

    override fun onBindViewHolder(holder: DriverOnboardingAttriteViewHolder, position: Int) {
        // position indexes sections directly and getItemCount reports sections.size, so the index
        // stays in range as long as the list changes only through updateAttributes.
        holder.bind(this.fragment, this.sections[position], this.driverViewModel)
    }
}
