/*
 * Lets a per-handling-unit item summary travel through a Parcel. writeToParcel writes the two ids
 * and names and then the quantity, and the Parcel constructor used by CREATOR reads them back in
 * that order.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The items of one handling unit summed up: its name and how many units the shipment holds.
 */
data class ItemData(
    @SerializedName("handlingUnitId")
    val handlingUnitId: String,
    @SerializedName("handlingUnitName")
    val handlingUnitName: String,
    @SerializedName("quantity")
    val quantity: Int
) : Parcelable {
    /**
     * The reads mirror writeToParcel; the !! holds because both strings are non-null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    /**
     * ItemDetail calls this directly for each of its items.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(handlingUnitId)
        parcel.writeString(handlingUnitName)
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemData> {
        override fun createFromParcel(parcel: Parcel): ItemData {
            return ItemData(parcel)
        }

        override fun newArray(size: Int): Array<ItemData?> {
            return arrayOfNulls(size)
        }
    }
}
