/*
 * Shows a strip of booking attachment thumbnails using one fixed layout per attachment. Each bind
 * chooses by content type. PDFs get a bundled document icon, and content types listed in
 * BookingAttachmentModel.IMAGE_TYPES are loaded from their URL with Coil. Anything else hides the
 * row.
 */
package com.lanlatix.driver.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ItemShipmentStackImageBinding
import com.lanlatix.driver.model.BookingAttachmentModel
import com.lanlatix.driver.util.convertDpToPx

class ShipmentStackAdapter(private val list: List<BookingAttachmentModel>) :
    RecyclerView.Adapter<ShipmentStackAdapter.ItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            ItemShipmentStackImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(list[position])
    }

    inner class ItemViewHolder(val binding: ItemShipmentStackImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(attachment: BookingAttachmentModel) {
            // Reset to visible first, since a recycled holder may have been hidden by an earlier
            // unsupported attachment.
            binding.root.visibility = View.VISIBLE
            when {
                // This is an exact string match, so a content type with parameters or different
                // letter case goes on to the image check or the hidden case.
                attachment.documentContentType == "application/pdf" -> {
                    binding.imgMiniAttachment.load(R.drawable.ic_pdf_document) {
                        crossfade(true)
                        // Corners are rounded by 1.7 dp converted to pixels for the display
                        // density, for example about 5 px at density 3.
                        transformations(
                            RoundedCornersTransformation(
                                binding.root.context.convertDpToPx(
                                    1.7f
                                )
                            )
                        )
                    }
                }

                // Images load the attachment's own URL, with the same crossfade and corner radius
                // as the PDF icon.
                BookingAttachmentModel.IMAGE_TYPES.contains(attachment.documentContentType) -> {
                    binding.imgMiniAttachment.load(attachment.documentUrl) {
                        crossfade(true)
                        transformations(
                            RoundedCornersTransformation(
                                binding.root.context.convertDpToPx(
                                    1.7f
                                )
                            )
                        )
                    }
                }

                else -> binding.root.visibility = View.GONE
            }
        }
    }
}
