/*
 * Row showing the booking's pickup address and its first destination. It is filled once from the
 * manage view model's current booking when the holder is created.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanlatix.driver.R
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel
import com.lanlatix.driver.ui.widget.LoadBoardLocationDataView

class ConfirmBidAddressVH(view: View, viewModel: LTLBookingManageViewModel): ConfirmBidVH(view) {
    companion object {
        const val LAYOUT_ID = R.layout.confirm_bid_address_view_item
        fun create(parent: ViewGroup, viewModel: LTLBookingManageViewModel, listener: ConfirmBidAdapterListener): ConfirmBidAddressVH {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(LAYOUT_ID, parent, false)
            return ConfirmBidAddressVH(view, viewModel)
        }
    }

    private val layoutPickup: LoadBoardLocationDataView = view.findViewById(R.id.layoutPickup)
    private val layoutDelivery: LoadBoardLocationDataView = view.findViewById(R.id.layoutDelivery)

    init {
        // If booking has no value yet, both location views stay unfilled. This runs only in init
        // and the adapter does not rebind this holder, so later booking changes are not shown.
        viewModel.booking.value?.let {
            layoutPickup.setData(
                it.isCreateByBP,
                it.addresses.pickup,
                true,
                it.status
            )
            // Only the first destination is shown, and first() throws NoSuchElementException if
            // destinations is empty. The pickup call passes true as the third argument and this
            // call passes false.
            layoutDelivery.setData(
                it.isCreateByBP,
                it.addresses.destinations.first(),
                false,
                it.status
            )
        }
    }
}
