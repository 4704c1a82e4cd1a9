/*
 * Tells DiffUtil how two lists of location filters relate: rows count as the same item when their
 * coordinates match, and as unchanged when the items are equal.
 */
package com.lanlatix.driver.ui.load_board.filter.location_adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.driver.ui.load_board.filter.model.LocationFilterUI

class LocationDiffUtilCallback(
    private val oldList:List<LocationFilterUI>, private val newList:List<LocationFilterUI>
): DiffUtil.Callback() {
    override fun getOldListSize(): Int {
       return oldList.size
    }

    override fun getNewListSize(): Int {
       return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition].location
        val newItem = newList[newItemPosition].location
        // Both latitude and longitude must match. Two items whose location is null count as the
        // same item, because null equals null.
        return oldItem?.latitude == newItem?.latitude && oldItem?.longitude == newItem?.longitude
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

}
