/*
 * Lists shipments by name in a RecyclerView. When a shipment has booking attachments, its row also
 * shows a horizontal nested list of them with overlapping items. A tap on a row reports its
 * adapter position to one optional listener, which is set after construction. The whole list is
 * replaced through setShipments.
 */
package com.lanlatix.driver.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.driver.databinding.ItemShipmentBinding
import com.lanlatix.driver.model.Shipment
import com.lanlatix.driver.ui.widget.OverlapDecoration
import com.lanlatix.driver.util.extensions.onClick

class CargoAttachmentAndNoteAdapter(
    private var shipments: List<Shipment>
) : RecyclerView.Adapter<CargoAttachmentAndNoteAdapter.ItemViewHolder>() {

    /**
     * Stays null until setCargoAttachmentListener is called, and taps before then are dropped by
     * the safe call.
     */
    private var listener: CargoAttachmentListener? = null

    inner class ItemViewHolder(val binding: ItemShipmentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(shipment: Shipment) {
            binding.tvShipmentName.text = shipment.name
            shipment.bookingAttachments?.let {
                binding.rcvStackImage.layoutManager =
                    LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                // Holders are recycled and bind runs again on them, so this check keeps a second
                // OverlapDecoration from stacking on the same nested list.
                if (binding.rcvStackImage.itemDecorationCount == 0) {
                    binding.rcvStackImage.addItemDecoration(OverlapDecoration())
                }
                binding.rcvStackImage.adapter = ShipmentStackAdapter(it)
            }

            // adapterPosition is read when the click arrives, so it gives the row's current place
            // rather than the place it had at bind time.
            itemView.onClick()?.subscribe {
                listener?.onViewMoreClick(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemShipmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return shipments.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(shipments[position])
    }

    fun setShipments(shipments: List<Shipment>) {
        this.shipments = shipments
        // A full refresh that redraws every row, with no per-item change tracking.
        notifyDataSetChanged()
    }

    fun setCargoAttachmentListener(listener: CargoAttachmentListener) {
        this.listener = listener
    }

    interface CargoAttachmentListener {
        fun onViewMoreClick(position: Int)
    }
}
