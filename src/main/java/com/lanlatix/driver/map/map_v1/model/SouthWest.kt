/*
 * Holds a south-west latitude and longitude pair and implements Parcelable by hand, writing and
 * reading the two doubles in the same order.
 */
package com.lanlatix.driver.map.map_v1.model

import android.os.Parcel
import android.os.Parcelable

data class SouthWest(
    val latitude: Double,
    val longitude: Double
) : Parcelable{
    /**
     * Reads latitude first, then longitude, in the order writeToParcel writes them; changing
     * either side alone would swap the coordinates.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, restFlags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SouthWest> {
        override fun createFromParcel(parcel: Parcel): SouthWest {
            return SouthWest(parcel)
        }

        override fun newArray(size: Int): Array<SouthWest?> {
            return arrayOfNulls(size)
        }
    }
}
