/*
 * Lists pickup or delivery location filters. Each row is bound through LocationViewHolder with the
 * shared view model, the type string, its position and the current radius limits.
 */
package com.lanlatix.driver.ui.load_board.filter.location_adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewModel
import com.lanlatix.driver.ui.load_board.filter.model.LocationFilterUI

class LocationAdapter(
    val viewModel: LTLFilterDialogViewModel,
    private val type: String,
) : RecyclerView.Adapter<LocationViewHolder>() {
    companion object {
        const val TYPE_PICKUP = "pickup"
        const val TYPE_DELIVERY = "delivery"
    }

    private var locationList: MutableList<LocationFilterUI> = mutableListOf()
    private var minRadius = 0
    /**
     * The radius range is 0 to 10 until setRadius changes it.
     */
    private var maxRadius = 10

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LocationViewHolder(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.bind(
            viewModel,
            type,
            locationList[position],
            position,
            minRadius,
            maxRadius
        )
    }

    override fun getItemCount(): Int = locationList.size

    fun updateData(data: List<LocationFilterUI>) {
        locationList.clear()
        locationList.addAll(data)
        // Every row is rebound, which also passes the current minRadius and maxRadius to each
        // holder.
        notifyDataSetChanged()
    }

    /**
     * A null argument keeps the old bound, so setRadius(null, 50) gives a range of 0 to 50. No
     * refresh is sent, so rows see the new range only on their next bind, for example after
     * updateData.
     */
    fun setRadius(minRadius: Int?, maxRadius: Int?) {
        minRadius?.let {
            this.minRadius = it
        }
        maxRadius?.let {
            this.maxRadius = it
        }
    }
}
