/*
 * Feeds a RecyclerView with images given as drawable resource ids, one item per id, each shown in
 * its own inflated item layout.
 */
package com.lanlatix.driver.ui.request_location_permissions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.databinding.ItemImageCarouselBinding

class ImageCarouselAdapter(val context: Context, val list: List<Int>) :
    RecyclerView.Adapter<ImageCarouselAdapter.ImageCarouselViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageCarouselViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        return ImageCarouselViewHolder(
            ItemImageCarouselBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ImageCarouselViewHolder, position: Int) {
        // The adapter's context, not the parent's, resolves the drawable, so resources and theme
        // come from whatever context the caller passed in.
        holder.bind(list[position], context)
    }

    class ImageCarouselViewHolder(val binding: ItemImageCarouselBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(drawableResId: Int, context: Context) {
            binding.imgModel.run {
                setImageDrawable(ContextCompat.getDrawable(context, drawableResId))
            }
        }
    }
}
