/*
 * Extends the working-day and route data with two boolean flags, and parcels it for passing
 * between Android components. Gson maps the snake_case JSON keys through @SerializedName, while
 * routes keeps its own name. The Parcel layout is the float, the null flag, the size and the
 * inline routes, followed by the two booleans as ints. The constructor reads this layout in the
 * same order, relying on Kotlin evaluating constructor arguments left to right.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DistanceFeeDetailNewDataModel(
    @SerializedName("total_working_days")
    var totalWorkingDays: Float = 1f,
    var routes: MutableList<DistanceFeeRouteNewDataModel>? = null,
    @SerializedName("all_fixed")
    var allFixed: Boolean = false,
    @SerializedName("free_inside_zone_stops")
    var freeInsideZoneStops: Boolean = false,
) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        if (parcel.readInt() == 0) null else {
            val length = parcel.readInt()
            (ArrayList<DistanceFeeRouteNewDataModel>(length).apply {
                for (i in 0 until length) {
                    add(DistanceFeeRouteNewDataModel.CREATOR.createFromParcel(parcel))
                }
            })
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(totalWorkingDays)
        if (routes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size must come before the routes so the reader knows how many route records to
            // read before it reaches the two flags.
            parcel.writeInt(routes!!.size)
            for (route in routes!!) {
                route.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (allFixed) 1 else 0)
        parcel.writeInt(if (freeInsideZoneStops) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DistanceFeeDetailNewDataModel> {
            override fun createFromParcel(parcel: Parcel): DistanceFeeDetailNewDataModel {
                return DistanceFeeDetailNewDataModel(parcel)
            }

            override fun newArray(size: Int): Array<DistanceFeeDetailNewDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
