/*
 * Describes one proposed date for a shipment address, along with the location services requested
 * there, and is sent inside CreateQuoteRequest. Its keys are capitalised, its field order differs
 * from the model TransitTime, and every field is non-null.
 */
package com.lanlatix.driver.data.load_board.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TransitTime(
    @SerializedName("ShipmentAddressId")
    val shipmentAddressId: String,
    @SerializedName("ProposedDate")
    val proposedDate: String,
    @SerializedName("LocationServices")
    val locationServices: List<String>
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    )

    /**
     * The write order (address id, date, then list) is the order the private constructor reads.
     * Changing one without the other shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shipmentAddressId)
        parcel.writeString(proposedDate)
        parcel.writeStringList(locationServices)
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
