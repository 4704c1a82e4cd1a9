/*
 * Describes one tracking photo parsed by Gson and makes it parcelable. The SerializedName keys map
 * the snake_case JSON fields to these properties. writeToParcel and the Parcel constructor handle
 * the id first and then the four strings, always in the same order.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TrackingPhotos(
    var id: Int = 0,

    @SerializedName("image_content_type")
    var imageContentType: String? = "",

    @SerializedName("image_url")
    var imageUrl: String? = "",

    @SerializedName("photo_name")
    var photoName: String? = "",

    @SerializedName("photo_type")
    var photoType: String? = ""

) : Parcelable {

    /**
     * A null string written by writeToParcel comes back from readString as null, not as the empty
     * default, and the nullable fields accept it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(imageContentType)
        parcel.writeString(imageUrl)
        parcel.writeString(photoName)
        parcel.writeString(photoType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackingPhotos> {
        override fun createFromParcel(parcel: Parcel): TrackingPhotos {
            return TrackingPhotos(parcel)
        }

        override fun newArray(size: Int): Array<TrackingPhotos?> {
            return arrayOfNulls(size)
        }
    }
}
