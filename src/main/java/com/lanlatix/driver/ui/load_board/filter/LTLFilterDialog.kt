/*
 * Shows a full-screen dialog where the driver edits a load-board filter, then returns the edited
 * filter to the caller as a fragment result. The FilterQuery and DriverSettings stored by
 * newInstance are read in onCreate and passed to the view model. The view model owns the pickup,
 * delivery, handling-unit and location-type lists; the fragment observes them and feeds each to
 * one of four injected adapters. Location picks go out to NewChooseLocationActivity and come back
 * through an activity-result callback into the view model. Save and Reset events publish a filter
 * and dismiss the dialog, while Back only dismisses it.
 */
package com.lanlatix.driver.ui.load_board.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.CustomDialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.NewChooseLocationActivity
import com.lanlatix.driver.data.load_board.model.DriverSettings
import com.lanlatix.driver.data.load_board.model.FilterQuery
import com.lanlatix.driver.databinding.FragmentLtlFilterDialogBinding
import com.lanlatix.driver.model.GeoLocation
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.ui.load_board.filter.horizontal_adapter.HorizontalAdapter
import com.lanlatix.driver.ui.load_board.filter.location_adapter.LocationAdapter
import com.lanlatix.driver.ui.load_board.filter.model.FilterHorizontalItem
import com.lanlatix.driver.ui.load_board.filter.model.LocationFilterUI
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.extensions.getCurrentLocale
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.onClick
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Create it through newInstance: onCreate throws IllegalArgumentException when either argument is
 * missing from the arguments bundle.
 */
class LTLFilterDialog : CustomDialogFragment() {
    private lateinit var viewBinding: FragmentLtlFilterDialogBinding
    private val viewModel: LTLFilterDialogViewModel by viewModel()
    /**
     * Koin resolves each adapter lazily on first use, giving it the same view model instance plus
     * its own type string; the type string is the only difference between the two LocationAdapters
     * and between the two HorizontalAdapters.
     */
    private val pickupLocationAdapter by inject<LocationAdapter> { parametersOf(viewModel, "pickup") }
    private val deliveryLocationAdapter by inject<LocationAdapter> { parametersOf(viewModel, "delivery") }
    private val handlingUnitsAdapter by inject<HorizontalAdapter> { parametersOf(viewModel, "handling_unit") }
    private val locationTypeAdapter by inject<HorizontalAdapter> { parametersOf(viewModel, "location_type") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with the app theme draws the dialog without the platform dialog frame, so
        // the layout fills the window.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)

        // init runs before any view exists, so the view model holds its data before onViewCreated
        // starts observing; the locale string is taken from the current context.
        viewModel.init(
            requireContext().getCurrentLocale().toString(),
            arguments?.getParcelable(ARG_FILTER_QUERY)
                ?: throw IllegalArgumentException("Current filter should not be null"),
            arguments?.getParcelable(ARG_DRIVER_SETTINGS)
                ?: throw IllegalArgumentException("Current filter should not be null")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentLtlFilterDialogBinding.inflate(inflater, container, false)
        // With a lifecycle owner set, lifecycle-aware values bound in the layout update only while
        // the view is alive.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog and its window are created before onCreateView, so the animation style can be
        // set here.
        dialog?.window?.attributes?.windowAnimations =
            R.style.DialogBottomToTopAnim
        // Adapters and buttons are wired before observing starts, so the first list emission
        // already finds its adapter attached.
        onInitDataBinding()
        observeDataChange()
    }

    private fun onInitDataBinding() {
        viewBinding.apply {
            this.viewModel = this@LTLFilterDialog.viewModel
            setupPickupRecyclerView()
            setupDeliveryRecyclerView()
            setupHandlingUnitRecyclerView()
            setupLocationTypeRecyclerView()
            setupResetBtn()
            setupSaveBtn()
        }
    }

    private fun setupPickupRecyclerView() {
        // Only the pickup list receives the radius bounds, taken from the driver settings passed
        // at creation.
        pickupLocationAdapter.setRadius(viewModel.driverSettings.minRadius, viewModel.driverSettings.maxRadius)
        val rcvPickup = viewBinding.rcvPickup
        rcvPickup.adapter = pickupLocationAdapter
        // The drawable replaces the default divider; if getDrawable returns null, the decoration
        // keeps its default divider.
        rcvPickup.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.div_vertical_8dp)?.let { this.setDrawable(it) }
        })
    }

    private fun setupDeliveryRecyclerView() {
        val rcvDelivery = viewBinding.rcvDelivery
        rcvDelivery.adapter = deliveryLocationAdapter
        rcvDelivery.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.div_vertical_8dp)?.let { this.setDrawable(it) }
        })
    }

    private fun setupHandlingUnitRecyclerView() {
        val rcvHandlingUnits = viewBinding.rcvHandlingUnits
        rcvHandlingUnits.adapter = handlingUnitsAdapter
        // Horizontal decoration pairs with the horizontal divider drawable for the chip-style
        // rows.
        rcvHandlingUnits.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.HORIZONTAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.div_horizontal_15dp)?.let { this.setDrawable(it) }
        })
    }

    private fun setupLocationTypeRecyclerView() {
        val rcvLocationType = viewBinding.rcvLocationType
        rcvLocationType.adapter = locationTypeAdapter
        rcvLocationType.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.HORIZONTAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.div_horizontal_15dp)?.let { this.setDrawable(it) }
        })
    }

    private fun setupResetBtn() {
        viewBinding.tvReset.onClick().subscribe {
            // The filter originally passed in arguments goes to the view model, not an edited
            // copy; the !! relies on onCreate having already checked that this argument exists.
            viewModel.onReset(arguments?.getParcelable<FilterQuery>(ARG_FILTER_QUERY)!!)
        }
    }

    private fun setupSaveBtn() {
        viewBinding.btnSave.onClick().subscribe {
            viewModel.onSave(arguments?.getParcelable<FilterQuery>(ARG_FILTER_QUERY)!!)
        }
    }

    private fun observeDataChange() {
        // Each observer is tied to the view lifecycle, so callbacks stop when the view is
        // destroyed, even if the fragment itself survives.
        viewLifecycleOwner.observe(viewModel.event, ::onViewEventChange)
        viewLifecycleOwner.observe(viewModel.state, ::onViewStateChange)
        viewLifecycleOwner.observe(viewModel.pickupLocations, ::onPickupLocationsChange)
        viewLifecycleOwner.observe(viewModel.deliveryLocations, ::onDeliveryLocationsChange)
        viewLifecycleOwner.observe(viewModel.handlingUnits, ::onHandlingUnitsChange)
        viewLifecycleOwner.observe(viewModel.locationTypes, ::onLocationTypeChange)
    }

    private fun onViewEventChange(event: LTLFilterDialogViewEvent) {
        when (event) {
            is LTLFilterDialogViewEvent.SelectLocation -> {
                // The event carries which list asked (type), the row index and that row's current
                // value, which the picker needs for the round trip.
                getLocationFromGoogle(event.type, event.position, event.locationFilterUI)
            }
            is LTLFilterDialogViewEvent.Back -> {
                dismiss()
            }
            is LTLFilterDialogViewEvent.Save -> {
                goBackWithFilter(event.filter)
            }
            is LTLFilterDialogViewEvent.Reset -> {
                // Reset ends the dialog the same way Save does: the view model's filter is
                // returned to the caller straight away.
                goBackWithFilter(event.filter)
            }
        }
    }

    private fun goBackWithFilter(filter: FilterQuery) {
        // The setFragmentResult extension posts to the parent fragment manager, so the caller must
        // listen on REQUEST_KEY and read the FilterQuery under RESULT_DATA_KEY.
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(RESULT_DATA_KEY to filter)
        )
        dismiss()
    }

    private fun onViewStateChange(state: LTLFilterDialogViewState) {
        when (state) {
            is LTLFilterDialogViewState.Error -> {
                // The error dialog is shown in the child fragment manager, so it belongs to this
                // dialog.
                ResponseHandler.handleErrorAndShowDialog(
                    requireContext(),
                    state.throwable,
                    childFragmentManager
                )
            }
            is LTLFilterDialogViewState.TotalHandlingUnitSelectedChange -> {
                onTotalHandlingUnitSelectedChange(state.totalSelected, state.totalItem)
            }
            is LTLFilterDialogViewState.TotalLocationTypeSelectedChange -> {
                onTotalLocationTypeSelectedChange(state.totalSelected, state.totalItem)
            }
            else -> {}
        }
    }

    private fun onTotalHandlingUnitSelectedChange(totalSelected: Int, totalItem: Int) {
        // When every item is selected the label reads the "all" string, for example 3 of 3.
        // Otherwise it shows the count, for example 2 of 5 formats txt_x_selected with 2. An empty
        // list (0 of 0) also shows "all".
        if (totalSelected == totalItem) {
            viewBinding.tvHandlingUnitsSelected.text = getString(R.string.txt_all)
        } else {
            viewBinding.tvHandlingUnitsSelected.text = getString(R.string.txt_x_selected, totalSelected)
        }
    }

    private fun onTotalLocationTypeSelectedChange(totalSelected: Int, totalItem: Int) {
        if (totalSelected == totalItem) {
            viewBinding.tvLocationTypeSelected.text = getString(R.string.txt_all)
        } else {
            viewBinding.tvLocationTypeSelected.text = getString(R.string.txt_x_selected, totalSelected)
        }
    }

    private fun onPickupLocationsChange(newData: List<LocationFilterUI>) {
        pickupLocationAdapter.updateData(newData)
        // The radius label appears only when at least one row has an address; an empty list or a
        // list with only blank rows hides it.
        viewBinding.tvPickupRadius.setVisible(newData.firstOrNull { it.address != null } != null)
    }

    private fun onDeliveryLocationsChange(newData: List<LocationFilterUI>) {
        deliveryLocationAdapter.updateData(newData)
        viewBinding.tvDeliveryRadius.setVisible(newData.firstOrNull { it.address != null } != null)
    }

    private fun onHandlingUnitsChange(newData: List<FilterHorizontalItem>) {
        handlingUnitsAdapter.updateData(newData)
        // The label is recomputed from the list itself, so it stays in step with the data even
        // when no TotalHandlingUnitSelectedChange state arrives.
        onTotalHandlingUnitSelectedChange(newData.count { it.isSelected }, newData.size)
    }

    private fun onLocationTypeChange(newData: List<FilterHorizontalItem>) {
        locationTypeAdapter.updateData(newData)
        // Same counting rule as for handling units; with 0 of 4 selected, the label shows the
        // count 0.
        onTotalLocationTypeSelectedChange(newData.count { it.isSelected }, newData.size)
    }

    private fun getLocationFromGoogle(type: String, position: Int, locationFilterUI: LocationFilterUI) {
        getLocationResult.launch(
            Intent(requireContext(), NewChooseLocationActivity::class.java)
                .apply {
                    // The result callback reads the position and pickup flag back under these same
                    // extra keys.
                    putExtra("CURRENT_POSITION_IN_LOCATION_ADAPTER", position)
                    // Any type other than "pickup" is treated as delivery.
                    putExtra("BUNDLE_IS_PICK_UP_LOCATION", type == "pickup")
                    // The row's current address and coordinates are sent as a GeoLocation; a row
                    // without a location sends empty lat and lng strings.
                    putExtra("ARG_PICKUP_LOCATION", GeoLocation().also {
                        it.fullText = locationFilterUI.address
                        it.lat = locationFilterUI.location?.latitude?.toString() ?: ""
                        it.lng = locationFilterUI.location?.longitude?.toString() ?: ""
                    })
                })
    }

    /**
     * Registration happens in a property initializer, at construction time, which meets the
     * requirement that activity-result launchers be registered before the fragment is started.
     */
    private val getLocationResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.run {
                    val isPickUpLocation = this.getBooleanExtra("BUNDLE_IS_PICK_UP_LOCATION", false)
                    // -1 is the fallback when the position extra is absent.
                    val position = this.getIntExtra("CURRENT_POSITION_IN_LOCATION_ADAPTER", -1)
                    val location = this.getParcelableExtra<GeoLocation>("BUNDLE_DROP_OFF_LOCATION") as GeoLocation
                    val address = location.fullText ?: ""
                    val lat: Double = location.latLng?.latitude ?: 0.0
                    val lng: Double = location.latLng?.longitude ?: 0.0

                    // A pick is accepted only with a non-empty address and both coordinates
                    // non-zero. A missing latLng defaults to 0.0 and is therefore dropped, and so
                    // is a point such as lat 40.7, lng 0.0.
                    if (address.isNotEmpty() && lat != 0.0 && lng != 0.0) {
                        viewModel.onNewLocationChoose(isPickUpLocation, position, address, lat, lng)
                    }
                }
            }
        }

    companion object {
        /**
         * These public keys form the contract with the caller's fragment-result listener.
         */
        const val REQUEST_KEY = "REQUEST_KEY"
        const val RESULT_DATA_KEY = "RESULT_DATA_KEY"

        private const val ARG_DRIVER_SETTINGS = "ARG_DRIVER_SETTINGS"
        private const val ARG_FILTER_QUERY = "ARG_FILTER_QUERY"

        /**
         * The filter and settings go into the arguments bundle, so they survive fragment
         * recreation and are read again in onCreate and by the Reset and Save handlers.
         */
        fun newInstance(filter: FilterQuery, driverSettings: DriverSettings) = LTLFilterDialog().apply {
            arguments = bundleOf(
                ARG_FILTER_QUERY to filter,
                ARG_DRIVER_SETTINGS to driverSettings
            )
        }
    }
}
