/*
 * Shows time-type choices as checkable rows whose selection is stored on the WatchSetTimeTypeModel
 * objects themselves. setData sorts the list and redraws it. bind then paints each row from its
 * model and, for enabled rows, flips isSelected when the row or its checkbox is clicked, then
 * reports onItemClick. Only a first row named "now" also forwards checkbox changes through
 * onCheckBoxChange. setData must run before the list is laid out, because getItemCount
 * dereferences the list with !!.
 */
package com.lanlatix.driver.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ItemTimeOrServiceBinding
import com.lanlatix.driver.model.WatchSetTimeTypeModel

class TimeTypeAdapter(val context: Context, val mListener: CheckBoxListener) : RecyclerView.Adapter<TimeTypeAdapter.ViewHolder>() {
    /**
     * Stays null until setData is called. Clicks mutate the models it holds, so a selection
     * survives view recycling.
     */
    private var timeTypes: MutableList<WatchSetTimeTypeModel>? = null

    inner class ViewHolder(val binding: ItemTimeOrServiceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(data: WatchSetTimeTypeModel?, context: Context, mListener: CheckBoxListener) {
            with(binding) {
                // The old checked listener is removed before isChecked is assigned, so painting a
                // recycled row cannot fire a previous row's onCheckBoxChange.
                cbItem.setOnCheckedChangeListener(null)
                // Names that getTimeTypeName does not recognise produce empty text.
                tvItem.text = getTimeTypeName(data!!.name)
                if (data.isEnable) {
                    cbItem.isEnabled = true
                    root.isSelected = data.isSelected

                    cbItem.isChecked = data.isSelected
                    tvItem.setTextColor(
                        if (data.isSelected) ContextCompat.getColor(context, R.color.cl_default) else ContextCompat.getColor(
                            context, R.color.grey_4d4d4d
                        )
                    )

                    // The row click and the checkbox click run the same toggle, so tapping
                    // anywhere on an enabled row flips the model and repaints the checkbox, the
                    // background selection and the text colour.
                    root.setOnClickListener {
                        data.isSelected = !data.isSelected
                        root.isSelected = data.isSelected

                        cbItem.isChecked = data.isSelected
                        tvItem.setTextColor(
                            if (data.isSelected) ContextCompat.getColor(
                                context,
                                R.color.cl_default
                            ) else ContextCompat.getColor(
                                context, R.color.scorpion
                            )
                        )
                        mListener.onItemClick()
                    }
                    cbItem.setOnClickListener {
                        // After the checkbox's own click, isChecked is set from the flipped model
                        // value, so the checkbox and the model agree.
                        data.isSelected = !data.isSelected
                        root.isSelected = data.isSelected

                        cbItem.isChecked = data.isSelected

                        tvItem.setTextColor(
                            if (data.isSelected) ContextCompat.getColor(
                                context,
                                R.color.cl_default
                            ) else ContextCompat.getColor(
                                context, R.color.scorpion
                            )
                        )
                        mListener.onItemClick()
                    }
                } else {
                    // A disabled row only displays its stored state, using a lighter colour when
                    // selected, and its checkbox cannot be toggled.
                    cbItem.isEnabled = false
                    root.isSelected = data.isSelected

                    cbItem.isChecked = data.isSelected
                    tvItem.setTextColor(
                        if (data.isSelected) ContextCompat.getColor(
                            context,
                            R.color.green_00b200_opacity_50
                        ) else ContextCompat.getColor(
                            context, R.color.grey_4d4d4d
                        )
                    )
                }
                // The listener is attached after isChecked has been set, so it reacts only to
                // later toggles and not to this bind. Rows other than position 0, or a first row
                // with another name, keep no checked listener.
                if (position == 0) {
                    if (data.name == "now") {
                        binding.cbItem.setOnCheckedChangeListener { _, isChecked ->
                            mListener.onCheckBoxChange(isChecked)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Throws if setData has not yet supplied a list.
        return timeTypes!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemTimeOrServiceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(timeTypes?.get(position), context, mListener)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(timeTypes: List<WatchSetTimeTypeModel>) {
        // Sorts ascending by value into a new list, leaving the caller's list in its order; for
        // example values 2, 0, 1 are shown as 0, 1, 2.
        val result = timeTypes.sortedBy {
            it.value
        }
        this.timeTypes = result.toMutableList()
        // Every row is rebound, which also re-attaches the click listeners to the new model
        // objects.
        notifyDataSetChanged()
    }

    private fun getTimeTypeName(name: String): String {
        return when (name) {
            "long_haul" -> context.getString(R.string.longhaul)
            "full_day" -> context.getString(R.string.fullday)
            "now" -> context.getString(R.string.booking_detail_lbl_type_now)
            "schedule" -> context.getString(R.string.booking_detail_lbl_type_schedule)
            else -> ""
        }
    }

    /**
     * Implemented by the screen that owns the list. onItemClick follows every toggle of an enabled
     * row, while onCheckBoxChange comes only from the first row named "now".
     */
    interface CheckBoxListener {
        fun onCheckBoxChange(isChecked: Boolean)
        fun onItemClick()
    }
}
