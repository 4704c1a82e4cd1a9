/*
 * Holds one transit time entry that Gson builds from lowercase JSON keys, and lets it pass between
 * Android components as a Parcelable. The private Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them: createdAt, locationServices, proposedDate,
 * shipmentAddressId.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TransitTime(
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("locationServices")
    val locationServices: List<String>?,
    @SerializedName("proposedDate")
    val proposedDate: String?,
    @SerializedName("shipmentAddressId")
    val shipmentAddressId: String
) : Parcelable {
    /**
     * If createdAt or shipmentAddressId was written as null, reading it throws at the !!. A null
     * locationServices list comes back as null through createStringArrayList.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        parcel.writeStringList(locationServices)
        parcel.writeString(proposedDate)
        parcel.writeString(shipmentAddressId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransitTime> = object : Parcelable.Creator<TransitTime> {
            override fun createFromParcel(parcel: Parcel): TransitTime = TransitTime(parcel)
            override fun newArray(size: Int): Array<TransitTime?> = arrayOfNulls(size)
        }
    }
}
