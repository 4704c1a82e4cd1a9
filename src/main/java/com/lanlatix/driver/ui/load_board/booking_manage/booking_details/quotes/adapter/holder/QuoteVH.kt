/*
 * Base type for every quote list holder. It keeps a registry from layout id, which serves as the
 * view type, to the factory that inflates the matching holder. The adapter looks up this registry
 * in onCreateViewHolder.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.adapter.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class QuoteVH(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        // View type (layout id) to the factory creating its view holder
        val CREATORS: Map<Int, ((ViewGroup) -> QuoteVH)> = mapOf(
            QuoteSummaryVH.LAYOUT_ID to QuoteSummaryVH.Companion::create,
            QuoteEmptyVH.LAYOUT_ID to QuoteEmptyVH.Companion::create,
            QuoteSortFilterVH.LAYOUT_ID to QuoteSortFilterVH.Companion::create,
            QuoteItemVH.LAYOUT_ID to QuoteItemVH.Companion::create,
            QuoteLoadingVH.LAYOUT_ID to QuoteLoadingVH.Companion::create
        )
    }
}
