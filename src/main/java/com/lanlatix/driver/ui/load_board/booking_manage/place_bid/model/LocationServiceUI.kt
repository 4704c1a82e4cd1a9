/*
 * Holds one location service with a nullable accept flag and parcels it. The private Parcel
 * constructor, reached through CREATOR, must read in exactly the order writeToParcel writes: id,
 * then name, then a presence int and, when that int is nonzero, the flag int.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model

import android.os.Parcel
import android.os.Parcelable

data class LocationServiceUI(val id: String, val name: String, var isAccept: Boolean? = null) :
    Parcelable
{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationServiceUI> {
            override fun createFromParcel(parcel: Parcel) =
                LocationServiceUI(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<LocationServiceUI?>(size)
        }
    }

    // Both strings are read with !!, so a parcel holding a null string in either place throws
    // here.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    ) {
        // A leading 0 marks a null value; otherwise the flag follows.
        isAccept = parcel.run {
            when (readInt()) {
                0 -> null
                else -> readInt() != 0
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // For false this writes 1 then 0, and for null a single 0, so a reader sees either two
        // ints or one.
        isAccept?.let { accept ->
            parcel.writeInt(1)
            parcel.writeInt(if (accept) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }
}
