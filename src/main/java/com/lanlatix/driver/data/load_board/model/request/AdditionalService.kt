/*
 * Pairs one item id with the ids of the extra services chosen for it. Gson serializes it under
 * capitalised keys, and it can pass between components as a Parcelable.
 */
package com.lanlatix.driver.data.load_board.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdditionalService(
    @SerializedName("ItemId")
    val itemId: String,
    @SerializedName("ServiceIds")
    val serviceIds: List<String>
) : Parcelable {
    /**
     * Reads itemId and then the list, in write order. Because of the !!, a list written as null
     * throws here, while an empty list reads back as empty.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeStringList(serviceIds)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalService> = object : Parcelable.Creator<AdditionalService> {
            override fun createFromParcel(parcel: Parcel): AdditionalService = AdditionalService(parcel)
            override fun newArray(size: Int): Array<AdditionalService?> = arrayOfNulls(size)
        }
    }
}
