/*
 * Shows a list of load board booking items in a RecyclerView, inflating one data-bound card per
 * item. Items are diffed by id for moves and by equality for content changes.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.lanlatix.driver.base.BaseViewHolder
import com.lanlatix.driver.databinding.ItemLtlItemBinding
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.ItemUI

/**
 * The items of a load board booking, one card each, numbered from 1.
 */
class LTLItemsAdapter : ListAdapter<ItemUI, LTLItemsAdapter.ViewHolder>(LTLItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The adapter position is passed on as-is, counting from 0, alongside the item.
        holder.bind(position, getItem(position))
    }

    class ViewHolder(
        parent: ViewGroup,
    ) : BaseViewHolder<ItemLtlItemBinding>(
        ItemLtlItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {
        fun bind(position: Int, item: ItemUI) {
            binding.position = position
            binding.item = item
            // Applies the bound values at once, so a recycled card does not show the previous
            // item's data while being measured.
            binding.executePendingBindings()
        }
    }

    class LTLItemDiffCallback : DiffUtil.ItemCallback<ItemUI>() {
        /**
         * Same id means the same item, so a changed item is updated in place rather than removed
         * and re-added.
         */
        override fun areItemsTheSame(oldItem: ItemUI, newItem: ItemUI): Boolean =
            oldItem.id == newItem.id

        /**
         * Relies on ItemUI's equals to decide whether the card needs rebinding.
         */
        override fun areContentsTheSame(oldItem: ItemUI, newItem: ItemUI): Boolean =
            oldItem == newItem
    }
}
