/*
 * Holds a place result and moves it through a Parcel. writeToParcel emits the fields in a fixed
 * order, with presence flags before the nullable component list and geometry. The Parcel
 * constructor consumes them in exactly that order, so adding or reordering a field means editing
 * both.
 */
package com.lanlatix.driver.map.map_v1.model

import android.os.Parcel
import android.os.Parcelable

data class RawResponse(
    var address_components: ArrayList<AddressComponentModel>? = null,
    var formatted_address: String? = null,
    var geometry: GeometryModel? = null,
    var place_id: String? = null,
    val types: List<String>
) : Parcelable {

    /**
     * A misread flag or count here would shift every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { exist ->
            if (exist == 0) {
                null
            } else {
                // The stored count both pre-sizes the list and sets how many entries are read; for
                // example, 3 reads three parcelables.
                val size = parcel.readInt()
                ArrayList<AddressComponentModel>(size).apply {
                    repeat(size) {
                        // The !! makes a null component throw here.
                        add(parcel.readParcelable<AddressComponentModel>(RawResponse::class.java.classLoader)!!)
                    }
                }
            }
        },
        parcel.readString(),
        parcel.readInt().let { exist ->
            if (exist == 0) {
                null
            } else {
                // Geometry is read inline through its CREATOR to match the direct
                // geom.writeToParcel call, which writes no class name.
                GeometryModel.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readString(),
        parcel.createStringArrayList()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        address_components.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size goes before the components so the reader knows how many follow.
                parcel.writeInt(it.size)

                it.forEach { component ->
                    parcel.writeParcelable(component, flags)
                }
            }
        }

        parcel.writeString(formatted_address)

        geometry.let { geom ->
            if (geom == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                geom.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(place_id)
        parcel.writeStringList(types)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RawResponse> {
        override fun createFromParcel(parcel: Parcel): RawResponse {
            return RawResponse(parcel)
        }

        override fun newArray(size: Int): Array<RawResponse?> {
            return arrayOfNulls(size)
        }
    }
}
