/*
 * Renders each bid location as a list row: a From or To pin, the name, a count of its location
 * services, the requested and proposed dates, and a nested list of those services. The adapter
 * inflates a ViewHolder per row and passes every bound row the same listener, which the nested
 * LocationServiceAdapter also receives. DiffUtil matches rows by id when a new list is submitted.
 * Each bind resets every style it touches, so a recycled row never keeps the previous row's pin,
 * colours, border or typeface.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.place_bid.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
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
import com.lanlatix.driver.util.extensions.onClick

class PlaceBidLocationAdapter constructor(
    private val listener: PlaceBidLocationAdapterListener
) : ListAdapter<PlaceBidLocationUI, PlaceBidLocationAdapter.ViewHolder>(COMPARATOR) {
    /**
     * Callbacks raised from rows; onSelectDate receives the id of the location whose proposed date
     * was tapped.
     */
    interface PlaceBidLocationAdapterListener {
        fun onConfirmLocationService()
        fun onSelectDate(locationId: String)
    }

    /**
     * Looks up its child views once, when created, so bind only assigns values to them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvPin: TextView = view.findViewById(R.id.tvPin)
        private val divVertical: View = view.findViewById(R.id.divVertical)
        private val tvName: TextView = view.findViewById(R.id.tvName)
        private val tvTotalLocationService: TextView =
            view.findViewById(R.id.tvTotalLocationService)
        private val tvRequestDate: TextView = view.findViewById(R.id.tvRequestDate)
        private val layoutProposeDate: LinearLayout = view.findViewById(R.id.layoutProposeDate)
        private val tvProposeDate: TextView = view.findViewById(R.id.tvProposeDate)
        private val rcvLocationService: RecyclerView = view.findViewById(R.id.rcvLocationService)

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.place_bid_location_view_item, parent, false)
                return ViewHolder(view)
            }
        }

        /**
         * The steps are independent of each other; each one sets text, colour or background in
         * both of its branches, which is what keeps recycled rows correct.
         */
        fun bind(
            listener: PlaceBidLocationAdapterListener,
            locationUI: PlaceBidLocationUI
        ) {
            // The position comes from the holder rather than the item, so only the first row of
            // the list is styled as the origin.
            setupPinViews(bindingAdapterPosition)

            tvName.text = locationUI.name

            setupTotalLocationServiceView(locationUI)

            setupRequestTime(locationUI)

            setupProposedTimeViews(locationUI, listener)

            setupLocationServiceView(listener, locationUI)
        }

        private fun setupLocationServiceView(
            listener: PlaceBidLocationAdapterListener,
            locationUI: PlaceBidLocationUI
        ) {
            // A new inner adapter is created on every bind and shares the outer listener, so
            // service-level events reach the same receiver.
            val adapter = LocationServiceAdapter(listener)
            rcvLocationService.apply {
                this.adapter = adapter

                // The divider is added only while the inner list has none; without this check,
                // every rebind of a recycled row would stack one more 15dp gap.
                if (itemDecorationCount == 0) ContextCompat.getDrawable(itemView.context, R.drawable.div_transparent_15dp)?.let {
                    addLinearDividerWithoutLast(it)
                }
            }

            // A null service list submits null, which ListAdapter shows as an empty list.
            adapter.submitList(locationUI.locationServices)
        }

        private fun setupProposedTimeViews(
            locationUI: PlaceBidLocationUI,
            listener: PlaceBidLocationAdapterListener
        ) {
            //init
            tvProposeDate.text = TimestampUtils.convertUTCDateToLocalDate(
                itemView.context,
                locationUI.proposedDateUTC,
                "yyyy-MM-dd'T'HH:mm:ss",
                "d-MMM-yy"
            )

            // layout
            layoutProposeDate.setBackgroundResource(
                if (locationUI.isProposedTimeValid) {
                    // A valid proposed time gets the neutral grey border; an invalid one gets the
                    // red stroke that marks the field for correction.
                    R.drawable.bg_border_dbdbdb
                } else {
                    R.drawable.bg_solid_white_stroke_red_default
                }
            )

            // event
            layoutProposeDate.onClick().subscribe {
                // The row reports only its location id; picking the date and updating the list is
                // left to the listener.
                listener.onSelectDate(locationUI.id)
            }
        }

        private fun setupRequestTime(locationUI: PlaceBidLocationUI) {
            tvRequestDate.text = TimestampUtils.convertUTCDateToLocalDate(
                itemView.context,
                locationUI.requestedDateUTC,
                "yyyy-MM-dd'T'HH:mm:ss",
                "d-MMM-yy"
            )
        }

        private fun setupTotalLocationServiceView(locationUI: PlaceBidLocationUI) {
            // A null service list counts as zero, so the text still shows a count.
            val totalLocationService = locationUI.locationServices?.size ?: 0
            // The count is passed twice: once to pick the plural form and once as the format
            // argument; for example, 1 selects the singular text and fills in "1".
            tvTotalLocationService.text = itemView.context.resources.getQuantityString(
                R.plurals.txt_x_location_services,
                totalLocationService,
                totalLocationService
            )

            // Zero services is shown in italic light grey as a placeholder; the else branch
            // restores normal dark text so a reused row does not stay italic.
            if (totalLocationService == 0) {
                tvTotalLocationService.setTypeface(Typeface.ITALIC)
                tvTotalLocationService.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.cl_gray_a1a1a1
                    )
                )
            } else {
                tvTotalLocationService.setTypeface(Typeface.NORMAL)
                tvTotalLocationService.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.dark_shade_grey
                    )
                )
            }
        }

        /**
         * Row 0 gets a blue From pin with white text and a blue connector; every later row gets a
         * yellow To pin with dark text and a yellow connector.
         */
        private fun setupPinViews(position: Int) {
            if (position == 0) {
                tvPin.text = itemView.context.getString(R.string.address_list_item_lbl_from)
                tvPin.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                tvPin.setBackgroundResource(R.drawable.cirle_shape_blue)
                divVertical.setBackgroundResource(R.color.pin_blue)
            } else {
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
        // getItem reads from the list ListAdapter currently holds after its last submitList.
        holder.bind(listener, getItem(position))
    }

    companion object {
        /**
         * Shared by every instance of the adapter, since it holds no state.
         */
        val COMPARATOR = object : DiffUtil.ItemCallback<PlaceBidLocationUI>() {
            // Rows with the same id count as the same location, so a changed date updates that row
            // in place instead of removing and re-inserting it.
            override fun areItemsTheSame(
                oldItem: PlaceBidLocationUI,
                newItem: PlaceBidLocationUI
            ): Boolean = oldItem.id == newItem.id

            // Uses the model's equals; any difference rebinds the row.
            override fun areContentsTheSame(
                oldItem: PlaceBidLocationUI,
                newItem: PlaceBidLocationUI
            ): Boolean = oldItem == newItem
        }

    }
}
