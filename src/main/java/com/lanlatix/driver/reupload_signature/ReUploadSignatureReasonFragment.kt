/*
 * Shows a screen where the driver picks a reason and writes a description for re-uploading the
 * signature of one booking location, then submits it with the device's location and a timestamp.
 * Arguments from newInstance are copied into the injected view model in onCreate, and observers
 * registered there let the view model's LiveData drive the UI. The reason list fetched in
 * onCreateView becomes radio buttons, and the checked button's id is turned back into a list
 * position in the view model. Location updates run only between onResume and onPause, while
 * submitting reads the last known location and pushes the data. On success the listener is told
 * and the screen is closed.
 */
package com.lanlatix.driver.reupload_signature

import android.app.Activity
import android.content.IntentSender
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.service_areas.model.ActionReason
import com.lanlatix.driver.databinding.FragmentReUploadSignatureBinding
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.extensions.onClick
import com.lanlatix.driver.util.location.LocationHelper
import com.lanlatix.driver.util.location.LocationTrackingHelper
import com.google.android.gms.common.api.ResolvableApiException

import org.koin.android.ext.android.inject

class ReUploadSignatureReasonFragment : Fragment() {

    private lateinit var binding: FragmentReUploadSignatureBinding
    private val locationTrackingHelper: LocationTrackingHelper by inject()
    internal val viewModel: ReUploadSignatureViewModel by inject()
    private lateinit var locationHelper: LocationHelper

    /**
     * Set by the host; after a successful push it is called with true before the screen closes.
     */
    var listener: OnReUploadSignatureFragmentListener? = null

    companion object {
        private const val STATE_CURRENT_PHOTO_PATH =
            "BUNDLE_CURRENT_PHOTO_PATH"

        private const val ARG_AREA_ID = "ARG_AREA_ID"
        private const val ARG_BOOKING_ID = "ARG_BOOKING_ID"
        private const val ARG_LOCATION_ID = "ARG_LOCATION_ID"
        private const val ARG_LOCATION_NAME = "ARG_LOCATION_NAME"
        private const val ARG_TOTAL_LOCATION = "ARG_TOTAL_LOCATION"
        private const val ARG_CURRENT_LOCATION = "ARG_CURRENT_LOCATION"
        /**
         * Request code for the location-settings resolution dialog; onActivityResult matches it to
         * restart location updates.
         */
        private const val RC_CHECK_SETTINGS: Int = 1002

        @JvmStatic
        fun newInstance(
            areaId: Int,
            bookingId: String,
            locationId: String,
            locationName: String,
            totalLocation: Int,
            locationIndex: Int
        ) =
            ReUploadSignatureReasonFragment().apply {
                // Storing the values as fragment arguments keeps them across recreation; onCreate
                // reads them back with the same keys.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        // With no arguments the view model keeps its own defaults; missing string keys fall back
        // to an empty string.
        arguments?.let {
            //args part
            viewModel.areaId = it.getInt(ARG_AREA_ID)
            viewModel.bookingId = it.getString(ARG_BOOKING_ID, "")
            viewModel.locationId = it.getString(ARG_LOCATION_ID, "")
            viewModel.locationName = it.getString(ARG_LOCATION_NAME, "")
            viewModel.totalLocation = it.getInt(ARG_TOTAL_LOCATION)
            viewModel.locationIndex = it.getInt(ARG_CURRENT_LOCATION)
        }
        // Must run after the arguments are copied, because the label depends on locationIndex and
        // totalLocation.
        getLocationLabelForViewModel()
        // Observers use the fragment as lifecycle owner, so they only receive values once the
        // fragment is started, which is after onCreateView has created the binding they use.
        observableChange()
        // Created here and stopped in onPause, so it must exist before the first onResume.
        locationHelper = LocationHelper(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentReUploadSignatureBinding.inflate(inflater, container, false).apply {
            // Needed so the layout's data-binding expressions follow the view model's LiveData.
            lifecycleOwner = this@ReUploadSignatureReasonFragment
            viewModel = this@ReUploadSignatureReasonFragment.viewModel
            backBtn.setOnClickListener { activity?.onBackPressed() }
        }
        // Runs on every view creation; the result arrives through the orderActionReasonList
        // observer.
        viewModel.getActionReasonListReUploadSignature()
        initSubmitButton()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        startLocationUpdates()
        viewModel.checkLocationRecordedData()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with startLocationUpdates in onResume, so updates only run while the screen is in
        // the foreground.
        locationHelper.stopLocationUpdate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Location updates restart only if the user accepted the settings change for this request
        // code.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHECK_SETTINGS) {
            startLocationUpdates()
        }
    }

    private fun observableChange() {
        observeIsLocationRecordedData()
        observeOrderActionReasonList()
        observeResultOfPushDataApi()
        observeActionReasonSelectedBtnId()
        observeDescription()
        observeInvalidActionReasonSelected()
    }

    private fun observeActionReasonSelectedBtnId() {
        viewModel.actionReasonSelectedBtnId.observe(this) { btnId ->
            val selectedRb = binding.radioGroup.findViewById<RadioButton>(btnId)
            // The position is the button's child index, which follows list order because
            // initActionReasonRadioGroup adds the buttons in that order. If no matching child is
            // found, indexOfChild returns -1.
            val selectedPosition = binding.radioGroup.indexOfChild(selectedRb)
            viewModel.setActionReasonSelected(selectedPosition)
        }
    }

    private fun observeResultOfPushDataApi() {
        viewModel.pushDataToServer.observe(this) { dataResult ->
            if (dataResult is DataResult.Success<*>) {
                listener?.onSubmitted(true)
                activity?.onBackPressed()
            } else if (dataResult is DataResult.Error) {
                context?.let { safeContext ->
                    ResponseHandler.handleErrorAndShowDialog(
                        safeContext,
                        dataResult.throwable,
                        childFragmentManager
                    )
                }
            }
        }
    }

    private fun observeOrderActionReasonList() {
        viewModel.orderActionReasonList.observe(this) { dataResult ->
            if (dataResult is DataResult.Success) {
                (LanlatixGlobal.actionReUploadSignatureReasonMap as MutableMap<Any?, Any?>)[viewModel.areaId] =
                    dataResult.data
                initActionReasonRadioGroup(dataResult.data)
            } else if (dataResult is DataResult.Error) {
                context?.let { safeContext ->
                    ResponseHandler.handleErrorAndShowDialog(
                        safeContext,
                        dataResult.throwable,
                        childFragmentManager
                    )
                }
            }
        }
    }


    private fun observeDescription() {
        viewModel.descriptionText.observe(this) {
            // The flag is cleared only while it is true, so typing does not emit false again on
            // every change.
            if (viewModel.invalidActionReasonSelected.value != true) return@observe

            viewModel.setActionReasonSelectedInvalid(false)
        }
    }

    private fun observeInvalidActionReasonSelected() {
        viewModel.invalidActionReasonSelected.observe(this) { isInvalid ->
            if (isInvalid) {
                // Scrolls the form so the description field's top is in view before the toast
                // explains the error.
                binding.inputDataView.smoothScrollTo(0, binding.reasonDescriptionEdt.top)
                context?.let {
                    Toast.makeText(
                        it,
                        it.getString(R.string.err_report_location_description),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    private fun observeIsLocationRecordedData() {
    }

    private fun getLocationLabelForViewModel() {
        // For example, index 0 gives the "from" label, index 1 of 2 gives the "to" label, and
        // index 2 of 4 gives "2". The string lookups yield null if no context is attached.
        viewModel.locationLabel = when {
            viewModel.locationIndex == 0 -> {
                context?.getString(R.string.address_list_item_lbl_from)
            }
            viewModel.totalLocation == 2 -> {
                context?.getString(R.string.address_list_item_lbl_to)
            }
            else -> {
                viewModel.locationIndex.toString()
            }
        }

    }

    private fun initActionReasonRadioGroup(actionReasonList: List<ActionReason>) {
        for (actionReasonIndex in actionReasonList.indices) {
            val radioButton = getRadioButton(actionReasonList[actionReasonIndex].name)
            binding.radioGroup.addView(radioButton)
            // Setting the first button's id preselects it, and the selected-id observer then
            // stores position 0 in the view model.
            if (actionReasonIndex == 0) {
                viewModel.actionReasonSelectedBtnId.value = radioButton.id
            }
        }
    }

    private fun getRadioButton(actionReasonName: String): RadioButton {
        val radioButton =
            LayoutInflater.from(context).inflate(R.layout.rb_action_reason, null) as RadioButton
        radioButton.text = actionReasonName
        return radioButton
    }

    private fun initSubmitButton() {
        binding.submitBtn.onClick()?.subscribe {
            // Nothing is sent unless the view model accepts the entered data.
            if (viewModel.checkDataValid()) {
                locationHelper.getLastKnownLocation(object :
                    LocationHelper.LocationHelperListener {
                    override fun onNewLocation(location: Location?) {
                        // A null last known location sends nothing and gives the user no feedback.
                        if (location != null) {
                            // Without an attached context the push is skipped, because the
                            // timestamp needs a context.
                            context?.let {
                                val currentTime = TimestampUtils.getCurrentISO8601Time(it)
                                viewModel.pushDataClawbackAttributesToServer(location, currentTime)
                            }
                        }
                    }

                    override fun onRequestPermission() {
                    }
                })
            }
        }
    }

    private fun startLocationUpdates() {
        locationHelper.requestLocationUpdate(true, object : LocationHelper.LocationHelperListener {
            override fun onNewLocation(location: Location?) {
                if (location != null) {
                    // Each non-null update is passed to LocationTrackingHelper; this screen does
                    // not keep the value itself.
                    locationTrackingHelper.onNewLocation(location)
                }
            }

            override fun onFailed(error: Exception) {
                // Only resolvable failures get a response: the system settings dialog is shown
                // with RC_CHECK_SETTINGS. Other failures are ignored.
                if (error is ResolvableApiException) {
                    try {
                        activity?.let {
                            error.startResolutionForResult(
                                it,
                                RC_CHECK_SETTINGS
                            )
                        }
                    } catch (ex: IntentSender.SendIntentException) {
                        // If the dialog cannot be launched, the error is only logged and updates
                        // stay stopped.
                        Log.e("ReUploadSignature", "onFailed: ", ex)
                    }
                }
            }

            override fun onRequestPermission() {

            }

        })
    }

    /**
     * Implemented by the host to learn that a re-upload request was submitted.
     */
    interface OnReUploadSignatureFragmentListener {
        fun onSubmitted(hasClawBackRequest: Boolean = false)
    }
}
