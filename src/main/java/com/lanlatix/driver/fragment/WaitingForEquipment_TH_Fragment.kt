/*
 * Runs a driver onboarding checklist screen with two steps: a background check (either a license
 * document upload, or a form plus a deposit receipt) and a three-photo vehicle inspection.
 * Checklist statuses come from a shared view model. A Firebase listener on the driver's checklist
 * node and a BaseObservable notification both trigger re-fetches, and each new checklist redraws
 * both sections from its status strings. Photos come from the camera through a FileProvider file,
 * or from the device picker. They reach onActivityResult as bitmaps, which are held in fields with
 * matching retake flags and uploaded through the view model when a submit button is tapped.
 */
package com.lanlatix.driver.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentThBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.PreviewImageDialog
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.lanlatix.driver.ui.util.setEnabled
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.DocumentUtil
import com.lanlatix.driver.util.DownloadFileManager
import com.lanlatix.driver.util.DownloadFileManager.IDownloadCompleted
import com.lanlatix.driver.util.DownloadFileManager.IDownloadListenerStatus
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.viewmodel.BookingRequestViewModel
import com.lanlatix.driver.viewstate.BookingRequestViewState
import com.moengage.core.internal.utils.CoreUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import java.io.File
import java.io.IOException
import java.util.Observer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pub.devrel.easypermissions.EasyPermissions



/**
 * Acts as its own click handler for every tappable view, as a java.util.Observer for
 * BaseObservable broadcasts, and as the EasyPermissions callback target. State lives in mutable
 * fields, so all callbacks are expected on the main thread; update() switches to it explicitly.
 */
class WaitingForEquipment_TH_Fragment : Fragment(), View.OnClickListener, Observer, EasyPermissions.PermissionCallbacks {

    /**
     * Request codes tie each startActivityForResult or permission request to the slot it fills.
     * onActivityResult and onRequestPermissionsResult compare against these values, and
     * currentRequestCode stores one of them between the tap and the result.
     */
    companion object {
        /**
         * Placeholder file name the server may send instead of a real image URL; isNotEmptyImage
         * and the section 1 photo click both treat it as no image.
         */
        private const val MISSING_FILE_NAME = "missing.png"
        /**
         * Same text as the field names handleBitmapResult passes to the view model for the
         * document and the three vehicle photos (image1 left, image2 right, image3 rear).
         */
        const val PARAM_KEY_BACKGROUND_CHECK_DOCUMENT = "background_check_document"
        const val PARAM_KEY_VEHICLE_INSPECTION_IMAGE1 = "vehicle_inspection_image1"
        const val PARAM_KEY_VEHICLE_INSPECTION_IMAGE2 = "vehicle_inspection_image2"
        const val PARAM_KEY_VEHICLE_INSPECTION_IMAGE3 = "vehicle_inspection_image3"
        /**
         * Request code given to the app settings screen when onPermissionsDenied finds a
         * permanently denied permission.
         */
        const val RC_PERMISSION_SETTING = 10000
        const val RC_PERMISSION_STORAGE_TO_FILE = 1001
        const val RC_SELECT_PICTURE_RECEIPT = 1006
        /**
         * Camera capture codes, one per slot. takePhoto starts the camera with one of them, and
         * onActivityResult uses it to choose which bitmap field and preview to fill.
         */
        const val REQUEST_ADD_PICTURE_BACKGROUND_CHECK_TH = 1000
        const val REQUEST_ADD_PICTURE_RECEIPT_TH = 1005
        const val REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_LEFT_TH = 1001
        const val REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_REAR_TH = 1003
        const val REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_RIGHT_TH = 1002
        /**
         * Marks a pending form download so onRequestPermissionsResult can retry loadPdfUrl with
         * formLink once storage access is granted.
         */
        const val REQUEST_DOWNLOAD_PDF_FILE = 1004
        const val TH_BANK_NAME = "Citibank"
        /**
         * Used by isPendingOrAcceptedStatus; the other status checks in this class compare against
         * the literal "pending", so both must match the server value.
         */
        const val PENDING_STATUS = "pending"
    }

    private lateinit var binding: FragmentWaitingForEquipmentThBinding
    /**
     * Latest local image per slot, kept until it is replaced. While the matching isRetake flag is
     * true, previews and submit buttons use these bitmaps instead of the server URLs.
     */
    private var bitmapBackgroundCheck: Bitmap? = null
    private var bitmapLeftSideVehicle: Bitmap? = null
    private var bitmapRearBackVehicle: Bitmap? = null
    private var bitmapReceipt: Bitmap? = null
    private var bitmapRightSideVehicle: Bitmap? = null
    /**
     * Source of the currency used to format the deposit amount in onCreditAmountChange.
     */
    private var creditAmountModel: CreditAmountModel? = null
    /**
     * Remembers which capture or download the user started, because permission prompts return
     * later through onRequestPermissionsResult without that context.
     */
    private var currentRequestCode = 0
    /**
     * Current checklist node reference; kept so listenFirebase and onDestroy can detach
     * databaseValueEventListener from it.
     */
    private var databaseRef: DatabaseReference? = null
    /**
     * Last form URL the user tried to download, reused when storage permission is granted later.
     */
    private var formLink: String? = null
    /**
     * True while the no-license radio option (option 1) is chosen; the Firebase listener reads it
     * to decide whether to send a license update instead of re-fetching.
     */
    private var isChooseNoPublicLicense = false
    /**
     * Each flag is true while a freshly captured or selected image for that slot is held locally
     * and not yet submitted. The remove icons set them back to false; the vehicle submit clears
     * its flags before uploading, and the deposit submit clears its flag on success.
     */
    private var isRetakePhotoVehicleLeftSide = false
    private var isRetakePhotoVehicleRightSide = false
    private var isRetakePhotoVehicleRearBack = false
    private var isRetakePhotoDocument = false
    private var isRetakePhotoReceipt = false
    /**
     * Output file handed to the camera. onActivityResult decodes the photo from it, so it must
     * stay set until the camera returns.
     */
    private var mCurrentImageFile: File? = null
    /**
     * Only one permission dialog is kept; showPermissionDialog dismisses a showing one before
     * creating the next.
     */
    private var permissionDialog: CommonDialog? = null
    /**
     * URL already loaded into the section 1 photo in the deposit_paid state, so repeated identical
     * snapshots skip the reload.
     */
    private var preBackgroundCheckDocumentUrl: String? = null
    /**
     * Last radio id the user chose; backgroundCheckUIDefault re-checks it after redrawing section
     * 1.
     */
    private var preCheckedId: Int? = null
    /**
     * Deposit receipt URL already shown in the submitted state; it plays the same skip-reload role
     * as preBackgroundCheckDocumentUrl.
     */
    private var preDepositProveUrl: String? = null
    /**
     * Latest checklist delivered by the view model. Every updateUI method and the preview clicks
     * read their statuses and URLs from here.
     */
    private var quickStartCheckListModel: QuickStartCheckListModel? = null
    /**
     * Filled asynchronously by the settings fetches; while it is null, the download button does
     * nothing.
     */
    private var settingsModel: SettingsModel? = null
    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of that activity
     * see the same instance and its LiveData.
     */
    private val viewModel by sharedViewModel<BookingRequestViewModel>()
    private val settingRepository : SettingRepository by inject()
    /**
     * Default Firebase instance; listenFirebase builds the per-driver checklist reference from it.
     */
    private val database: FirebaseDatabase = Firebase.database
    /**
     * Last status applied to each vehicle photo; updateUIVehicleInspectionUI redraws a photo only
     * when its status differs from this.
     */
    private var vehiclePhotoLeftSideStatus = ""
    private var vehiclePhotoRightSideStatus = ""
    private var vehiclePhotoRearBackStatus = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentWaitingForEquipmentThBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Wires every click target to onClick, then the radio logic, the observers and the Firebase
     * listener, in that order. The radio listener must exist before backgroundCheckUIDefault
     * re-checks preCheckedId, or the restore would not update the layouts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnViewAndSign.setOnClickListener(this)
        binding.viewUploadDocument.setOnClickListener(this)
        binding.imvSection1Photoo.setOnClickListener(this)
        binding.imvSection2PhotoLeft.setOnClickListener(this)
        binding.imvSection2PhotoRight.setOnClickListener(this)
        binding.imvSection2PhotoRear.setOnClickListener(this)
        binding.btnSection1DownloadForm.setOnClickListener(this)
        binding.imgRemoveRearBackPhoto.setOnClickListener(this)
        binding.imgRemoveRightSidePhoto.setOnClickListener(this)
        binding.imgRemoveLeftSidePhoto.setOnClickListener(this)
        binding.btnSubmitVehiclePhoto.setOnClickListener(this)
        binding.layoutUploadReceipt.setOnClickListener(this)
        binding.imgRemoveReceipt.setOnClickListener(this)
        binding.btnSubmitDeposit.setOnClickListener(this)
        binding.btnCopy.setOnClickListener(this)
        binding.btnSubmitBackground.setOnClickListener(this)
        binding.imgRemoveDocument.setOnClickListener(this)
        // Option 1 (no license) shows the deposit path and hides the document upload; option 2
        // does the reverse. The id is saved first so a later redraw can restore the choice.
        binding.rdgSection1Options.setOnCheckedChangeListener { _, checkedId ->
            preCheckedId = checkedId
            when (checkedId) {
                binding.rdSection1Option1.id -> {
                    binding.lnOptionDeposit.visibility = View.VISIBLE
                    binding.layoutUploadDocument.visibility = View.GONE
                    isChooseNoPublicLicense = true
                }

                binding.rdSection1Option2.id -> {
                    isChooseNoPublicLicense = false
                    binding.lnOptionDeposit.visibility = View.GONE
                    binding.layoutUploadDocument.visibility = View.VISIBLE
                }
            }
        }
        // Sets option 1's detail text once; updateUIBackgroundCheckJotform only toggles its
        // visibility afterwards.
        binding.tvSection1Option1Detail.text = context?.getString(R.string.txt_th_background_check_option_1_detail)

        // Starts a checklist fetch now; the observers registered below receive its result.
        viewModel.getQuicStartCheckListStatuses(context, true)

        // Observed with viewLifecycleOwner, so callbacks stop when the view is destroyed and never
        // touch a binding whose view is gone.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState -> onViewStateChange(viewState) }
        viewModel.creditAmountModel.observe(viewLifecycleOwner) { creditAmount -> onCreditAmountChange(creditAmount) }
        viewModel.quickStartCheckListModel.observe(viewLifecycleOwner) { checkList -> onQuickStartCheckListChange(checkList) }

        // Attached last, so the first snapshot, which Firebase delivers right after attaching,
        // finds the observers in place.
        listenFirebase()
    }

    /**
     * Receives every change to the driver's checklist node. Normally it just re-fetches through
     * the view model. The special case handles a conflict: the user picked the no-license option,
     * but the server still records a pending check with a public service license.
     */
    private val databaseValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                // Unchecked cast: a null or non-map value throws, and the catch turns that into a
                // plain re-fetch.
                val mapCheckListStatus = dataSnapshot.value as HashMap<*, *>

                if (isChooseNoPublicLicense && mapCheckListStatus["background_check_status"] == "pending" &&
                    mapCheckListStatus["background_check_has_public_service_license"] == true
                ) {
                    // Cleared before the update call, so the next snapshot, which may still show
                    // the old values, does not send it again.
                    isChooseNoPublicLicense = false
                    // Sends a license update with no bitmap, an empty field name and false.
                    // context!! throws if the fragment is detached at that moment.
                    viewModel.updateQuickStartBackgroundCheckLicense(context!!, null, "", false)
                } else {
                    viewModel.getQuicStartCheckListStatuses(context)
                }
            } catch (exception: Exception) {
                Log.d("databaseValueEvent", "Exception onDataChange: " + exception.message)
                viewModel.getQuicStartCheckListStatuses(context)
            }
        }

        // Read failures are only logged; the screen keeps the last checklist it has.
        override fun onCancelled(error: DatabaseError) {
            Log.d("Onboarding", "Failed to read value.", error.toException())
        }
    }

    /**
     * Progress feedback for loadPdfUrl's DownloadFileManager. Success is handled by the
     * IDownloadCompleted object passed there, so this covers only start, failure and pause.
     */
    private var iDownloadListenerStatus = object : DownloadFileManager.IDownloadListenerStatus {
        override fun onDownloadStart() {
            Toast.makeText(context, getString(R.string.msg_downloading), Toast.LENGTH_LONG).show()
        }

        override fun onDownloadFail() {
            binding.progressBarDownload.setVisible(false)
            Toast.makeText(context, getString(R.string.msg_download_failed), Toast.LENGTH_LONG).show()
        }

        override fun onDownloadPause() {
            binding.progressBarDownload.setVisible(false)
        }

        override fun onDownloadRunning() {}
    }

    // Picked image is handed over the same way as a file chosen through an intent
    private val pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // A null URI (picker closed without a choice) is ignored. Otherwise the URI is
                // wrapped in an Intent so getDataAfterUserSelectFile can read it as the intent
                // data.
                getDataAfterUserSelectFile(Intent().setData(uri))
            }
        }




    /**
     * Entry point for every new checklist. It refreshes settings in the background (errors
     * swallowed, disposed on destroy), stores the model, redraws both sections, then reapplies the
     * radio option layout.
     */
    internal fun onQuickStartCheckListChange(quickStartCheckListModel: QuickStartCheckListModel?) {
        settingRepository.getSettings(requireContext(), true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resource ->
                settingsModel = resource
            }, { }).disposeBy(onDestroy)

        // Stored before the redraws because every updateUI method reads the field, not the
        // parameter.
        this.quickStartCheckListModel = quickStartCheckListModel

        updateUIBackgroundCheckUI()
        updateUIVehicleInspectionUI()

        // The redraws call setVisibleForOptionBackgroundCheck, which flips lnOptionDeposit, so the
        // current radio choice is reapplied here to take precedence. With no option checked (id
        // -1), nothing changes.
        when (binding.rdgSection1Options.checkedRadioButtonId) {
            binding.rdSection1Option1.id -> {
                binding.lnOptionDeposit.visibility = View.VISIBLE
                binding.layoutUploadDocument.visibility = View.GONE
                isChooseNoPublicLicense = true
            }
            binding.rdSection1Option2.id -> {
                isChooseNoPublicLicense = false
                binding.lnOptionDeposit.visibility = View.GONE
                binding.layoutUploadDocument.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Formats the onboarding deposit for the detail text once both the settings and the credit
     * amount are known. A null deposit amount, or a null result from the formatter, puts "0" in
     * the message; a null credit amount leaves the text untouched.
     */
    internal fun onCreditAmountChange(creditAmountModel: CreditAmountModel?) {
        this.creditAmountModel = creditAmountModel
        settingRepository.getSettings(requireContext(), true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resource ->
                settingsModel = resource
                creditAmountModel?.let {
                    val onboardingFee = resource.driverOnboardingDepositAmount.let {
                        if (it != null) {
                            OutputUtil.getFeeWithoutCurrencyAsString(it, creditAmountModel.currency) ?: "0"
                        } else "0"
                    }
                    binding.tvDepositDetail.text =
                        context?.getString(R.string.txt_th_background_check_download_deposit_option_detail, onboardingFee)

                }
            }, { }).disposeBy(onDestroy)
    }

    /**
     * Maps view-model states to the progress bar. After a checklist update succeeds, the checklist
     * is fetched again so the new statuses redraw the sections. Errors show a dialog only while a
     * context exists.
     */
    internal fun onViewStateChange(viewState: BookingRequestViewState) {
        when (viewState) {
            is BookingRequestViewState.Loading -> {
                binding.progressBar.setVisible(true)
            }
            is BookingRequestViewState.Loaded -> {
                binding.progressBar.setVisible(false)
            }
            is BookingRequestViewState.UpdateQuickStartCheckListSuccess -> {
                binding.progressBar.setVisible(false)

                viewModel.getQuicStartCheckListStatuses(context)
            }
            is BookingRequestViewState.Error -> {
                binding.progressBar.setVisible(false)
                context?.let {
                    ResponseHandler.showErrorDialog(it, viewState.error, childFragmentManager)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resynced from the radio itself, because the flag can change while the screen is paused
        // (the Firebase listener clears it) and the system may restore the radio state.
        isChooseNoPublicLicense = binding.rdSection1Option1.isChecked
        // Refreshes the credit amount on every resume; the result reaches onCreditAmountChange
        // through its LiveData.
        viewModel.getCreditAmount(context)

        // Registered only between onResume and onPause, so update() re-fetches only while the
        // screen is in front.
        BaseObservable.getInstance().register(this)
    }

    override fun onPause() {
        super.onPause()
        BaseObservable.getInstance().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached on fragment destroy, matching the attach in listenFirebase; the listener reads
        // no views, only the view model and the flag.
        databaseRef?.removeEventListener(databaseValueEventListener)
    }

    /**
     * Does nothing when no driver is signed in. Any previous listener is removed before the
     * reference is replaced, so repeated calls never stack listeners. Each attach receives the
     * current value at once and then every later change.
     */
    private fun listenFirebase() {
        val driver = DriverUserManager.getCurrentDriverUser(context)
        if (driver != null) {
            val driverId = driver.id
            databaseRef?.removeEventListener(databaseValueEventListener)
            databaseRef = database.getReference("production/driver_quick_start_checklists/$driverId")
            databaseRef?.addValueEventListener(databaseValueEventListener)

        }
    }

    private fun backgroundCheckUIDefault() {
        binding.tvSection1Title.setText(getString(R.string.driver_onboarding_th_background_check))
        context?.let { binding.tvSection1Title.setTextColor(ContextCompat.getColor(it, R.color.orange)) }
        binding.tvSection1Content.setVisibility(VISIBLE)
        binding.tvSection1Content.setText(getString(R.string.driver_onboarding_th_do_you_have_a_public_service_license))
        binding.rdgSection1Options.setVisibility(VISIBLE)
        binding.vSepSection1.setVisibility(GONE)
        binding.tvSection1Content2.setVisibility(GONE)
        binding.btnSection1DownloadForm.setVisibility(GONE)
        binding.imvSection1Photoo.setVisibility(GONE)
        binding.tvSection1Number.setVisibility(VISIBLE)
        binding.vSection1
            .setBackground(context?.let { ContextCompat.getDrawable(it, R.drawable.bg_white_radius_8) })
        binding.imvSection1Badge
            .setBackground(context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_onboading_checklist_status)
            })
        binding.imvSection1Badge
            .setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.color.transparent) })
        binding.tvBackgroundCheckMessage.setVisibility(GONE)
        // The sign button shows while the form status is pending, rejected, or not yet set (null
        // or empty). It hides once the form is submitted or accepted.
        binding.btnViewAndSign.setVisible(quickStartCheckListModel?.backgroundCheckJotformStatus == "pending"
                || quickStartCheckListModel?.backgroundCheckJotformStatus == "rejected"
                || quickStartCheckListModel?.backgroundCheckJotformStatus.isNullOrEmpty())
        // Passing true shows both radio options and hides the deposit layout;
        // onQuickStartCheckListChange re-shows the deposit layout afterwards if option 1 is
        // checked.
        setVisibleForOptionBackgroundCheck(true)
        // RadioGroup.check fires the checked-change listener only when the id differs from the
        // current one; that listener then updates the option layouts.
        preCheckedId?.let { binding.rdgSection1Options.check(it) }
    }

    // Switches the background check section's layout and content on the background check status.
    private fun updateUIBackgroundCheckUI() {
        binding.vSection1.setVisible(true)
        // deposit_paid and submitted show the same verifying layout and document photo. rejected
        // and pending hand off to handleUIStyleForBackgroundCheck, and accepted shows the green
        // complete state. A null or unknown status leaves section 1 as it was, apart from making
        // it visible.
        when (quickStartCheckListModel?.backgroundCheckStatus) {
            "deposit_paid" -> {
                binding.tvSection1Title.setText(getString(R.string.driver_onboarding_th_background_check))
                context?.let { binding.tvSection1Title.setTextColor(ContextCompat.getColor(it, R.color.orange)) }
                binding.tvSection1Content.setVisibility(VISIBLE)
                binding.tvSection1Content.setText(getString(R.string.driver_onboarding_th_deposit_paid_verifying_content))
                binding.rdgSection1Options.setVisibility(GONE)
                binding.vSepSection1.setVisibility(GONE)

                binding.tvSection1Content2.setVisibility(GONE)
                binding.btnSection1DownloadForm.setVisibility(GONE)
                binding.btnSubmitBackground.setVisibility(GONE)
                quickStartCheckListModel?.let {
                    val backgroundCheckDocumentUrl = it.backgroundCheckDocumentUrl
                    // Loads only when the URL is non-empty and differs from the one already shown;
                    // otherwise every snapshot with the same URL would reload the image.
                    if (backgroundCheckDocumentUrl != null && preBackgroundCheckDocumentUrl != backgroundCheckDocumentUrl && backgroundCheckDocumentUrl.isEmpty() == false) {
                        ImageLoaderUtil.loadImageView(context,
                            quickStartCheckListModel?.backgroundCheckDocumentUrl,
                            binding.imvSection1Photoo)
                        preBackgroundCheckDocumentUrl = backgroundCheckDocumentUrl
                    }
                }
                binding.imvSection1Photoo.setVisibility(VISIBLE)
                binding.tvSection1Number.setVisibility(GONE)
                binding.vSection1
                    .setBackground(context?.let { ContextCompat.getDrawable(it, R.drawable.bg_orange_overlay_radius_8) })
                binding.imvSection1Badge
                    .setBackground(context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_onboading_checklist_orange_status)
                    })
                binding.imvSection1Badge
                    .setImageDrawable(context?.let {
                        AppCompatResources.getDrawable(
                            it,
                            R.drawable.ic_hourglass)
                    })
                binding.tvBackgroundCheckMessage.setVisibility(GONE)
            }
            "rejected" -> {
                // handleUIStyleForBackgroundCheck runs first, then backgroundCheckRejectedUI
                // overrides its message and resets the document slot. Swapping the order would let
                // the default layout hide the rejection text.
                handleUIStyleForBackgroundCheck()
                backgroundCheckRejectedUI()
            }
            "submitted" -> {
                binding.tvSection1Title.setText(getString(R.string.driver_onboarding_th_background_check))
                context?.let { binding.tvSection1Title.setTextColor(ContextCompat.getColor(it, R.color.orange)) }
                binding.tvSection1Content.setVisibility(VISIBLE)
                binding.tvSection1Content.setText(getString(R.string.driver_onboarding_th_deposit_paid_verifying_content))
                binding.rdgSection1Options.setVisibility(GONE)
                binding.vSepSection1.setVisibility(GONE)

                binding.tvSection1Content2.setVisibility(GONE)
                binding.btnSection1DownloadForm.setVisibility(GONE)
                binding.btnSubmitBackground.setVisibility(GONE)
                // Unlike deposit_paid, this branch reloads the document on every call, whatever
                // URL was shown before.
                ImageLoaderUtil.loadImageView(context,
                    quickStartCheckListModel?.backgroundCheckDocumentUrl,
                    binding.imvSection1Photoo)
                binding.imvSection1Photoo.setVisibility(VISIBLE)
                binding.tvSection1Number.setVisibility(GONE)
                binding.vSection1
                    .setBackground(context?.let { ContextCompat.getDrawable(it, R.drawable.bg_orange_overlay_radius_8) })
                binding.imvSection1Badge
                    .setBackground(context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_onboading_checklist_orange_status)
                    })
                binding.imvSection1Badge
                    .setImageDrawable(context?.let {
                        AppCompatResources.getDrawable(
                            it,
                            R.drawable.ic_hourglass)
                    })
                binding.tvBackgroundCheckMessage.setVisibility(GONE)
            }
            "pending" -> {
                handleUIStyleForBackgroundCheck()
            }
            "accepted" -> {
                // Complete state: everything except the title and the green badge is hidden,
                // including the submit button.
                binding.tvSection1Title.setText(getString(R.string.driver_onboarding_th_background_check_complete))
                context?.let { binding.tvSection1Title.setTextColor(ContextCompat.getColor(it, R.color.green_02751a)) }
                binding.tvSection1Content.setVisibility(GONE)
                binding.rdgSection1Options.setVisibility(GONE)
                binding.vSepSection1.setVisibility(GONE)

                binding.tvSection1Content2.setVisibility(GONE)
                binding.btnSection1DownloadForm.setVisibility(GONE)
                binding.imvSection1Photoo.setVisibility(GONE)
                binding.tvSection1Number.setVisibility(GONE)
                binding.vSection1
                    .setBackground(context?.let { ContextCompat.getDrawable(it, R.drawable.bg_green_overlay_radius_8) })
                binding.imvSection1Badge
                    .setBackground(context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_onboading_checklist_green_3fae29_status)
                    })
                binding.imvSection1Badge
                    .setImageDrawable(context?.let {
                        AppCompatResources.getDrawable(
                            it,
                            R.drawable.ic_check)
                    })
                binding.tvBackgroundCheckMessage.setVisibility(GONE)
                binding.btnSubmitBackground.setVisibility(GONE)
            }

        }
    }




    /**
     * Shows the server's rejection reason and returns the document slot to its empty state: plus
     * icon and title visible, remove icon and submit button hidden and disabled. The local bitmap
     * is dropped, so a new capture is needed before resubmitting.
     */
    private fun backgroundCheckRejectedUI() {
        binding.tvBackgroundCheckMessage.visibility = View.VISIBLE
        binding.tvBackgroundCheckMessage.text =
            getString(
                R.string.driver_onboarding_id_upload_your_police_rejected,
                quickStartCheckListModel?.backgroundCheckRejectReason
            )
        updateUIImagePhotoBackground(false, false)
        bitmapBackgroundCheck = null
    }

    /**
     * Redraws each vehicle slot only when its server status changed since the last redraw, then
     * always recomputes the section frame. Skipping unchanged slots keeps a local retake preview
     * from being replaced by the server image on every snapshot.
     */
    private fun updateUIVehicleInspectionUI() {
        binding.imvSection2PhotoLeft.visibility = View.VISIBLE
        binding.imvSection2PhotoRight.visibility = View.VISIBLE
        binding.imvSection2PhotoRear.visibility = View.VISIBLE

        val statusV1 = quickStartCheckListModel?.vehicleInspectionImage1Status
        val statusV2 = quickStartCheckListModel?.vehicleInspectionImage2Status
        val statusV3 = quickStartCheckListModel?.vehicleInspectionImage3Status

        // A missing status counts as the default (empty) image state
        val isDefaultImgStateV1 = statusV1 == null || !isNotEmptyImage(quickStartCheckListModel?.vehicleInspectionImage1Url)
        val isDefaultImgStateV2 = statusV2 == null || !isNotEmptyImage(quickStartCheckListModel?.vehicleInspectionImage2Url)
        val isDefaultImgStateV3 = statusV3 == null || !isNotEmptyImage(quickStartCheckListModel?.vehicleInspectionImage3Url)

        // Example: stored status "" and server status "pending" with URL a.jpg. The status is
        // stored, isVisible is true, the URL is loaded and the remove icon is shown. A later
        // "rejected" makes isVisible false and resets the slot to its plus icon.
        if (statusV1 != null && vehiclePhotoLeftSideStatus != statusV1) {
            vehiclePhotoLeftSideStatus = statusV1
            val isVisible = isPendingOrAcceptedStatus(statusV1) && !isDefaultImgStateV1
            // The last argument hides the remove icon once the photo is accepted.
            updateUIImagePhotoVehicleLeftSide(isVisible, isVisible, null, quickStartCheckListModel?.vehicleInspectionImage1Url, statusV1 == "accepted")
        }

        if (statusV2 != null && vehiclePhotoRightSideStatus != statusV2) {
            vehiclePhotoRightSideStatus = statusV2
            val isVisible = isPendingOrAcceptedStatus(statusV2) && !isDefaultImgStateV2
            updateUIImagePhotoVehicleRightSide(isVisible, isVisible, null, quickStartCheckListModel?.vehicleInspectionImage2Url, statusV2 == "accepted")
        }

        if (statusV3 != null && vehiclePhotoRearBackStatus != statusV3) {
            vehiclePhotoRearBackStatus = statusV3
            val isVisible = isPendingOrAcceptedStatus(statusV3) && !isDefaultImgStateV3
            updateUIImagePhotoVehicleRearBack(isVisible, isVisible, null, quickStartCheckListModel?.vehicleInspectionImage3Url, statusV3 == "accepted")
        }

        updateUISection(statusV1, statusV2, statusV3, isDefaultImgStateV1, isDefaultImgStateV2, isDefaultImgStateV3)
    }

    /**
     * Null or any other status, such as rejected, gives false.
     */
    private fun isPendingOrAcceptedStatus(status: String?): Boolean {
        return (status == "accepted") || (status == PENDING_STATUS)
    }

    /**
     * Null, "" and the MISSING_FILE_NAME placeholder all count as no image.
     */
    private fun isNotEmptyImage(url: String?): Boolean {
        return !url.isNullOrEmpty() && url != MISSING_FILE_NAME
    }


    // Updates the vehicle inspection section (title, photos, badge, background and rejection text) from the photo statuses.
    private fun updateUISection(statusLeftSidePhoto: String?, statusRightSidePhoto: String?, statusRearBackSidePhoto: String?, image1UrlEmpty : Boolean, image2UrlEmpty : Boolean, image3UrlEmpty : Boolean) {
        // The last three parameters receive the isDefaultImgState values, so true means no usable
        // image (null status or missing URL). If all three are accepted, the green complete frame
        // is shown. If all three have real images and are pending or accepted, the orange waiting
        // frame is shown with the photos locked. Anything else gives the editable white frame.
        val isLeftSidePhotoValidStatus =
            "pending".equals(statusLeftSidePhoto) || "accepted".equals(statusLeftSidePhoto)
        val isRightSidePhotoValidStatus =
            "pending".equals(statusRightSidePhoto) || "accepted".equals(statusRightSidePhoto)
        val isRearBackPhotoValidStatus =
            "pending".equals(statusRearBackSidePhoto) || "accepted".equals(statusRearBackSidePhoto)
        // Requires all three statuses to be accepted; image URLs are not checked in this branch.
        val bothPhotosAccepted = "accepted" == statusLeftSidePhoto && "accepted" == statusRightSidePhoto && "accepted" == statusRearBackSidePhoto
        // Complete: every photo view, label, remove icon and the submit button is hidden.
        if (bothPhotosAccepted) {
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
            binding.imvSection2Badge.setImageDrawable(context?.let {
                AppCompatResources.getDrawable(
                    it,
                    R.color.transparent
                )
            })
            binding.tvSection2Number.visibility = View.VISIBLE
            // Example: left rejected with reason R and the others fine gives " R <left label>,",
            // and substring drops the final comma. Two rejections give " R1 <left label>, R2
            // <right label>".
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


    // Builds the combined rejection text for each rejected vehicle photo
    private fun getRejectString(statusLeftSidePhoto: String?, statusRightSidePhoto: String?, statusRearBackSidePhoto: String?): String {
        // Each rejected photo with a reason adds a leading space, the reason, its label and a
        // trailing comma; a rejected photo with a null reason adds nothing.
        var res = ""
        if ("rejected" == statusLeftSidePhoto) {
            val leftSideRejectReason = quickStartCheckListModel?.vehicleInspectionImage1RejectReason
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
        return res
    }

    /**
     * Shows either the empty slot (plus icon and title) or an image. With isShowImage,
     * isBitmapPicasso picks the URL in bitmapPicasso over bitmapLocal; with neither, loading an
     * empty string clears the view. isAcceptImage hides the remove icon so an accepted photo
     * cannot be removed. The remove click calls this with all false to reset the slot.
     */
    private fun updateUIImagePhotoVehicleLeftSide(isShowImage: Boolean, isBitmapPicasso: Boolean, bitmapLocal: Bitmap? = null, bitmapPicasso: String? = "", isAcceptImage: Boolean) {
        if (isShowImage) {
            binding.imvSection2PhotoLeftPlusIcon.visibility = View.GONE
            binding.tvSection2PhotoLeftTitle.visibility = View.GONE
            binding.imgRemoveLeftSidePhoto.visibility = if (isAcceptImage) View.GONE else View.VISIBLE
            if (isBitmapPicasso) {
                ImageLoaderUtil.loadImageView(context, bitmapPicasso, binding.imvSection2PhotoLeft)
            } else {
                if (bitmapLocal != null) {
                    ImageLoaderUtil.loadImageView(
                        requireContext(),
                        bitmapLocal,
                        binding.imvSection2PhotoLeft
                    )
                } else {
                    ImageLoaderUtil.loadImageViewNotPlaceholder(
                        context, "", binding.imvSection2PhotoLeft
                    )
                }
            }

        } else {
            binding.imvSection2PhotoLeftPlusIcon.visibility = View.VISIBLE
            binding.tvSection2PhotoLeftTitle.visibility = View.VISIBLE
            binding.imgRemoveLeftSidePhoto.visibility = View.GONE
            ImageLoaderUtil.loadImageViewNotPlaceholder(
                context, "", binding.imvSection2PhotoLeft
            )
        }
    }

    /**
     * Same contract as updateUIImagePhotoVehicleLeftSide, applied to the right photo's plus icon,
     * title, remove icon and image view.
     */
    private fun updateUIImagePhotoVehicleRightSide(isShowImage: Boolean, isBitmapPicasso: Boolean, bitmapLocal: Bitmap? = null, bitmapPicasso: String? = "", isAcceptImage: Boolean) {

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

    /**
     * Same contract as updateUIImagePhotoVehicleLeftSide, applied to the rear photo's views.
     */
    private fun updateUIImagePhotoVehicleRearBack(isShowImage: Boolean, isBitmapPicasso: Boolean, bitmapLocal: Bitmap? = null, bitmapPicasso: String? = "", isAcceptImage: Boolean) {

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

    



    /**
     * Dispatches by view identity; each branch either previews, starts a capture or download,
     * removes a local image, copies text or submits.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.btnViewAndSign -> {
                val currentDriverUser = DriverUserManager.getCurrentDriverUser(requireContext())
                val intent = Intent(context, WebViewActivity::class.java)
                // The form URL comes from the view model's current checklist, with the driver's
                // details appended as query parameters; only the name is URL-encoded. Example: id
                // 7 and name "A B" add ?driverId=7&driverName=A%20B&...; any null value is written
                // as the text null.
                val jotformUrl =
                    viewModel.quickStartCheckListModel.value?.thPoliceClearanceJotformUrl + "?driverId=${currentDriverUser?.id}&driverName=${Uri.encode(currentDriverUser?.name)}&phoneNumber=${currentDriverUser?.phone}&citizenId=${currentDriverUser?.citizenId}&driverAddress=${currentDriverUser?.registeredAddress}"

                intent.putExtra("BUNDLE_WEBVIEW_URL", jotformUrl)
                Dlog.d("jotformUrl", jotformUrl)
                startActivity(intent)
            }

            binding.viewUploadDocument -> doOnClickPhotoDocument()

            // Preview happens only for a real URL (not empty, not missing.png) while the
            // background check is pending; otherwise the tap does nothing.
            binding.imvSection1Photoo -> {
                val link: String? = quickStartCheckListModel?.backgroundCheckDocumentUrl;
                if (!link.isNullOrEmpty() && link != "missing.png") {
                    if (quickStartCheckListModel?.backgroundCheckStatus.equals(
                            "pending"
                        )
                    ) {
                        context?.let { PreviewImageDialog(it, link).show() }
                    }
                }
            }

            binding.imvSection2PhotoLeft -> doOnClickSection2PhotoLeft()
            binding.imvSection2PhotoRight -> doOnClickSection2PhotoRight()
            binding.imvSection2PhotoRear -> doOnClickSection2PhotoRear()
            
            binding.btnSection1DownloadForm -> {
                // Ignored until settings supply a form link. The request code and link are stored
                // first so a permission grant can resume the download.
                settingsModel?.formLink?.let { formLink ->
                    currentRequestCode = REQUEST_DOWNLOAD_PDF_FILE
                    this.formLink = formLink
                    loadPdfUrl(formLink)
                }
            }

            binding.imgRemoveLeftSidePhoto -> {
                // Drops the local left photo: the flag goes false, the slot shows its plus icon,
                // and the submit button hides until checkShowButtonSubmitForVehicleInspection
                // shows it again after a new capture.
                isRetakePhotoVehicleLeftSide = false
                updateUIImagePhotoVehicleLeftSide(false, false, null, "", false)
                binding.btnSubmitVehiclePhoto.visibility = View.GONE
            }

            binding.imgRemoveRightSidePhoto -> {
                isRetakePhotoVehicleRightSide = false
                updateUIImagePhotoVehicleRightSide(false, false, null, "", false)
                binding.btnSubmitVehiclePhoto.visibility = View.GONE
            }

            binding.imgRemoveRearBackPhoto -> {
                isRetakePhotoVehicleRearBack = false
                updateUIImagePhotoVehicleRearBack(false, false, null, "", false)
                binding.btnSubmitVehiclePhoto.visibility = View.GONE
            }

            binding.btnSubmitVehiclePhoto -> doOnClickButtonSubmitVehiclePhoto()
            
            binding.layoutUploadReceipt -> doOnClickPhotoReceipt()
            
            binding.imgRemoveReceipt -> {
                isRetakePhotoReceipt = false
                updateUIImagePhotoReceipt(false, false, null, "", false)
                binding.btnSubmitDeposit.visibility = View.GONE
            }

            binding.btnSubmitDeposit -> {
                // Disabled first to block double submits. The failure callback re-enables it,
                // while success re-fetches the checklist and clears the receipt flag. The amount
                // sent is the settings deposit amount as text, and nothing is sent when no receipt
                // bitmap is held.
                setEnabled(binding.btnSubmitDeposit, false)
                bitmapReceipt?.let { bitmap ->
                    viewModel.submitTopUpFormData(
                        requireContext(),
                        settingsModel?.driverOnboardingDepositAmount.toString(),
                        bitmap,
                        {
                            viewModel.callApiGetQuickStartCheckList(context)
                            isRetakePhotoReceipt = false
                        },
                        {
                            setEnabled(binding.btnSubmitDeposit, true)
                        })
                }
            }

            binding.btnCopy -> {
                // Copies the displayed virtual account number as plain text and confirms with a
                // toast.
                CoreUtils.copyToClipboard(
                    requireContext(),
                    binding.txtBankAccount.text.toString()
                )
                DialogUtil.showToast(requireContext(), R.string.txt_copied)
            }
            
            binding.btnSubmitBackground -> {
                // Stays disabled until the upload in handleBitmapResult calls back; with no
                // document bitmap, nothing is sent.
                setEnabled(binding.btnSubmitBackground, false)
                bitmapBackgroundCheck?.let { bitmap ->
                    handleBitmapResult(bitmap, REQUEST_ADD_PICTURE_BACKGROUND_CHECK_TH)
                }
            }
            
            binding.imgRemoveDocument -> {
                // Drops the local document: flag false, slot empty, submit hidden.
                isRetakePhotoDocument = false
                updateUIImagePhotoBackground(false, false, null, "")
                binding.btnSubmitBackground.visibility = View.GONE
            }
        }
    }
    

    /**
     * Submits every vehicle photo (left, right, rear) that is in retake mode
     */
    private fun doOnClickButtonSubmitVehiclePhoto() {
        // Submit LEFT if in retake mode
        if (isRetakePhotoVehicleLeftSide) {
            // Each flag is cleared before its upload, so a second tap cannot resend the same
            // photo; one tap can start up to three separate uploads.
            isRetakePhotoVehicleLeftSide = false
            bitmapLeftSideVehicle?.let { bitmap ->
                handleBitmapResult(bitmap, REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_LEFT_TH)
            }
        }
        // Submit RIGHT if in retake mode
        if (isRetakePhotoVehicleRightSide) {
            isRetakePhotoVehicleRightSide = false
            bitmapRightSideVehicle?.let { bitmap ->
                handleBitmapResult(bitmap, REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_RIGHT_TH)
            }
        }
        // Submit REAR if in retake mode, the same way as left and right.
        if (isRetakePhotoVehicleRearBack) {
            isRetakePhotoVehicleRearBack = false
            bitmapRearBackVehicle?.let { bitmap ->
                handleBitmapResult(bitmap, REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_REAR_TH)
            }
        }
    }

    /**
     * A hidden plus icon means an image is on screen. In that case it previews the local bitmap if
     * one awaits submission, otherwise the server URL. An empty slot starts a camera capture after
     * the storage permission check.
     */
    private fun doOnClickSection2PhotoRight() {
        if (binding.imvSection2PhotoRightPlusIcon.visibility == View.GONE) {
            if (isRetakePhotoVehicleRightSide) {
                context?.let { PreviewImageDialog(it, bitmapRightSideVehicle).show() }
            } else {
                context?.let {
                    PreviewImageDialog(
                        it, quickStartCheckListModel?.vehicleInspectionImage2Url
                    ).show()
                }
            }
        } else {
            // Stored before the permission check so onRequestPermissionsResult can resume this
            // capture if a prompt appears in between.
            currentRequestCode = REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_RIGHT_TH
            PermissionUtils.checkStoragePermission(requireContext(), 0) {
                takePhoto(currentRequestCode)
            }
        }
    }

    /**
     * Same flow as doOnClickSection2PhotoRight, for the rear photo.
     */
    private fun doOnClickSection2PhotoRear() {
        if (binding.imvSection2PhotoRearPlusIcon.visibility == View.GONE) {
            if (isRetakePhotoVehicleRearBack) {
                context?.let { PreviewImageDialog(it, bitmapRearBackVehicle).show() }
            } else {
                context?.let {
                    PreviewImageDialog(
                        it, quickStartCheckListModel?.vehicleInspectionImage3Url
                    ).show()
                }
            }
        } else {
            currentRequestCode = REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_REAR_TH
            PermissionUtils.checkStoragePermission(requireContext(), 0) {
                takePhoto(currentRequestCode)
            }
        }
    }








    /**
     * Same flow as doOnClickSection2PhotoRight, for the left photo.
     */
    private fun doOnClickSection2PhotoLeft() {
        if (binding.imvSection2PhotoLeftPlusIcon.getVisibility() == View.GONE) {
            if (isRetakePhotoVehicleLeftSide) {
                context?.let {
                    PreviewImageDialog(
                        it,
                        bitmapLeftSideVehicle
                    ).show()
                }
            } else {
                context?.let {
                    PreviewImageDialog(
                        it,
                        quickStartCheckListModel?.vehicleInspectionImage1Url
                    ).show()
                }
            }
        } else {
            // Request code of the vehicle left side photo
            currentRequestCode = REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_LEFT_TH

            PermissionUtils.checkStoragePermission(requireContext(),
                0
            ) {
                takePhoto(
                    currentRequestCode
                )
            }
        }
    }

    //region Utils Permission

    private fun hasStoragePermission(): Boolean {
        // Returns false while detached, so callers treat a missing context as no permission.
        val context = getContext()
        if (context != null) {
            return EasyPermissions.hasPermissions(context, *NewConstants.STORAGE_PERMISSIONS)
        } else {
            return false
        }
    }

    /**
     * URLs ending in .pdf are downloaded to the device, which needs storage access; anything else
     * opens in WebViewActivity, titled with the button text. Example: .../form.pdf downloads,
     * .../form opens as a page. On completion the URL is recorded as the onboarding form link, so
     * a later call with the same URL passes true to DownloadFileManager.
     */
    private fun loadPdfUrl(url: String) {
        if (url.endsWith(".pdf")) {
            if (hasStoragePermission()) {
                binding.progressBarDownload.setVisible(true)

                var pathFormInApp = LanlatixGlobal.getDriverOnboardingFormLink(
                    requireContext()
                )
                var downloadFileManager = DownloadFileManager(
                    requireContext(),
                    url,
                    binding.btnSection1DownloadForm.getText().toString(),
                    pathFormInApp == url,
                    object : IDownloadCompleted {
                        override fun onDownloadCompleted() {
                            binding.progressBarDownload.setVisible(false)
                            LanlatixGlobal.setDriverOnboardingFormLink(
                                requireContext(),
                                url
                            )
                        }
                    },
                    iDownloadListenerStatus
                )
                downloadFileManager.initDownloadCompleted(requireContext())
            } else {
                // The empty callback means nothing resumes from here; a retry can only come
                // through onRequestPermissionsResult using formLink.
                PermissionUtils.checkStoragePermission(requireContext(),
                    0
                ) {
                }
            }
        } else {
            val webViewIntent = Intent(getContext(), WebViewActivity::class.java)
            webViewIntent.putExtra(
                "BUNDLE_WEBVIEW_TITLE",
                binding.btnSection1DownloadForm.getText()
            )
            webViewIntent.putExtra("BUNDLE_WEBVIEW_URL", url)
            if (getContext() != null) {
                requireContext().startActivity(webViewIntent)
            }
            (getContext() as Activity?)!!.overridePendingTransition(
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        }
    }

    /**
     * Shows one confirmation dialog at a time while the fragment is alive. With isGoToSetting, the
     * positive button opens this app's details page in system settings under requestCode. Without
     * it, the positive button asks for the storage permissions directly. Cancel only dismisses.
     */
    private fun showPermissionDialog(isGoToSetting: Boolean, requestCode: Int) {
        if (permissionDialog != null && permissionDialog!!.isShowing()) {
            permissionDialog!!.dismiss()
        }
        if (isFragmentAlive) {
            if (isGoToSetting) {
                val permission = getString(R.string.lanlatix_request_storage_permission_with_setting)
                permissionDialog = CommonDialog.getConfirmationDialog(
                    requireContext(),
                    "",
                    permission
                )
                if (permissionDialog != null) {
                    permissionDialog!!.setPositiveButtonText(R.string.action_settings) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The package: URI selects this app's own details page.
                        intent.data = Uri.parse("package:" + getContext()?.packageName)
                        startActivityForResult(intent, requestCode)
                    }
                }
            } else {
                val permission = getString(R.string.lanlatix_request_storage_permission_without_setting)

                permissionDialog = CommonDialog.getConfirmationDialog(
                    requireContext(),
                    "",
                    permission
                )
                if (permissionDialog != null) {
                    permissionDialog!!.setPositiveButtonText(R.string.lanlatix_alert_dialog_lbl_ok) {
                        requestPermissions(
                            NewConstants.STORAGE_PERMISSIONS,
                            requestCode
                        )
                    }
                }
            }

            permissionDialog!!.setNegativeButtonText(R.string.lanlatix_alert_dialog_lbl_cancel) {
                permissionDialog!!.dismiss()
            }
            permissionDialog!!.show()
        }
    }

    private val isFragmentAlive: Boolean
        get() {
            // Conditions are checked left to right, so requireActivity runs only after the
            // fragment is known to be added with a context and cannot throw here.
            return !isDetached() && isAdded() && getContext() != null && !OutputUtil.isDestroyedOrFinishing(
                requireActivity()
            )
        }

    /**
     * Returns true as soon as any permission still wants a rationale.
     * shouldShowRequestPermissionRationale is false both before the first request and after the
     * user chose not to be asked again, so a false result sends onRequestPermissionsResult to the
     * settings dialog.
     */
    private fun isNotAskAgain(vararg permissions: String): Boolean {
        for (permission in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity() as Activity, permission)) {
                return true
            }
        }

        return false
    }

    //endregion
    //region Base Step 01

    internal fun takePhoto(currentRequestCode: Int) {
        val action = MediaStore.ACTION_IMAGE_CAPTURE
        val intent = Intent(action)
        try {
            mCurrentImageFile = ImageUtil.createImageFile(requireContext())
        } catch (ignored: IOException) {
            mCurrentImageFile = null
        }

        // When createImageFile throws, mCurrentImageFile is cleared; the camera
        // is launched only when it is non-null.
        if (mCurrentImageFile != null) {
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "com.lanlatix.driver.provider",
                mCurrentImageFile!!
            )

            // Grant permission to all the activities that can handle the intention
            val resInfoList = requireContext().packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resInfo in resInfoList) {
                val packageName = resInfo.activityInfo.packageName
                requireContext().grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }

            // The result comes back to onActivityResult under currentRequestCode, where the photo
            // is read from mCurrentImageFile rather than from the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            startActivityForResult(intent, currentRequestCode)
        }
    }

    /**
     * Cancelled or failed results are ignored. A picked file goes through
     * getDataAfterUserSelectFile. A camera result decodes mCurrentImageFile and, per slot, stores
     * the bitmap, sets its retake flag and shows it as a removable local preview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Camera requests: background check, vehicle left, right and rear sides, receipt
        val isImageRequestCode = requestCode == REQUEST_ADD_PICTURE_BACKGROUND_CHECK_TH
                || requestCode == REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_LEFT_TH
                || requestCode == REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_RIGHT_TH
                || requestCode == REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_REAR_TH
                || requestCode == REQUEST_ADD_PICTURE_RECEIPT_TH
        // File picked by the user
        if (requestCode == RC_SELECT_PICTURE_RECEIPT) {
            getDataAfterUserSelectFile(data)
        } else {
            // Needs mCurrentImageFile from takePhoto; a null file or an undecodable photo leaves
            // the UI unchanged.
            if (isImageRequestCode && mCurrentImageFile != null) {
                val photoUri = Uri.fromFile(mCurrentImageFile)
                // The final false marks the source as not the gallery; onPhotoReceiptSelected sets
                // the same parameter to true.
                val photoBitmap = ImageUtil.readBitmapFromUri(
                    getContext(),
                    requireContext().contentResolver,
                    photoUri,
                    false
                )
                if (photoBitmap != null) {
                    when (requestCode) {
                        REQUEST_ADD_PICTURE_BACKGROUND_CHECK_TH -> {
                            isRetakePhotoDocument = true
                            bitmapBackgroundCheck = photoBitmap
                            // Passing true as the last argument shows the remove icon and the
                            // submit button, enabled.
                            updateUIImagePhotoBackground(true, false, photoBitmap, "", true)
                        }

                        REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_LEFT_TH -> {
                            isRetakePhotoVehicleLeftSide = true
                            bitmapLeftSideVehicle = photoBitmap
                            updateUIImagePhotoVehicleLeftSide(true, false, photoBitmap, "", false)
                            // The vehicle slots share one submit button, so each capture re-checks
                            // whether it should show.
                            checkShowButtonSubmitForVehicleInspection()
                        }

                        REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_RIGHT_TH -> {
                            isRetakePhotoVehicleRightSide = true
                            bitmapRightSideVehicle = photoBitmap
                            updateUIImagePhotoVehicleRightSide(
                                true, false, photoBitmap, "", false
                            )
                            checkShowButtonSubmitForVehicleInspection()
                        }

                        REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_REAR_TH -> {
                            isRetakePhotoVehicleRearBack = true
                            bitmapRearBackVehicle = photoBitmap
                            updateUIImagePhotoVehicleRearBack(
                                true, false, photoBitmap, "", false
                            )
                            checkShowButtonSubmitForVehicleInspection()
                        }

                        REQUEST_ADD_PICTURE_RECEIPT_TH -> {
                            isRetakePhotoReceipt = true
                            bitmapReceipt = photoBitmap
                            updateUIImagePhotoReceipt(true, false, photoBitmap, "", true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the submit button once every slot is covered, either by a local retake or by its
     * server status; with no retake at all, the button is left alone. Example: left and right
     * retaken, rear accepted gives getTotalImage 3-1-1-1=0, so the button shows. Rear rejected and
     * not retaken gives 1, so it hides.
     */
    private fun checkShowButtonSubmitForVehicleInspection() {
        if (isRetakePhotoVehicleLeftSide || isRetakePhotoVehicleRightSide || isRetakePhotoVehicleRearBack) {
            if (isRetakePhotoVehicleLeftSide && isRetakePhotoVehicleRightSide && isRetakePhotoVehicleRearBack) {
                binding.btnSubmitVehiclePhoto.setVisibility(View.VISIBLE)
            } else {
                binding.btnSubmitVehiclePhoto
                    .setVisibility(if (getTotalImage() == 0) View.VISIBLE else View.GONE)
            }
        }
    }

    /**
     * Counts vehicle slots still lacking an image. It starts at 3 and subtracts one for each slot
     * that is retaken locally, accepted, or pending with a real server URL. Statuses come from the
     * last values updateUIVehicleInspectionUI applied, not from the model.
     */
    private fun getTotalImage(): Int {
        val leftSideVehicleUrl = isNotEmptyImage(quickStartCheckListModel?.vehicleInspectionImage1Url)
        val rightSideVehicleUrl = isNotEmptyImage(quickStartCheckListModel?.vehicleInspectionImage3Url)
        val rearVehicleUrl = isNotEmptyImage(quickStartCheckListModel?.vehicleInspectionImage2Url)
        var totalImage = 3
        if (isRetakePhotoVehicleLeftSide || (vehiclePhotoLeftSideStatus == "accepted")
            || (vehiclePhotoLeftSideStatus == "pending" && !isRetakePhotoVehicleLeftSide && leftSideVehicleUrl)
        ) {
            totalImage--
        }
        if (isRetakePhotoVehicleRightSide || (vehiclePhotoRightSideStatus == "accepted")
            || (vehiclePhotoRightSideStatus == "pending" && !isRetakePhotoVehicleRightSide && rightSideVehicleUrl)
        ) {
            totalImage--
        }
        if (isRetakePhotoVehicleRearBack || (vehiclePhotoRearBackStatus == "accepted")
            || (vehiclePhotoRearBackStatus == "pending" && !isRetakePhotoVehicleRearBack && rearVehicleUrl)
        ) {
            totalImage--
        }

        return totalImage
    }

    /**
     * With storage access granted, only request code 40 resumes the action saved in
     * currentRequestCode: a capture for the image codes, or the form download when formLink is
     * set. Without access, the settings dialog appears only when no permission still wants a
     * rationale.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (hasStoragePermission()) {
            if (requestCode == 40) {
                val requestCameraPermissionCode = currentRequestCode
                when (requestCameraPermissionCode) {
                    REQUEST_ADD_PICTURE_BACKGROUND_CHECK_TH,
                    REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_LEFT_TH,
                    REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_RIGHT_TH,
                    REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_REAR_TH,
                    REQUEST_ADD_PICTURE_RECEIPT_TH -> takePhoto(requestCameraPermissionCode)

                    // Form download
                    REQUEST_DOWNLOAD_PDF_FILE -> if (formLink != null) {
                        loadPdfUrl(formLink!!)
                    }
                }
            }
        } else {
            if (!isNotAskAgain(*permissions)) {
                showPermissionDialog(
                    true,
                    RC_PERMISSION_STORAGE_TO_FILE
                )
            }
        }
    }

    //endregion


    private fun handleBitmapResult(bitmap: Bitmap, requestCode: Int) {
        // Maps a request code to its upload. The document goes through the license update with
        // field name background_check_document and true, and the callback re-enables its submit
        // button. Vehicle photos go to the document update (image1 left, image2 right, image3
        // rear). Other codes, including the receipt, do nothing here; the receipt is sent from
        // onClick.
        when (requestCode) {
            REQUEST_ADD_PICTURE_BACKGROUND_CHECK_TH -> {
                viewModel.updateQuickStartBackgroundCheckLicense(
                    context,
                    bitmap,
                    "background_check_document",
                    true
                ) {
                    setEnabled(binding.btnSubmitBackground, true)
                }
            }

            REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_LEFT_TH -> viewModel.updateQuickStartCheckListDocument(
                context,
                bitmap,
                "vehicle_inspection_image1"
            )

            REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_RIGHT_TH -> viewModel.updateQuickStartCheckListDocument(
                context,
                bitmap,
                "vehicle_inspection_image2"
            )

            REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_REAR_TH -> viewModel.updateQuickStartCheckListDocument(
                context,
                bitmap,
                "vehicle_inspection_image3"
            )
        }
    }

    /**
     * isShowIconRemove also drives the deposit submit button's visibility and enabled state, so a
     * receipt can be sent only while a removable local image is on screen. Image source: the URL
     * when isBitmapPicasso is true, else the local bitmap, else an empty load that clears the
     * view. A null URL with isBitmapPicasso false also ends in the clearing load.
     */
    private fun updateUIImagePhotoReceipt(
        isShowImage: Boolean,
        isBitmapPicasso: Boolean,
        bitmapLocal: Bitmap? = null,
        bitmapPicasso: String? = "",
        isShowIconRemove: Boolean = false
    ) {
        binding.imgReceiptPlusIcon.visibility = if (isShowImage) View.GONE else View.VISIBLE
        binding.tvReceiptPhotoTitle.visibility = if (isShowImage) View.GONE else View.VISIBLE
        binding.imgRemoveReceipt.visibility =
            if (isShowIconRemove) View.VISIBLE else View.GONE

        if (isBitmapPicasso) {
            ImageLoaderUtil.loadImageView(context, bitmapPicasso, binding.imgReceipt)
        } else if (bitmapLocal != null) {
            ImageLoaderUtil.loadImageView(requireContext(), bitmapLocal, binding.imgReceipt)
        } else {
            ImageLoaderUtil.loadImageViewNotPlaceholder(context, "", binding.imgReceipt)
        }

        binding.btnSubmitDeposit.setVisible(isShowIconRemove)
        setEnabled(binding.btnSubmitDeposit, isShowIconRemove)
    }

    /**
     * Same flow as the vehicle photo clicks, for the document slot: preview when an image is shown
     * (local bitmap first), otherwise capture.
     */
    private fun doOnClickPhotoDocument() {
        if (binding.imgDocumentPlusIcon.visibility == View.GONE) {
            if (isRetakePhotoDocument) {
                context?.let { PreviewImageDialog(it, bitmapBackgroundCheck).show() }
            } else {
                context?.let {
                    PreviewImageDialog(
                        it, quickStartCheckListModel?.backgroundCheckDocumentUrl
                    ).show()
                }
            }
        } else {
            currentRequestCode = REQUEST_ADD_PICTURE_BACKGROUND_CHECK_TH
            PermissionUtils.checkStoragePermission(requireContext(), 0) {
                takePhoto(currentRequestCode)
            }
        }
    }

    /**
     * Adjusts section 1 for the form's status; a null status changes nothing. Pending and rejected
     * keep the sign button, and rejected adds the red reason message. Submitted hides the button
     * and shows the verifying text. Accepted hides the radio options and shows the deposit layout
     * with a green completed message.
     */
    private fun updateUIBackgroundCheckJotform() {
        quickStartCheckListModel?.backgroundCheckJotformStatus?.let { status ->
            when (status) {
                "submitted" -> {
                    binding.tvBackgroundCheckMessage.setVisible(false)
                    binding.vSepSection1.setVisible(false)
                    binding.btnViewAndSign.setVisible(false)
                    binding.tvSection1Content.setVisible(true)
                    binding.tvSection1Content.text =
                        getString(R.string.driver_onboarding_th_deposit_paid_verifying_content)
                    binding.tvSection1Option1Detail.setVisible(false)
                }

                "pending" -> {
                    binding.tvBackgroundCheckMessage.setVisible(false)
                    binding.btnViewAndSign.setVisible(true)
                    binding.tvSection1Content.setVisible(false)
                    binding.tvSection1Option1Detail.setVisible(true)
                }

                "rejected" -> {
                    binding.btnViewAndSign.setVisible(true)
                    binding.tvSection1Content.setVisible(false)
                    binding.tvBackgroundCheckMessage.setVisible(true)
                    binding.tvBackgroundCheckMessage.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.red_f04433
                        )
                    )
                    binding.tvBackgroundCheckMessage.background =
                        ContextCompat.getDrawable(
                            requireContext(), R.drawable.bg_onboarding_checklist_rejected_status
                        )
                    binding.tvBackgroundCheckMessage.text = getString(
                        R.string.driver_onboarding_id_upload_your_police_rejected,
                        quickStartCheckListModel?.backgroundCheckJotformRejectReason
                    )
                    binding.tvSection1Option1Detail.setVisible(true)
                    binding.tvSection1Option1Detail.setVisible(true)
                }

                "accepted" -> {
                    binding.lnOptionDeposit.setVisible(true)
                    // setVisibleForOptionBackgroundCheck(false) hides the radio options and also
                    // shows lnOptionDeposit, leaving the deposit step as the remaining task.
                    setVisibleForOptionBackgroundCheck(false)
                    binding.btnViewAndSign.setVisible(false)
                    binding.tvSection1Content.setVisible(false)
                    binding.tvBackgroundCheckMessage.setVisible(true)
                    binding.tvBackgroundCheckMessage.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.green_51af2b
                        )
                    )
                    binding.tvBackgroundCheckMessage.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_onboarding_checklist_completed_status
                        )
                    binding.tvBackgroundCheckMessage.text =
                        getString(R.string.txt_th_upload_your_document_completed)
                    binding.vSepSection1.visibility = View.GONE
                    binding.tvSection1Option1Detail.setVisible(false)
                }
            }
        }
    }


    // Refreshes the deposit section according to the driver's deposit status.
    private fun updateUIDeposit() {
        // Shown here only for rejected; each status branch below sets it again. The bank account
        // text comes from the current driver and is empty when there is none.
        binding.tvDepositMessage.setVisible(quickStartCheckListModel?.thInitialDepositStatus == "rejected")
        binding.txtBankAccount.text = DriverUserManager.getCurrentDriverUser(context)?.bcaVirtualAccount
        binding.txtBankName.text = getString(R.string.txt_th_deposit_bank_name)

        // pending and rejected show the bank details and an empty receipt slot. deposit_paid and
        // submitted hide the bank details and the radio options. Any other status, including null,
        // changes nothing further.
        when (quickStartCheckListModel?.thInitialDepositStatus) {

            "pending" -> {
                binding.depositBankInfo.setVisible(true)
                binding.tvDepositDetail.setVisible(true)
                binding.tvDepositMessage.setVisible(false)
                binding.tvDepositContent.setVisible(false)
                binding.layoutUploadReceipt.setVisible(true)
                // Empty slot, with the submit button hidden and disabled until a receipt is
                // captured or picked.
                updateUIImagePhotoReceipt(false, false, null, null, false)
            }

            "deposit_paid" -> {
                setVisibleForOptionBackgroundCheck(false)
                binding.layoutUploadReceipt.setVisible(false)
                binding.depositBankInfo.setVisible(false)
                binding.tvDepositDetail.setVisible(false)

                binding.lnOptionDeposit.setVisible(true)
                binding.tvDepositMessage.setVisible(true)
                binding.btnSubmitDeposit.setVisible(false)
                binding.tvDepositContent.setVisible(false)
                binding.tvDepositMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_51af2b))
                binding.tvDepositMessage.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_onboarding_checklist_completed_status)
                binding.tvDepositMessage.text = getString(R.string.txt_th_upload_your_deposit_completed)
            }

            "rejected" -> {
                binding.layoutUploadReceipt.setVisible(true)
                binding.depositBankInfo.setVisible(true)
                binding.tvDepositDetail.setVisible(true)
                binding.tvDepositContent.setVisible(false)
                binding.tvDepositMessage.setVisible(true)
                binding.btnSubmitDeposit.setVisible(false)
                binding.tvDepositMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_f04433))
                binding.tvDepositMessage.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_onboarding_checklist_rejected_status)
                binding.tvDepositMessage.text = getString(R.string.driver_onboarding_id_upload_your_police_rejected, quickStartCheckListModel?.thInitialDepositRejectReason)
                updateUIImagePhotoReceipt(false, false, null, null, false)
            }

            "submitted" -> {
                setVisibleForOptionBackgroundCheck(false)
                binding.depositBankInfo.setVisible(false)
                binding.tvDepositDetail.setVisible(false)
                binding.lnOptionDeposit.setVisible(true)
                binding.tvDepositMessage.setVisible(false)
                binding.tvDepositContent.setVisible(true)
                binding.btnSubmitDeposit.setVisible(false)

                // Show existing image
                quickStartCheckListModel?.thPoliceClearanceDepositProveUrl?.let {
                    // Loaded only when non-empty and different from the receipt already shown. The
                    // false last argument hides remove and submit, because this receipt is already
                    // on the server.
                    if (preDepositProveUrl != it && it.isNotEmpty()) {
                        updateUIImagePhotoReceipt(true, true, null, it, false)
                        preDepositProveUrl = it
                    }
                }
            }

            else -> {

            }
        }
    }


    /**
     * Chooses section 1's layout from the form and deposit statuses. If either is submitted, it
     * shows an orange waiting frame plus the detailed form and deposit updates. If the form is
     * accepted and the deposit paid, it shows the green complete frame. Otherwise it applies the
     * default frame first and then the detailed updates, which override parts of it.
     */
    private fun handleUIStyleForBackgroundCheck() {
        // The second separator follows option 2's visibility.
        setVisible(binding.vSepSection2, binding.rdSection1Option2.visibility == View.VISIBLE)
        if ( (quickStartCheckListModel?.backgroundCheckJotformStatus == "submitted"
                    || quickStartCheckListModel?.thInitialDepositStatus == "submitted") ) {
            setVisible(binding.tvSection1Content,false)
            binding.tvSection1Number.visibility = View.GONE
            setVisible(binding.vSepSection2,false)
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

    /**
     * The radio group itself always stays visible. isShow toggles its two options and option 2's
     * detail, and lnOptionDeposit gets the opposite value. Example: false hides the options and
     * shows the deposit layout.
     */
    private fun setVisibleForOptionBackgroundCheck(isShow: Boolean) {
        setVisible(binding.rdgSection1Options,true)
        setVisible(binding.rdSection1Option1,isShow)
        setVisible(binding.rdSection1Option2,isShow)
        setVisible(binding.tvSection1Option2Detail,isShow)
        setVisible(binding.lnOptionDeposit,!isShow)
    }

    /**
     * Mirror of updateUIImagePhotoReceipt for the background document: isShowIconRemove controls
     * the remove icon and the submit button's visibility and enabled state together.
     */
    private fun updateUIImagePhotoBackground(
        isShowImage: Boolean, isBitmapPicasso: Boolean,
        bitmapLocal: Bitmap? = null, bitmapPicasso: String = "", isShowIconRemove: Boolean = false) {
        setVisible(binding.imgDocumentPlusIcon,!isShowImage)
        setVisible(binding.tvDocumentPhotoTitle,!isShowImage)
        setVisible(binding.imgRemoveDocument,isShowIconRemove)
        if (isBitmapPicasso) {
            ImageLoaderUtil.loadImageView(context, bitmapPicasso, binding.imgDocument)
        } else if (bitmapLocal != null) {
            ImageLoaderUtil.loadImageView(requireContext(), bitmapLocal, binding.imgDocument)
        } else {
            ImageLoaderUtil.loadImageViewNotPlaceholder(context, "", binding.imgDocument)
        }
        setVisible(binding.btnSubmitBackground,isShowIconRemove)
        setEnabled(binding.btnSubmitBackground,isShowIconRemove)
    }

    /**
     * Validates a chosen file before decoding it. A path that cannot be resolved shows the
     * not-available toast, an unsupported type is ignored silently, and an image over the limit
     * shows an info dialog. A null context or null intent data ends the call quietly.
     */
    private fun getDataAfterUserSelectFile(data: Intent?) {
        context?.let { context ->
            data?.data?.let { uri ->
                val path = DocumentUtil.getPath(context, uri)
                if (path != null) {
                    if (DocumentUtil.checkIfSupportFile(path)) {
                        // 12 MB upper limit for the selected image
                        if (ImageUtil.checkLimitImageSize(context, uri, 12L * 1024 * 1024)) {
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

    /**
     * Decodes the picked image as a gallery source. On success it stores the bitmap as the receipt
     * and shows it with remove and submit controls; a null bitmap shows the not-available toast.
     */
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

    /**
     * With an image on screen, it previews the local receipt if one awaits submission, else the
     * server receipt. With an empty slot, it offers choose-from-device (position 0) or take-new
     * (position 1). Take-new hands this fragment to WaitingForEquipmentThTakePhotoCallback after
     * the storage check.
     */
    private fun doOnClickPhotoReceipt() {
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
                    0 -> selectImageFromDevice(RC_SELECT_PICTURE_RECEIPT)
                    1 -> PermissionUtils.checkStoragePermission(
                        requireContext(), 0, null,
                        WaitingForEquipmentThTakePhotoCallback(this)
                    )
                }
            }
        }
    }

    /**
     * With storage access, the permission helper's callback picks the source: true opens the
     * system document picker, limited to images, through a chooser; false opens the photo picker.
     * Both results end in getDataAfterUserSelectFile. Without access, a rationale dialog or an
     * EasyPermissions request follows, and a grant returns through onPermissionsGranted to call
     * this again.
     */
    private fun selectImageFromDevice(requestCode: Int) {
        context?.apply {
            if (hasStoragePermission()) {

                PermissionUtils.checkStoragePermission(this, 0) {
                    if (it){

                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        intent.type = "*/*"
                        intent.putExtra(
                            Intent.EXTRA_MIME_TYPES,
                            arrayOf("image/*")
                        )
                        intent.addCategory(Intent.CATEGORY_OPENABLE)

                        // The result comes back under requestCode, which onActivityResult routes
                        // to getDataAfterUserSelectFile when it is RC_SELECT_PICTURE_RECEIPT.
                        startActivityForResult(Intent.createChooser(intent, "Choose File"), requestCode)


                    }else{
                        // Its result arrives through the pickMultipleMedia callback, not through
                        // onActivityResult.
                        pickMultipleMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))

                    }
                }

            } else {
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

    /**
     * True if the system wants a rationale for at least one of the permissions.
     */
    private fun shouldShowRationaleDialog(vararg perms: String): Boolean {
        return perms.any {
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                it
            )
        }
    }

    /**
     * Only the device-image request resumes; grants for other codes are ignored here.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            RC_SELECT_PICTURE_RECEIPT -> selectImageFromDevice(RC_SELECT_PICTURE_RECEIPT)

        }
    }

    /**
     * The settings dialog appears only when a denial is permanent; an ordinary denial does
     * nothing.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showPermissionDialog(true, RC_PERMISSION_SETTING)
        }
    }

    /**
     * A BaseObservable notification with this key (case-insensitive) triggers a checklist re-fetch
     * on the UI thread; other keys are ignored. The cast throws if a different Observable type
     * sends the notification.
     */
    override fun update(o: java.util.Observable?, arg: Any?) {
        if ((o as BaseObservable).key.equals(
                "OBSERVER_NOTIFY_QUICK_START_CHECKLIST_STATUS_CHANGED",
                ignoreCase = true
            )
        ) {
            activity?.runOnUiThread {
                viewModel.getQuicStartCheckListStatuses(context)
            }
        }
    }
}

