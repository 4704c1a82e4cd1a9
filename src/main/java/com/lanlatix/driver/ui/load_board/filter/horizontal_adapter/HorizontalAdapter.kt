/*
 * Shows horizontal filter options in a RecyclerView, each row with a name, a pluralised result
 * count and a checkbox. The adapter keeps its own copy of the items, which updateData replaces
 * using DiffUtil. Each row gets the view model and the type string passed at construction, so a
 * click tells the view model which filter group it belongs to.
 */
package com.lanlatix.driver.ui.load_board.filter.horizontal_adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ItemListHorizontalFilterBinding
import com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewModel
import com.lanlatix.driver.ui.load_board.filter.model.FilterHorizontalItem

class HorizontalAdapter(
    val viewModel: LTLFilterDialogViewModel,
    private val type: String
) :
    RecyclerView.Adapter<HorizontalAdapter.HorizontalViewHolder>() {
    /**
     * These are values a caller can pass as type; the adapter only forwards the type to the view
     * model.
     */
    companion object {
        const val TYPE_LOCATION = "location_type"
        const val TYPE_HANDLING_UNIT = "handling_unit"
    }

    private var itemListFilter: MutableList<FilterHorizontalItem> = mutableListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalViewHolder {
        val binding =
            ItemListHorizontalFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HorizontalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HorizontalViewHolder, position: Int) {
        holder.bind(viewModel, type, itemListFilter[position])
    }

    override fun getItemCount(): Int {
        return itemListFilter.size
    }

    class HorizontalViewHolder(val binding: ItemListHorizontalFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            viewModel: LTLFilterDialogViewModel,
            type: String,
            itemFilter: FilterHorizontalItem
        ) {
            binding.tvName.text = itemFilter.name
            // The count is used twice, once to pick the plural form and once as the format
            // argument, so 1 and 5 results get different wording.
            binding.tvAmount.text = itemView.context.resources.getQuantityString(
                R.plurals.txt_x_results,
                itemFilter.totalShipment,
                itemFilter.totalShipment
            )
            binding.cb.isChecked = itemFilter.isSelected
            // A row tap becomes a checkbox click, which toggles the box and runs the listener
            // below, so a tap on the row or on the box notifies the view model once.
            binding.root.setOnClickListener {
                binding.cb.performClick()
            }
            binding.cb.setOnClickListener {
                viewModel.onItemInHorizontalRcvClick(type, itemFilter)
            }
        }
    }

    fun updateData(data: List<FilterHorizontalItem>) {
        // The diff is computed before the list is cleared because calculateDiff runs right away
        // and needs the old items; the updates are sent only after the new data is in place.
        val result = DiffUtil.calculateDiff(HorizontalDiffUtilCallback(itemListFilter, data))
        itemListFilter.clear()
        itemListFilter.addAll(data)
        result.dispatchUpdatesTo(this)
    }
}
