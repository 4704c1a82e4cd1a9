/*
 * Holds one time type option, with its selected flag, an integer value and an enable flag. Gson
 * maps it from JSON, and it can pass through an Android Parcel. Both flags are written as the ints
 * 1 or 0, and any nonzero int reads back as true. The reads must follow the write order: name,
 * selected, value, enable.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WatchSetTimeTypeModel(
    @SerializedName("time_type")
    val name: String,

    @SerializedName("selected")
    var isSelected: Boolean = false,

    @SerializedName("value")
    var value: Int,

    var isEnable: Boolean = true,
) : Parcelable {
    /**
     * Arguments follow the primary constructor's order, so each read must match the slot that
     * writeToParcel filled. Swapping two readInt calls would silently mix up value and the flags.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(value)
        parcel.writeInt(if (isEnable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatchSetTimeTypeModel> = object : Parcelable.Creator<WatchSetTimeTypeModel> {
            override fun createFromParcel(parcel: Parcel): WatchSetTimeTypeModel {
                return WatchSetTimeTypeModel(parcel)
            }

            override fun newArray(size: Int): Array<WatchSetTimeTypeModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
