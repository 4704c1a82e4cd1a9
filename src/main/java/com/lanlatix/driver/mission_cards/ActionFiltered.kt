/*
 * Wraps an optional KvPar so it can travel in a Parcel. writeToParcel and CREATOR must agree on
 * order: an int flag comes first, 0 for null and 1 for present, and the KvPar's own data follows
 * only when the flag is 1.
 */
package com.lanlatix.driver.mission_cards

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ActionFiltered (
    val kvPairs: KvPar? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets a null KvPar round-trip as null, since KvPar's writeToParcel cannot be
        // called on null.
        if (kvPairs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            kvPairs.writeToParcel(parcel, flags)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionFiltered> = object :
            Parcelable.Creator<ActionFiltered> {
            override fun createFromParcel(parcel : Parcel): ActionFiltered {
                return ActionFiltered(
                    parcel.readInt().let {
                        // A flag of 0 yields null and reads nothing more; any other value hands
                        // the rest of the Parcel to KvPar's creator.
                        if (it == 0) null else parcelableCreator<KvPar>().createFromParcel(parcel)
                    }
                )
            }
            override fun newArray(size: Int): Array<ActionFiltered?> {
                return arrayOfNulls(size)
            }
        }
    }
}
