/*
 * Lets the item summary of a shipment travel through a Parcel. The list is written as a count
 * followed by each ItemData's own fields, then the total weight, and the Parcel constructor used
 * by CREATOR reads them back in the same order.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The shipment's items per handling unit and their total weight.
 */
data class ItemDetail(
    @SerializedName("items")
    val items: List<ItemData>,
    @SerializedName("totalWeight")
    val totalWeight: Double
) : Parcelable {
    /**
     * Example: with two items the parcel holds the int 2, then two groups of two strings and an
     * int, then the double; a count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        ArrayList<ItemData>().apply { repeat(parcel.readInt()) { add(ItemData.CREATOR.createFromParcel(parcel)) } },
        parcel.readDouble()
    )

    /**
     * The count must come first so the reader knows how many ItemData to rebuild.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeDouble(totalWeight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemDetail> {
        override fun createFromParcel(parcel: Parcel): ItemDetail {
            return ItemDetail(parcel)
        }

        override fun newArray(size: Int): Array<ItemDetail?> {
            return arrayOfNulls(size)
        }
    }
}
