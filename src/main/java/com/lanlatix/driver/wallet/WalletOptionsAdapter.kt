/*
 * Renders a list of WalletOptionEnum values as labelled rows and passes the tapped value to
 * onWalletOptionClick. Each row's label comes from a string resource chosen per value in
 * ViewHolder.bind, and every row except the last shows a divider.
 */
package com.lanlatix.driver.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.ui.util.setVisible

class WalletOptionsAdapter(
    private val context: Context,
    private val data: List<WalletOptionEnum>,
    private val onWalletOptionClick: (WalletOptionEnum) -> Unit,
    ) : RecyclerView.Adapter<WalletOptionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_wallet_options, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is passed on so that bind can tell whether this is the last row.
        holder.bind(data[position], position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val container: LinearLayout = view.findViewById(R.id.container)
        private val tvWalletOptions: TextView = view.findViewById(R.id.tvWalletOptions)
        private val divider: View = view.findViewById(R.id.divider)

        fun bind(walletOptionEnum: WalletOptionEnum, position: Int) {
            // BALANCE has no label resource and falls to the else branch, which gives an empty
            // label.
            val text: String = when (walletOptionEnum) {
                WalletOptionEnum.TOP_UP -> context.getString(R.string.my_wallet_lbl_deposit_button)
                WalletOptionEnum.TRANSACTION -> context.getString(R.string.my_wallet_lbl_transaction_history)
                WalletOptionEnum.PAYMENT -> context.getString(R.string.txt_payout_earnings_calculation)
                WalletOptionEnum.MAINTAINING -> context.getString(R.string.txt_maintaining_hold)
                WalletOptionEnum.SECURITY -> context.getString(R.string.my_wallet_lbl_security_bond_button)
                WalletOptionEnum.REQUEST_EARLY_PAYOUT -> context.getString(R.string.txt_request_early_payout)
                WalletOptionEnum.WALLET_INFO_CENTER -> context.getString(R.string.txt_wallet_info_center)
                else -> ""
            }
            tvWalletOptions?.text = text
            // The listener is replaced on every bind, so a recycled holder reports the item it now
            // shows rather than an earlier one.
            container.setOnClickListener { onWalletOptionClick(walletOptionEnum) }
            // Example: with three options, positions 0 and 1 show the divider and position 2 hides
            // it.
            divider.setVisible(position < data.size - 1)
        }
    }
}
