/*
 * Shows a row of service icons in a RecyclerView, using one of two row layouts chosen by each
 * item's concrete class. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder hands the item to the holder of that class. Plain service items
 * are checked against the shared serviceChanges list, and a reported change switches them to the
 * red icon and the red-bordered quantity badge. Smart booking items always use white icons.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ItemServiceIconBinding
import com.lanlatix.driver.databinding.ItemSmartBookingServiceIconBinding
import com.lanlatix.driver.model.ServiceIcon
import com.lanlatix.driver.model.ServiceIconModel
import com.lanlatix.driver.model.SmartBookingServiceIconModel
import com.lanlatix.driver.util.EditBookingHelper
import com.squareup.picasso.Picasso

class ServiceIconsAdapter(
    context: Context,
    private val dataInput: List<ServiceIcon>?,
    private var serviceChanges: ArrayList<Any>?,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for the count and for binding; it starts as dataInput, while getItemViewType
     * reads dataInput directly.
     */
    private var mData: List<ServiceIcon>? = dataInput

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // The type comes from getItemViewType, so a SmartBookingServiceIconModel gets the smart
        // booking layout and every other item gets the plain one.
        return if (type == SMART_BOOKING_ITEM_TYPE) {
            val binding: ItemSmartBookingServiceIconBinding =
                ItemSmartBookingServiceIconBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            SmartBookingServiceIconViewHolder(binding)
        } else {
            val binding: ItemServiceIconBinding = ItemServiceIconBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ServiceIconsViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a SmartBookingServiceIconModel maps to the plain type, even another
        // ServiceIcon subtype, which that holder then declines to bind.
        return if (dataInput?.get(position) is SmartBookingServiceIconModel) {
            SMART_BOOKING_ITEM_TYPE
        } else {
            NORMAL_ITEM_TYPE
        }
    }

    override fun getItemCount(): Int {
        // A null list is shown as empty.
        return if (mData == null) 0 else mData!!.size
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class, and each bind rechecks the item's class itself.
        if (vh is SmartBookingServiceIconViewHolder) {
            vh.bind(mData?.get(position))
        } else if (vh is ServiceIconsViewHolder) {
            vh.bind(mData?.get(position))
        }
    }

    inner class ServiceIconsViewHolder(private val binding: ItemServiceIconBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(iconModel: ServiceIcon?) {
            // Returns without touching the views when the item is not a plain service model.
            if (iconModel !is ServiceIconModel)
                return
            else {
                // The lookup gets position -1 and the item's keyName, and this one result drives
                // both the icon colour and the badge background below.
                val isValueChanged = isValueChanged(serviceChanges, -1, iconModel.keyName)
                iconModel.run {
                    if (isValueChanged) {
                        // A null URL cancels any pending request and clears the image, so the
                        // view does not keep a previous item's icon.
                        redIconUrl.let {
                            Picasso.get()
                                .load(it)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(binding.ivIcon)
                        }
                    } else {
                        whiteIconUrl.let {
                            Picasso.get()
                                .load(it)
                                .fit()
                                .centerInside()
                                .noFade()
                                .into(binding.ivIcon)
                        }
                    }

                    // The badge appears only for quantities above one: quantity 3 shows "3", while
                    // 1 or 0 hides it.
                    if (iconModel.quantity > 1) {
                        binding.tvDriverQuantity.text = quantity.toString()
                        binding.tvDriverQuantity.setBackgroundResource(
                            getServiceQuantityBackground(
                                isValueChanged
                            )
                        )
                        binding.tvDriverQuantity.visibility = View.VISIBLE
                    } else {
                        binding.tvDriverQuantity.visibility = View.GONE
                    }

                    // Only an explicit true shows the removed marker, and every other value hides
                    // it.
                    if (iconModel.isDeleted == true) {
                        binding.ivRemoved.visibility = View.VISIBLE
                    } else {
                        binding.ivRemoved.visibility = View.GONE
                    }

                    // Only a non-null name is written, so a null name leaves the label's existing
                    // text.
                    name?.let {
                        binding.tvName.text = it
                    }
                }
            }
        }
    }

    inner class SmartBookingServiceIconViewHolder(private val binding: ItemSmartBookingServiceIconBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(iconModel: ServiceIcon?) {
            // Items that are not smart booking models leave the views untouched.
            if (iconModel !is SmartBookingServiceIconModel)
                return
            else {
                iconModel.run {
                    // Both nested icons always use their white URL, and a missing nested icon
                    // passes a null URL to Picasso.
                    Picasso.get()
                        .load(smartBookingIcon?.whiteIconUrl)
                        .fit()
                        .centerInside()
                        .noFade()
                        .into(binding.smartBookingIcon.ivIcon)

                    Picasso.get()
                        .load(smartBookingVarietiesIcon?.whiteIconUrl)
                        .fit()
                        .centerInside()
                        .noFade()
                        .into(binding.smartBookingVarietyIcon.ivIcon)

                    smartBookingIcon?.name?.let {
                        binding.smartBookingIcon.tvName.text = it
                    }

                    smartBookingVarietiesIcon?.name?.let {
                        binding.smartBookingVarietyIcon.tvName.text = it
                    }
                }
            }
        }
    }

    /**
     * Lets both the icon choice and the badge use the shared EditBookingHelper rule for the given
     * field.
     */
    private fun isValueChanged(
        fieldsChanges: ArrayList<Any>?,
        position: Int,
        fieldName: String?,
    ): Boolean {
        return EditBookingHelper.isValueChanged(fieldsChanges, position, fieldName)
    }

    /**
     * Changed values get the red circle with a white border, and unchanged ones get the yellow
     * circle.
     */
    private fun getServiceQuantityBackground(isValueChanged: Boolean): Int {
        return if (isValueChanged)
            R.drawable.circle_red_with_white_border
        else
            R.drawable.circle_yellow
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val NORMAL_ITEM_TYPE = 0
        private const val SMART_BOOKING_ITEM_TYPE = 1
    }
}
