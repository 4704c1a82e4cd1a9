/*
 * Lets the driver report a problem with one booking location by choosing a reason, writing a
 * description, attaching up to three camera photos and submitting with the device's last known
 * location. onCreate copies the arguments into the injected view model and registers all LiveData
 * observers, and onCreateView binds the layout, builds the photo slots and wires the submit
 * button. A photo flows from a tapped empty slot (fileInfoAddingToList) through a camera intent
 * that writes to currentPhotoPath. It then goes through onActivityResult, with optional
 * compression, and on to onPhotoCaptured, which records the path in the slot and in the view
 * model. Location updates run only between onResume and onPause, and a successful submit notifies
 * the listener and pops the screen.
 */
package com.lanlatix.driver.report_location_error

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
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
import com.lanlatix.driver.databinding.FragmentReportLocationErrorBinding
import com.lanlatix.driver.dialog.PreviewImageDialog
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.FileUtils
import com.lanlatix.driver.util.ScreenshotUtil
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
import org.koin.android.ext.android.inject
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch

class ReportLocationErrorFragment : Fragment() {

    /**
     * Set only in onCreateView, but the observers registered in onCreate use it as well. This
     * works because LiveData delivers to a lifecycle owner only once it is started, which is after
     * the view exists.
     */
    private lateinit var binding: FragmentReportLocationErrorBinding
    internal val viewModel: ReportLocationViewModel by inject()
    private val locationTrackingHelper: LocationTrackingHelper by inject()
    private lateinit var locationHelper: LocationHelper
    /**
     * Absolute path of the temp file the camera app writes into. It is kept in the saved state
     * because the fragment can be recreated while the camera is in front.
     */
    private var currentPhotoPath: String? = null
    /**
     * The photo slot that the next captured photo fills. It is assigned when an empty slot is
     * tapped and restored after recreation by its id, which doubles as its position in the adapter
     * list.
     */
    private lateinit var fileInfoAddingToList: LocationFileInfo

    /** *** Setup *** */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenshotUtil.prevent(this)

        // Missing string arguments fall back to "", and missing int arguments fall back to 0.
        arguments?.let {
            viewModel.apply {
                areaId = it.getInt(ARG_AREA_ID)
                bookingId = it.getString(ARG_BOOKING_ID, "")
                locationId = it.getString(ARG_LOCATION_ID, "")
                locationName = it.getString(ARG_LOCATION_NAME, "")
                totalLocation = it.getInt(ARG_TOTAL_LOCATION)
                locationIndex = it.getInt(ARG_CURRENT_LOCATION)
            }
        }

        savedInstanceState?.let {
            currentPhotoPath = savedInstanceState.getString(STATE_CURRENT_PHOTO_PATH)
        }

        // Must run after the arguments are copied, because the label depends on locationIndex and
        // totalLocation.
        getLocationLabelForViewModel()
        // Observers use the fragment itself as owner, not the view lifecycle, so they are
        // registered once per fragment instance.
        observableChange()
        // Created here so that onResume and onPause can start and stop updates on the same helper.
        locationHelper = LocationHelper(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReportLocationErrorBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.backBtn.setOnClickListener {
            activity?.onBackPressed()
        }
        // Requested on every view creation. Each result goes through observeOrderActionReasonList,
        // which fills the new radio group.
        viewModel.getActionReasonListReportLocation()
        initAddPhotoView()
        // Must come after initAddPhotoView, since the lookup indexes the freshly built adapter
        // list. The restored slot is therefore a new empty slot with the saved id.
        savedInstanceState?.takeIf { it.containsKey(STATE_ADDING_FILE_ID) }?.let {
            fileInfoAddingToList = binding.adapter!!.files[it.getInt(STATE_ADDING_FILE_ID)]
        }
        initSubmitButton()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        startLocationUpdates()

        // Check location recorded data
        viewModel.checkLocationRecordedData()
    }

    override fun onPause() {
        super.onPause()
        locationHelper.stopLocationUpdate()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(STATE_CURRENT_PHOTO_PATH, currentPhotoPath)
        // No slot exists until the user first taps an empty photo slot, so reading it earlier
        // would throw.
        if (::fileInfoAddingToList.isInitialized) {
            outState.putInt(STATE_ADDING_FILE_ID, fileInfoAddingToList.id)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled camera or settings dialog is ignored, and the slot stays empty.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_TAKE_PHOTO -> currentPhotoPath?.let { path ->
                    // Handling after taken photo
                    val file = File(path)
                    // Photos above 1 MiB (1 048 576 bytes) are compressed first. For example, a 3
                    // MB capture goes through compressPhotoFile, while an 800 KB one is attached
                    // as it is.
                    if (file.length() > 1024 * 1024)
                        compressPhotoFile(file)
                    else {
                        onPhotoCaptured(file)
                    }
                }
                // The user accepted the location-settings dialog, so updates are requested again.
                RC_CHECK_SETTINGS -> startLocationUpdates()
            }
        }
    }

    private fun compressPhotoFile(photoFile: File) {
        // The slot is captured before the coroutine starts because the user may tap another slot
        // while compression runs. The output is named
        // Report_Location_<locationId>_<slotId>_Scale.<ext> in the original's folder.
        val slot = fileInfoAddingToList
        lifecycleScope.launch {
            try {
                val compressedImageFile = CompressorHelper.compressWithDefaultSettings(
                    requireContext(), photoFile, File(
                        photoFile.parent, "Report_Location_${viewModel.locationId}_${slot.id}_Scale.${photoFile.extension}"
                    )
                )
                // The uncompressed original is removed only after compression returns. On an
                // exception this line is skipped and a toast shows the message.
                photoFile.absoluteFile.delete()

                // onPhotoCaptured writes into fileInfoAddingToList, so the captured slot is
                // swapped in for the call and the current one is put back afterwards.
                val pending = fileInfoAddingToList
                fileInfoAddingToList = slot
                onPhotoCaptured(compressedImageFile)
                fileInfoAddingToList = pending
            } catch (e: Exception) {
                e.printStackTrace()
                context?.let { Toast.makeText(it, e.message, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    private fun observableChange() {
        observeIsLocationRecordedData()
        observeOrderActionReasonList()
        observeResultOfPushDataApi()
        observeActionReasonSelectedBtnId()
        observeDescription()
        observeInvalidActionReasonSelected()
        observeInvalidPhoto()
    }

    private fun observeIsLocationRecordedData() {
        // Checked on every resume through checkLocationRecordedData. If the location is already
        // recorded, the screen closes.
        viewModel.isLocationRecordedArrivedData().observe(this) {
            if (it) {
                activity?.onBackPressed()
            }
        }
    }

    private fun observeActionReasonSelectedBtnId() {
        viewModel.actionReasonSelectedBtnId.observe(this) {
            // Turns the checked button id into its position in the group, which matches the order
            // of the reason list. If no child has that id, indexOfChild returns -1.
            val rb = binding.radioGroup.findViewById<RadioButton>(it)
            val index = binding.radioGroup.indexOfChild(rb)

            viewModel.setActionReasonSelected(index)
        }
    }

    private fun observeResultOfPushDataApi() {
        viewModel.getPushDataToServer().observe(this) { result ->
            if (result is DataResult.Success) {
                // The Location is built only to carry the server's arrival coordinates. arrivedAt
                // is asserted non-null, so a success without it throws.
                Location("").apply {
                    latitude = result.data.arrivedLat
                    longitude = result.data.arrivedLng
                    listener?.onSubmitted(result.data.arrivedAt!!, this)
                }
                activity?.onBackPressed()
            } else if (result is DataResult.Error) {
                context?.let {
                    ResponseHandler.handleErrorAndShowDialog(it, result.throwable, childFragmentManager)
                }
            }
        }
    }

    private fun observeOrderActionReasonList() {
        viewModel.orderActionReasonList.observe(this) { result ->
            when (result) {
                is DataResult.Success -> {
                    // The reasons are cached per area in the global map before the buttons are
                    // built.
                    LanlatixGlobal.actionReasonMap[viewModel.areaId] = result.data
                    initActionReasonRadioGroup(result.data)
                }
                is DataResult.Error -> {
                    context?.let {
                        ResponseHandler.handleErrorAndShowDialog(it, result.throwable, childFragmentManager)
                    }
                }
                else -> {
                }
            }
        }
    }

    // Description text change.
    private fun observeDescription() {
        viewModel.descriptionText.observe(this) {
            // if we have selected action reason before, and user input description -> hide error input action reason
            if (viewModel.getInvalidActionReasonSelected().value == true) {
                viewModel.setActionReasonSelectedInvalid(false)
            }
        }
    }

    // Input/change action reason data
    private fun observeInvalidActionReasonSelected() {
        viewModel.getInvalidActionReasonSelected().observe(this, { isInvalid ->
            if (isInvalid)
            // After visible description -> Scroll to it,
            {
                binding.apply {
                    // Scrolls the form so the description field, whose top offset is used, comes
                    // into view.
                    inputDataView.smoothScrollTo(0, reasonDescriptionEdt.top)
                    context?.let {
                        Toast.makeText(
                            it,
                            it.getString(R.string.err_report_location_description),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })
    }

    private fun observeInvalidPhoto() {
        viewModel.getInvalidPhoto().observe(this) { isInvalidPhoto ->
            binding.apply {
                // Every slot is redrawn so the adapter can show or clear its invalid state.
                adapter?.invalid = isInvalidPhoto

                adapter?.notifyDataSetChanged()
                // When the reason error is also showing, its scroll to the description wins, and
                // this scroll to the photos is skipped.
                if (isInvalidPhoto && this@ReportLocationErrorFragment.viewModel.getInvalidActionReasonSelected().value != true) {
                    inputDataView.smoothScrollTo(0, attachmentRv.top)
                }
            }
        }
    }

    /**
     * Index 0 gets the "from" label. When there are exactly two locations, any other index gets
     * "to". Otherwise the index itself is used, so index 2 of 4 gives "2". Without a context the
     * label stays null.
     */
    private fun getLocationLabelForViewModel() {
        var label: String? = null
        if (viewModel.locationIndex == 0) {
            context?.let { label = it.getString(R.string.address_list_item_lbl_from) }
        } else {
            if (viewModel.totalLocation == 2) {
                context?.let { label = it.getString(R.string.address_list_item_lbl_to) }
            } else {
                label = viewModel.locationIndex.toString()
            }
        }
        viewModel.locationLabel = label
    }


    // Initialize Action Reason Radio Group
    private fun initActionReasonRadioGroup(actionReasonList: List<ActionReason>) {
        // Buttons are appended in list order, so each button's child index equals the reason's
        // index in the list.
        actionReasonList.forEachIndexed { index, item ->
            val rb = getRadioButton(item.name)
            binding.radioGroup.addView(rb)

            // Set first reason is selected
            if (index == 0) {
                // Setting this triggers observeActionReasonSelectedBtnId, which selects reason
                // index 0 in the view model.
                viewModel.actionReasonSelectedBtnId.value = rb.id
            }
        }
    }

    private fun getRadioButton(reason: String?): RadioButton {
        // Inflated with a null parent, so the layout parameters from the item's root are not
        // applied.
        val radioButton = LayoutInflater.from(context)
            .inflate(R.layout.rb_action_reason, null) as RadioButton
        radioButton.text = reason

        return radioButton
    }

    /** *** Add Photo *** */

    /** Initialize list locationImages  */
    private fun initAddPhotoView() {
        binding.attachmentRv.layoutManager = getLayoutManager()

        // Each thumbnail is 24% of the display width. On a 1080 px wide screen this gives (0.24 ×
        // 1080).toInt() = 259 px.
        val imageSize = (0.24f * DeviceDimensionsHelper.getDisplayWidth(context)).toInt()
        binding.adapter =
            AddPhotoAdapter(imageSize, getInitPhotoList(), false, getAddPhotoItemClickListener())
    }

    private fun getLayoutManager(): FlexboxLayoutManager {
        // Thumbnails flow left to right, wrap onto new rows and are spread with space between
        // them.
        val manager = FlexboxLayoutManager(activity)
        manager.justifyContent = JustifyContent.SPACE_BETWEEN
        manager.flexWrap = FlexWrap.WRAP
        manager.flexDirection = FlexDirection.ROW

        return manager
    }

    private fun getInitPhotoList(): ArrayList<LocationFileInfo> {
        return ArrayList<LocationFileInfo>().apply {
            // Three empty slots with ids 0, 1 and 2. Restoring a slot after recreation and
            // removing a photo both rely on the id equalling the position.
            for (index in 0 until 3) {
                add(LocationFileInfo(index, null, null))
            }
        }
    }

    private fun getAddPhotoItemClickListener() =
        object : AddPhotoAdapter.AddPhotoItemClickListener {
            override fun onItemClicked(file: LocationFileInfo) {
                // An empty slot opens the camera for that slot, and a filled slot opens a full
                // preview instead.
                if (file.path.isNullOrEmpty()) {
                    fileInfoAddingToList = file
                    takePhoto()
                } else {
                    context?.let { PreviewImageDialog(it, File(file.path!!)).show() }
                }
            }

            override fun onRemoveBtnClicked(index: Int) {
                // The slot is replaced with a fresh empty one at the same index and the path is
                // dropped from the view model's map. The image file itself stays on disk.
                binding.adapter!!.files[index] = LocationFileInfo(index, null, null)
                binding.adapter!!.notifyItemChanged(index)

                viewModel.photoPathAddedList.remove(index)
            }
        }

    private fun takePhoto() {
        context?.let {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // Nothing happens when no app can handle the capture intent.
            if (takePictureIntent.resolveActivity(it.packageManager) != null) {
                var photoFile: File? = null

                // If creating the file fails, photoFile stays null and the camera is not started.
                try {
                    photoFile = createImageFile()
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                }

                photoFile?.let { file ->
                    val photoURI = FileProvider.getUriForFile(
                        it,
                        "com.lanlatix.driver.provider",
                        file
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, RC_TAKE_PHOTO)
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File? {
        return context?.let {
            val reportLocationImageFolder = FileUtils.getBookingFolder(it, viewModel.bookingId)
            // The prefix carries the location id and the slot id. createTempFile adds a unique
            // part between the prefix and ".jpg".
            val imageFileName = "Report_Location_${viewModel.locationId}_${fileInfoAddingToList.id}"

            // Records currentPhotoPath as a side effect, which is the path onActivityResult later
            // reads.
            File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                reportLocationImageFolder /* directory */
            ).apply {
                // Save the file path
                currentPhotoPath = absolutePath
            }
        }
    }

    private fun onPhotoCaptured(file: File) {
        // Fills the slot chosen when the camera was opened, or the slot swapped in by
        // compressPhotoFile.
        fileInfoAddingToList.name = file.name
        fileInfoAddingToList.path = file.absolutePath

        // A new photo clears any "photo missing" highlight. The path is then stored in the view
        // model under the slot id, overwriting any earlier photo for that slot.
        binding.adapter?.invalid = false
        binding.adapter?.notifyDataSetChanged()

        // Add image path to viewModel list
        viewModel.photoPathAddedList[fileInfoAddingToList.id] = file.absolutePath
    }

    /** *** Submit Data *** */

    private fun initSubmitButton() {
        // Submission happens only when the view model's validation passes. The device location is
        // then read once, and a null location or missing context sends nothing.
        binding.submitBtn.onClick()?.subscribe {
            if (viewModel.checkDataValid()) {
                locationHelper.getLastKnownLocation(object :
                    LocationHelper.LocationHelperListener {
                    override fun onNewLocation(location: Location?) {
                        location?.let {
                            context?.let { context ->
                                viewModel.pushDataToServer(
                                    requireContext(),
                                    it,
                                    TimestampUtils.getCurrentISO8601Time(context)
                                )
                            }
                        }
                    }

                    // Permission requests from this lookup are ignored, so the submit has no
                    // effect until a location is available.
                    override fun onRequestPermission() {

                    }
                })
            }
        }
    }

    /** Start location listener. */
    private fun startLocationUpdates() {
        // Each non-null fix is forwarded to the shared tracking helper while the screen is
        // resumed.
        locationHelper.requestLocationUpdate(true,
            object : LocationHelper.LocationHelperListener {
                override fun onNewLocation(location: Location?) {
                    if (location != null) {
                        locationTrackingHelper.onNewLocation(location)
                    }
                }

                override fun onRequestPermission() {}

                override fun onFailed(e: Exception) {
                    // Only resolvable settings failures are handled, by showing the system dialog
                    // under RC_CHECK_SETTINGS. Other failures and send errors are dropped.
                    if (e is ResolvableApiException) {
                        // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
                        try {
                            activity?.let {
                                // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                                e.startResolutionForResult(
                                    it,
                                    RC_CHECK_SETTINGS
                                )
                            }
                        } catch (sendEx: IntentSender.SendIntentException) {
                            // Ignore the error.
                        }
                    }
                }
            })
    }


    /**
     * Implemented by the host to receive the server's arrival time and coordinates after a
     * successful submit.
     */
    interface OnReportLocationErrorFragmentListener {
        fun onSubmitted(arrivedTime: String, location: Location)
    }

    /**
     * When this is null, a successful submit only closes the screen.
     */
    var listener: OnReportLocationErrorFragmentListener? = null

    companion object {
        private const val ARG_AREA_ID = "ARG_AREA_ID"
        private const val ARG_BOOKING_ID = "ARG_BOOKING_ID"
        private const val ARG_LOCATION_ID = "ARG_LOCATION_ID"
        private const val ARG_LOCATION_NAME = "ARG_LOCATION_NAME"
        private const val ARG_TOTAL_LOCATION = "ARG_TOTAL_LOCATION"
        private const val ARG_CURRENT_LOCATION = "ARG_CURRENT_LOCATION"

        /**
         * These request codes tell the camera result apart from the location-settings result in
         * onActivityResult.
         */
        private const val RC_TAKE_PHOTO = 1001
        private const val RC_CHECK_SETTINGS = 1002

        /**
         * Keys in the saved state that let a photo in progress survive recreation.
         */
        private const val STATE_CURRENT_PHOTO_PATH = "BUNDLE_CURRENT_PHOTO_PATH"
        private const val STATE_ADDING_FILE_ID = "BUNDLE_ADDING_FILE_ID"

        /**
         * Builds the fragment with every value that onCreate copies into the view model.
         */
        @JvmStatic
        fun newInstance(
            areaId: Int,
            bookingId: String,
            locationId: String,
            locationName: String,
            totalLocation: Int,
            locationIndex: Int,
        ) = ReportLocationErrorFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_AREA_ID, areaId)
                putString(ARG_BOOKING_ID, bookingId)
                putString(ARG_LOCATION_ID, locationId)
                putString(ARG_LOCATION_NAME, locationName)
                putInt(ARG_TOTAL_LOCATION, totalLocation)
                putInt(ARG_CURRENT_LOCATION, locationIndex)
            }
        }
    }
}
