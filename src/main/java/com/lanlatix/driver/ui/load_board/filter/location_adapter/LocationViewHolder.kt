/*
 * Binds one location filter row. It sets and flushes the data-binding variables, then sets up a
 * seek bar that picks a radius between minRadius and maxRadius and writes the choice back into the
 * bound item.
 */
package com.lanlatix.driver.ui.load_board.filter.location_adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseViewHolder
import com.lanlatix.driver.databinding.ItemLtlLocationFilterBinding
import com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewModel
import com.lanlatix.driver.ui.load_board.filter.model.LocationFilterUI

class LocationViewHolder(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean):
    BaseViewHolder<ItemLtlLocationFilterBinding>(
        ItemLtlLocationFilterBinding.inflate(inflater,parent, attachToRoot)
    ) {

    fun bind(
        viewModel: LTLFilterDialogViewModel,
        type: String,
        locationFilter: LocationFilterUI,
        position: Int,
        minRadius: Int,
        maxRadius: Int
    ) {
        // The bindings run at once, so a recycled row does not briefly show the previous item's
        // data.
        binding.apply {
            this.viewModel = viewModel
            this.type = type
            this.location = locationFilter
            this.position = position
        }.executePendingBindings()

        binding.sbFilter.apply {
            // Progress is an offset from minRadius
            max = maxRadius - minRadius
            // A new listener is set on every bind, so a recycled holder only updates the item
            // currently bound to it. Because fromUser is ignored, progress changes made by code
            // also write the radius.
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // With minRadius 5 and maxRadius 20 the bar runs from 0 to 15, and progress 3
                    // stores radius 8 and shows 8 km.
                    locationFilter.radius = minRadius + progress
                    binding.tvRadius.text = itemView.context.getString(
                        R.string.txt_x_km_break_line,
                        minRadius + progress,
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }
            })
        }
    }
}
