/*
 * Shows driver net-pay entries as rows that alternate between start and end alignment. Each row
 * has an icon chosen by entry type and text built from the entry's content. The Context given to
 * the constructor, not the parent's, is passed through bind for remote image loading.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ItemDriverNetPayBinding
import com.lanlatix.driver.model.DriverNetPayModel
import com.lanlatix.driver.model.IconType
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.lanlatix.driver.ui.util.setEnabled
import com.lanlatix.driver.util.extensions.StringUtils

class DriverNetPayAdapter(private val driverNetPays: List<DriverNetPayModel>
, private val context: Context) : RecyclerView.Adapter<DriverNetPayAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int {
        return driverNetPays.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ItemViewHolder {
        val binding = ItemDriverNetPayBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(driverNetPays[position], position, context)
    }

    /**
     * This class is nested rather than inner, so it gets the Context as a bind argument instead of
     * from the adapter's field.
     */
    class ItemViewHolder(val binding: ItemDriverNetPayBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DriverNetPayModel, position: Int, context: Context) {
            // Odd positions align to the end and even positions to the start, so rows 0, 1 and 2
            // go start, end, start. The cast needs the item layout's root to be a LinearLayout.
            if (position % 2 != 0)
                (binding.root as LinearLayout).gravity = Gravity.END
            else
                (binding.root as LinearLayout).gravity = Gravity.START

            // Three types use bundled drawables, and vendor tipping loads item.image without a
            // placeholder. Any other type sets no image on the icon view.
            when (item.type) {
                IconType.SURGE_PRICE -> binding.ivIcon.setImageResource(R.drawable.ic_surge_price)
                IconType.COMMISSION_DISCOUNT -> binding.ivIcon.setImageResource(R.drawable.ic_commission_discount)
                IconType.DRIVER_BONUS -> binding.ivIcon.setImageResource(R.drawable.ic_driver_bonus)
                IconType.VENDOR_TIPPING -> ImageLoaderUtil.loadImageViewNotPlaceholder(context, item.image, binding.ivIcon)
                else -> {}
            }
            binding.tvContent.text = StringUtils.toSpanned(item.content)
            setEnabled(binding.root, false)
        }
    }
}
