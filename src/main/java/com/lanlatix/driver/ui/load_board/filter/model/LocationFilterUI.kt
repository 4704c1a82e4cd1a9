/*
 * Holds a location filter's place, address text and radius settings, and writes them to a Parcel
 * so they can be passed between screens. Radius starts at 5 and is hidden by default.
 */
package com.lanlatix.driver.ui.load_board.filter.model

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.driver.data.load_board.model.Location

data class LocationFilterUI(
    val location: Location? = null,
    val address: String? = null,
    var radius: Int = 5,
    var showRadius: Boolean = false
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 marks whether a location follows
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Location writes its own fields here, and createFromParcel reads them back with
            // Location.CREATOR, so the flag, location, address, radius, showRadius order must
            // match on both sides.
            location.writeToParcel(out, flags)
        }
        out.writeString(address)
        out.writeInt(radius)
        out.writeInt(if (showRadius) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationFilterUI> {
        override fun createFromParcel(parcel: Parcel): LocationFilterUI {
            // The arguments are read in write order, and showRadius comes back from the 0/1 int.
            return LocationFilterUI(
                if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LocationFilterUI?> {
            return arrayOfNulls(size)
        }
    }
}
