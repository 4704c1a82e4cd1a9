/*
 * Shows a booking's attachments as fixed-width tiles in a RecyclerView. Image attachments are
 * loaded with Coil and, when tapped, open a preview screen with every image attachment. PDFs show
 * an icon and the file name, and pass downloads to an AttachmentListener. Other types leave an
 * invisible tile that still keeps its width. Each bind first sets or clears a red border from the
 * optional changed-values list, then picks one of three handlers by content type; each handler
 * resets visibility, width and click listener because holders are reused across positions.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ItemAttachmentBinding
import com.lanlatix.driver.model.BookingAttachmentModel
import com.lanlatix.driver.ui.preview.BookingPreviewImages
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.EditBookingHelper
import com.lanlatix.driver.util.convertDpToPx

class AttachmentAdapter : RecyclerView.Adapter<AttachmentAdapter.AttachmentHolder> {

    val mContext: Context
    private val adapterTagName: String
    private val attachmentList: List<BookingAttachmentModel>
    val listener: AttachmentListener
    /**
     * Tile width in pixels, set once in the constructor to 27% of the display width; for example,
     * 1080 px gives 291 after truncation.
     */
    private var defaultSize = 0
    /**
     * Stays null unless the five-argument constructor is used; while it is null,
     * showBorderWithValueHadChanged leaves the tile background untouched.
     */
    private var valuesHasChangedList: ArrayList<Any>? = null

    /**
     * Delegates to the four-argument constructor first, so defaultSize is already computed when
     * the changed-values list is stored.
     */
    constructor(context: Context, adapterTagName: String, attachmentList: List<BookingAttachmentModel>, listener: AttachmentListener, valuesHasChangedList: ArrayList<Any>?) : this(context, adapterTagName, attachmentList, listener) {
        this.valuesHasChangedList = valuesHasChangedList
    }

    constructor(mContext: Context, adapterTagName: String, attachmentList: List<BookingAttachmentModel>, listener: AttachmentListener) {
        this.mContext = mContext
        this.adapterTagName = adapterTagName
        this.attachmentList = attachmentList
        this.listener = listener

        val scale = 0.27f
        defaultSize = (DeviceDimensionsHelper.getDisplayWidth(mContext) * scale).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentHolder {
        val binding = ItemAttachmentBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return AttachmentHolder(binding)
    }

    override fun getItemCount(): Int = attachmentList.size

    override fun onBindViewHolder(viewHolder: AttachmentHolder, position: Int) {
        // The tag joins the adapter's tag name with the position; for example, "att" at position 3
        // gives "att3".
        viewHolder.itemView.tag = adapterTagName + position
        viewHolder.bind(attachmentList[position])
    }

    inner class AttachmentHolder(val binding: ItemAttachmentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(attachmentModel: BookingAttachmentModel) {
            showBorderWithValueHadChanged(binding, bindingAdapterPosition)
            showBorderWithValueHadChanged(binding, attachmentModel.id!!)

            if (attachmentModel.isImage()) {
                // Passes the holder's own position, which the click handler uses to find the
                // tapped image within the image-only list.
                handleImageTypeFile(binding, attachmentModel, position)
            } else if (attachmentModel.isPdf()) {
                handlePdfTypeFile(binding, attachmentModel)
            } else {
                handleInvisibleView(binding)
            }
        }
    }

    /**
     * The click listener is replaced on every bind, so a recycled holder never keeps a handler
     * from an earlier item.
     */
    private fun handleImageTypeFile(binding: ItemAttachmentBinding, bookingAttachmentModel: BookingAttachmentModel, position: Int) {
        binding.ivAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.ivAttachment.visibility = View.VISIBLE
        binding.ivAttachment.layoutParams.width = defaultSize
        binding.ivAttachment.load(bookingAttachmentModel.documentUrl) {
            crossfade(true)
            placeholder(R.drawable.img_place_holder)
            transformations(RoundedCornersTransformation(mContext.convertDpToPx(5f)))
        }
        binding.ivSee.visibility = View.VISIBLE
        binding.pbDownload.visibility = View.GONE
        binding.tvName.visibility = View.GONE

        binding.ivAttachment.setOnClickListener {
            val bundle = Bundle()
            // Counts the image-typed attachments before the tapped position, which gives its index
            // in the filtered list. For [pdf, image, image], tapping position 2 gives index 1.
            bundle.putInt("image_index", attachmentList.take(position).count { BookingAttachmentModel.IMAGE_TYPES.contains(it.documentContentType) })
            val imageList = ArrayList<BookingAttachmentModel>()
            // Keeps only attachments whose content type is in IMAGE_TYPES, in adapter order, so
            // the index above lines up with this list.
            for (bookingAttachment in attachmentList) {
                if (BookingAttachmentModel.IMAGE_TYPES.contains(bookingAttachment.documentContentType)) {
                    imageList.add(bookingAttachment)
                }
            }
            bundle.putParcelableArrayList("preview_image", imageList)
            val intent = Intent(mContext, BookingPreviewImages::class.java)
            intent.putExtras(bundle)
            mContext.startActivity(intent)
        }
    }

    private fun handlePdfTypeFile(binding: ItemAttachmentBinding, bookingAttachmentModel: BookingAttachmentModel) {
        binding.ivAttachment.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.ivAttachment.visibility = View.VISIBLE
        binding.ivAttachment.layoutParams.width = defaultSize
        binding.ivAttachment.setImageResource(R.drawable.ic_pdf)
        binding.ivSee.visibility = View.GONE
        binding.tvName.text = bookingAttachmentModel.documentFileName
        binding.tvName.visibility = View.VISIBLE

        // The progress bar is shown before the listener call, and the bar itself is handed to the
        // listener.
        binding.ivAttachment.setOnClickListener {
            binding.pbDownload.visibility = View.VISIBLE
            listener.onDownloadFileBtnClicked(bookingAttachmentModel.documentUrl.toString(),
                    bookingAttachmentModel.documentFileName.toString(), binding.pbDownload)
        }
    }

    private fun handleInvisibleView(binding: ItemAttachmentBinding) {
        binding.ivAttachment.layoutParams.width = defaultSize
        binding.ivAttachment.visibility = View.INVISIBLE
        binding.ivSee.visibility = View.GONE
        binding.tvName.visibility = View.GONE
        // An empty listener replaces any image or PDF handler left from a recycled holder, so
        // tapping an invisible tile does nothing.
        binding.ivAttachment.setOnClickListener {}
    }

    private fun showBorderWithValueHadChanged(binding: ItemAttachmentBinding, id: Int) {
        valuesHasChangedList?.apply {
            // Passes -1 and the id as text; a match gives a red border, otherwise the background
            // resource is cleared, so a reused tile loses an old border.
            if (EditBookingHelper.isValueChanged(this, -1, id.toString())) {
                binding.ivAttachment.setBackgroundResource(R.drawable.border_1_red)
            } else {
                binding.ivAttachment.setBackgroundResource(0)
            }
        }
    }

    interface AttachmentListener {
        fun onDownloadFileBtnClicked(url: String, fileName: String, progressbar: View)
    }
}
