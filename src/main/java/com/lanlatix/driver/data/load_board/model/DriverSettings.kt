/*
 * Holds a driver's settings (expiry time, minimum and maximum radius, and two URL strings) and
 * lets Android pass them through a Parcel. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, or the values shift into the wrong properties. The CREATOR
 * companion is how the framework rebuilds an instance from a Parcel.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcel
import android.os.Parcelable

data class DriverSettings(
    val expiredTime: Int? = null,
    val minRadius: Int? = null,
    val maxRadius: Int? = null,
    val termConditionsUrl: String? = null,
    val cancelPolicyUrl: String? = null
) : Parcelable {
    // Each nullable Int is stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes the three flagged Ints and then the two strings; for example, expiredTime=5,
     * minRadius=null and maxRadius=20 write 1,5,0,1,20 before the strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (expiredTime == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(expiredTime)
        }
        if (minRadius == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(minRadius)
        }
        if (maxRadius == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(maxRadius)
        }
        parcel.writeString(termConditionsUrl)
        parcel.writeString(cancelPolicyUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static field named CREATOR to recreate parcelled objects, so this name
     * is required.
     */
    companion object CREATOR : Parcelable.Creator<DriverSettings> {
        override fun createFromParcel(parcel: Parcel): DriverSettings {
            return DriverSettings(parcel)
        }

        override fun newArray(size: Int): Array<DriverSettings?> {
            return arrayOfNulls(size)
        }
    }
}
