/*
 * Holds a driver's average rating and rating count, read by Gson and passed between Android
 * components as a Parcelable; the double is written first, then the int, and read back in that
 * order.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Driver(
    @SerializedName("rating")
    val rating: Double,
    @SerializedName("ratingCount")
    val ratingCount: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(rating)
            writeInt(ratingCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes the companion itself the static creator field that
     * Android expects.
     */
    companion object CREATOR : Parcelable.Creator<Driver> {
        override fun createFromParcel(parcel: Parcel): Driver {
            return Driver(parcel)
        }

        override fun newArray(size: Int): Array<Driver?> {
            return arrayOfNulls(size)
        }
    }
}
