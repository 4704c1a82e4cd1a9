/*
 * Shows one clickable header row per watch set, titled with its 1-based position, and reports taps
 * to an optional listener. The list arrives through updateData, which replaces it whole and
 * redraws every row. Until then the row count is zero.
 */
package com.lanlatix.driver.watch_sets_v2.ui.normal

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.LayoutWatchSetHeaderBinding
import com.lanlatix.driver.model.WatchSetModel

class WatchSetV2NormalAdapter(
    private val context: Context
) : RecyclerView.Adapter<WatchSetV2NormalAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: LayoutWatchSetHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    var listener: WatchSetCallBack? = null
    private var watchSets: List<WatchSetModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutWatchSetHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = watchSets?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tvWatchSet = holder.binding.tvWatchSet
        // The title uses position + 1, so the first row shows 1 in the title string.
        tvWatchSet.text = String.format(context.getString(R.string.txt_watch_set_title), (position + 1).toString())

        val layoutParams = holder.binding.root.layoutParams as? RecyclerView.LayoutParams
        // The top margin is set again on every bind, so recycled rows keep the same spacing.
        layoutParams?.topMargin = context.resources.getDimension(R.dimen.padding_component_little_default).toInt()
        holder.binding.root.layoutParams = layoutParams

        holder.binding.root.setOnClickListener {
            // The position is captured at bind time. getOrNull passes null to the callback when
            // that index is no longer in the current list.
            listener?.onWatchSetClick(position, watchSets?.getOrNull(position))
        }
    }

    fun updateData(watchSets: List<WatchSetModel>) {
        this.watchSets = watchSets
        notifyDataSetChanged()
    }

    interface WatchSetCallBack {
        fun onWatchSetClick(position: Int, watchSet: WatchSetModel?)
    }
}
