/*
 * Provides the sort control row. bind fills a spinner with three labels, selects the label that
 * matches the view model's current sort, and sends each user selection back through
 * onFilterChange. Spinner positions 0, 1 and 2 stand for PRICE_LOW_TO_HIGH, PRICE_HIGH_TO_LOW and
 * MOST_RECENT. getFilterValue and the listener both depend on that order, so reordering this list
 * means changing both.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.QuoteFilterViewItemBinding
import com.lanlatix.driver.enums.QuoteSortFilterEnum
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.QuoteViewModel
import com.lanlatix.driver.util.extensions.setSpinnerValue

class QuoteSortFilterVH(private val binding: QuoteFilterViewItemBinding) : QuoteVH(binding.root) {

    companion object {
        const val LAYOUT_ID = R.layout.quote_filter_view_item

        fun create(parent: ViewGroup): QuoteSortFilterVH {
            val binding =
                QuoteFilterViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return QuoteSortFilterVH(binding)
        }
    }

    fun bind(viewModel: QuoteViewModel) {
        val spinnerValues = listOf(
            itemView.context.getString(R.string.txt_price_low_to_high),
            itemView.context.getString(R.string.txt_price_high_to_low),
            itemView.context.getString(R.string.txt_most_recent)
        )
        binding.apply {
            // A new ArrayAdapter and listener are attached on every bind, replacing those set by
            // the previous bind.
            ArrayAdapter(
                spSort.context,
                R.layout.spinner_quote_filter_view_item,
                spinnerValues
            ).also { adapter ->
                // Specify the layout to use when the list of choices appears
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                // Apply the adapter to the spinner
                spSort.adapter = adapter

                // Passes the label, not an index. For example, MOST_RECENT resolves to the third
                // string, so the spinner reopens on the saved choice after a rebind.
                spSort.setSpinnerValue(getFilterValue(spinnerValues, viewModel.currentSortFilter))
            }

            spSort.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Any position past 1 maps to MOST_RECENT.
                    val sortFilter = when (position) {
                        0 -> QuoteSortFilterEnum.PRICE_LOW_TO_HIGH
                        1 -> QuoteSortFilterEnum.PRICE_HIGH_TO_LOW
                        else -> QuoteSortFilterEnum.MOST_RECENT
                    }
                    viewModel.onFilterChange(sortFilter)
                }

                // Clearing the selection leaves the view model's sort unchanged.
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /**
     * Any enum value other than the two price orders resolves to the last label. For example,
     * MOST_RECENT gives spinnerValues[2].
     */
    private fun getFilterValue(spinnerValues: List<String>, filterEnum: QuoteSortFilterEnum) = when (filterEnum) {
        QuoteSortFilterEnum.PRICE_LOW_TO_HIGH -> spinnerValues.first()
        QuoteSortFilterEnum.PRICE_HIGH_TO_LOW -> spinnerValues[1]
        else -> spinnerValues.last()
    }
}
