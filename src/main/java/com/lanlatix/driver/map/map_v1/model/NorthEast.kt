/*
 * Holds one latitude/longitude pair as a Parcelable. writeToParcel writes two doubles, latitude
 * then longitude, and the Parcel constructor, called from CREATOR, reads them back in that order.
 */
package com.lanlatix.driver.map.map_v1.model

import android.os.Parcel
import android.os.Parcelable

data class NorthEast(
    val latitude: Double,
    val longitude: Double
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NorthEast> {
        override fun createFromParcel(parcel: Parcel): NorthEast {
            return NorthEast(parcel)
        }

        override fun newArray(size: Int): Array<NorthEast?> {
            return arrayOfNulls(size)
        }
    }
}
