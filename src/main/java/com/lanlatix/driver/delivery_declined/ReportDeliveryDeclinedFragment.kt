/*
 * Runs the screen where a driver reports a declined delivery at one location of a booking: pick a
 * reason from radio buttons, attach up to three camera photos, and submit with the last known
 * device location and the current time. newInstance packs the booking details into arguments, and
 * onCreate copies them into the injected view model and registers LiveData observers before any
 * view exists. Photos follow one path: a slot click records the target slot, takePhoto creates a
 * file and remembers its path, onActivityResult compresses large files, and onPhotoCaptured fills
 * the slot and records the path by slot id. Location updates run between onResume and onPause and
 * feed the tracking helper.
 */
package com.lanlatix.driver.delivery_declined

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.util.set
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.service_areas.model.ActionReason
import com.lanlatix.driver.databinding.FragmentReportDeliveryDeclinedBinding
import com.lanlatix.driver.dialog.PreviewImageDialog
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.report_location_error.AddPhotoAdapter
import com.lanlatix.driver.report_location_error.LocationFileInfo
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.FileUtils
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.compressor.CompressorHelper
import com.lanlatix.driver.util.extensions.onClick
import com.lanlatix.driver.util.location.LocationHelper
import com.lanlatix.driver.util.location.LocationTrackingHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.common.api.ResolvableApiException
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The host sets listener to learn of a successful submit; the fragment then closes itself through
 * a back press.
 */
class ReportDeliveryDeclinedFragment : Fragment() {

    companion object {
        /**
         * Request codes let onActivityResult tell a camera result apart from a GPS-resolution
         * result.
         */
        private const val REQUEST_IMAGE_CAPTURED_CODE = 1001
        private const val REQUEST_ENABLE_GPS = 1002

        /**
         * Only the slot id is saved, so after recreation the restored slot has a null name and
         * path until the capture result fills them.
         */
        private const val BUNDLE_CURRENT_PHOTO_PATH = "BUNDLE_CURRENT_PHOTO_PATH"
        private const val BUNDLE_ADDING_SLOT_ID = "BUNDLE_ADDING_SLOT_ID"

        private const val ARG_AREA_ID = "ARG_AREA_ID"
        private const val ARG_BOOKING_ID = "ARG_BOOKING_ID"
        private const val ARG_LOCATION_ID = "ARG_LOCATION_ID"
        private const val ARG_LOCATION_NAME = "ARG_LOCATION_NAME"
        private const val ARG_TOTAL_LOCATION = "ARG_TOTAL_LOCATION"
        private const val ARG_CURRENT_LOCATION = "ARG_CURRENT_LOCATION"

        /**
         * Values go into arguments rather than fields so they survive recreation; onCreate reads
         * them back into the view model.
         */
        @JvmStatic
        fun newInstance(
            areaId: Int,
            bookingId: String,
            locationId: String,
            locationName: String,
            totalLocation: Int,
            locationIndex: Int
        ) = ReportDeliveryDeclinedFragment().apply {
            arguments = Bundle().apply {
                // Pass the parameter to the arguments
                putInt(ARG_AREA_ID, areaId)
                putString(ARG_BOOKING_ID, bookingId)
                putString(ARG_LOCATION_ID, locationId)
                putString(ARG_LOCATION_NAME, locationName)
                putInt(ARG_TOTAL_LOCATION, totalLocation)
                putInt(ARG_CURRENT_LOCATION, locationIndex)
            }
        }
    }

    /**
     * Assigned in onCreateView, yet the observers registered in onCreate use it; this works
     * because LiveData only delivers to an owner that is at least STARTED, which is after the view
     * is created.
     */
    private lateinit var binding: FragmentReportDeliveryDeclinedBinding

    private lateinit var locationHelper: LocationHelper

    /**
     * The form state lives in the view model: reason selection, description, photo paths and
     * validity flags.
     */
    internal val viewModel: ReportDeliveryDeclinedViewModel by inject()
    private val locationTrackingHelper: LocationTrackingHelper by inject()

    // The path of the image chosen from Camera
    private var currentPhotoPath: String? = null
    /**
     * The slot a photo is being taken for. It is set when an empty slot is clicked, or rebuilt
     * from the saved id. onPhotoCaptured mutates it in place, so it must be the same instance the
     * adapter holds for the slot to show the photo.
     */
    private lateinit var fileInfoAddingToList: LocationFileInfo

    var listener: OnReportDeliveryDeclinedFragmentListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing string arguments fall back to empty strings, and missing ints fall back to 0.
        arguments?.let {
            viewModel.areaId = it.getInt(ARG_AREA_ID)
            viewModel.bookingId = it.getString(ARG_BOOKING_ID, "")
            viewModel.locationId = it.getString(ARG_LOCATION_ID, "")
            viewModel.locationName = it.getString(ARG_LOCATION_NAME, "")
            viewModel.totalLocation = it.getInt(ARG_TOTAL_LOCATION)
            viewModel.locationIndex = it.getInt(ARG_CURRENT_LOCATION)
        }

        savedInstanceState?.let {
            currentPhotoPath = savedInstanceState.getString(BUNDLE_CURRENT_PHOTO_PATH)
            // The key is written only when a slot was pending, so an absent key leaves the
            // lateinit unset.
            if (it.containsKey(BUNDLE_ADDING_SLOT_ID))
                fileInfoAddingToList = LocationFileInfo(it.getInt(BUNDLE_ADDING_SLOT_ID), null, null)
        }
        // This must run after the arguments are copied, because the label depends on locationIndex
        // and totalLocation.
        getLocationLabelForViewModel()
        observableChange()
        locationHelper = LocationHelper(requireContext())

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReportDeliveryDeclinedBinding.inflate(
            inflater,
            container,
            false
        )
        // Needed so that binding expressions observing view-model LiveData refresh with this
        // fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.backBtn.setOnClickListener {
            activity?.onBackPressed()
        }
        viewModel.getActionReasonListReportLocation()
        initAddPhotoView()
        initSubmitButton()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Updates are requested on every resume and stopped on every pause, so tracking only runs
        // while the screen is visible.
        startLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        locationHelper.stopLocationUpdate()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The pending camera file path and target slot id must survive recreation.
        outState.putString(BUNDLE_CURRENT_PHOTO_PATH, currentPhotoPath)
        // Reading an unset lateinit would throw, so the slot id is saved only once a slot has been
        // chosen.
        if (::fileInfoAddingToList.isInitialized)
            outState.putInt(BUNDLE_ADDING_SLOT_ID, fileInfoAddingToList.id)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_IMAGE_CAPTURED_CODE -> {
                    // fileInfoAddingToList was set by a slot click, or restored from the saved
                    // slot id after recreation.
                    currentPhotoPath?.let { capturedPhotoPath ->
                        val photoFile = File(capturedPhotoPath)
                        // Photos larger than 1 MB are compressed before use
                        if (photoFile.length() > 1048576L)
                            // For example, a 3 MB capture goes through compression, while a 600 KB
                            // capture is used as it is.
                            compressPhotoFile(photoFile)
                        else onPhotoCaptured(photoFile)
                    }

                }
                REQUEST_ENABLE_GPS -> {
                    // Once the user has accepted the location-settings resolution, updates are
                    // requested again.
                    startLocationUpdates()
                }
            }
        }
    }

    private fun compressPhotoFile(photoFile: File) {
        // The coroutine is tied to the fragment's lifecycle scope. The compressed file is written
        // next to the original, under a name built from the location id and slot id. Any failure
        // shows the exception message and leaves the slot empty.
        lifecycleScope.launch {
            try {
                val compressedPhotoFile = CompressorHelper.compressWithDefaultSettings(
                    requireContext(), photoFile, File(
                        photoFile.parent,
                        "Report_Delivery_Failed_${viewModel.locationId}_${fileInfoAddingToList.id}_Scale.${photoFile.extension}"
                    )
                )
                // The original is deleted only after compression has returned a file, so a failure
                // keeps the raw capture on disk.
                photoFile.absoluteFile.delete()
                onPhotoCaptured(compressedPhotoFile)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * --------------------------------------------------------------------------------------------
     * OBSERVERS
     * --------------------------------------------------------------------------------------------
     */
    private fun observableChange() {
        observeOrderActionReasonList()
        observeResultOfPushDataApi()
        observeActionReasonSelectedBtnId()
        observeDescription()
        observeInvalidActionReasonSelected()
        observeInvalidPhoto()
    }

    private fun observeActionReasonSelectedBtnId() {
        // The checked button id is turned into a position in the radio group. Buttons were added
        // in reason-list order, so the position matches the reason index. An unknown id gives
        // indexOfChild(null), which is -1.
        viewModel.actionReasonSelectedBtnId.observe(this) { selectedId ->
            val radioButton = binding.radioGroup.findViewById<RadioButton>(selectedId)
            viewModel.setActionReasonSelected(
                binding.radioGroup.indexOfChild(radioButton))
        }
    }

    private fun observeResultOfPushDataApi() {
        // On success the host is notified before the back press removes this fragment. Loading
        // needs no UI here.
        viewModel.pushDataToServer.observe(this) { result ->
            when (result) {
                is DataResult.Success -> {
                    val location = Location("")
                    location.latitude = result.data.arrivedLat
                    location.longitude = result.data.arrivedLng
                    listener?.onSubmitted()
                    activity?.onBackPressed()
                }
                is DataResult.Error     -> {
                    // When the fragment is detached there is no context, so the error dialog is
                    // skipped.
                    context?.let {
                        ResponseHandler.handleErrorAndShowDialog(
                            it,
                            result.throwable,
                            childFragmentManager
                        )
                    }
                }
                DataResult.Loading -> {}
            }
        }
    }

    private fun observeOrderActionReasonList() {
        viewModel.getOrderActionReasonList().observe(this) { result ->
            when (result) {
                is DataResult.Success -> {
                    // The reasons are cached globally, keyed by area id.
                    LanlatixGlobal.actionDeliveryDeclinedReasonMap[viewModel.areaId] =
                        result.data
                    // Building the buttons also preselects the first reason.
                    initActionReasonRadioGroup(result.data)
                }
                is DataResult.Error   -> {
                    context?.let {
                        ResponseHandler.handleErrorAndShowDialog(
                            it,
                            result.throwable,
                            childFragmentManager
                        )
                    }
                }
                DataResult.Loading -> {}
            }
        }
    }

    private fun observeDescription() {
        // Any edit to the description clears a pending reason error.
        viewModel.descriptionText.observe(this) {
            if (viewModel.invalidActionReasonSelected.value == true)
                viewModel.setActionReasonSelectedInvalid(false)
        }
    }

    private fun observeInvalidActionReasonSelected() {
        viewModel.invalidActionReasonSelected.observe(this) { invalid ->
            if (invalid) {
                // The form scrolls to the description field, since that is where the reason error
                // is resolved.
                binding.inputDataView.smoothScrollTo(0, binding.reasonDescriptionEdt.top)
                context?.let {
                    Toast.makeText(
                        it,
                        it.getString(R.string.err_report_location_description),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }

    private fun observeInvalidPhoto() {
        viewModel.invalidPhoto.observe(this) { invalidPhoto ->
            val attachmentRv = binding.attachmentRv
            // The adapter draws its invalid state from this flag, so every slot is redrawn.
            binding.adapter?.invalid = invalidPhoto
            binding.adapter?.notifyDataSetChanged()
            // The photo scroll is skipped while the reason error is showing, so the description
            // error keeps priority.
            if (invalidPhoto && viewModel.invalidActionReasonSelected.value != true) {
                binding.inputDataView.smoothScrollTo(0, attachmentRv.top)
            }
        }
    }
    /**
     * --------------------------------------------------------------------------------------------
     * PRIVATE FUNCS
     * --------------------------------------------------------------------------------------------
     */
    private fun initActionReasonRadioGroup(actionReasonList: List<ActionReason>) {
        // Each reason becomes a button appended in list order. Setting the first button's id runs
        // observeActionReasonSelectedBtnId, which selects index 0. An empty list adds nothing and
        // selects nothing.
        actionReasonList.forEachIndexed { index, actionReason ->
            val radioButton = getRadioButton(actionReason.name)
            binding.radioGroup.addView(radioButton)
            if (index == 0) {
                viewModel.actionReasonSelectedBtnId.value = radioButton.id
            }
        }
    }

    /**
     * The button is inflated without a parent, so the radio group gives it layout params when it
     * is added.
     */
    private fun getRadioButton(actionReasonStr: String?): RadioButton {
        return (LayoutInflater.from(context)
            .inflate(R.layout.rb_action_reason, null) as RadioButton).apply {
            text = actionReasonStr
        }
    }

    private fun getLocationLabelForViewModel() {
        // Index 0 is labelled "from". With exactly two locations, any other index is labelled
        // "to". Otherwise the index itself is shown, so index 2 of 4 gives "2". The label is null
        // if there is no context.
        viewModel.locationLabel = if (viewModel.locationIndex == 0) {
            context?.getString(R.string.address_list_item_lbl_from)
        } else {
            if (viewModel.totalLocation == 2)
                context?.getString(R.string.address_list_item_lbl_to)
            else "${viewModel.locationIndex}"
        }

    }

    private fun initAddPhotoView() {
        binding.attachmentRv.layoutManager = getLayoutManager()
        // Each slot is 24% of the display width, so a 1080 px display gives 259 px items. Three
        // items fit one row, with the rest spread as space by SPACE_BETWEEN.
        val itemWidth = (DeviceDimensionsHelper.getDisplayWidth(context) * 0.24F).toInt()
        val adapter = AddPhotoAdapter(
            itemWidth,
            getInitPhotoList(),
            listener = getAddPhotoItemClickListener()
        )
        binding.adapter = adapter
    }

    private fun getLayoutManager(): FlexboxLayoutManager {
        // A wrapping row layout places the three slots across one line when they fit.
        return FlexboxLayoutManager(activity).apply {
            justifyContent = JustifyContent.SPACE_BETWEEN
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
        }
    }

    private fun getInitPhotoList(): ArrayList<LocationFileInfo> {
        val list = arrayListOf<LocationFileInfo>()
        // Slot ids are 0, 1 and 2, matching their positions. A slot restored after recreation is
        // put back as the same instance, so the pending camera result fills the item the adapter
        // shows.
        for (i in 0 until 3) {
            list.add(
                if (::fileInfoAddingToList.isInitialized && fileInfoAddingToList.id == i)
                    fileInfoAddingToList
                else LocationFileInfo(i, null, null)
            )
        }
        return list
    }

    private fun getAddPhotoItemClickListener(): AddPhotoAdapter.AddPhotoItemClickListener {
        return object : AddPhotoAdapter.AddPhotoItemClickListener {
            override fun onItemClicked(file: LocationFileInfo) {
                // An empty slot starts a capture for that slot; a filled slot opens a preview of
                // its file.
                if (file.path.isNullOrEmpty()) {
                    fileInfoAddingToList = file
                    takePhoto()
                } else {
                    context?.let { PreviewImageDialog(it, File(file.path!!)).show() }
                }
            }

            override fun onRemoveBtnClicked(index: Int) {
                // The slot is replaced with an empty one that keeps its id. Its path is then
                // removed from the map, which works because slot id and list index are equal.
                binding.adapter!!.files[index] = LocationFileInfo(index, null, null)
                binding.adapter!!.notifyItemChanged(index)
                viewModel.photoPathAddedList.remove(index)
            }
        }
    }

    private fun takePhoto() {
        // With no camera app or no creatable file, nothing happens and no message is shown.
        context?.let { ctx ->
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(ctx.packageManager)?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // The authority string must match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        ctx,
                        "com.lanlatix.driver.provider",
                        photoFile
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // The camera writes into the provided URI, and the result comes back to
                    // onActivityResult with this code.
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURED_CODE)
                }
            }
        }
    }

    /**
     * @throws IOException Unable to create new image file
     */
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // createTempFile inserts generated characters between the prefix and ".jpg", so repeated
        // captures for one slot get distinct files. With a null storageDir it uses the default
        // temp directory. The path is stored before returning, so onActivityResult and
        // onSaveInstanceState can find it.
        context?.let {
            // Create an image file name
            val storageDir: File? = FileUtils.getBookingFolder(it, viewModel.bookingId)
            val imageFile = File.createTempFile(
                "Report_Location_${viewModel.locationId}_${fileInfoAddingToList.id}",
                ".jpg",   /* suffix */
                storageDir      /* directory */
            )

            // Save a file: path for use with ACTION_VIEW intents
            currentPhotoPath = imageFile.absolutePath
            return imageFile
        } ?: return null
    }

    private fun onPhotoCaptured(photoFile: File) {
        // The pending slot is mutated in place, then all slots are redrawn with the invalid flag
        // cleared.
        fileInfoAddingToList.name = photoFile.name
        fileInfoAddingToList.path = photoFile.absolutePath
        binding.adapter?.invalid = false
        binding.adapter?.notifyDataSetChanged()
        // The map is keyed by slot id, so a retake for the same slot replaces its earlier path.
        viewModel.photoPathAddedList[fileInfoAddingToList.id] = photoFile.absolutePath
    }

    private fun initSubmitButton() {
        binding.submitBtn.onClick()?.subscribe {
            // Validation is done by the view model, and only valid input leads to a location
            // request. A null location or a missing context sends nothing.
            if (viewModel.checkDataValid()) {
                locationHelper.getLastKnownLocation(object : LocationHelper.LocationHelperListener {
                    override fun onRequestPermission() {
                    }

                    override fun onNewLocation(location: Location?) {
                        location?.let {
                            if (context != null) {
                                val currentTime =
                                    TimestampUtils.getCurrentISO8601Time(context as Context)
                                viewModel.pushDataToServer(location, currentTime)
                            }
                        }
                    }

                })
            }

        }
    }

    private fun startLocationUpdates() {
        locationHelper.requestLocationUpdate(true, object : LocationHelper.LocationHelperListener {
            override fun onRequestPermission() {

            }

            // A resolvable failure asks the user to change location settings, using
            // REQUEST_ENABLE_GPS; other failures are ignored.
            override fun onFailed(e: Exception) {
                if (e is ResolvableApiException) {
                    try {
                        activity?.let { e.startResolutionForResult(it, REQUEST_ENABLE_GPS) }
                    } catch (sendEx: IntentSender.SendIntentException) {
                    }
                }
            }

            override fun onNewLocation(location: Location?) {
                // Each non-null fix is handed to the tracking helper, independent of submitting.
                location?.let {
                    locationTrackingHelper.onNewLocation(location)
                }
            }
        })
    }

    /**
     * The host implements this to react after the report has been submitted successfully.
     */
    interface OnReportDeliveryDeclinedFragmentListener {
        fun onSubmitted()
    }
}
