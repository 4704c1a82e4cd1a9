/*
 * Holds an action's optional key-value pairs, read from the "kv_pairs" key. It writes them to a
 * Parcel as a presence flag followed by the WidgetKvPar fields, and the Parcel constructor reads
 * them back in that order.
 */
package com.lanlatix.driver.mission_cards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WidgetActionFiltered(
    // The key-value pairs of the action.
    @SerializedName("kv_pairs") val kvPairs: WidgetKvPar? = null
) : Parcelable {
    // A null marker is written before the key-value pairs
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else WidgetKvPar.CREATOR.createFromParcel(parcel)

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (kvPairs == null) {
            // The reader always takes this int first, so it is written even when nothing else
            // follows.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            kvPairs.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetActionFiltered> {
        override fun createFromParcel(parcel: Parcel): WidgetActionFiltered {
            return WidgetActionFiltered(parcel)
        }

        override fun newArray(size: Int): Array<WidgetActionFiltered?> {
            return arrayOfNulls(size)
        }
    }
}
