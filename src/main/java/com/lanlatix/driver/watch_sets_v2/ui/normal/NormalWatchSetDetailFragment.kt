/*
 * Shows and edits one normal watch set. It offers a pickup choice (none, a typed address, or the
 * driver's current location) and a destination choice (none or a typed address), each with a
 * radius label and a booking-along-route checkbox. initData builds the WatchSetModel held in
 * watchSetModel, and every radio, checkbox or location-picker change writes into that model,
 * raises the shared view model's data-changed flag and reruns
 * checkDataForSaveButtonForNormalWatchset to set the valid-data flag. Save launches create or
 * update based on the new-watch-set flag, and results come back through handleWatchSetResponse.
 * Every way out of the screen ends in the parent's WatchSetDetailListener.onBackPress.
 */
package com.lanlatix.driver.watch_sets_v2.ui.normal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.NewChooseLocationActivity
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentNormalWatchSetDetailBinding
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.model.GeoLocation
import com.lanlatix.driver.model.WatchSetModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.setEnabled
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.watch_sets_v2.ui.BaseWatchSetV2Fragment
import com.lanlatix.driver.watch_sets_v2.ui.viewmodel.WatchSetV2ViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NormalWatchSetDetailFragment : BaseWatchSetV2Fragment() {
    private lateinit var binding: FragmentNormalWatchSetDetailBinding
    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so its flags and watch
     * set list are shared with other fragments of that activity and outlive this view.
     */
    private val viewModel by sharedViewModel<WatchSetV2ViewModel>()
    internal fun getViewModel(): WatchSetV2ViewModel = viewModel
    private var listener: WatchSetDetailListener? = null
    private val settings: SettingsModel? by lazy {
        HawkSettingsProvider()
    }

    /**
     * The model that every handler below edits and that save hands to create or update; it stays
     * null when the fragment has no arguments.
     */
    internal var watchSetModel: WatchSetModel? = null
    /**
     * Index of the watch set in the list, used for the header title, the delete dialog text and
     * the location picker request.
     */
    private var position: Int? = null
    /**
     * Kept so that a new error can replace the previous dialog instead of stacking on it.
     */
    private var errorDialog: LanlatixCustomDialogV2? = null

    /**
     * Registered on the activity's back dispatcher in initView with the view lifecycle owner, and
     * removed again in onDestroyView.
     */
    private val onBackListener by lazy { OnDiscardBackCallback(this) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Looks at the parent fragment, not the context; a parent that does not implement the
        // interface makes attach fail with ClassCastException.
        listener = parentFragment as? WatchSetDetailListener
            ?: throw ClassCastException("$context must implement WatchSetDetailListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_normal_watch_set_detail,
            container,
            false
        )
        // The lifecycle owner lets LiveData bound in the layout through the viewModel variable
        // update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initData, which then sets the new-watch-set flag for this screen.
        viewModel.resetUIState()
        initData()
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onBackListener.remove()
    }

    private fun initData() {
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so when getInstance was called without a
            // position this becomes 0 rather than null.
            position = it.getInt(POSITION)

            // The typed getParcelable exists from API 33; older releases only have the untyped
            // call.
            val watchSetArg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(WATCH_SET_MODEL, WatchSetModel::class.java)
            } else {
                it.getParcelable<WatchSetModel>(WATCH_SET_MODEL)
            }

            // A new watch set starts with the current driver's vehicle type
            val model = watchSetArg?.copy()
                ?: WatchSetModel(vehicleTypeIds = null).apply {
                    DriverUserManager.getCurrentDriverUser()?.vehicleTypeId?.let { vehicleTypeId ->
                        vehicleTypeIds = listOf(vehicleTypeId.toInt())
                    }
                }

            watchSetModel = model

            val isNewWatchSet = it.getBoolean(IS_NEW_WATCH_SET)
            // initHeader, initPickupUI, initDestinationUI and the save button all read this flag,
            // so it must be set before initView runs.
            viewModel.setIsNewWatchSet(isNewWatchSet)
        }

    }

    private fun initView() {
        // Tied to viewLifecycleOwner so the callback is dropped with the view; while the view
        // exists, system back runs onBackListener.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackListener)
        binding.rlContent.visibility = View.VISIBLE
        binding.timeTypeLayout.root.visibility = View.GONE
        binding.header.ivArrow.rotation = 180f
        initHeader()
        initPickupUI()
        initDestinationUI()
        // Checkbox listeners are attached last. The address watchers have already synced checkbox
        // state while pickup and destination were set up, so that initial sync does not call
        // onBarChecked and mark the data changed.
        initBarCheckBox()

        binding.btnDiscard.setOnClickListener {
            onDiscardButtonClick()
        }

        binding.btnSave.setOnClickListener {
            // Nothing happens when the model is null; otherwise the new-watch-set flag picks
            // create or update, each collected in lifecycleScope.
            watchSetModel?.let {
                if (viewModel.isNewWatchSet.value == true) {
                    lifecycleScope.launch {
                        collectCreateWatchSet(it)
                    }
                } else {
                    lifecycleScope.launch {
                        collectUpdateWatchSet(it)
                    }
                }
            }
        }
    }

    internal fun handleWatchSetResponse(data: DataResult<*>) {
        // The progress indicator is shown only while the result is Loading and is hidden for
        // Success or Error.
        handleProgress(data is DataResult.Loading)

        if (data is DataResult.Success<*>) {
            listener?.onBackPress()
        }

        if (data is DataResult.Error) {
            // Dismissing and dropping the previous dialog first keeps at most one error dialog on
            // screen.
            errorDialog?.dismiss()
            errorDialog = null

            errorDialog = LanlatixCustomDialogV2.Builder()
                .setMessage(data.throwable.message)
                .setPositiveText(getString(R.string.lanlatix_alert_dialog_lbl_ok))
                .setPositiveListener {
                    errorDialog?.dismiss()
                }
                .build()

            errorDialog?.show(childFragmentManager, "WatchSetCreateOrUpdateError")
        }
    }

    private fun initHeader() {
        // An existing watch set with a position shows position + 1, so position 0 gives "1".
        // Otherwise the title uses the list size minus one, e.g. 3 entries give "2", or an empty
        // string when the list is null.
        binding.header.tvWatchSet.text =
            if (viewModel.isNewWatchSet.value == false && position != null) {
                getString(R.string.txt_watch_set_title).format((position!! + 1).toString())
            } else {
                getString(R.string.txt_watch_set_title).format(
                    viewModel.watchSets.value?.size?.minus(
                        1
                    ) ?: ""
                )
            }

        // `== true.not()` compares with false, so the delete icon and divider show only when the
        // flag is exactly false; true or null hides them.
        binding.header.icDelete.setVisible(viewModel.isNewWatchSet.value == true.not())
        binding.header.vDivider.setVisible(viewModel.isNewWatchSet.value == true.not())
        binding.header.icDelete.setOnClickListener {
            // Declared before it is assigned so that the negative listener can dismiss the dialog
            // it belongs to.
            var deleteConfirmationPopup: LanlatixCustomDialogV2? = null
            deleteConfirmationPopup = LanlatixCustomDialogV2.Builder()
                .setIcon(R.drawable.ic_bin)
                .setMessage(
                    getString(R.string.txt_delete_watch_set_dialog_content)
                        .format(((position ?: 0) + 1).toString())
                )
                .setNegativeText(getString(R.string.txt_back))
                .setNegativeListener {
                    deleteConfirmationPopup?.dismiss()
                }
                .setPositiveText(getString(R.string.txt_delete))
                .setPositiveListener {
                    // The positive button only launches collectDeleteWatchSet; it does not dismiss
                    // the dialog here.
                    lifecycleScope.launch {
                        collectDeleteWatchSet()
                    }
                }
                .setIsCancelable(false)
                .build()
                .also {
                    it.show(childFragmentManager, "DeteleWatchSet")
                }
        }

        binding.header.root.setOnClickListener {
            // Routes the header tap through the back dispatcher so it gets the same handling as
            // the system back button.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun initPickupUI() {
        val messageWithin = getString(R.string.txt_within)
        // A new watch set takes the settings default and stores it in the model. An existing one
        // keeps its own radius and falls back to the default only for display: a stored null with
        // a default of 5 shows 5 but leaves the model null.
        var valueRadius = settings?.defaultRadiusFixedPickupWatchSet
        if (viewModel.isNewWatchSet.value != true) {
            if (watchSetModel?.pickupRadius != null) {
                valueRadius = watchSetModel?.pickupRadius
            }
        }
        if (viewModel.isNewWatchSet.value == true) {
            watchSetModel?.pickupRadius = valueRadius
        }
        binding.pickupLayout.tvWithin.text = messageWithin.format(valueRadius.toString())
        binding.pickupLayout.tvWithinCurrentLocation.text = messageWithin.format(valueRadius.toString())
        // The radius is passed by value, so later model changes such as clearing pickupRadius do
        // not change the label text set by the watcher.
        handleUIPickup(messageWithin, valueRadius)
    }

    @SuppressLint("SetTextI18n")
    private fun handleUIPickup(message: String, radiusPickup: Int?) {
        binding.pickupLayout.tvTitle.text = getString(R.string.txt_pickup_watchset)
        // Added before the starting text is set below, so the within label and the
        // booking-along-route row match the starting address. Both show only while the address
        // text is non-empty, and the checkbox is resynced from the model on each change.
        binding.pickupLayout.tvAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (binding.pickupLayout.tvAddress.text.isNullOrEmpty()) {
                    binding.pickupLayout.tvWithin.visibility = View.GONE
                    binding.pickupLayout.layoutBookingAlongRoute.root.visibility = View.GONE
                } else {
                    binding.pickupLayout.tvWithin.visibility = View.VISIBLE
                    binding.pickupLayout.tvWithin.text = message.format(radiusPickup.toString())
                    binding.pickupLayout.layoutBookingAlongRoute.root.visibility = View.VISIBLE
                    binding.pickupLayout.layoutBookingAlongRoute.cbBookingAlongRoute.isChecked =
                        watchSetModel?.pickupEnableBar == true
                }
            }
        })
        binding.pickupLayout.tvAddress.setOnClickListener {
            openChooseLocationScreen(true)
        }

        // Holds the last handled radio id so that a repeated callback for the same id is ignored;
        // it is seeded from the starting choice made below.
        var previousCheckedId: Int = 0
        // Current location takes precedence over a stored pickup address; with neither, the group
        // starts on none.
        if (watchSetModel?.driverLocation == true) {
            previousCheckedId = binding.pickupLayout.rbUseCurrentLocation.id
            binding.pickupLayout.rgInputOption.check(binding.pickupLayout.rbUseCurrentLocation.id)
            binding.pickupLayout.tvAddress.text = ""
            setEnabled(binding.pickupLayout.tvAddress, false)
            binding.pickupLayout.tvWithinCurrentLocation.setVisible(true)
        } else if (watchSetModel?.pickup.orEmpty().isNotEmpty()) {
            previousCheckedId = binding.pickupLayout.rbEnterTheAddress.id
            binding.pickupLayout.rgInputOption.check(binding.pickupLayout.rbEnterTheAddress.id)
            setEnabled(binding.pickupLayout.tvAddress, true)
            binding.pickupLayout.tvAddress.setVisible(true)
            binding.pickupLayout.tvAddress.text = watchSetModel?.pickup ?: ""
        } else {
            // watchSetModel.pickup.isNullOrEmpty()
            previousCheckedId = binding.pickupLayout.rbNone.id
            binding.pickupLayout.rgInputOption.check(binding.pickupLayout.rbNone.id)
            setEnabled(binding.pickupLayout.tvAddress, false)
            binding.pickupLayout.tvAddress.text = ""
        }

        // Installed after the starting check() calls, so setting the starting choice does not mark
        // the data changed.
        binding.pickupLayout.rgInputOption.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == previousCheckedId) {
                return@setOnCheckedChangeListener
            }

            // The driverLocation flag is true only for the current-location option; the other two
            // options clear it.
            watchSetModel?.driverLocation =
                checkedId == binding.pickupLayout.rbUseCurrentLocation.id

            setEnabled(binding.pickupLayout.tvAddress, checkedId == binding.pickupLayout.rbEnterTheAddress.id)
            binding.pickupLayout.tvAddress.setVisible(checkedId == binding.pickupLayout.rbEnterTheAddress.id)

            // While pickup uses the current location, the destination's none option is disabled so
            // a destination address stays required; initDestinationUI applies the matching rule
            // from the other side.
            setEnabled(binding.destinationLayout.rbNone, checkedId != binding.pickupLayout.rbUseCurrentLocation.id)

            binding.pickupLayout.tvWithinCurrentLocation.setVisible(checkedId == binding.pickupLayout.rbUseCurrentLocation.id)
            when (checkedId) {
                // None and current location both clear the stored pickup text and radius, so a
                // later switch back to enter-address starts empty.
                binding.pickupLayout.rbNone.id -> {
                    binding.pickupLayout.tvAddress.text = ""
                    watchSetModel?.pickup = ""
                    watchSetModel?.pickupRadius = null
                }

                binding.pickupLayout.rbEnterTheAddress.id -> {
                    // Restores the text from the model, which is empty if another option cleared
                    // it earlier.
                    binding.pickupLayout.tvAddress.text = watchSetModel?.pickup ?: ""
                }

                binding.pickupLayout.rbUseCurrentLocation.id -> {
                    binding.pickupLayout.tvAddress.text = ""
                    watchSetModel?.pickup = ""
                    watchSetModel?.pickupRadius = null
                }
            }

            // Every handled radio change sets the data-changed flag, including a switch back to
            // the starting option.
            viewModel.setIsDataChange(true)
            checkDataForSaveButtonForNormalWatchset()

            previousCheckedId = checkedId
        }
    }

    private fun initDestinationUI() {
        val messageWithin = getString(R.string.txt_within)
        var destinationRadius: Int? = null
        // Same rule as pickup: a new watch set takes and stores the settings default, and an
        // existing one uses its stored radius, or the default when that is null.
        val defaultRadius = settings!!.defaultRadiusFinalDestinationWatchSet
        destinationRadius =
            if (viewModel.isNewWatchSet.value != true) {
                watchSetModel?.destinationRadius ?: defaultRadius
            } else {
                defaultRadius
            }
        if (viewModel.isNewWatchSet.value == true) {
            watchSetModel?.destinationRadius = destinationRadius
        }
        binding.destinationLayout.tvWithin.text = messageWithin.format(destinationRadius.toString())
        binding.destinationLayout.tvWithin.text = messageWithin.format(destinationRadius.toString())
        handleUIDestination(messageWithin, destinationRadius)
    }

    @SuppressLint("SetTextI18n")
    private fun handleUIDestination(message: String, radiusDestination: Int?) {
        binding.destinationLayout.tvTitle.text = getString(R.string.txt_destination)
        // Same show-or-hide rule as the pickup watcher, driven by the destination address text and
        // destinationEnableBar.
        binding.destinationLayout.tvAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (binding.destinationLayout.tvAddress.text.isNullOrEmpty()) {
                    binding.destinationLayout.tvWithin.visibility = View.GONE
                    binding.destinationLayout.layoutBookingAlongRoute.root.visibility = View.GONE
                } else {
                    binding.destinationLayout.tvWithin.visibility = View.VISIBLE
                    binding.destinationLayout.tvWithin.text = message.format(radiusDestination.toString())
                    binding.destinationLayout.layoutBookingAlongRoute.root.visibility = View.VISIBLE
                    binding.destinationLayout.layoutBookingAlongRoute.cbBookingAlongRoute.isChecked =
                        watchSetModel?.destinationEnableBar == true
                }
            }
        })
        binding.destinationLayout.tvAddress.setOnClickListener { openChooseLocationScreen(false) }

        var previousCheckedId: Int = 0
        if (watchSetModel?.destination.orEmpty().isNotEmpty()) {
            previousCheckedId = binding.destinationLayout.rbEnterTheAddress.id
            binding.destinationLayout.rgInputOption.check(binding.destinationLayout.rbEnterTheAddress.id)
            setEnabled(binding.destinationLayout.tvAddress, true)
            binding.destinationLayout.tvAddress.setVisible(true)
            binding.destinationLayout.tvAddress.text = watchSetModel?.destination ?: ""
        } else {
            // watchSetModel.destination.isNullOrEmpty()
            previousCheckedId = binding.destinationLayout.rbNone.id
            binding.destinationLayout.rgInputOption.check(binding.destinationLayout.rbNone.id)
            binding.destinationLayout.tvAddress.text = ""
            setEnabled(binding.destinationLayout.tvAddress, false)

            // With no destination address, the pickup current-location option is disabled,
            // matching the rule in the pickup radio listener.
            setEnabled(binding.pickupLayout.rbUseCurrentLocation, false)
        }
        binding.destinationLayout.rgInputOption.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == previousCheckedId) {
                return@setOnCheckedChangeListener
            }
            setEnabled(binding.destinationLayout.tvAddress, checkedId == binding.destinationLayout.rbEnterTheAddress.id)
            binding.destinationLayout.tvAddress.setVisible(checkedId == binding.destinationLayout.rbEnterTheAddress.id)
            // Choosing none clears the stored destination and radius and disables pickup's
            // current-location option; enter-address enables that option again and restores the
            // stored text.
            when (checkedId) {
                binding.destinationLayout.rbNone.id -> {
                    setEnabled(binding.pickupLayout.rbUseCurrentLocation, false)
                    binding.destinationLayout.tvAddress.text = ""
                    watchSetModel?.destination = ""
                    watchSetModel?.destinationRadius = null
                }

                binding.destinationLayout.rbEnterTheAddress.id -> {
                    setEnabled(binding.pickupLayout.rbUseCurrentLocation, true)
                    binding.destinationLayout.tvAddress.text = watchSetModel?.destination ?: ""
                }
            }
            viewModel.setIsDataChange(true)
            checkDataForSaveButtonForNormalWatchset()
            previousCheckedId = checkedId
        }
    }

    /**
     * Sends the picker the list position (0 when unknown), which side is being edited, and the
     * current address with its coordinates as strings, which are empty when not set.
     */
    private fun openChooseLocationScreen(isPickup: Boolean) {
        val intent = Intent(context, NewChooseLocationActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("CURRENT_POSITION_IN_LOCATION_ADAPTER", position ?: 0)
        bundle.putBoolean("BUNDLE_IS_PICK_UP_LOCATION", isPickup)
        bundle.putParcelable("ARG_PICKUP_LOCATION", GeoLocation().apply {
            fullText =
                if (isPickup) watchSetModel?.pickup ?: "" else watchSetModel?.destination ?: ""
            lat = if (isPickup)
                (watchSetModel?.pickupLatitude?.toString() ?: "")
            else watchSetModel?.destinationLatitude?.toString() ?: ""
            lng =
                if (isPickup) (watchSetModel?.pickupLongitude?.toString()
                    ?: "") else watchSetModel?.destinationLongitude?.toString() ?: ""
        })
        intent.putExtras(bundle)
        chooseLocation.launch(intent)
    }

    /**
     * Registered in a property initializer so that it exists before the fragment is created, as
     * the Activity Result API requires.
     */
    private val chooseLocation =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled or failed pick leaves the model untouched.
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = it.data
            val newAddress =
                data?.getParcelableExtra<Parcelable>("BUNDLE_DROP_OFF_LOCATION") as GeoLocation
            // The side to update comes back in the result; a missing flag is treated as
            // destination.
            val isPickupLocation: Boolean =
                data!!.getBooleanExtra("BUNDLE_IS_PICK_UP_LOCATION", false)
            val address: String = newAddress.fullText ?: ""
            // A result without coordinates stores 0.0 for latitude and longitude.
            val lat: Double = newAddress.latLng?.latitude ?: 0.0
            val lng: Double = newAddress.latLng?.longitude ?: 0.0
            updateWatchSetData(isPickupLocation, address, lat, lng)
        }


    /**
     * Writes the picked address and coordinates into the model. Setting the address text also
     * fires that side's watcher, which reveals the within label and the booking-along-route row.
     */
    private fun updateWatchSetData(isPickup: Boolean, address: String, lat: Double, lng: Double) {
        if (isPickup) {
            // Only a different address marks the data changed; picking the same address again
            // keeps any earlier flag value.
            if (watchSetModel?.pickup != address) viewModel.setIsDataChange(true)
            watchSetModel?.pickup = address
            watchSetModel?.pickupLatitude = lat
            watchSetModel?.pickupLongitude = lng
            binding.pickupLayout.tvAddress.text = watchSetModel?.pickup
        } else {
            if (watchSetModel?.destination != address) viewModel.setIsDataChange(true)
            watchSetModel?.destination = address
            watchSetModel?.destinationLatitude = lat
            watchSetModel?.destinationLongitude = lng
            binding.destinationLayout.tvAddress.text = watchSetModel?.destination
        }
        checkDataForSaveButtonForNormalWatchset()
    }

    /**
     * Save is valid when one side is on enter-address with a stored address and the other side is
     * not on enter-address, or when both addresses are stored. Examples: pickup enter-address "A"
     * with destination none gives true; both on enter-address with only pickup filled gives false;
     * pickup on current location with destination "B" gives true.
     */
    private fun checkDataForSaveButtonForNormalWatchset() {
        val pickupCheckedId = binding.pickupLayout.rgInputOption.checkedRadioButtonId
        val pickupEnterAddressId = binding.pickupLayout.rbEnterTheAddress.id
        val destinationCheckedId = binding.destinationLayout.rgInputOption.checkedRadioButtonId
        val destinationEnterAddressId = binding.destinationLayout.rbEnterTheAddress.id
        val hasPickup = watchSetModel?.pickup.isNullOrEmpty().not()
        val hasDestination = watchSetModel?.destination.isNullOrEmpty().not()

        val validPickupOnly = (pickupCheckedId == pickupEnterAddressId && hasPickup) && (destinationCheckedId != destinationEnterAddressId)
        val validDestinationOnly = (destinationCheckedId == destinationEnterAddressId && hasDestination) && (pickupCheckedId != pickupEnterAddressId)
        val validBoth = hasPickup && hasDestination

        viewModel.setIsValidData(validPickupOnly || validDestinationOnly || validBoth)
    }

    /**
     * Closes at once when the data-changed flag is not true. Otherwise a non-cancelable dialog
     * asks first, and choosing close shows a toast and calls onBackPress.
     */
    internal fun onDiscardButtonClick() {
        if (viewModel.isDataChange.value != true) {
            // nothing has changed just close the form
            listener?.onBackPress()
            return
        }
        var discardChangeConfirmationPopup: LanlatixCustomDialogV2? = null
        discardChangeConfirmationPopup = LanlatixCustomDialogV2.Builder()
            .setIcon(R.drawable.ic_discard_warning)
            .setMessage(getString(R.string.txt_msg_discard_watch_set))
            .setNegativeText(getString(R.string.txt_back))
            .setNegativeListener {
                discardChangeConfirmationPopup?.dismiss()
            }
            .setPositiveText(getString(R.string.lanlatix_alert_dialog_lbl_close))
            .setPositiveListener {
                discardChangeConfirmationPopup?.dismiss()
                Toast.makeText(
                    context,
                    getString(R.string.txt_discard_all_change_toast_content),
                    Toast.LENGTH_SHORT
                ).show()
                listener?.onBackPress()
            }
            .setIsCancelable(false)
            .build()

        // The dialog is shown only when a fragment manager is available.
        fragmentManager?.let {
            discardChangeConfirmationPopup?.show(it, "discardChangeConfirmationPopup")
        }
    }

    /**
     * Tapping a label toggles its checkbox, which fires the checkbox's change listener, so a tap
     * on the text and a tap on the box both reach onBarChecked.
     */
    private fun initBarCheckBox() {
        // Setup booking along route for pickup
        with(binding.pickupLayout.layoutBookingAlongRoute) {
            tvBookingAlongRoute.text =
                getString(R.string.txt_booking_along_route_pickup_setting)
            tvBookingAlongRoute.setOnClickListener {
                cbBookingAlongRoute.isChecked = !cbBookingAlongRoute.isChecked
            }
            // The starting state is set before the listener is attached, so it does not count as a
            // change.
            cbBookingAlongRoute.isChecked = watchSetModel?.pickupEnableBar == true
            cbBookingAlongRoute.setOnCheckedChangeListener { _, isChecked ->
                onBarChecked(isChecked, true)
            }
            ivBookingAlongRoute.setOnClickListener {
                openEyePopupforBar(true)
            }
        }
        // Setup booking along route for destination
        with(binding.destinationLayout.layoutBookingAlongRoute) {
            tvBookingAlongRoute.text =
                getString(R.string.txt_booking_along_route_destination_setting)
            tvBookingAlongRoute.setOnClickListener {
                cbBookingAlongRoute.isChecked = !cbBookingAlongRoute.isChecked
            }
            cbBookingAlongRoute.isChecked = watchSetModel?.destinationEnableBar == true
            cbBookingAlongRoute.setOnCheckedChangeListener { _, isChecked ->
                onBarChecked(isChecked, false)
            }
            ivBookingAlongRoute.setOnClickListener {
                openEyePopupforBar(false)
            }
        }
    }

    /**
     * Stores the flag on the side chosen by isPickup, marks the data changed and reruns save
     * validation. Any toggle counts as a change, even one back to the original value.
     */
    private fun onBarChecked(isCheck: Boolean, isPickup: Boolean) {
        if (isPickup) {
            watchSetModel?.pickupEnableBar = isCheck
        } else {
            watchSetModel?.destinationEnableBar = isCheck
        }
        viewModel.setIsDataChange(true)
        checkDataForSaveButtonForNormalWatchset()
    }

    /**
     * Kept so that the OK button can dismiss its own dialog; it is replaced on each open.
     */
    var eyePopup: LanlatixCustomDialogV2? = null
    private fun openEyePopupforBar(isPickup: Boolean) {
        // Skips the popup when the fragment is not attached, because getString and
        // childFragmentManager need an attached fragment.
        if (isAdded && !isDetached) {
            val message = if (isPickup) {
                getString(R.string.txt_booking_along_route_pickup_setting_description)
            } else {
                getString(R.string.txt_booking_along_route_destination_setting_description)
            }
            eyePopup = LanlatixCustomDialogV2.Builder()
                .setIcon(R.drawable.ic_booking_along_route_eye_popup)
                .setMessage(message)
                .setPositiveText(getString(R.string.lanlatix_alert_dialog_lbl_ok))
                .setPositiveListener {
                    eyePopup?.dismiss()
                }
                .setIsCancelable(true)
                .setIsCancelTouchOutside(true)
                .build()

            eyePopup?.show(childFragmentManager, "eyePopup")
        }
    }

    companion object {
        private const val POSITION = "POSITION"
        private const val WATCH_SET_MODEL = "WATCH_SET_MODEL"
        private const val IS_NEW_WATCH_SET = "IS_NEW_WATCH_SET"
        /**
         * A key is written only for a non-null value, so a null watchSetModel makes initData build
         * a new model. isNewWatchSet defaults to true.
         */
        fun getInstance(
            position: Int? = null,
            watchSetModel: WatchSetModel? = null,
            isNewWatchSet: Boolean = true,
        ) = NormalWatchSetDetailFragment().apply {
            arguments = Bundle().apply {
                position?.let {
                    putInt(POSITION, position)
                }
                watchSetModel?.let {
                    putParcelable(WATCH_SET_MODEL, it)
                }
                putBoolean(IS_NEW_WATCH_SET, isNewWatchSet)
            }
        }
    }

    /**
     * Implemented by the parent fragment. onBackPress is called after a successful response in
     * handleWatchSetResponse, after the discard confirmation, and when the form closes with no
     * changes.
     */
    interface WatchSetDetailListener {
        fun onBackPress()
    }
}
