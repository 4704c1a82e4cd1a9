package com.lanlatix.driver.ui.load_board.booking_manage.place_bid.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.LocationServiceUI
import com.lanlatix.driver.ui.util.setVisible

/**
 * The services a location asks for, each answered by the driver with accept or deny. The answer
 * is written into the service itself, then the listener is told so it can re-check the locations.
 */
class LocationServiceAdapter(
    private val listener: PlaceBidLocationAdapter.PlaceBidLocationAdapterListener
) : ListAdapter<LocationServiceUI, ServiceViewHolder>(COMPARATOR) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        return ServiceViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val service = getItem(position)
        holder.bind(service.name, null, service.isAccept) { isAccept ->
            service.isAccept = isAccept
            listener.onConfirmLocationService()
        }
    }

    companion object {
        val COMPARATOR = object : DiffUtil.ItemCallback<LocationServiceUI>() {
            override fun areItemsTheSame(oldItem: LocationServiceUI, newItem: LocationServiceUI): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: LocationServiceUI, newItem: LocationServiceUI): Boolean =
                oldItem == newItem
        }
    }
}

/**
 * One service row of the place-bid screen: its name, an optional description and the accept or
 * deny choice. No choice is checked while the answer is still null.
 */
class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val tvName: TextView = view.findViewById(R.id.tvName)
    private val tvDescription: TextView = view.findViewById(R.id.tvDescription)
    private val rgConfirm: RadioGroup = view.findViewById(R.id.rgConfirm)

    companion object {
        fun create(parent: ViewGroup): ServiceViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.place_bid_service_view_item, parent, false)
            return ServiceViewHolder(view)
        }
    }

    fun bind(name: String, description: String?, isAccept: Boolean?, onAnswer: (Boolean) -> Unit) {
        tvName.text = name
        tvDescription.text = description
        tvDescription.setVisible(!description.isNullOrEmpty())
        // The listener is detached while the recycled row takes this service's answer.
        rgConfirm.setOnCheckedChangeListener(null)
        when (isAccept) {
            true -> rgConfirm.check(R.id.rbAccept)
            false -> rgConfirm.check(R.id.rbDeny)
            null -> rgConfirm.clearCheck()
        }
        rgConfirm.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId != View.NO_ID) onAnswer(checkedId == R.id.rbAccept)
        }
    }
}
