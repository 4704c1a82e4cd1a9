/*
 * Holds order totals, discounts, shopping bag fees and quantity, a lock flag and a map of keyed
 * items, filled by Gson through the serialized names and passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel must stay mirror images. Each nullable scalar is
 * preceded by an int flag, 0 for null and 1 for present. The items map is written as a flag, a
 * count, and then key and item pairs. Each item is parcelled by DriverUpdatedItem, whose own write
 * and read order must match in the same way.
 */
package com.lanlatix.driver.data.booking.model.shopping.firebase

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Nullable
import com.google.gson.annotations.SerializedName

data class DriverUpdated(
    @Nullable
    @SerializedName("id")
    val id: Long? = null,

    @Nullable
    @SerializedName("driver_id")
    val driverId: Int? = null,

    @Nullable
    @SerializedName("total")
    val total: Double? = null,

    @Nullable
    @SerializedName("discounts")
    val discounts: Double? = null,

    @Nullable
    @SerializedName("item_total")
    val itemTotal: Double? = null,

    @Nullable
    @SerializedName("shopping_bag_fees")
    val shoppingBagFees: Double? = null,

    @Nullable
    @SerializedName("shopping_bag_quantity")
    val shoppingBagQuantity: Int? = null,

    @Nullable
    @SerializedName("locked")
    val locked: Boolean? = null,

    @Nullable
    @SerializedName("items")
    var items: MutableMap<String, DriverUpdatedItem>? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DriverUpdated> {
        /**
         * Named arguments are evaluated in the order they are written, so these lines read the
         * parcel in exactly the order writeToParcel writes it. Reordering either side shifts every
         * later read onto the wrong value.
         */
        override fun createFromParcel(parcel: Parcel) = DriverUpdated(
            id = if (parcel.readInt() == 0) null else parcel.readLong(),
            driverId = if (parcel.readInt() == 0) null else parcel.readInt(),
            total = if (parcel.readInt() == 0) null else parcel.readDouble(),
            discounts = if (parcel.readInt() == 0) null else parcel.readDouble(),
            itemTotal = if (parcel.readInt() == 0) null else parcel.readDouble(),
            shoppingBagFees = if (parcel.readInt() == 0) null else parcel.readDouble(),
            shoppingBagQuantity = if (parcel.readInt() == 0) null else parcel.readInt(),
            locked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            items = if (parcel.readInt() != 0) {
                mutableMapOf<String, DriverUpdatedItem>().apply {
                    // The count is read before the entries, so an empty map comes back as an empty
                    // map rather than null. For two entries the stream holds 1, 2, then key, item,
                    // key, item.
                    repeat(parcel.readInt()) {
                        // Keys are non-null Strings on the write side, so the !! holds for data
                        // from writeToParcel. Each item's fields are read straight after its key.
                        this[parcel.readString()!!] = DriverUpdatedItem.createFromParcel(parcel)
                    }
                }
            } else null,
        )

        /**
         * Part of the Parcelable.Creator contract: it returns an array of the requested size with
         * every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<DriverUpdated?>(size)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // For example, id null and driverId 5 are written as 0, then 1, 5.
            if (id == null) writeInt(0)
            else {
                writeInt(1)
                writeLong(id)
            }
            if (driverId == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(driverId)
            }
            if (total == null) writeInt(0)
            else {
                writeInt(1)
                writeDouble(total)
            }
            if (discounts == null) writeInt(0)
            else {
                writeInt(1)
                writeDouble(discounts)
            }
            if (itemTotal == null) writeInt(0)
            else {
                writeInt(1)
                writeDouble(itemTotal)
            }
            if (shoppingBagFees == null) writeInt(0)
            else {
                writeInt(1)
                writeDouble(shoppingBagFees)
            }
            if (shoppingBagQuantity == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(shoppingBagQuantity)
            }
            if (locked == null) writeInt(0)
            else {
                writeInt(1)
                // A present Boolean takes two ints: false becomes 1, 0 and true becomes 1, 1. The
                // reader turns the second int back into a Boolean with != 0.
                writeInt(if (locked) 1 else 0)
            }
            if (items == null) writeInt(0)
            else {
                writeInt(1)
                // The size goes before the entries because createFromParcel uses it as the repeat
                // count.
                writeInt(items!!.size)
                items!!.forEach {
                    writeString(it.key)
                    // The same flags are passed on, and each item writes its inherited fields
                    // before its own three.
                    it.value.writeToParcel(this, flags)
                }
            }
        }
    }
}
