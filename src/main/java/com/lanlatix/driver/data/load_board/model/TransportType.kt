/*
 * Carries a transport type's id and name, which Gson maps from JSON, and makes it Parcelable with
 * the two strings stored in the order id, then name.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The id property has no SerializedName, so Gson matches it by the property name itself.
 */
data class TransportType(
    val id: String,
    @SerializedName("name")
    val name: String
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransportType> = object : Parcelable.Creator<TransportType> {
            override fun createFromParcel(parcel: Parcel): TransportType = TransportType(parcel)
            override fun newArray(size: Int): Array<TransportType?> = arrayOfNulls(size)
        }
    }
}
