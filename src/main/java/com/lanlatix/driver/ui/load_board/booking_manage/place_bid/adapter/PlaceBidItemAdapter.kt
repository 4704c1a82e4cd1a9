/*
 * Lists the booking's items that ask for additional services. Each row shows the item's number and
 * a nested list of its services, which reuses ServiceViewHolder for the name, description and
 * accept-or-deny choice. When the driver answers, the choice is stored in the AdditionalServiceUI
 * object itself and PlaceBidItemListener is called. The screen therefore reads the answers from
 * the same objects it submitted, not from this adapter.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.place_bid.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.AdditionalServiceUI
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.ItemUI
import com.lanlatix.driver.util.extensions.addLinearDividerWithoutLast

/**
 * The items that ask for additional services, each with its services to accept or deny.
 */
class PlaceBidItemAdapter(
    private val listener: PlaceBidItemListener
) : ListAdapter<ItemUI, PlaceBidItemAdapter.ViewHolder>(COMPARATOR) {

    /**
     * Called after every accept or deny answer on any item's service, with no arguments, so the
     * receiver must look at the submitted AdditionalServiceUI objects to learn what changed.
     */
    interface PlaceBidItemListener {
        fun onAdditionalServiceConfirm()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvOrder: TextView = view.findViewById(R.id.tvOrder)
        private val tvName: TextView = view.findViewById(R.id.tvName)
        private val rcvAdditionalService: RecyclerView = view.findViewById(R.id.rcvAdditionalService)

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_bid_item_view_item, parent, false)
                return ViewHolder(view)
            }
        }

        fun bind(listener: PlaceBidItemListener, itemUI: ItemUI) {
            // order is the item's index among all the booking's items, shown from 1.
            tvOrder.text = (itemUI.order + 1).toString()
            // The same one-based number is the format argument here, so an item with order 2 shows
            // 3 in both views.
            tvName.text = itemView.context.getString(R.string.txt_for_item_x, itemUI.order + 1)

            // A fresh inner adapter is made on every bind, so a recycled row never keeps the
            // previous item's services or listener.
            val adapter = AdditionalServiceAdapter(listener)
            rcvAdditionalService.adapter = adapter
            // A recycled row keeps its decorations, so the count check stops a second divider
            // being added on each rebind. No divider is added when the drawable cannot be loaded.
            if (rcvAdditionalService.itemDecorationCount == 0) ContextCompat.getDrawable(itemView.context, R.drawable.div_transparent_15dp)?.let {
                rcvAdditionalService.addLinearDividerWithoutLast(it)
            }
            // The list is submitted after the adapter is attached, and its objects are the ones
            // the answers are written into.
            adapter.submitList(itemUI.additionalServices)
        }
    }

    /**
     * The answer is written into the service itself, then the listener re-counts the answers.
     */
    private class AdditionalServiceAdapter(
        private val listener: PlaceBidItemListener
    ) : ListAdapter<AdditionalServiceUI, ServiceViewHolder>(SERVICE_COMPARATOR) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
            return ServiceViewHolder.create(parent)
        }

        override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
            val service = getItem(position)
            holder.bind(service.name, service.description, service.isAccept) { isAccept ->
                service.isAccept = isAccept
                listener.onAdditionalServiceConfirm()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(listener, getItem(position))
    }

    companion object {
        /**
         * Rows match by item id and are redrawn only when the ItemUI values differ by equals.
         */
        val COMPARATOR = object : DiffUtil.ItemCallback<ItemUI>() {
            override fun areItemsTheSame(oldItem: ItemUI, newItem: ItemUI): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ItemUI, newItem: ItemUI): Boolean =
                oldItem == newItem
        }

        /**
         * Services within one item follow the same rule: match by id, redraw when equals differs.
         */
        private val SERVICE_COMPARATOR = object : DiffUtil.ItemCallback<AdditionalServiceUI>() {
            override fun areItemsTheSame(oldItem: AdditionalServiceUI, newItem: AdditionalServiceUI): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: AdditionalServiceUI, newItem: AdditionalServiceUI): Boolean =
                oldItem == newItem
        }
    }
}
