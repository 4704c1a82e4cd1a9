/*
 * Displays AdditionalServiceUI entries as rows that show only the service name. ItemChangesAdapter
 * creates one of these for each item it binds, to list that item's services. ListAdapter diffs
 * each submitted list off the main thread using COMPARATOR and applies the resulting updates;
 * onBindViewHolder passes the item at each position to ViewHolder.bind.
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
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.AdditionalServiceUI

class AdditionalServicesChangeAdapter :
    ListAdapter<AdditionalServiceUI, AdditionalServicesChangeAdapter.ViewHolder>(COMPARATOR) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            /**
             * attachToRoot is false because RecyclerView attaches the row itself; the parent is
             * still passed so the layout's params resolve against it.
             */
            fun create(parent: ViewGroup): ViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.additional_changes_view_item, parent, false)

                return ViewHolder(view)
            }
        }

        private val tvName: TextView = view.findViewById(R.id.tvName)

        fun bind(additionalServiceUI: AdditionalServiceUI) {
            tvName.text = additionalServiceUI.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Rows are matched by id, and equals on the whole object then decides whether a matched
         * row is rebound, so a renamed service with the same id is updated in place rather than
         * removed and reinserted.
         */
        val COMPARATOR = object : DiffUtil.ItemCallback<AdditionalServiceUI>() {
            override fun areItemsTheSame(oldItem: AdditionalServiceUI, newItem: AdditionalServiceUI): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: AdditionalServiceUI, newItem: AdditionalServiceUI): Boolean {
                return oldItem == newItem
            }
        }
    }
}
