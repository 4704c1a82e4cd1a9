/*
 * Holds two nullable lists of SectionModel under the section_b and section_c JSON keys and parcels
 * them by hand. Each list is written as a 0/1 presence int, then its size and each SectionModel,
 * which in turn writes its own six lists. The Parcel constructor reads sectionB and then sectionC
 * in that same order.
 */
package com.lanlatix.driver.data.service_areas.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VehicleAttributeCollegeModel(
    @SerializedName("section_b")
    val sectionB: List<SectionModel>?,

    @SerializedName("section_c")
    val sectionC: List<SectionModel>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                mutableListOf<SectionModel>().also { items ->
                    repeat(parcel.readInt()) {
                        // Each SectionModel read consumes one whole section, its flags and nested
                        // items included, before the next one starts.
                        items.add(SectionModel.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                mutableListOf<SectionModel>().also { items ->
                    repeat(parcel.readInt()) {
                        items.add(SectionModel.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sectionB == null) {
            parcel.writeInt(0)
        } else {
            // An empty list is written as 1 then 0 and reads back as an empty list, not null.
            parcel.writeInt(1)
            parcel.writeInt(sectionB.size)
            sectionB.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (sectionC == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sectionC.size)
            sectionC.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleAttributeCollegeModel> {
        override fun createFromParcel(parcel: Parcel): VehicleAttributeCollegeModel {
            return VehicleAttributeCollegeModel(parcel)
        }

        override fun newArray(size: Int): Array<VehicleAttributeCollegeModel?> {
            return arrayOfNulls(size)
        }
    }
}
