/*
 * Holds one address component of a geocoding result, with JSON keys mapped by Gson, and carries it
 * across Android parcels. The secondary constructor reads fields in the order writeToParcel writes
 * them, and CREATOR rebuilds instances, as GeocodingResultModel does when reading its address
 * list.
 */
package com.lanlatix.driver.map.map_v1.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddressComponentModel(
    @SerializedName("long_name") var longName: String? = null,
    @SerializedName("short_name") var shortName: String? = null,
    var types: MutableList<String>? = null
):
    Parcelable {
    /**
     * The three reads must match the writes one for one; a null types list is written as a marker
     * and comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(longName)
        parcel.writeString(shortName)
        parcel.writeStringList(types)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressComponentModel> {
        override fun createFromParcel(parcel: Parcel): AddressComponentModel {
            return AddressComponentModel(parcel)
        }

        override fun newArray(size: Int): Array<AddressComponentModel?> {
            return arrayOfNulls(size)
        }
    }
}
