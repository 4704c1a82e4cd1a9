/*
 * Shows booking attachments in a RecyclerView. Updates are diffed by URL, so only changed items
 * rebind when a new list is submitted. Each holder pushes position, attachment and listener into
 * the data-bound layout, then loads the image with Coil. Attachments not flagged isMyBooking are
 * blurred and have their name hidden.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import coil.load
import coil.transform.BlurTransformation

import com.lanlatix.driver.base.BaseViewHolder
import com.lanlatix.driver.databinding.ItemLtlAttachmentsBinding
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.AttachmentUI
import com.lanlatix.driver.ui.util.setVisible

class LTLAttachmentsAdapter(
    private val listener: LTLAttachmentListener,
) : ListAdapter<AttachmentUI, LTLAttachmentsAdapter.ViewHolder>(
    LTLAttachmentDiffCallback()
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemType = getItem(position)
        holder.bind(position, itemType, listener)
    }

    class ViewHolder(
        parent: ViewGroup,
    ) : BaseViewHolder<ItemLtlAttachmentsBinding>(
        ItemLtlAttachmentsBinding.inflate(
            LayoutInflater.from(
                parent.context
            ),
            parent,
            false
        )
    ) {
        fun bind(
            position: Int,
            attachment: AttachmentUI,
            clickListener: LTLAttachmentListener,
        ) {
            binding.position = position
            binding.attachment = attachment
            binding.listener = clickListener

            // Applies the bindings immediately, so a recycled holder reflects this item before the
            // manual view changes below run.
            binding.executePendingBindings()

            if (!attachment.isMyBooking) {
                // Attachments of other drivers' bookings are shown blurred
                binding.ivImage.load(attachment.url) {
                    crossfade(true)
                    // 20f is the blur radius handed to Coil's BlurTransformation.
                    transformations(BlurTransformation(itemView.context, 20f))
                }
                binding.tvName.setVisible(false)
            } else {
                // The number is 1-based: position 0 displays "1".
                binding.tvOrderNumber.text = (position + 1).toString()
                binding.ivImage.load(attachment.url) {
                    crossfade(true)
                }
                // Any type containing "image", such as "image/png", hides the name. Every other
                // type shows the attachment's name.
                if (attachment.type.contains("image")) {
                    binding.tvName.setVisible(false)
                } else {
                    binding.tvName.setVisible(true)
                    binding.tvName.text = attachment.name
                }
            }
        }
    }

    /**
     * The listener is only handed to the layout binding. Nothing in the adapter calls openFile
     * itself.
     */
    interface LTLAttachmentListener {

        fun openFile(attachment: AttachmentUI)
    }

    class LTLAttachmentDiffCallback : DiffUtil.ItemCallback<AttachmentUI>() {
        /**
         * Item identity is the URL, so two attachments sharing a URL are treated as the same item.
         */
        override fun areItemsTheSame(
            oldItem: AttachmentUI,
            newItem: AttachmentUI,
        ): Boolean =
            oldItem.url == newItem.url

        /**
         * Relies on AttachmentUI's equals. A difference it detects triggers a rebind of that item.
         */
        override fun areContentsTheSame(
            oldItem: AttachmentUI,
            newItem: AttachmentUI,
        ): Boolean =
            oldItem == newItem
    }
}
