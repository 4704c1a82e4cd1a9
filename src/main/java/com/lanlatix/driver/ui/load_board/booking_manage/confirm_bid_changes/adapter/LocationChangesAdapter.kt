/*
 * Shows a bid's stops as rows that compare each stop's requested and proposed dates, with the
 * stop's location services in a nested LocationServiceChangesAdapter. ViewHolder.bind runs these
 * steps in turn: pin styling chosen by the row's position, the name, a pluralised service count,
 * the two formatted dates, and the inner list. Every styling step sets both of its branches,
 * because holders are recycled and a colour or typeface left from an earlier row would otherwise
 * stay. COMPARATOR drives list updates by id and equality.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.PlaceBidLocationUI
import com.lanlatix.driver.ui.util.setTypeface
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.extensions.addLinearDividerWithoutLast

class LocationChangesAdapter :
    ListAdapter<PlaceBidLocationUI, LocationChangesAdapter.ViewHolder>(COMPARATOR) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.location_changes_view_item, parent, false)

                return ViewHolder(view)
            }
        }

        private val tvPin: TextView = view.findViewById(R.id.tvPin)
        private val divVertical: View = view.findViewById(R.id.divVertical)
        private val tvName: TextView = view.findViewById(R.id.tvName)
        private val tvTotalLocationService: TextView = view.findViewById(R.id.tvTotalLocationService)
        private val tvRequestDate: TextView = view.findViewById(R.id.tvRequestDate)
        private val tvProposeDate: TextView = view.findViewById(R.id.tvProposeDate)
        private val rcvLocationService: RecyclerView = view.findViewById(R.id.rcvLocationService)

        fun bind(locationUI: PlaceBidLocationUI) {
            // The holder's current position decides the styling, not any field of locationUI, so
            // only the row at index 0 gets origin styling.
            setupPinViews(bindingAdapterPosition)
            tvName.text = locationUI.name
            setupTotalLocationServiceView(locationUI)
            setupTime(locationUI)
            setupLocationServiceView(locationUI)
        }

        private fun setupTime(locationUI: PlaceBidLocationUI) {
            // Both dates are parsed with the same input pattern and reduced to day-level text, so
            // the comparison below works on exactly what the user sees.
            val requestTime = TimestampUtils.convertUTCDateToLocalDate(
                itemView.context,
                locationUI.requestedDateUTC,
                "yyyy-MM-dd'T'HH:mm:ss",
                "d-MMM-yy"
            )
            val proposeTime = TimestampUtils.convertUTCDateToLocalDate(
                itemView.context,
                locationUI.proposedDateUTC,
                "yyyy-MM-dd'T'HH:mm:ss",
                "d-MMM-yy"
            )
            // The strings compare at day granularity: a requested and a proposed time a few hours
            // apart on the same local day give equal text and are not highlighted.
            tvRequestDate.text = requestTime
            tvProposeDate.text = proposeTime
            // Highlight the proposed date when it differs from the requested one
            if (requestTime != proposeTime) {
                tvProposeDate.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_default))
            } else {
                // Resetting to the default colour is needed because a recycled holder may still
                // carry the red from a previous row.
                tvProposeDate.setTextColor(ContextCompat.getColor(itemView.context, R.color.cl_biz_program_text))
            }
        }

        private fun setupLocationServiceView(locationUI: PlaceBidLocationUI) {
            val adapter = LocationServiceChangesAdapter()
            rcvLocationService.adapter = adapter
            // This guard stops a recycled holder from adding another divider on every bind. It
            // skips adding whenever any decoration is already present.
            if (rcvLocationService.itemDecorationCount == 0) {
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.div_transparent_15dp
                )?.let { drawable -> rcvLocationService.addLinearDividerWithoutLast(drawable) }
            }
            adapter.submitList(locationUI.locationServices)
        }

        private fun setupTotalLocationServiceView(locationUI: PlaceBidLocationUI) {
            // A null services list counts as 0, which selects the plural form Android uses for
            // zero and the italic grey style below.
            val total = locationUI.locationServices?.size ?: 0
            tvTotalLocationService.text =
                itemView.context.resources.getQuantityString(R.plurals.txt_x_location_services, total, total)

            if (total == 0) {
                tvTotalLocationService.setTypeface(Typeface.ITALIC)
                tvTotalLocationService.setTextColor(ContextCompat.getColor(itemView.context, R.color.cl_gray_a1a1a1))
            } else {
                tvTotalLocationService.setTypeface(Typeface.NORMAL)
                tvTotalLocationService.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_shade_grey))
            }
        }

        // The first location is styled as the origin, the rest as destinations
        private fun setupPinViews(position: Int) {
            if (position == 0) {
                tvPin.text = itemView.context.getString(R.string.address_list_item_lbl_from)
                tvPin.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                tvPin.setBackgroundResource(R.drawable.cirle_shape_blue)
                divVertical.setBackgroundResource(R.color.pin_blue)
            } else {
                // Every row after the first gets this same destination style, so the last stop
                // looks no different from any middle stop.
                tvPin.text = itemView.context.getString(R.string.address_list_item_lbl_to)
                tvPin.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_shade_grey))
                tvPin.setBackgroundResource(R.drawable.circle_yellow)
                divVertical.setBackgroundResource(R.color.cl_default_yellow)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val COMPARATOR = object : DiffUtil.ItemCallback<PlaceBidLocationUI>() {
            override fun areItemsTheSame(
                oldItem: PlaceBidLocationUI,
                newItem: PlaceBidLocationUI
            ): Boolean {
                // Stops are matched by id, so a stop whose dates change keeps its row and is
                // rebound instead of being reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: PlaceBidLocationUI,
                newItem: PlaceBidLocationUI
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
