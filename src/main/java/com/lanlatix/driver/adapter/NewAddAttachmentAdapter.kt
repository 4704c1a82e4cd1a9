/*
 * Shows a row of attachment tiles, each drawn from a NotePicture as a PDF tile, an image thumbnail
 * or an empty add slot, depending on its documentContentType. The tile width is a share of the
 * display width fixed at construction. Border style comes from adapter-wide flags set through
 * onShowError and onShowRounded, and the error flag takes priority. Add and remove taps reach the
 * AddAttachmentListener by position, while a tap on an image opens a preview dialog directly.
 * Decoded bitmaps are stored back onto the models, so the adapter changes the list items it was
 * given.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ItemAddAttachmentBinding
import com.lanlatix.driver.dialog.PreviewImageDialog
import com.lanlatix.driver.enums.DocumentMimeType
import com.lanlatix.driver.model.NotePicture
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.DocumentUtil

class NewAddAttachmentAdapter(
    private val mContext: Context, private val adapterTagName: String,
    private val mData: ArrayList<NotePicture>, private val mListener: AddAttachmentListener
) : RecyclerView.Adapter<NewAddAttachmentAdapter.NewAddAttachmentHolder>() {
    private var defaultSize = 0
    private var isShowErrorBorder = false
    private var isShowRoundedBorder = false
    private var isShowLabel = false

    /**
     * Read when the tile is tapped, so a change takes effect without a rebind; it only guards taps
     * on the add slot.
     */
    var isDisableOnItemClick = false
    /**
     * Read only while binding PDF and image tiles, so a change shows only after those tiles are
     * bound again.
     */
    var isHideTheDeleteButton: Boolean = false

    /**
     * Computed once and never recomputed: a display width of 1080 gives 1080 × 0.27 = 291.6, which
     * toInt truncates to a tile width of 291.
     */
    init {
        defaultSize = (DeviceDimensionsHelper.getDisplayWidth(mContext) * 0.27f).toInt()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewAddAttachmentHolder {
        val binding =
            ItemAddAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewAddAttachmentHolder(binding)
    }

    class NewAddAttachmentHolder(val binding: ItemAddAttachmentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(viewHolder: NewAddAttachmentHolder, position: Int) {
        bindData(viewHolder.binding, position)
    }

    private fun bindData(vh: ItemAddAttachmentBinding, position: Int) {
        // The tag is the adapter's tag name followed by the position; for example, the name "note"
        // at position 2 gives "note2".
        vh.root.tag = "$adapterTagName$position"
        vh.ivAttachment.layoutParams.width = defaultSize
        // The listener receives the position this tile was bound at, captured in the lambda.
        vh.ivDelete.setOnClickListener {
            mListener.onRemoveAttachmentBtnClicked(position)
        }
        val data = mData[position]
        // Any content type that is neither the PDF type nor the image type, including null, is
        // drawn as the add slot with a border.
        when {
            data.documentContentType == DocumentMimeType.PDF.type -> {
                initPdfView(vh, data)
            }

            data.documentContentType == DocumentMimeType.IMAGE.type -> {
                initPhotoView(vh, data)
            }

            else -> {
                initDefaultView(vh, position)
                showBorderWithValueHadChanged(vh, true)
            }
        }
        // Applied last, so the model's visibleState overrides whatever visibility the tile-type
        // branch set.
        vh.root.visibility = data.visibleState
    }

    /**
     * Rebinds every tile, because only the bind helpers read the border flags.
     */
    fun onShowError(isShowErrorBorder: Boolean) {
        this.isShowErrorBorder = isShowErrorBorder
        notifyDataSetChanged()
    }

    fun onShowRounded(isShowRoundedBorder: Boolean) {
        this.isShowRoundedBorder = isShowRoundedBorder
        notifyDataSetChanged()
    }

    /**
     * Does not notify, so the label changes only on tiles bound after this call.
     */
    fun setShowLabel(isShow: Boolean) {
        isShowLabel = isShow
    }

    /**
     * The error border wins over the rounded border, which wins over the default dashed tile
     * background. With neither flag set and isNeedBackground false, the current background is left
     * as it is.
     */
    private fun showBorderWithValueHadChanged(vh: ItemAddAttachmentBinding, isNeedBackground: Boolean) {
        if (isShowErrorBorder) {
            vh.lnAddContainer.setBackgroundResource(R.drawable.border_1_red)
        } else if (isShowRoundedBorder) {
            vh.lnAddContainer.setBackgroundResource(R.drawable.bg_dashed_color_7c7c7c_radius_5)
        } else if (isNeedBackground) {
            vh.lnAddContainer.setBackgroundResource(android.R.color.transparent)
            vh.ivAttachment.setBackgroundResource(R.drawable.bg_booking_details_line_dash)
        }
    }

    private fun initPdfView(vh: ItemAddAttachmentBinding, data: NotePicture) {
        vh.ivAttachment.scaleType = ImageView.ScaleType.FIT_CENTER
        vh.ivAttachment.setImageResource(R.drawable.ic_pdf)
        vh.ivDelete.visibility = if (this.isHideTheDeleteButton) View.GONE else View.VISIBLE

        // INVISIBLE rather than GONE, so the hidden add overlay still takes up layout space.
        vh.lnAddContainer.visibility = View.INVISIBLE
        // A file name from the model is preferred; otherwise the model's file must be non-null, or
        // the !! throws.
        if (data.findDocumentFileName() != null) {
            vh.tvName.text = data.findDocumentFileName()
        } else {
            vh.tvName.text = DocumentUtil.getFileName(data.file!!.path)
        }
        vh.tvName.visibility = View.VISIBLE
        // An empty listener replaces any handler left over from an earlier bind of this recycled
        // view.
        vh.ivAttachment.setOnClickListener { }
    }

    private fun initPhotoView(vh: ItemAddAttachmentBinding, data: NotePicture) {
        vh.ivAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
        vh.ivDelete.visibility = if (this.isHideTheDeleteButton) View.GONE else View.VISIBLE
        vh.lnAddContainer.visibility = View.INVISIBLE
        vh.ivAdd.setImageResource(R.drawable.ic_search)
        vh.ivAdd.visibility = View.VISIBLE
        vh.tvName.visibility = View.GONE
        // The file is decoded once and the bitmap stored on the model, so later binds of the same
        // item skip the decode. If decodeFile cannot decode the file it returns null, and binding
        // falls through to the URL branch or the empty branch.
        if (data.bitmap == null && data.file != null) {
            data.bitmap = BitmapFactory.decodeFile(data.file!!.path)
            showBorderWithValueHadChanged(vh, false)
        }
        // Sources are tried in order: the cached or decoded bitmap, then the remote URL, then
        // nothing. Only the empty case asks for the default background.
        if (data.bitmap != null) {
            vh.ivAttachment.setImageBitmap(data.bitmap)
            vh.ivAttachment.setOnClickListener {
                PreviewImageDialog(mContext, data.bitmap).show()
            }
            showBorderWithValueHadChanged(vh, false)
        } else if (data.imageUrl != null) {
            ImageLoaderUtil.loadImageWithPlaceHolderAndFit(
                mContext, data.imageUrl,
                vh.ivAttachment, true
            )
            vh.ivAttachment.setOnClickListener { PreviewImageDialog(mContext, data.imageUrl).show() }
            showBorderWithValueHadChanged(vh, false)
        }
        else {
            vh.ivAttachment.setOnClickListener { }
            showBorderWithValueHadChanged(vh, true)
        }
    }

    /**
     * Draws the add slot with no delete button and a visible add overlay. The image is cleared to
     * transparent so that a recycled thumbnail does not stay on screen.
     */
    private fun initDefaultView(vh: ItemAddAttachmentBinding, position: Int) {
        vh.ivDelete.visibility = View.GONE
        vh.lnAddContainer.visibility = View.VISIBLE
        if (isShowRoundedBorder) {
            vh.ivAdd.setImageResource(R.drawable.ic_add_new)
        } else {
            vh.ivAdd.setImageResource(R.drawable.ic_add_photo)
        }
        vh.tvAddPhoto.visibility = if (!this.isShowLabel) View.GONE else View.VISIBLE
        vh.tvName.visibility = View.GONE
        vh.ivAttachment.setImageResource(android.R.color.transparent)
        vh.ivAttachment.setOnClickListener {
            // The flag is checked when the tile is tapped, not when it is bound, so a tile bound
            // while disabled still works once the flag is cleared.
            if (!this.isDisableOnItemClick){
                mListener.onAddAttachmentBtnClicked(position)
            }
        }
    }

    interface AddAttachmentListener {
        fun onAddAttachmentBtnClicked(position: Int)
        fun onRemoveAttachmentBtnClicked(position: Int)
    }
}
