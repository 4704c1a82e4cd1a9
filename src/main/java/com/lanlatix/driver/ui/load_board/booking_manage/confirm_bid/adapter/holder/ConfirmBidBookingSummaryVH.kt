/*
 * Summary row showing the booking code, transport mode, item count, total weight and the bid price
 * in the customer currency. It also shows a payment-method icon and label, chosen by isCreateByBP.
 * All values are read from the manage view model's current booking when bind is called, except the
 * price.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lanlatix.driver.R
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel
import com.lanlatix.driver.util.OutputUtil

class ConfirmBidBookingSummaryVH(view: View, private val viewModel: LTLBookingManageViewModel): ConfirmBidVH(view) {
    companion object {
        const val LAYOUT_ID = R.layout.confirm_bid_summary_view_item
        fun create(parent: ViewGroup, viewModel: LTLBookingManageViewModel, listener: ConfirmBidAdapterListener): ConfirmBidBookingSummaryVH {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(LAYOUT_ID, parent, false)
            return ConfirmBidBookingSummaryVH(view, viewModel)
        }
    }

    private val tvBookingId: TextView = view.findViewById(R.id.tvBookingId)
    private val tvTransportMode: TextView = view.findViewById(R.id.tvTransportMode)
    private val tvItems: TextView = view.findViewById(R.id.tvItems)
    private val tvTotalWeight: TextView = view.findViewById(R.id.tvTotalWeight)
    private val tvCurrency: TextView = view.findViewById(R.id.tvCurrency)
    private val tvPrice: TextView = view.findViewById(R.id.tvPrice)
    private val ivPaymentMethod: ImageView = view.findViewById(R.id.ivPaymentType)
    private val tvPaymentMethod: TextView = view.findViewById(R.id.tvPaymentMethod)

    /**
     * Called from the adapter's onBindViewHolder. If booking has no value, nothing is set and any
     * earlier text stays in place.
     */
    fun bind(price: Double) {
        viewModel.booking.value?.let {
            tvBookingId.text = itemView.context.getString(R.string.txt_ltl_booking_id, it.code)
            tvTransportMode.text = viewModel.getTransportMode()
            // The number of entries in items, shown as bare digits: three items gives "3".
            tvItems.text = "${it.items.size}"

            // totalWeight is converted with toString before it is put into the format string, so
            // the number appears as that conversion writes it.
            val totalWeightText = itemView.context.getString(R.string.txt_x_weight, it.itemsDetail.totalWeight.toString())
            tvTotalWeight.text = totalWeightText

            tvCurrency.text = it.shipmentDetail.customerCurrency
            // The price comes from the bind argument, not from the booking. The currency code is
            // shown in tvCurrency and is passed here only to format the number.
            tvPrice.text = OutputUtil.getFeeWithoutCurrencyAsString(price, it.shipmentDetail.customerCurrency)

            // Both branches set the icon and the label, so a recycled holder does not keep the
            // other payment method's values.
            if (it.isCreateByBP) {
                ivPaymentMethod.setImageResource(R.drawable.ic_bp_account)
                tvPaymentMethod.text = itemView.context.getString(R.string.txt_business_program)
            } else {
                ivPaymentMethod.setImageResource(R.drawable.ic_cash)
                tvPaymentMethod.text = itemView.context.getString(R.string.txt_cash)
            }
        }
    }
}
