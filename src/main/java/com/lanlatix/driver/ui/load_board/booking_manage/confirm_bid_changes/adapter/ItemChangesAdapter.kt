/*
 * Shows each ItemUI as a numbered row with a nested list of its additional services. For each
 * item, ViewHolder.bind writes the one-based number twice, once bare and once in a formatted
 * label. It then hands the item's services to a fresh AdditionalServicesChangeAdapter on the inner
 * RecyclerView. The inner list's divider is attached once per holder, when the holder is created,
 * so reusing a holder never adds it again.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.ItemUI
import com.lanlatix.driver.util.extensions.addLinearDividerWithoutLast

class ItemChangesAdapter :
    ListAdapter<ItemUI, ItemChangesAdapter.ViewHolder>(COMPARATOR) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_changes_view_item, parent, false)

                return ViewHolder(view)
            }
        }

        private val tvOrder: TextView = view.findViewById(R.id.tvOrder)
        private val tvName: TextView = view.findViewById(R.id.tvName)
        private val rcvLocationService: RecyclerView = view.findViewById(R.id.rcvLocationService)

        init {
            // This runs once per holder, unlike bind, so the divider decoration does not stack
            // each time the holder is reused. If the drawable cannot be loaded, the inner list
            // simply has no divider.
            ContextCompat.getDrawable(
                view.context,
                R.drawable.div_transparent_15dp
            )?.let { drawable -> rcvLocationService.addLinearDividerWithoutLast(drawable) }
        }

        fun bind(itemUI: ItemUI) {
            // order is treated as zero-based: an order of 0 shows 1 here and in the label below.
            tvOrder.text = (itemUI.order + 1).toString()
            tvName.text = itemView.context.getString(R.string.txt_for_item_x, itemUI.order + 1)

            // A new inner adapter on every bind drops the previous item's list, so a recycled
            // holder never shows another item's services.
            val adapter = AdditionalServicesChangeAdapter()
            rcvLocationService.adapter = adapter
            adapter.submitList(itemUI.additionalServices)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val COMPARATOR = object : DiffUtil.ItemCallback<ItemUI>() {
            override fun areItemsTheSame(oldItem: ItemUI, newItem: ItemUI): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ItemUI, newItem: ItemUI): Boolean {
                return oldItem == newItem
            }
        }
    }
}
