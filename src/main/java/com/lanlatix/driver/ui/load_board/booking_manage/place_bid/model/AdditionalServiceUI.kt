/*
 * Describes one additional service by id, name and optional description, with a tri-state isAccept
 * where null means no decision has been made yet. It implements Parcelable by hand:
 * createFromParcel reads fields in the same order writeToParcel writes them, and the nullable
 * Boolean is stored as a presence int followed by its value.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model

import android.os.Parcel
import android.os.Parcelable

data class AdditionalServiceUI(
    val id: String,
    val name: String,
    val description: String? = null,
    var isAccept: Boolean? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // Presence flag followed by the value when set
        val accept = isAccept
        // Encoding: null writes 0; true writes 1,1; false writes 1,0.
        if (accept == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (accept) 1 else 0)
        }
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalServiceUI> {
        override fun createFromParcel(parcel: Parcel): AdditionalServiceUI {
            // Arguments are evaluated left to right, so the presence int is read before the value
            // int; id and name must have been written non-null, or the !! throws.
            return AdditionalServiceUI(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AdditionalServiceUI?> {
            return arrayOfNulls(size)
        }
    }

}
