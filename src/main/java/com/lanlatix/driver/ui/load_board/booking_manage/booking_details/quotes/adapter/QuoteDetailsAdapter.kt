/*
 * Shows a booking's quotes in a RecyclerView as a list of QuoteItemUI rows. getItemViewType maps
 * each row to a layout id, onCreateViewHolder uses that id to pick a factory from
 * QuoteVH.CREATORS, and onBindViewHolder gives each holder the data and view model it needs.
 * QuoteDiffCallback decides which rows persist across list updates. Empty and loading holders are
 * never bound, so their layouts show as inflated.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.QuoteViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter.holder.QuoteEmptyVH
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter.holder.QuoteItemVH
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter.holder.QuoteLoadingVH
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter.holder.QuoteSortFilterVH
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter.holder.QuoteSummaryVH
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter.holder.QuoteVH

class QuoteDetailsAdapter(
    private val manageViewModel: LTLBookingManageViewModel,
    private val quoteViewModel: QuoteViewModel
) : ListAdapter<QuoteItemUI, QuoteVH>(QuoteDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteVH {
        // An id with no entry in CREATORS throws here, so every id that getItemViewType returns
        // must also be a key in that map.
        return QuoteVH.CREATORS[viewType]?.invoke(parent) ?: throw IllegalArgumentException("Invalid view type: $viewType")
    }

    override fun onBindViewHolder(holder: QuoteVH, position: Int) {
        // The casts rely on the flag-based view type agreeing with the item's subclass. If
        // isSummary were true on an item that is not a QuoteSummaryUI, this would throw
        // ClassCastException. Empty and loading holders match no branch and are left as they are.
        when (holder) {
            is QuoteSummaryVH -> holder.bind(manageViewModel, getItem(position) as QuoteItemUI.QuoteSummaryUI)
            is QuoteSortFilterVH -> holder.bind(quoteViewModel)
            is QuoteItemVH -> holder.bind(getItem(position) as QuoteItemUI.QuoteUI, quoteViewModel)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The first true flag wins. For example, an item with both isSummary and isEmpty renders
        // as a summary. Items with none of the four flags fall through to the loading row.
        return when {
            item.isSummary -> QuoteSummaryVH.LAYOUT_ID
            item.isEmpty -> QuoteEmptyVH.LAYOUT_ID
            item.isSortFilter -> QuoteSortFilterVH.LAYOUT_ID
            item.isQuoteUI -> QuoteItemVH.LAYOUT_ID
            else -> QuoteLoadingVH.LAYOUT_ID
        }
    }

    class QuoteDiffCallback : DiffUtil.ItemCallback<QuoteItemUI>() {

        /**
         * Quote rows count as the same item when driverId matches, so a driver's revised quote
         * updates in place instead of being removed and reinserted. Every other pairing, including
         * a quote against a non-quote, compares by type.
         */
        override fun areItemsTheSame(oldItem: QuoteItemUI, newItem: QuoteItemUI): Boolean {
            return if (oldItem is QuoteItemUI.QuoteUI && newItem is QuoteItemUI.QuoteUI) {
                oldItem.driverId == newItem.driverId
            } else {
                oldItem.type == newItem.type
            }
        }

        override fun areContentsTheSame(oldItem: QuoteItemUI, newItem: QuoteItemUI): Boolean {
            // This uses QuoteItemUI's equals, so a row is rebound only when that equality reports
            // a difference.
            return oldItem == newItem
        }
    }
}
