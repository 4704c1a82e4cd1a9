/*
 * Carries a latitude and a nullable longitude that can be packed into a Parcel and rebuilt.
 * writeToParcel writes latitude, then the flag-guarded longitude. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must change together.
 */
package com.lanlatix.driver.map.map_v1.model

import android.os.Parcel
import android.os.Parcelable

data class LocationModel(
    var latitude: Double = 0.0,
    var longitude: Double? = 0.0
) : Parcelable {
    /**
     * A flag of 0 gives a null longitude; any other value reads the double that follows it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        // A presence flag precedes the nullable longitude
        longitude.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationModel> {
        override fun createFromParcel(parcel: Parcel): LocationModel {
            return LocationModel(parcel)
        }

        override fun newArray(size: Int): Array<LocationModel?> {
            return arrayOfNulls(size)
        }
    }
}
