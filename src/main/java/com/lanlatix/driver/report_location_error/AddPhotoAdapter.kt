/*
 * Lists attached photos as data-bound RecyclerView items, one per entry of files. Each bind hands
 * the item layout its file, its position, the shared invalid flag and the click listener, so the
 * layout can report a tap or a removal by index. The list is read directly, so after changing
 * files the caller has to notify the adapter.
 */
package com.lanlatix.driver.report_location_error

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.databinding.ItemAddPhotoBinding

class AddPhotoAdapter(
    private val itemSize: Int,
    val files: ArrayList<LocationFileInfo>,
    invalid: Boolean = false,
    private val listener: AddPhotoItemClickListener
) :
    RecyclerView.Adapter<AddPhotoAdapter.AddPhotoViewHolder>() {

    interface AddPhotoItemClickListener {
        fun onItemClicked(file: LocationFileInfo)
        fun onRemoveBtnClicked(index: Int)
    }

    class AddPhotoViewHolder(val addPhotoBinding: ItemAddPhotoBinding) :
        RecyclerView.ViewHolder(addPhotoBinding.root) {
        fun bind(file: LocationFileInfo, position: Int) {
            addPhotoBinding.position = position
            addPhotoBinding.file = file
            addPhotoBinding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPhotoViewHolder {
        val binding = ItemAddPhotoBinding.inflate(LayoutInflater.from(parent.context))
        return AddPhotoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return files.size
    }

    /**
     * Applied to items only when they are next bound, so changing it alone does not refresh rows
     * already on screen.
     */
    var invalid: Boolean = invalid

    override fun onBindViewHolder(holder: AddPhotoViewHolder, position: Int) {
        val file = files[position]
        holder.bind(file, position)
        holder.addPhotoBinding.ivAttachment.layoutParams.apply { width = itemSize }
        holder.addPhotoBinding.invalid = invalid
        holder.addPhotoBinding.listener = listener
    }
}
