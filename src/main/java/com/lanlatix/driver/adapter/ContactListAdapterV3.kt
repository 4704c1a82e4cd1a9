/*
 * Binds each ContactModel to an item_contact_v3 row and decides which of the call, SMS, WhatsApp
 * and chat buttons it shows. Taps are forwarded to the OnContactListSelectedListener given to
 * setListeners. The support unread count is held once for the whole adapter and shown only on the
 * support row.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.chat.ChannelModel
import com.lanlatix.driver.listener.OnContactListSelectedListener
import com.lanlatix.driver.model.ContactModel
import com.lanlatix.driver.model.ContactType
import com.lanlatix.driver.ui.util.setVisible

/**
 * The contacts of a booking in the contact sheet. A contact whose phone is masked offers no call,
 * SMS or WhatsApp. Support is always reachable by chat; anyone else only through the booking's
 * chat channel with its booker, whose phone is bookerPhone, and not for a split booking.
 */
class ContactListAdapterV3(
    private val context: Context,
    private val contacts: List<ContactModel>,
    private val bookerPhone: String,
    private val channelModel: ChannelModel?,
    private val isSpilBooking: Boolean,
    isTopContacts: Boolean = false
) : RecyclerView.Adapter<ContactListAdapterV3.ContactViewHolder>() {

    /**
     * Null until setListeners is called; taps made before that are ignored.
     */
    private var listener: OnContactListSelectedListener? = null
    /**
     * A single value shared by all rows, since only the support row displays it.
     */
    private var csMessageUnread = 0

    fun setListeners(listener: OnContactListSelectedListener) {
        this.listener = listener
    }

    /**
     * The unread support messages, shown on the support contact's row.
     */
    fun setCSMessageUnread(count: Int) {
        csMessageUnread = count
        // Every row is rebound because the adapter does not track where the support row is.
        notifyDataSetChanged()
    }

    inner class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle: TextView = view.findViewById(R.id.tvContactTitle)
        private val tvName: TextView = view.findViewById(R.id.tvContactName)
        private val tvUnreadCount: TextView = view.findViewById(R.id.tvUnreadCount)
        private val btnChat: ImageButton = view.findViewById(R.id.btnContactChat)
        private val btnSms: ImageButton = view.findViewById(R.id.btnContactSms)
        private val btnWhatsapp: ImageButton = view.findViewById(R.id.btnContactWhatsapp)
        private val btnCall: ImageButton = view.findViewById(R.id.btnContactCall)

        fun bind(contact: ContactModel) {
            tvTitle.text = contact.title
            tvName.text = contact.name

            val isCS = contact.contactType == ContactType.CONTACT_CS
            // A masked phone or an empty phone hides calling; for example, phone "" gives no call
            // button at all.
            val canUsePhone = !contact.isPhoneMask && contact.phone.isNotEmpty()
            btnCall.setVisible(canUsePhone)
            // Support can be called, but is never offered SMS or WhatsApp.
            btnSms.setVisible(canUsePhone && !isCS)
            btnWhatsapp.setVisible(canUsePhone && !isCS)
            // For example, a non-support contact whose phone equals bookerPhone gets chat only
            // when a channel exists and the booking is not split.
            btnChat.setVisible(isCS || (channelModel != null && !isSpilBooking && contact.phone == bookerPhone))

            tvUnreadCount.setVisible(isCS && csMessageUnread > 0)
            // The text is set even when the badge is hidden, so it is already correct when the
            // badge reappears.
            tvUnreadCount.text = csMessageUnread.toString()

            // Listeners are set again on every bind, so a recycled row always reports its current
            // contact.
            btnCall.setOnClickListener { listener?.onCallButtonSelected(contact) }
            btnSms.setOnClickListener { listener?.onSMSButtonSelected(contact) }
            btnWhatsapp.setOnClickListener { listener?.onWhatsappButtonSelected(contact) }
            btnChat.setOnClickListener { listener?.onChatButtonSelected(contact) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        // Passing false leaves attaching the row to the RecyclerView itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_contact_v3, parent, false)
        return ContactViewHolder(view)
    }

    override fun getItemCount(): Int = contacts.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(contacts[position])
    }
}
