/*
 * Carries a title and a message that Gson maps from JSON and that can also pass through an Android
 * Parcel. The parcel constructor reads the two strings in the same order that writeToParcel writes
 * them, and CREATOR hands each Parcel to that constructor.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WatchSetNotificationModel(
    @SerializedName("title")
    val title: String = "",

    @SerializedName("message")
    var message: String = "",
) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty string, so both fields stay non-null
     * after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatchSetNotificationModel> = object : Parcelable.Creator<WatchSetNotificationModel> {
            override fun createFromParcel(parcel: Parcel): WatchSetNotificationModel {
                return WatchSetNotificationModel(parcel)
            }

            override fun newArray(size: Int): Array<WatchSetNotificationModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
