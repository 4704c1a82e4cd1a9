/*
 * Holds the summary row. create inflates QuoteSummaryViewItemBinding, and bind hands the layout
 * both the booking-management view model and the summary data.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.QuoteSummaryViewItemBinding
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI

class QuoteSummaryVH(private val binding: QuoteSummaryViewItemBinding) : QuoteVH(binding.root) {

    companion object {
        const val LAYOUT_ID = R.layout.quote_summary_view_item

        fun create(parent: ViewGroup): QuoteSummaryVH {
            val binding = QuoteSummaryViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return QuoteSummaryVH(binding)
        }
    }

    /**
     * Unlike the other holders, this one receives LTLBookingManageViewModel instead of
     * QuoteViewModel, so the summary layout's bindings resolve against the booking screen's state.
     */
    fun bind(
        viewModel: LTLBookingManageViewModel,
        summaryUI: QuoteItemUI.QuoteSummaryUI,
    ) {
        binding.viewModel = viewModel
        binding.summary = summaryUI
        // Forces the bindings to apply immediately, so a recycled row cannot briefly show stale
        // summary values.
        binding.executePendingBindings()
    }
}
