/*
 * Feeds a ViewPager2 carousel where each list entry is a drawable resource id, giving one page per
 * entry, and each page shows that drawable in the item's image view. The adapter keeps the context
 * and list it was given at construction and reads the list by position.
 */
package com.lanlatix.driver.ui.request_location_and_fullscreen_permissions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.databinding.ItemImageCarouselBinding

class ImageCarouselAdapter(val context: Context, val list: List<Int>) :
    RecyclerView.Adapter<ImageCarouselAdapter.ImageCarouselViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageCarouselViewHolder {
        return ImageCarouselViewHolder(
            ItemImageCarouselBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }


    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ImageCarouselViewHolder, position: Int) {
        // Resolves the drawable through the context passed to the adapter rather than the parent's
        // context used for inflation.
        holder.bind(list[position], context)
    }

    class ImageCarouselViewHolder(val binding: ItemImageCarouselBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * drawableResId must be a drawable resource id; an id that does not resolve makes getDrawable
         * throw.
         */
        fun bind(drawableResId: Int, context: Context) {
            binding.imgModel.setImageDrawable(
                ContextCompat.getDrawable(context, drawableResId)
            )
        }
    }
}
