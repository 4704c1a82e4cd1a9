/*
 * Carries a location entry's id, name and shipment total that Gson parses from JSON and that is
 * passed through Android Parcels. writeToParcel and the Parcel constructor handle the three values
 * in the same order.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The id property is filled from the JSON key locationServiceId rather than id, and it may be
 * null.
 */
data class SummaryLocationType(
        @SerializedName("locationServiceId")
        val id: String?,
        @SerializedName("name")
        val name: String,
        @SerializedName("totalShipment")
        val totalShipment: Int) : Parcelable {
    /**
     * Only name is asserted with !!, so a null id round-trips, since writeString and readString
     * both allow null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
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

    companion object CREATOR : Parcelable.Creator<SummaryLocationType> {
        override fun createFromParcel(parcel: Parcel): SummaryLocationType {
            return SummaryLocationType(parcel)
        }

        override fun newArray(size: Int): Array<SummaryLocationType?> {
            return arrayOfNulls(size)
        }
    }
}
