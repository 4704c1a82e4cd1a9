/*
 * Describes one route fee entry with a distance, fee, fixed price, name, type, area id and a list
 * of detail strings, and parcels it as a flat record with no nested objects. Gson reads
 * fixed_price and long_haul_area_id into the camelCase fields. The constructor reads three
 * doubles, three strings and the string list in the same order writeToParcel writes them.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DistanceFeeRouteNewDataModel(
    var distance: Double = 0.0,
    var fee: Double = 0.0,
    @SerializedName("fixed_price")
    var fixedPrice: Double = 0.0,
    var name: String? = null,
    var type: String? = null,
    @SerializedName("long_haul_area_id")
    var longHaulAreaId: String? = null,
    var details: List<String>? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(distance)
        parcel.writeDouble(fee)
        parcel.writeDouble(fixedPrice)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(longHaulAreaId)
        // writeStringList records a null list differently from an empty one, so
        // createStringArrayList in the constructor restores null rather than an empty list.
        parcel.writeStringList(details)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DistanceFeeRouteNewDataModel> {
            override fun createFromParcel(parcel: Parcel): DistanceFeeRouteNewDataModel {
                return DistanceFeeRouteNewDataModel(parcel)
            }

            override fun newArray(size: Int): Array<DistanceFeeRouteNewDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
