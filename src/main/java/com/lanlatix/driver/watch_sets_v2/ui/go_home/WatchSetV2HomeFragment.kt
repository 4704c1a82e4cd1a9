/*
 * Shows and edits the home watch set, which is the first entry with isHome in the shared view
 * model's watchSets list. Data flows one way: the watchSets LiveData drives handleWatchSetData,
 * which renders the address, both switch states and the auto-turn-on tooltips. Switch clicks and
 * the address picker's result change that same WatchSetModel object in place and send it back
 * through updateWatchSets. isUpdatingWatchSet toggles each row's overlay view while a request is
 * in flight. The result launcher is registered in onCreate, before the fragment starts, and
 * observers are bound to the view lifecycle.
 */
package com.lanlatix.driver.watch_sets_v2.ui.go_home

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.NewChooseLocationActivity
import com.lanlatix.driver.databinding.FragmentWatchSetV2GoHomeBinding
import com.lanlatix.driver.model.GeoLocation
import com.lanlatix.driver.model.WatchSetModel
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.watch_sets_v2.ui.BaseWatchSetV2Fragment
import com.lanlatix.driver.watch_sets_v2.ui.viewmodel.WatchSetV2ViewModel
import com.jakewharton.rxbinding3.view.clicks
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.concurrent.TimeUnit

class WatchSetV2HomeFragment : BaseWatchSetV2Fragment(), View.OnClickListener {
    private lateinit var binding: FragmentWatchSetV2GoHomeBinding
    private val viewModel by sharedViewModel<WatchSetV2ViewModel>()
    /**
     * Set once in onCreate and launched by onEditClick. A safe call is used there, so a null
     * launcher skips the launch rather than failing.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (context != null && isAdded) {
                if (result.resultCode == Activity.RESULT_OK) { // có trả về result
                    val data = result.data

                    // From API 33 the typed lookup is used. Older versions use the deprecated
                    // untyped one and a safe cast, so a missing extra or one of another type
                    // becomes null and the return below drops the result.
                    val geoLocation: GeoLocation? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data?.getParcelableExtra("BUNDLE_DROP_OFF_LOCATION", GeoLocation::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        data?.getParcelableExtra<Parcelable>("BUNDLE_DROP_OFF_LOCATION") as? GeoLocation
                    }
                    geoLocation ?: return@registerForActivityResult

                    // If watchSets has no value yet, or holds no home entry, the picked location
                    // is discarded.
                    viewModel.watchSets.value?.let { watchSets ->
                        val goHomeWatchSet = watchSets.find { it.isHome } ?: return@registerForActivityResult
                        // When the destination text and both coordinates already match, the
                        // function returns without calling updateWatchSets.
                        if (goHomeWatchSet.destinationLatitude == geoLocation.latLng?.latitude &&
                            goHomeWatchSet.destinationLongitude == geoLocation.latLng?.longitude &&
                            goHomeWatchSet.destination == geoLocation.fullText) return@registerForActivityResult

                        // These writes change the model object held inside the LiveData's list
                        // itself, before the update is sent.
                        goHomeWatchSet.destination = geoLocation.fullText
                        // If the picked location has no latLng, 0.0 is stored for both
                        // coordinates.
                        goHomeWatchSet.destinationLatitude = geoLocation.latLng?.latitude ?: 0.0
                        goHomeWatchSet.destinationLongitude = geoLocation.latLng?.longitude ?: 0.0
                        updateHomeAddress(goHomeWatchSet)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_watch_set_v2_go_home,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView's checkToHandleUIBaseOnAddress reads the LiveData's current value directly. So
        // it can lay out the rows from data that is already present, independent of when the
        // observer first fires.
        observeData()
        initView()
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so updates stop reaching the binding once the view is
        // destroyed.
        viewModel.watchSets.observe(viewLifecycleOwner) {
            handleWatchSetData(it)
        }
        viewModel.isUpdatingWatchSet.observe(viewLifecycleOwner) {
            handleSwitchFocusable(it)
            handleProgress(it)
        }
    }

    private fun initView() {
        // throttleFirst passes the first click and drops any further clicks within the next 500
        // ms. The handler reads the switch's checked state at the moment the event is handled.
        binding.goHome.smSwitch.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                changeStatusGoHomeWatchSet(binding.goHome.smSwitch.isChecked)
            }.disposeBy(onDestroy)

        binding.leaveHome.smSwitch.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                changeStatusLeaveHomeWatchSet(binding.leaveHome.smSwitch.isChecked)
            }.disposeBy(onDestroy)

        // The fragment itself is the listener; onClick dispatches by view id.
        binding.lnEditAddress.setOnClickListener(this)
        checkToHandleUIBaseOnAddress()
    }

    /**
     * Returns without touching the UI when the list has no home entry. Example: destination "12
     * Main St" gives non-empty text, so the divider and both rows are shown with the f1f1f1
     * background.
     */
    fun handleWatchSetData(watchSets: ArrayList<WatchSetModel>) {
        val watchSetHome = watchSets.firstOrNull { currentWatchSet -> currentWatchSet.isHome }
            ?: return

        binding.tvAddress.text = watchSetHome.destination ?: ""
        // A null destination is shown as empty text, and then the divider and both rows are
        // hidden and the other address background is selected.
        binding.vDivider.setVisible(binding.tvAddress.text.isNotEmpty())
        binding.goHome.root.setVisible(binding.tvAddress.text.isNotEmpty())
        binding.leaveHome.root.setVisible(binding.tvAddress.text.isNotEmpty())
        binding.tvAddress.background = if (binding.tvAddress.text.isEmpty()) {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_address_gohome_dbdbdb_4dp)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_address_gohome_f1f1f1_4dp)
        }
        // Setting isChecked in code does not emit clicks(), so rendering the data does not trigger
        // another update.
        binding.goHome.smSwitch.isChecked = watchSetHome.isEnable
        binding.leaveHome.smSwitch.isChecked = watchSetHome.enableLeaveHome

        watchSetHome.autoTurnOnGoHomeAt.let { autoTurnOnGoHomeAt ->
            if (autoTurnOnGoHomeAt != null) {
                binding.goHome.tvTooltip.visibility = View.VISIBLE
                // autoTurnOnGoHomeAt is treated as seconds and multiplied by 1000L to get
                // milliseconds, e.g. 90 becomes 90000. The L suffix makes the product a Long.
                val time = TimestampUtils.getTimeAndDateByDefault(context, autoTurnOnGoHomeAt * 1000L)
                // If the fragment has no context, getContext() returns null and the tooltip text
                // is set to null.
                binding.goHome.tvTooltip.text =
                    getContext()?.getString(R.string.message_auto_turn_on_go_home, time)
            } else {
                binding.goHome.tvTooltip.visibility = View.GONE
            }
        }

        // Same handling as the go-home tooltip, using the leave-home timestamp and message.
        watchSetHome.autoTurnOnLeaveHomeAt.let { autoTurnOnLeaveHomeAt ->
            if (autoTurnOnLeaveHomeAt != null) {
                binding.leaveHome.tvTooltip.visibility = View.VISIBLE
                val time = TimestampUtils.getTimeAndDateByDefault(context, autoTurnOnLeaveHomeAt * 1000L)
                binding.leaveHome.tvTooltip.text =
                    getContext()?.getString(R.string.message_auto_turn_on_leave_home, time)
            } else {
                binding.leaveHome.tvTooltip.visibility = View.GONE
            }
        }
    }

    /**
     * The switch's new state is written onto the shared home model, and the whole model is sent
     * with shouldDelayLoading true. Address edits pass false instead.
     */
    private fun changeStatusGoHomeWatchSet(isChecked: Boolean) {
        val goHomeWatchSet = viewModel.watchSets.value?.find { it.isHome } ?: return
        goHomeWatchSet.isEnable = isChecked
        viewModel.updateWatchSets(
            watchSetId = goHomeWatchSet.id,
            watchSetModel = goHomeWatchSet,
            shouldDelayLoading = true
        )
    }

    /**
     * Leave-home is not a separate watch set: it is the enableLeaveHome flag on the same home
     * entry.
     */
    private fun changeStatusLeaveHomeWatchSet(isChecked: Boolean) {
        val goHomeWatchSet = viewModel.watchSets.value?.find { it.isHome } ?: return
        goHomeWatchSet.enableLeaveHome = isChecked
        viewModel.updateWatchSets(
            watchSetId = goHomeWatchSet.id,
            watchSetModel = goHomeWatchSet,
            shouldDelayLoading = true
        )
    }

    private fun updateHomeAddress(goHomeWatchSet: WatchSetModel) {
        viewModel.updateWatchSets(
            watchSetId = goHomeWatchSet.id,
            watchSetModel = goHomeWatchSet,
            shouldDelayLoading = false
        )
    }

    /**
     * The overlay views are clickable and focusable only while isUpdating is true, and are
     * released when it turns false.
     */
    private fun handleSwitchFocusable(isUpdating: Boolean) {
        binding.goHome.vOverrideView.isClickable = isUpdating
        binding.goHome.vOverrideView.isFocusable = isUpdating

        binding.leaveHome.vOverrideView.isClickable = isUpdating
        binding.leaveHome.vOverrideView.isFocusable = isUpdating
    }

    override fun onClick(v: View?) {
        // Only the edit-address row is handled; any other id, or a null view, does nothing.
        when (v?.id) {
            binding.lnEditAddress.id -> onEditClick()
        }
    }

    private fun onEditClick() {
        // Returns when detached so the requireContext() call below cannot throw.
        context ?: return
        val goHomeWatchSet = viewModel.watchSets.value?.find { it.isHome } ?: return
        val intent = Intent(requireContext(), NewChooseLocationActivity::class.java)
        val args = Bundle().apply {
            putBoolean("BUNDLE_IS_PICK_UP_LOCATION", false)
            putBoolean("BUNDLE_IS_GO_HOME_LOCATION", true)
            // The current home is passed under ARG_PICKUP_LOCATION. A null destination becomes "",
            // and the coordinates are sent as strings via toString(), e.g. 10.5 becomes "10.5".
            putParcelable("ARG_PICKUP_LOCATION", GeoLocation().apply {
                fullText = goHomeWatchSet.destination ?: ""
                lat = goHomeWatchSet.destinationLatitude.toString()
                lng = goHomeWatchSet.destinationLongitude.toString()
            })
        }
        intent.putExtras(args)
        // The picked result returns through the callback registered in onCreate, under the
        // BUNDLE_DROP_OFF_LOCATION extra.
        resultLauncher?.launch(intent)
    }

    /**
     * Sets the row titles and repeats the visibility and background choice of handleWatchSetData
     * from the current value. It returns early, leaving the titles unset, when there is no value
     * or no home entry.
     */
    private fun checkToHandleUIBaseOnAddress() {
        val goHomeWatchSet = viewModel.watchSets.value?.find { it.isHome } ?: return
        // True for both a null destination and an empty one.
        val condition = goHomeWatchSet.destination.isNullOrEmpty()

        binding.goHome.root.setVisible(!condition)
        binding.goHome.tvTitle.text = getString(R.string.txt_go_home)

        binding.leaveHome.root.setVisible(!condition)
        binding.leaveHome.tvTitle.text = getString(R.string.txt_leave_home)

        binding.tvAddress.background = if (condition) {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_address_gohome_dbdbdb_4dp)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_address_gohome_f1f1f1_4dp)
        }
    }

}
