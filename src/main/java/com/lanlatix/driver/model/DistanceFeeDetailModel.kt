/*
 * Holds a working-day count and an optional list of route fee entries, and passes them between
 * Android components as a Parcelable. The parcel constructor reads fields in the order
 * writeToParcel writes them: the float, then a 0/1 null flag, then the list size, then each route
 * written inline by its own writeToParcel. Because of this, the two methods must change together.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DistanceFeeDetailModel(
    @SerializedName("total_working_days")
    var totalWorkingDays: Float = 1f,
    var routes: List<DistanceFeeRouteModel>? = null
) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        if (parcel.readInt() == 0) null else {
            // Only reached when the flag is nonzero. An empty list is written as flag 1 and size
            // 0, so it comes back empty, not null.
            val length = parcel.readInt()
            (ArrayList<DistanceFeeRouteModel>(length).apply {
                for (i in 0 until length) {
                    add(DistanceFeeRouteModel.CREATOR.createFromParcel(parcel))
                }
            })
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(totalWorkingDays)
        if (routes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(routes!!.size)
            for (route in routes!!) {
                route.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DistanceFeeDetailModel> {
            override fun createFromParcel(parcel: Parcel): DistanceFeeDetailModel {
                return DistanceFeeDetailModel(parcel)
            }

            override fun newArray(size: Int): Array<DistanceFeeDetailModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
