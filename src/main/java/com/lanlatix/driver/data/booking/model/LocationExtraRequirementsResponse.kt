/*
 * Wraps the list of LocationExtraRequirementsData found under the JSON key "data" and makes it
 * parcelable. The layout is a presence flag, then the list size, then each element in its own
 * parcel form. The private constructor reads back in the same order that writeToParcel writes.
 */
package com.lanlatix.driver.data.booking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocationExtraRequirementsResponse(
    @SerializedName("data")
    val data: List<LocationExtraRequirementsData>? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // For example, a list of three writes 1, 3 and then three elements; a null list writes
            // only 0.
            if (it == 0) null else List(parcel.readInt()) {
                LocationExtraRequirementsData.CREATOR.createFromParcel(parcel)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.let { list ->
            parcel.writeInt(list?.let { 1 } ?: 0)
            if (list != null) {
                parcel.writeInt(list.size)
                list.forEach { extraRequirement ->
                    extraRequirement.writeToParcel(parcel, flags)
                }
            }

        }
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * A static CREATOR field is required for Parcel to rebuild this type.
         */
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<LocationExtraRequirementsResponse> {
        override fun createFromParcel(parcel: Parcel) = LocationExtraRequirementsResponse(parcel)

        override fun newArray(size: Int) = arrayOfNulls<LocationExtraRequirementsResponse>(size)
    }
}
