/*
 * Stores one latitude and longitude pair and flattens it into a parcel: lat as a plain double, lng
 * as an int flag followed by a double only when present.
 */
package com.lanlatix.driver.map.map_v1.model

import android.os.Parcel
import android.os.Parcelable

data class GeometryLocationModel(
    var lat: Double = 0.0,
    var lng: Double? = 0.0,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GeometryLocationModel> {
        override fun createFromParcel(parcel: Parcel): GeometryLocationModel {
            return GeometryLocationModel(
                parcel.readDouble(),
                parcel.let {
                    // Flag 0 gives a null lng; a lng of 3.0 is written as 1 then 3.0 and reads
                    // back as 3.0.
                    if(it.readInt()==0) null
                    else it.readDouble()
                }
            )
        }

        override fun newArray(size: Int): Array<GeometryLocationModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        lng?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
