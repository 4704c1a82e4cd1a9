/*
 * Carries an id, a name and a shipment total that Gson parses from JSON and that is sent through
 * Android Parcels. writeToParcel writes id, name and totalShipment, and the Parcel constructor
 * reads them back in that same order.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SummaryHandlingUnit(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("totalShipment")
        val totalShipment: Int) : Parcelable {
    /**
     * Both strings are read with !!, so a null id or name in the parcel throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(totalShipment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SummaryHandlingUnit> {
        override fun createFromParcel(parcel: Parcel): SummaryHandlingUnit {
            return SummaryHandlingUnit(parcel)
        }

        override fun newArray(size: Int): Array<SummaryHandlingUnit?> {
            return arrayOfNulls(size)
        }
    }
}
