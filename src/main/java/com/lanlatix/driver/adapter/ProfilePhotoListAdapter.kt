/*
 * Shows a list of ProfilePhoto entries, where each row has an image loaded from the photo's URL
 * through ImageLoaderUtil and the photo's name. onBindViewHolder passes the row's views and item
 * to renderView, which does all of the view updates.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.model.ui.ProfilePhoto
import com.lanlatix.driver.ui.util.ImageLoaderUtil

class ProfilePhotoListAdapter(private val mContext: Context, private val mPhotoList: List<ProfilePhoto>) :
    RecyclerView.Adapter<ProfilePhotoListAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_profile_photo_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        renderView(holder.photoImageView, holder.nameTextView, mPhotoList[position])
    }

    override fun getItemCount(): Int {
        return mPhotoList.size
    }

    private fun renderView(photoImageView: ImageView, nameTextView: TextView, photo: ProfilePhoto) {
        // A null or empty imageUrl clears the image instead of loading one, so a recycled row does
        // not keep showing the previous photo.
        if (!photo.imageUrl.isNullOrEmpty()) {
            ImageLoaderUtil.loadImageView(mContext, photo.imageUrl, photoImageView)
        } else {
            photoImageView.setImageDrawable(null)
        }
        // The name is set in both cases, so it updates even when no image is loaded.
        nameTextView.text = photo.imageName
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder rather than on every bind.
         */
        var photoImageView: ImageView = itemView.findViewById(R.id.item_profile_photo_img_main)
        var nameTextView: TextView = itemView.findViewById(R.id.item_profile_photo_lbl_name)
    }
}
