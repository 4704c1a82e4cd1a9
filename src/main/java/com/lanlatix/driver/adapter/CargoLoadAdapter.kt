/*
 * Shows a tappable list of shipment names. Each row dims when pressed through
 * applyPressedViewAlpha and passes its shipment and bind-time position to an optional callback.
 * The callback is set after construction with setCallback, and until then taps do nothing.
 */
package com.lanlatix.driver.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.driver.databinding.ItemLoadBinding
import com.lanlatix.driver.model.Shipment
import com.lanlatix.driver.util.applyPressedViewAlpha

class CargoLoadAdapter(
    private var shipments: List<Shipment>
) : RecyclerView.Adapter<CargoLoadAdapter.ItemViewHolder>() {
    private var callback: IChooseLoadCallback? = null

    fun setCallback(callback: IChooseLoadCallback) {
        this.callback = callback
    }

    inner class ItemViewHolder(val binding: ItemLoadBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The position comes from onBindViewHolder and is captured by the click listener, so it is
         * the row's place as of the last bind, not a later one.
         */
        fun bind(shipment: Shipment, position: Int) {
            binding.tvLoadTitle.text = shipment.name
            binding.layoutItemLoad.applyPressedViewAlpha()
            binding.layoutItemLoad.setOnClickListener {
                callback?.onChooseLoadItem(shipment, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemLoadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return shipments.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(shipments[position], position)
    }

    interface IChooseLoadCallback {
        fun onChooseLoadItem(shipment: Shipment, position: Int)
    }
}
