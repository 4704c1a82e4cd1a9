/*
 * Displays a price summary row for each OrderItem, showing a label, the cost per item, the
 * quantity and the total. onBindViewHolder passes the item at each position, together with the
 * adapter's fixed context and currency, to ItemViewHolder.bind. bind first makes all four views
 * visible and then chooses content by the status string: "confirmed" shows computed prices,
 * "pending" shows pending text, and any other status hides the views. The label and the quantity
 * are always written, whatever the status.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.data.booking.model.shopping.api.OrderItem
import com.lanlatix.driver.databinding.ItemPriceSummaryBinding
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.OutputUtil

class ShoppingPriceSummaryAdapter(
    private val context: Context,
    private val orderItems: List<OrderItem>,
    private val currency: String
) : RecyclerView.Adapter<ShoppingPriceSummaryAdapter.ItemViewHolder>() {
    class ItemViewHolder(val binding: ItemPriceSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Visibility is reset to true first because a recycled row may have been hidden while
         * showing an earlier item that had another status or no usable quantity.
         */
        fun bind(orderItem: OrderItem, context: Context, currency: String) = with(binding) {
            tvItemNoLabel.setVisible(true)
            tvCostPerItem.setVisible(true)
            tvShoppingItemAmount.setVisible(true)
            tvShoppingItemPrice.setVisible(true)
            when (orderItem.status) {
                "confirmed" -> {
                    // The driver's quantity wins whenever it is positive and a price exists;
                    // otherwise the requested quantity is used. For example, driverQuantity 3 and
                    // price 2.5 give 7.5, and driverQuantity 0 with quantity 4 gives 10.0.
                    val totalPrice =
                        when {
                            orderItem.driverQuantity != null && orderItem.driverQuantity!! > 0 && orderItem.price != null -> {
                                orderItem.driverQuantity!!.toDouble() * orderItem.price!!
                            }
                            orderItem.quantity != null && orderItem.quantity!! > 0 && orderItem.price != null -> {
                                orderItem.quantity!!.toDouble() * orderItem.price!!
                            }
                            else -> {
                                tvItemNoLabel.setVisible(false)
                                tvCostPerItem.setVisible(false)
                                tvShoppingItemAmount.setVisible(false)
                                tvShoppingItemPrice.setVisible(false)
                                // Without a positive quantity or a price, the total is 0.0 and the
                                // row's views are hidden, but the text below is still set on them.
                                0.0
                            }
                        }
                    /** Cost per item */
                    binding.tvCostPerItem.text = String.format(
                        context.getString(R.string.txt_cost_per_item),
                        OutputUtil.getFeeAsStringForShopping(context, orderItem.price ?: 0.0, currency, true)
                    )
                    /** Total price of item */
                    binding.tvShoppingItemPrice.text =
                        OutputUtil.getFeeAsStringForShopping(context, totalPrice, currency, true)
                }
                "pending" -> {
                    // A pending item has no price yet, so both the total and the cost per item
                    // show the pending string.
                    tvShoppingItemPrice.text =
                        context.getString(R.string.txt_pending)
                    binding.tvCostPerItem.text = String.format(
                        context.getString(R.string.txt_cost_per_item),
                        context.getString(R.string.txt_pending)
                    )
                }
                else -> {
                    tvItemNoLabel.setVisible(false)
                    tvCostPerItem.setVisible(false)
                    tvShoppingItemAmount.setVisible(false)
                    tvShoppingItemPrice.setVisible(false)
                }
            }
            /** Note of item */
            if (orderItem.description.isNullOrBlank()) {
                // Without a description the label falls back to a 1-based item number, so position
                // 0 reads as item 1.
                binding.tvItemNoLabel.text = String.format(
                    context.getString(R.string.txt_item_no),
                    (bindingAdapterPosition + 1).toString()
                )
            } else {
                binding.tvItemNoLabel.text = orderItem.description
            }
            /** Total quantity of item */
            val quantity = if (orderItem.sameQuantityAsRequest != null) {
                // The shown quantity switches to driverQuantity only when sameQuantityAsRequest is
                // explicitly false and driverQuantity is positive. A null flag, a true flag or a
                // non-positive driverQuantity all keep the requested quantity.
                if (orderItem.sameQuantityAsRequest == false && orderItem.driverQuantity != null && orderItem.driverQuantity!! > 0) {
                    orderItem.driverQuantity
                } else {
                    orderItem.quantity
                }
            } else {
                orderItem.quantity
            }
            // Renders the quantity as a multiplier, for example 4 becomes "x4".
            binding.tvShoppingItemAmount.text = String.format("x%s", quantity)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemPriceSummaryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = orderItems.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(orderItems[position], context, currency)
    }
}
