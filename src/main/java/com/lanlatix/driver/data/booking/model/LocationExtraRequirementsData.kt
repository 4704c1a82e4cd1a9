/*
 * Holds an id and an optional list of ExtraRequirementLocation entries read from JSON by Gson and
 * passed through an Android Parcel. Each field is written as a presence flag (1 or 0) followed by
 * its value only when the flag is 1. The list is written as its size and then each element's own
 * parcel form. The private constructor must read fields in exactly the order writeToParcel writes
 * them, or later values shift.
 */
package com.lanlatix.driver.data.booking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocationExtraRequirementsData(
    val id: Int? = null,
    @SerializedName("extra_requirement_locations")
    val extraRequirementLocations: List<ExtraRequirementLocation>? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt()
        },
        parcel.readInt().let {
            // The size comes first, then that many elements; an empty list writes flag 1 and size
            // 0 and reads back as an empty list, not null.
            if (it == 0) null else List(parcel.readInt()) {
                ExtraRequirementLocation.CREATOR.createFromParcel(parcel)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.let {
            // A null id writes only flag 0, so the reader takes nothing more for this field.
            parcel.writeInt(it?.let { 1 } ?: 0)
            if (it != null) parcel.writeInt(it)
        }
        extraRequirementLocations.let {
            parcel.writeInt(it?.let { _ -> 1 } ?: 0)
            if (it != null) {
                parcel.writeInt(it.size)
                it.forEach { extraRequirement ->
                    extraRequirement.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<LocationExtraRequirementsData> {
        override fun createFromParcel(parcel: Parcel) = LocationExtraRequirementsData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<LocationExtraRequirementsData>(size)
    }
}
