/*
 * Holds one load-board booking as a mutable data class that Android can pass between components
 * through a Parcel. writeToParcel writes all twelve fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order, so both lists must change together.
 * The booking type travels as its enum name and the two flags travel as ints.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.driver.enums.LoadBoardBookingType

data class LoadBoardBookingModel(
    var id: String? = "",
    var bookingType: LoadBoardBookingType = LoadBoardBookingType.ITEM,
    var name: String = "",
    var pickup: String = "",
    var delivery: String = "",
    var distance: String = "",
    var items: String = "",
    var photo: String = "",
    var price: String = "",
    var quotes: String = "",
    var isWatching: Boolean = false,
    var isExpanding: Boolean = false,
    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoadBoardBookingModel> = object : Parcelable.Creator<LoadBoardBookingModel> {
            override fun createFromParcel(source: Parcel): LoadBoardBookingModel = LoadBoardBookingModel(
                source.readString(),
                LoadBoardBookingType.valueOf(source.readString()!!),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<LoadBoardBookingModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(bookingType.name)
            writeString(name)
            writeString(pickup)
            writeString(delivery)
            writeString(distance)
            writeString(items)
            writeString(photo)
            writeString(price)
            writeString(quotes)
            // Booleans are stored as 1 or 0 and read back with != 0, so any non-zero value means
            // true.
            writeInt((if (isWatching) 1 else 0))
            writeInt((if (isExpanding) 1 else 0))

        }
    }
}
