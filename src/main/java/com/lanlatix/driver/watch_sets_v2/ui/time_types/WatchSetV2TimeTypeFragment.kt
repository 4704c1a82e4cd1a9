/*
 * Shows one switch row for each of four time types, "now", "schedule", "full_day" and "long_haul",
 * for the watch set flagged as the new request. Data moves in a loop: the shared view model's
 * watch sets set each switch's checked and enabled state, and a switch click edits a copy of the
 * new-request watch set and sends it back through updateWatchSets. The view model's recheck model
 * drives a tooltip on the "now" row while that switch is off. The update flag sets the overlay
 * views on every row.
 */
package com.lanlatix.driver.watch_sets_v2.ui.time_types

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.FragmentWatchSetV2TimeTypesBinding
import com.lanlatix.driver.model.RecheckWatchSetModel
import com.lanlatix.driver.model.WatchSetModel
import com.lanlatix.driver.ui.util.setEnabled as setViewEnabled
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.watch_sets_v2.ui.BaseWatchSetV2Fragment
import com.lanlatix.driver.watch_sets_v2.ui.viewmodel.WatchSetV2ViewModel
import com.jakewharton.rxbinding3.view.clicks
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WatchSetV2TimeTypeFragment : BaseWatchSetV2Fragment() {

    /**
     * Set in onCreateView, so it must not be read before the view is inflated.
     */
    private lateinit var binding: FragmentWatchSetV2TimeTypesBinding
    /**
     * Shared with the host activity, so other screens in the flow see the same watch sets and
     * update state.
     */
    private val viewModel: WatchSetV2ViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_watch_set_v2_time_types, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        initView()
    }

    private fun initView() {
        binding.immediate.tvTitle.text = getString(R.string.booking_detail_lbl_type_now)
        binding.schedule.tvTitle.text = getString(R.string.booking_detail_lbl_type_schedule)
        binding.fullDay.tvTitle.text = getString(R.string.fullday)
        binding.longHaul.tvTitle.text = getString(R.string.longhaul)

        // throttleFirst passes the first click and drops any that follow within 500 ms. The switch
        // has already toggled when the handler reads isChecked.
        binding.immediate.smSwitch.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Shows the tooltip when the switch is now off. The recheck call below then hides
                // it again if there is no recheck model with a positive schedule, or sets its
                // text.
                binding.immediate.tvTooltip.setVisible(!binding.immediate.smSwitch.isChecked)
                handleRecheckWatchSetModel(viewModel.recheckWatchSetModel.value)
                updateNewRequestWatchSet("now", binding.immediate.smSwitch.isChecked)
            }
            .disposeBy(onDestroy)

        binding.schedule.smSwitch.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                updateNewRequestWatchSet("schedule", binding.schedule.smSwitch.isChecked)
            }
            .disposeBy(onDestroy)

        binding.fullDay.smSwitch.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                updateNewRequestWatchSet("full_day", binding.fullDay.smSwitch.isChecked)
            }
            .disposeBy(onDestroy)

        binding.longHaul.smSwitch.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                updateNewRequestWatchSet("long_haul", binding.longHaul.smSwitch.isChecked)
            }
            .disposeBy(onDestroy)
    }

    private fun observeData() {
        viewModel.watchSets.observe(viewLifecycleOwner, ::handleWatchSetData)
        viewModel.recheckWatchSetModel.observe(viewLifecycleOwner, ::handleRecheckWatchSetModel)
        viewModel.isUpdatingWatchSet.observe(viewLifecycleOwner) { isUpdating ->
            handleSwitchFocusable(isUpdating)
            handleProgress(isUpdating)
        }

    }

    /**
     * Returns at once if no watch set has isNewRequest set. Every later step reads only that one
     * set.
     */
    fun handleWatchSetData(watchSets: ArrayList<WatchSetModel>) {
        val newRequestWatchSet = watchSets.find { it.isNewRequest } ?: return

        newRequestWatchSet.availableTimeTypes.forEach { timeType ->
            timeType.isEnable = !timeType.isSelected
            // A null timeTypeIds counts as unchecked for every type.
            val isChecked = newRequestWatchSet.timeTypeIds?.contains(timeType.value) == true
            // Time types with any other name are skipped; they have no row on this screen.
            val switch = when (timeType.name) {
                "now" -> binding.immediate.smSwitch
                "schedule" -> binding.schedule.smSwitch
                "full_day" -> binding.fullDay.smSwitch
                "long_haul" -> binding.longHaul.smSwitch
                else -> null
            }
            switch?.apply {
                this.isChecked = isChecked
                this.setViewEnabled(timeType.isEnable)
            }
        }

        // For example, timeTypeIds of [1, 3] shows the label with 2. A null or empty list gives 0
        // and hides the label.
        val numberOfSelectedTimeTypes = newRequestWatchSet.timeTypeIds?.size ?: 0
        binding.tvNumberSelected.setVisible(numberOfSelectedTimeTypes > 0)
        binding.tvNumberSelected.text = getString(R.string.txt_watch_sets_x_time_types_selected, numberOfSelectedTimeTypes)
    }

    fun handleRecheckWatchSetModel(recheckWatchSetModel: RecheckWatchSetModel?) {
        // Runs from a LiveData observer and also from the click handler, so it returns early when
        // the fragment has no context.
        if (context == null) return
        if (recheckWatchSetModel != null && recheckWatchSetModel.schedule_to_recheck > 0) {
            val isImmediateChecked = binding.immediate.smSwitch.isChecked

            // A message is only shown while the "now" switch is off. In every other case the
            // tooltip is hidden at the end.
            if (!isImmediateChecked) {
                val timeToRecheckMillis: Long =
                    if (recheckWatchSetModel.re_check_watch_set_at > 0) {
                        recheckWatchSetModel.re_check_watch_set_at
                    } else {
                        getTimeToRecheckImmediate(recheckWatchSetModel.schedule_to_recheck)
                    }

                val time = TimestampUtils.getDateFromTimestamp(timeToRecheckMillis, "HH:mm d-MMM-yy")
                val dateTime = String.format(getString(R.string.txt_msg_get_immediate_booking_again), time)

                binding.immediate.tvTooltip.visibility = View.VISIBLE
                binding.immediate.tvTooltip.text = dateTime
                return
            }
        }
        binding.immediate.tvTooltip.visibility = View.GONE
    }

    // Epoch seconds, scheduleToRecheck hours from now
    private fun getTimeToRecheckImmediate(scheduleToRecheck: Double): Long {
        // Adds the hours as milliseconds to the current time, divides by 1000 and rounds. For
        // example, 1.5 hours adds 5,400,000 ms, so a current time of 1,000,000 ms gives 6400.
        return ((System.currentTimeMillis() + scheduleToRecheck * 60 * 60 * 1000) / 1000).roundToLong()
    }

    private fun updateNewRequestWatchSet(timeType: String, isChecked: Boolean) {
        // Returns with no update when there is no new-request watch set, when its id is 0 or when
        // the type name is not among its available types.
        var newRequest = viewModel.newRequestWatchSet?.copy() ?: return
        if (newRequest.id == 0) return

        val valueOfTimeType =
            newRequest.availableTimeTypes.find { it.name == timeType }?.value ?: return

        val isContains = newRequest.timeTypeIds?.contains(valueOfTimeType) == true
        // Adding only when the id is absent, and removing only when it is present, keeps the list
        // free of duplicates.
        if (isChecked && !isContains) {
            newRequest.timeTypeIds?.add(valueOfTimeType)
        } else if (!isChecked && isContains) {
            newRequest.timeTypeIds?.remove(valueOfTimeType)
        }

        // The whole edited copy is sent, so the result comes back through the watchSets observer.
        viewModel.updateWatchSets(newRequest.id, newRequest, shouldDelayLoading = true)
    }

    /**
     * While isUpdating is true, each row's override view is made clickable and focusable. When it
     * is false, both flags are cleared.
     */
    private fun handleSwitchFocusable(isUpdating: Boolean) {
        binding.immediate.vOverrideView.isClickable = isUpdating
        binding.immediate.vOverrideView.isFocusable = isUpdating
        binding.schedule.vOverrideView.isClickable = isUpdating
        binding.schedule.vOverrideView.isFocusable = isUpdating
        binding.fullDay.vOverrideView.isClickable = isUpdating
        binding.fullDay.vOverrideView.isFocusable = isUpdating
        binding.longHaul.vOverrideView.isClickable = isUpdating
        binding.longHaul.vOverrideView.isFocusable = isUpdating
    }
}
