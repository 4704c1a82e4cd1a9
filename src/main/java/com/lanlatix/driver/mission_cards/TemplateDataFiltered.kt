/*
 * Holds an optional list of containers that Gson fills from the "containers" key and that can be
 * sent through an Android Parcel. writeToParcel and the Parcel constructor share one layout: a
 * presence flag, then the count, then each container.
 */
package com.lanlatix.driver.mission_cards

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateDataFiltered(
    @SerializedName("containers") val containers: List<ContainerFiltered>? = null

) : Parcelable {
    // A null marker is written first, then the size and the items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { parcelableCreator<ContainerFiltered>().createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (containers == null) {
            // Zero tells the reader the list is null, so no count or items follow.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Two containers give 1, then 2, then both containers in list order.
            parcel.writeInt(containers.size)
            for (container in containers) {
                container.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateDataFiltered> {
        override fun createFromParcel(parcel: Parcel): TemplateDataFiltered {
            return TemplateDataFiltered(parcel)
        }

        override fun newArray(size: Int): Array<TemplateDataFiltered?> {
            return arrayOfNulls(size)
        }
    }
}
