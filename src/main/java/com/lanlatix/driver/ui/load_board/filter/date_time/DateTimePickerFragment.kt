/*
 * Shows a full-screen, undimmed dialog with a date picker and hands the picked date back to the
 * caller through the fragment result API. The OK and Cancel buttons call into the view model,
 * which emits a one-shot Save or Clear event. The fragment observes that event, bundles the date
 * with the location id from its arguments, publishes the result and dismisses itself.
 */
package com.lanlatix.driver.ui.load_board.filter.date_time

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.CustomDialogFragment
import androidx.fragment.app.setFragmentResult
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.FragmentDateTimePickerBinding
import com.lanlatix.driver.ui.load_board.filter.model.DatePicker
import com.lanlatix.driver.util.extensions.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * These argument keys are private, so callers supply their values through newInstance.
 */
private const val ARG_LOCATION_ID = "ARG_LOCATION_ID"
private const val ARG_MIN_DATE = "ARG_MIN_DATE"

class DateTimePickerFragment : CustomDialogFragment() {

    private lateinit var binding: FragmentDateTimePickerBinding

    private val viewModel by viewModel<DateTimePickerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DatePicker)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = true
        // requestFeature is only accepted before the window's content is set, which is why these
        // window tweaks run here before the view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context?.let {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(it, R.color.cl_float_transparent)))
        }

        binding = FragmentDateTimePickerBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three use binding, so they must run after onCreateView has assigned it.
        setupDatePicker()
        addEvents()
        observeDataChanged()
    }

    private fun observeDataChanged() {
        observe(viewModel.event, ::onEventChanged)
    }

    private fun onEventChanged(event: DateTimePickerViewEvent) {
        when (event) {
            is DateTimePickerViewEvent.Save -> goBackWithChosenDateTime(event.data)
            is DateTimePickerViewEvent.Clear -> goBackWithChosenDateTime(event.data)
        }
    }

    /**
     * Both Save and Clear end here, so the listener gets the same two keys either way; locationId
     * is null when newInstance got none.
     */
    private fun goBackWithChosenDateTime(data: DatePicker) {
        val locationId = arguments?.getString(ARG_LOCATION_ID)
        setFragmentResult(DATE_TIME_REQUEST_KEY, bundleOf(
            DATE_TIME_DATA_KEY to data,
            LOCATION_ID to locationId
        ))
        dismiss()
    }

    private fun addEvents() {
        // Cancel does more than close the dialog: it sends a Clear result, so the caller is told
        // to reset its date.
        binding.btnDateCancel.setOnClickListener {
            onDateReset()
        }
        binding.btnDateOk.setOnClickListener {
            onDateChosen()
        }
    }

    private fun onDateChosen() {
        binding.datePicker.run {
            viewModel.updateDateTime(year, month, dayOfMonth)
        }
    }

    private fun onDateReset() {
        viewModel.resetDateTime()
    }

    private fun setupDatePicker() {
        binding.datePicker.minDate = getMinDatePickup()
    }

    /**
     * newInstance always stores ARG_MIN_DATE, so defaultMin (one second before now) applies only
     * when arguments are absent or lack the key; newInstance() with its default leaves minDate at
     * 0, the epoch.
     */
    private fun getMinDatePickup(): Long {
        val defaultMin = System.currentTimeMillis() - 1000
        val minDate = arguments?.getLong(ARG_MIN_DATE, defaultMin)
        return minDate ?: defaultMin
    }

    companion object {
        const val LOCATION_ID = "LOCATION_ID"
        const val DATE_TIME_DATA_KEY = "DATE_TIME_DATA_KEY"
        const val DATE_TIME_REQUEST_KEY = "DATE_TIME_REQUEST_KEY"

        @JvmStatic
        fun newInstance(locationId: String? = null, minDate: Long = 0): DateTimePickerFragment {
            val fragment = DateTimePickerFragment()
            fragment.arguments = bundleOf(
                ARG_LOCATION_ID to locationId,
                ARG_MIN_DATE to minDate
            )
            return fragment
        }
    }
}
