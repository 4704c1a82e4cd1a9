/*
 * Shows a checklist of extra requirements whose selection is stored in each model's isSelected
 * flag, so the list the caller passed in is changed directly. A tap on either the row or its
 * checkbox flips that flag and redraws the row's selected state, checkbox and text colour. It then
 * calls CheckBoxListener.onItemClick, which carries no position or value, so the listener has to
 * read the selections back from its own list.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ItemTimeOrServiceBinding
import com.lanlatix.driver.model.ExtraRequirement

class ExtraServicesAdapter(
    val context: Context,
    private var timeTypes: List<ExtraRequirement>,
    val mListener: CheckBoxListener
) : RecyclerView.Adapter<ExtraServicesAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return timeTypes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTimeOrServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val timeType = timeTypes[position]
        holder.tvItem.text = timeType.extraRequirementName
        holder.itemView.isSelected = timeType.isSelected
        holder.cbItem.isChecked = timeType.isSelected

        // Selected rows use cl_default and unselected rows use scorpion, the same rule the click
        // handlers apply.
        val textColor = if (timeType.isSelected) {
            ContextCompat.getColor(context, R.color.cl_default)
        } else {
            ContextCompat.getColor(context, R.color.scorpion)
        }
        holder.tvItem.setTextColor(textColor)

        // Listeners are replaced on every bind and capture this position's model, so a recycled
        // holder toggles the item it now shows.
        holder.itemView.setOnClickListener {
            timeType.isSelected = !timeType.isSelected
            holder.itemView.isSelected = timeType.isSelected
            holder.cbItem.isChecked = timeType.isSelected
            holder.tvItem.setTextColor(
                if (timeType.isSelected) {
                    ContextCompat.getColor(context, R.color.cl_default)
                } else {
                    ContextCompat.getColor(context, R.color.scorpion)
                }
            )
            mListener.onItemClick()
        }
        // A CheckBox toggles its own checked state on click, so isChecked is set again from the
        // model to keep the box and the flag in step.
        holder.cbItem.setOnClickListener {
            timeType.isSelected = !timeType.isSelected
            holder.itemView.isSelected = timeType.isSelected
            holder.cbItem.isChecked = timeType.isSelected
            holder.tvItem.setTextColor(
                if (timeType.isSelected) {
                    ContextCompat.getColor(context, R.color.cl_default)
                } else {
                    ContextCompat.getColor(context, R.color.scorpion)
                }
            )
            mListener.onItemClick()
        }
    }

    class ViewHolder(val binding: ItemTimeOrServiceBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvItem: TextView = binding.tvItem
        val cbItem: CheckBox = binding.cbItem
    }

    /**
     * Called after every toggle, once the model and the row have already been updated.
     */
    interface CheckBoxListener {
        fun onItemClick()
    }
}
