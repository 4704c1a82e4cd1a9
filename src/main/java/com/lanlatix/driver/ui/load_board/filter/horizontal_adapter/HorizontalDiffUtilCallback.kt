/*
 * Tells DiffUtil how two snapshots of the filter's horizontal items differ, so the list is updated
 * row by row instead of being redrawn whole.
 */
package com.lanlatix.driver.ui.load_board.filter.horizontal_adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.driver.ui.load_board.filter.model.FilterHorizontalItem

class HorizontalDiffUtilCallback(
    private val oldList: List<FilterHorizontalItem>, private val newList: List<FilterHorizontalItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Identity is the item id.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    /**
     * Same id and equal values by equals means the row needs no rebind; any changed field makes it
     * rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
