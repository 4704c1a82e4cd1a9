/*
 * Shows one row per extra location, each with an optional icon and a required-amount line. Binding
 * first colours that line according to whether the value changed, then loads the icon and sets the
 * line's text. Change detection is handed to EditBookingHelper.isValueChanged with the row
 * position, and only when a change list was supplied.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanlatix.driver.R
import com.lanlatix.driver.data.booking.model.ExtraRequirementLocation
import com.lanlatix.driver.databinding.ItemExtraLocationsBinding
import com.lanlatix.driver.util.EditBookingHelper

class ExtraLocationsAdapter(
    private val context: Context,
    private val extraLocations: List<ExtraRequirementLocation>,
    private val valuesHasChangedList: ArrayList<Any>?
) : RecyclerView.Adapter<ExtraLocationsAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: ItemExtraLocationsBinding) : RecyclerView.ViewHolder(binding.root)

    fun getItem(position: Int): ExtraRequirementLocation {
        return extraLocations[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemExtraLocationsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return extraLocations.size
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        // Sets the text colour before the text itself, so a hidden line already carries the right
        // colour when it is shown.
        highlightViewForValuesHasChanged(viewHolder, position)

        with(viewHolder.binding) {
            // INVISIBLE rather than GONE keeps the icon's space, so rows with and without icons
            // line up.
            if (item.extraRequirementLocationsIcon?.iconUrl.isNullOrEmpty()) {
                ivExtraHelper.visibility = View.INVISIBLE
            } else {
                Glide.with(context).load(item.extraRequirementLocationsIcon?.iconUrl).into(ivExtraHelper)
                ivExtraHelper.visibility = View.VISIBLE
            }

            // A null selectedAmount counts as 0 and a null isFlatPerLocation counts as false, so
            // the line appears only for a positive amount on a flat-per-location entry.
            if ((item.selectedAmount ?: 0) > 0 && item.isFlatPerLocation == true) {
                this.tvNewExtraLocations.visibility = View.VISIBLE
                val extraLocationText = "${item.name} ${context.getString(R.string.txt_required)}: ${item.selectedAmount}"
                this.tvNewExtraLocations.text = extraLocationText
            } else {
                this.tvNewExtraLocations.visibility = View.GONE
                // Clearing the text stops a recycled holder from carrying over another location's
                // amount.
                this.tvNewExtraLocations.text = ""
            }
        }
    }

    /**
     * With no change list the colour is left untouched; otherwise changed rows are red and
     * unchanged rows black.
     */
    private fun highlightViewForValuesHasChanged(viewHolder: ItemViewHolder, position: Int) {
        if (valuesHasChangedList == null) return

        if (EditBookingHelper.isValueChanged(valuesHasChangedList, position, null)) {
            viewHolder.binding.tvNewExtraLocations.setTextColor(ContextCompat.getColor(context, R.color.red_default))
        } else {
            viewHolder.binding.tvNewExtraLocations.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }

}
