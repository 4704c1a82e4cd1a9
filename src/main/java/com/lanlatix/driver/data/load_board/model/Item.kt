/*
 * Lets a shipment item row travel through a Parcel. writeToParcel writes the eight fields in
 * declaration order, and the Parcel constructor, which CREATOR calls, reads them back in that same
 * order.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One item row of a shipment: a quantity of a handling unit with its size, weight and the ids of
 * the additional services it asks for.
 */
data class Item(
    @SerializedName("id")
    val id: String,
    @SerializedName("handlingUnitId")
    val handlingUnitId: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("length")
    val length: Int,
    @SerializedName("weight")
    val weight: Double,
    @SerializedName("unitQuantity")
    val unitQuantity: Int,
    @SerializedName("additionalServices")
    val additionalServices: List<String>?
) : Parcelable {
    /**
     * The reads must follow the order of writeToParcel. The !! on the first two strings throws if
     * a null was written there; id and handlingUnitId are non-null, so writeString never writes
     * null for them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.createStringArrayList()
    )

    /**
     * additionalServices is the only nullable field; writeStringList keeps a null list apart from
     * an empty one, and createStringArrayList returns null for it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(handlingUnitId)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(length)
        parcel.writeDouble(weight)
        parcel.writeInt(unitQuantity)
        parcel.writeStringList(additionalServices)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(parcel)
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
