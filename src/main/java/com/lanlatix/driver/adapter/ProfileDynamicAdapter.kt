/*
 * Lists label/value pairs from ValuesAttribute items, one row each, with a separator view that is
 * hidden on the first row and shown on every later row.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.model.apiresult.ValuesAttribute

class ProfileDynamicAdapter(
    private val context: Context,
    private val modelList: List<ValuesAttribute>
) : RecyclerView.Adapter<ProfileDynamicAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int = modelList.size

    /**
     * The item id is simply the row position.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_list_profile_dynamic,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val value = modelList[position]
        // Both branches set visibility explicitly, because a view recycled from row 0 can be
        // reused at a later position and the other way round.
        if (position == 0) {
            viewHolder.sepView.visibility = View.GONE
        } else {
            viewHolder.sepView.visibility = View.VISIBLE
        }
        // The name goes in the label and the value in the content text.
        viewHolder.tvLabel.text = value.name
        viewHolder.tvContent.text = value.value
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sepView: View = itemView.findViewById(R.id.profile_item_view)
        var tvLabel: TextView = itemView.findViewById(R.id.profile_item_tv_label)
        var tvContent: TextView = itemView.findViewById(R.id.profile_item_tv_content)
    }
}
