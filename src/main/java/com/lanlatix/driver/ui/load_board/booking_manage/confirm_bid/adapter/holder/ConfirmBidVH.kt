/*
 * Declares the abstract base for the confirm-bid list's view holders. CREATORS maps each layout
 * resource id to a factory that builds the matching holder from the parent ViewGroup, the booking
 * view model and a listener, so an adapter can create a holder for a view type by looking up its
 * layout id.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.adapter.holder

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.driver.R
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel

abstract class ConfirmBidVH(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        val CREATORS = mapOf<Int, (viewGroup: ViewGroup, viewModel: LTLBookingManageViewModel, listener: ConfirmBidAdapterListener) -> ConfirmBidVH>(
            R.layout.confirm_bid_summary_view_item to ConfirmBidBookingSummaryVH::create,
            R.layout.confirm_bid_address_view_item to ConfirmBidAddressVH::create,
            R.layout.confirm_bid_policy_view_item to ConfirmBidPolicyVH::create
        )
    }

    interface ConfirmBidAdapterListener {
        fun onTermBtnClicks()

        fun onCancelPolicyBtnClicks()

        /**
         * Reports which list position's checkbox changed and its new checked state.
         */
        fun onConfirmCbChange(position: Int, isChecked: Boolean)
    }
}
