package com.lanlatix.driver.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentThBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.DownloadFileManager
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.viewmodel.BookingRequestViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.util.Observer

class WaitingForEquipment_TH_Fragment : Fragment(), View.OnClickListener, Observer, EasyPermissions.PermissionCallbacks {

    /**
     * Request codes tell apart which picture slot or action a returned result belongs to.
     */
    companion object {
        private const val MISSING_FILE_NAME = "missing.png"
        const val PARAM_KEY_BACKGROUND_CHECK_DOCUMENT = "background_check_document"
        const val PARAM_KEY_VEHICLE_INSPECTION_IMAGE1 = "vehicle_inspection_image1"
        const val PARAM_KEY_VEHICLE_INSPECTION_IMAGE2 = "vehicle_inspection_image2"
        const val PARAM_KEY_VEHICLE_INSPECTION_IMAGE3 = "vehicle_inspection_image3"
        const val RC_PERMISSION_SETTING = 10000
        const val RC_PERMISSION_STORAGE_TO_FILE = 1001
        const val RC_SELECT_PICTURE_RECEIPT = 1006
        const val REQUEST_ADD_PICTURE_BACKGROUND_CHECK_TH = 1000
        const val REQUEST_ADD_PICTURE_RECEIPT_TH = 1005
        const val REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_LEFT_TH = 1001
        const val REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_REAR_TH = 1003
        const val REQUEST_ADD_PICTURE_VEHICLE_INSPECTION_RIGHT_TH = 1002
        const val REQUEST_DOWNDLOAD_PDF_FILE = 1004
        const val TH_BANK_NAME = "Citibank"
    }

    private lateinit var binding: FragmentWaitingForEquipmentThBinding
    private var bitmapBackgroundCheck: Bitmap? = null
    private var bitmapLeftSideVehicle: Bitmap? = null
    private var bitmapRearBackVehicle: Bitmap? = null
    private var bitmapReceipt: Bitmap? = null
    private var bitmapRightSideVehicle: Bitmap? = null
    private var creditAmountModel: CreditAmountModel? = null
    private var currentRequestCode = 0
    private var databaseRef: DatabaseReference? = null
    private var formLink: String? = null
    private var isChooseNoPublicLicense = false
    private var isRetakePhotoVehicleLeftSide = false
    private var isRetakePhotoVehicleRightSide = false
    private var isRetakePhotoVehicleRearBack = false
    private var isRetakePhotoDocument = false
    private var isRetakePhotoReceipt = false
    private var mCurrentImageFile: File? = null
    private var permissionDialog: CommonDialog? = null
    private var preBackgroundCheckDocumentUrl: String? = null
    private var preCheckedId: Int? = null
    private var preDepositProveUrl: String? = null
    private var quickStartCheckListModel: QuickStartCheckListModel? = null
    private var settingsModel: SettingsModel? = null
    private val viewModel by sharedViewModel<BookingRequestViewModel>()
    private val settingRepository : SettingRepository by inject()
    private val database: FirebaseDatabase = Firebase.database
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
        binding = FragmentWaitingForEquipmentThBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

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
        // The chosen option is remembered in isChooseNoPublicLicense, which the database listener
        // reads.
        binding.rdgSection1Options.setOnCheckedChangeListener { _, checkedId ->
            preCheckedId = checkedId
            when (checkedId) {
                // The first option shows the deposit section and hides the document upload. The
                // second option does the reverse.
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
        binding.tvSection1Option1Detail.text = context?.getString(R.string.txt_th_background_check_option_1_detail)

        viewModel.getQuicStartCheckListStatuses(context, true)

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are added again when it is recreated.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState -> handleViewState(viewState) }
        viewModel.creditAmountModel.observe(viewLifecycleOwner) { creditAmount -> handleCreditAmount(creditAmount) }
        viewModel.quickStartCheckListModel.observe(viewLifecycleOwner) { checkList -> handleQuickStartCheckList(checkList) }

        listenFirebase()
    }

    /**
     * Reacts to every change of the checklist data in the realtime database. A snapshot whose
     * value is null or not a map fails the cast and ends up in the catch, which still reloads the
     * statuses.
     */
    private val databaseValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                val mapCheckListStatus = dataSnapshot.value as HashMap<*, *>

                // Only when the driver picked the first option and the server still reports a
                // pending check that claims a public service license is the license sent back as
                // false. Any other change just reloads the statuses.
                if (isChooseNoPublicLicense && mapCheckListStatus["background_check_status"] == "pending" &&
                    mapCheckListStatus["background_check_has_public_service_license"] == true
                ) {
                    // Cleared before the update is sent, so the change that update causes goes to
                    // the reload branch instead of sending it again.
                    isChooseNoPublicLicense = false
                    viewModel.updateQuickStartBackgroundCheckLicense(context!!, null, "", false)
                } else {
                    viewModel.getQuicStartCheckListStatuses(context)
                }
            } catch (exception: Exception) {
                Log.d("databaseValueEvent", "Exception onDataChange: " + exception.message)
                viewModel.getQuicStartCheckListStatuses(context)
            }
        }

        override fun onCancelled(error: DatabaseError) {
            Log.d("Onboarding", "Failed to read value.", error.toException())
        }
    }

    /**
     * Failure and pause hide the download progress bar. Start only shows a toast, and running
     * updates nothing.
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
                // Runs only when an image was chosen. Closing the picker gives a null uri, which
                // is ignored.
                getDataAfterUserSelectFile(Intent().setData(uri))
            }
        }

}
