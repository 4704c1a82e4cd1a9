/*
 * Shows one row per entry in ConfirmBidVH.CREATORS, in the order of its keys. The key at a
 * position is that row's view type, and its value builds the holder from the parent, the manage
 * view model and the listener.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.adapter.holder.ConfirmBidBookingSummaryVH
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.adapter.holder.ConfirmBidVH

class ConfirmBidAdapter(
    private val manageViewModel: LTLBookingManageViewModel,
    private val listener: ConfirmBidVH.ConfirmBidAdapterListener,
    private val price: Double
) : RecyclerView.Adapter<ConfirmBidVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfirmBidVH {
        val creator = ConfirmBidVH.CREATORS[viewType]
        return if (creator != null) {
            creator.invoke(parent, manageViewModel, listener)
        } else {
            throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    /**
     * Only the summary holder is bound here, with the price given to the adapter. Other holders
     * fill themselves when created, so rebinding does not refresh them.
     */
    override fun onBindViewHolder(holder: ConfirmBidVH, position: Int) {
        when (holder) {
            is ConfirmBidBookingSummaryVH -> {
                holder.bind(price)
            }
        }
    }

    override fun getItemCount() = ConfirmBidVH.CREATORS.size

    override fun getItemViewType(position: Int): Int {
        // Position n maps to the nth key, so position 1 gives the second key. This relies on the
        // map keeping the same iteration order between calls.
        return ConfirmBidVH.CREATORS.keys.toList()[position]
    }
}
