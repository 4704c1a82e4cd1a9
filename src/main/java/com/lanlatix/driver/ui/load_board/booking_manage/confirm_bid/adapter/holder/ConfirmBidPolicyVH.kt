/*
 * Row with three term checkboxes and two policy buttons. Each checkbox change is passed to the
 * listener with its index 0, 1 or 2, the same range as the three flags in ConfirmBidViewModel, and
 * recolors that checkbox's text. The two button labels are built from the brand name string, and
 * taps on the buttons are passed to the listener. The viewModel argument of create is not used by
 * this holder.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox

import androidx.core.content.ContextCompat

import com.lanlatix.driver.R
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel
import com.lanlatix.driver.util.extensions.onClick

class ConfirmBidPolicyVH(view: View, private val listener: ConfirmBidAdapterListener): ConfirmBidVH(view) {
    companion object {
        const val LAYOUT_ID = R.layout.confirm_bid_policy_view_item
        fun create(parent: ViewGroup, viewModel: LTLBookingManageViewModel, listener: ConfirmBidAdapterListener): ConfirmBidPolicyVH {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(LAYOUT_ID, parent, false)
            return ConfirmBidPolicyVH(view, listener)
        }
    }

    private val cbTerm1: CheckBox = view.findViewById(R.id.cbTerm1)
    private val cbTerm2: CheckBox = view.findViewById(R.id.cbTerm2)
    private val cbTerm3: CheckBox = view.findViewById(R.id.cbTerm3)
    private val btnCancelPolicy: Button = view.findViewById(R.id.btnCancelPolicy)
    private val btnTermPolicy: Button = view.findViewById(R.id.btnTermPolicy)

    /**
     * Listeners are set once, in init. Until a checkbox first changes, its text keeps the color
     * and checked state from the layout.
     */
    init {
        cbTerm1.setOnCheckedChangeListener { _, isChecked ->
            listener.onConfirmCbChange(0, isChecked)
            cbTerm1.setTextColor(getTextColor(isChecked))
        }
        cbTerm2.setOnCheckedChangeListener { _, isChecked ->
            listener.onConfirmCbChange(1, isChecked)
            cbTerm2.setTextColor(getTextColor(isChecked))
        }
        cbTerm3.setOnCheckedChangeListener { _, isChecked ->
            listener.onConfirmCbChange(2, isChecked)
            cbTerm3.setTextColor(getTextColor(isChecked))
        }

        // The same brand name is formatted into both button labels.
        val brandName = itemView.context.getString(R.string.txt_brand_name)
        val cancelPolicyString = itemView.context.getString(R.string.txt_dlvr_cancel_policy, brandName)
        btnCancelPolicy.text = cancelPolicyString
        val termPolicyString = itemView.context.getString(R.string.txt_dlvr_term_and_conditions, brandName)
        btnTermPolicy.text = termPolicyString

        // Each tap is passed to the listener through a subscription made on onClick(), one for
        // each button.
        btnCancelPolicy.onClick().subscribe {
            listener.onCancelPolicyBtnClicks()
        }
        btnTermPolicy.onClick().subscribe {
            listener.onTermBtnClicks()
        }
    }

    /**
     * Checked terms get dark grey text and unchecked terms get red text.
     */
    private fun getTextColor(isChecked: Boolean) = if (isChecked) {
        ContextCompat.getColor(itemView.context, R.color.dark_shade_grey)
    } else {
        ContextCompat.getColor(itemView.context, R.color.red_default)
    }
}
