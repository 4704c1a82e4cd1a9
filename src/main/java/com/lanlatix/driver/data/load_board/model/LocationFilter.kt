/*
 * Describes a search area around an optional location or address, with a radius that defaults to 5
 * in unit "km". It is Parcelable, so it can be passed between Android components. `location` is
 * written after a presence flag, and the other fields follow in a fixed order.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcel
import android.os.Parcelable

data class LocationFilter(
    val location: Location?,
    val address: String?,
    var radius: Int = 5,
    val radiusUnit: String = "km"
) : Parcelable {
    /**
     * The read order must match `writeToParcel`. `radiusUnit` uses `!!` because it is non-null.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        parcel.writeString(address)
        parcel.writeInt(radius)
        parcel.writeString(radiusUnit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationFilter> {
        override fun createFromParcel(parcel: Parcel): LocationFilter {
            return LocationFilter(parcel)
        }

        override fun newArray(size: Int): Array<LocationFilter?> {
            return arrayOfNulls(size)
        }
    }
}
