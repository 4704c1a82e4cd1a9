/*
 * Shows inbox messages in a RecyclerView, one row per message from a single layout. The owner
 * hands over a whole new list through updateMessageList, which replaces the held list and redraws
 * every row. onBindViewHolder copies the title, message and summary text into each row, and shows
 * or hides the photo depending on whether the message carries media.
 */
package com.lanlatix.driver.notificationcenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.driver.R
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.moengage.inbox.core.model.InboxMessage

class MessageListAdapter(private val mContext: Context?) :
    RecyclerView.Adapter<MessageListAdapter.ItemViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 and nothing is bound until the first update.
     */
    private var messageList: List<InboxMessage> = emptyList()

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvMessage: TextView = itemView.findViewById(R.id.tvMessage)
        val tvSummary: TextView = itemView.findViewById(R.id.tvSummary)
        val imvPhoto: ImageView = itemView.findViewById(R.id.imvPhoto)
    }

    fun updateMessageList(newMessageList: List<InboxMessage>) {
        messageList = newMessageList
        // This is a full refresh with no diffing, so every visible row is rebound even if only one
        // message changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.message_list_news, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val message = messageList[position]
        viewHolder.tvTitle.text = message.textContent.title
        viewHolder.tvMessage.text = message.textContent.message
        viewHolder.tvSummary.text = message.textContent.summary
        // Rows are recycled, so visibility is set in both branches. Without that, a row with no
        // media could keep a photo from an earlier message.
        if (message.mediaContent != null) {
            viewHolder.imvPhoto.visibility = View.VISIBLE
            ImageLoaderUtil.loadImageViewNotPlaceholder(mContext, message.mediaContent!!.url, viewHolder.imvPhoto)
        } else {
            viewHolder.imvPhoto.visibility = View.GONE
        }

    }

    override fun getItemCount() = messageList.size
}
