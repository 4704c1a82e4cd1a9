/*
 * Describes one leg with a distance, a fee and endpoint names, and can hold nested legs of the
 * same type in details, forming a tree. Parcelling is recursive: writeToParcel writes the scalars,
 * a 0/1 null flag, the child count and each child's own record. The parcel constructor mirrors
 * that order and calls CREATOR for every child.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable

data class DistanceFeeRouteModel(
    var distance: Double = 0.0,
    var fee: Double = 0.0,
    var from: String? = null,
    var to: String? = null,
    var details: List<DistanceFeeRouteModel>? = null
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // For a leg with two children that have no details, the stream after the two strings
            // is 1, 2, then each child's record, each ending in its own 0 flag.
            val length = parcel.readInt()
            (ArrayList<DistanceFeeRouteModel>(length).apply {
                for (i in 0 until length) {
                    add(DistanceFeeRouteModel.CREATOR.createFromParcel(parcel))
                }
            })
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(distance)
        parcel.writeDouble(fee)
        parcel.writeString(from)
        parcel.writeString(to)
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(details!!.size)
            for (route in details!!) {
                route.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DistanceFeeRouteModel> {
            override fun createFromParcel(parcel: Parcel): DistanceFeeRouteModel {
                return DistanceFeeRouteModel(parcel)
            }

            override fun newArray(size: Int): Array<DistanceFeeRouteModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
