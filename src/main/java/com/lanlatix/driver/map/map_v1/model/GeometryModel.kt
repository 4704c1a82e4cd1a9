/*
 * Wraps an optional location and parcels it inline: an int flag of 1 followed by
 * GeometryLocationModel's own fields, or only 0 when the location is null.
 */
package com.lanlatix.driver.map.map_v1.model

import android.os.Parcel
import android.os.Parcelable

data class GeometryModel(
    var location: GeometryLocationModel? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GeometryModel> {
        /**
         * Expects the parcel to sit at the flag written by writeToParcel, since no class name
         * precedes it as with writeParcelable.
         */
        override fun createFromParcel(parcel: Parcel): GeometryModel {
            return GeometryModel(
                parcel.let {
                    if (it.readInt() == 0) null
                    else GeometryLocationModel.createFromParcel(it)
                }
            )
        }

        override fun newArray(size: Int): Array<GeometryModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        location?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
