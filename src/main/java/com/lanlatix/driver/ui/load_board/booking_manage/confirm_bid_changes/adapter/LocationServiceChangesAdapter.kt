/*
 * Renders LocationServiceUI entries as rows that show only each service's name.
 * LocationChangesAdapter creates one of these for each stop it binds, to build that stop's nested
 * list. ListAdapter diffs submitted lists off the main thread with COMPARATOR and applies the
 * updates; onBindViewHolder then passes each position's item to ViewHolder.bind.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.LocationServiceUI

class LocationServiceChangesAdapter :
    ListAdapter<LocationServiceUI, LocationServiceChangesAdapter.ViewHolder>(COMPARATOR) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                // attachToRoot is false because RecyclerView adds the inflated row itself; the
                // parent is passed only so the layout's params resolve.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.location_service_changes_view_item, parent, false)

                return ViewHolder(view)
            }
        }

        private val tvName: TextView = view.findViewById(R.id.tvName)

        fun bind(locationServiceUI: LocationServiceUI) {
            tvName.text = locationServiceUI.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val COMPARATOR = object : DiffUtil.ItemCallback<LocationServiceUI>() {
            override fun areItemsTheSame(
                oldItem: LocationServiceUI,
                newItem: LocationServiceUI
            ): Boolean {
                // Identity is the id alone: two services with the same name but different ids stay
                // separate rows.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: LocationServiceUI,
                newItem: LocationServiceUI
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
