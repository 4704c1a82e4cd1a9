package com.lanlatix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.driver.databinding.ItemDriverFleetHotlineBinding
import com.lanlatix.driver.model.ContactModel
import com.lanlatix.driver.model.ContactType

class DriverFleetHotlineAdapter(val context: Context?, val contacts: ArrayList<ContactModel>,
                                var fleetUnreadMessage: Int, val listener: ICallBack) : RecyclerView.Adapter<DriverFleetHotlineAdapter.DriverFleetHotlineViewHolder>() {


    /**
     * The list passed to the constructor is cleared and refilled in place, so the caller's list
     * changes too.
     */
    fun updateAttributes(newContacts: List<ContactModel>) {
        contacts.clear()
        contacts.addAll(newContacts)
        notifyDataSetChanged()
    }

    /**
     * A single unread count is shared by every non-CS row, so all rows are rebound rather than
     * one.
     */
    fun updateUnreadNumber(unreadNumber: Int) {
        fleetUnreadMessage = unreadNumber
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DriverFleetHotlineViewHolder {
        val binding = ItemDriverFleetHotlineBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DriverFleetHotlineViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(holder: DriverFleetHotlineViewHolder, position: Int) {
        holder.bind(position, contacts, listener, fleetUnreadMessage)
    }

    interface ICallBack {
        fun onCallClicked(contact: ContactModel)
        fun onChatClicked(contact: ContactModel)
    }

    inner class DriverFleetHotlineViewHolder(val binding: ItemDriverFleetHotlineBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, contacts: ArrayList<ContactModel>, listener: ICallBack, fleetUnreadMessage: Int) {

            val model = contacts[position]
            binding.tvContactName.text = model.name
            binding.ivChat.setOnClickListener {
                listener.onChatClicked(model)
            }

            binding.ivCall.setOnClickListener {
                listener.onCallClicked(model)
            }

            if (model.isShowChat == false) {
                binding.ivChat.visibility = View.INVISIBLE
            }

            // CS contacts hide the call icon and leave the unread badge as it is. Other contacts
            // show the call icon, and show the badge only when the count is above zero.
            if (model.contactType == ContactType.CONTACT_CS) {
                binding.ivCall.visibility = View.INVISIBLE
            } else {
                binding.ivCall.visibility = View.VISIBLE
                if (fleetUnreadMessage > 0) {
                    binding.layoutUnread.root.visibility = View.VISIBLE
                    binding.layoutUnread.unreadMessageImageview.visibility = View.VISIBLE
                } else {
                    binding.layoutUnread.root.visibility = View.GONE
                    binding.layoutUnread.unreadMessageImageview.visibility = View.GONE
                }
            }

            // Only the last row hides its divider. With 3 contacts, position 2 hides it and
            // positions 0 and 1 show it.
            if (position == contacts.size - 1) {
                binding.vDivider.visibility = View.GONE
            } else {
                binding.vDivider.visibility = View.VISIBLE
            }
        }
    }


}
