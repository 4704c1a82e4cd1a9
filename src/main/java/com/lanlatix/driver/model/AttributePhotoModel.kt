package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * A photo attached to a location, a vehicle or a booking's POD tracking (for example a
 * proof-of-delivery photo): its server id and file data, or the local [file] while it is not
 * uploaded yet.
 */
data class AttributePhotoModel(
    var id: String? = null,
    @SerializedName("photo_name")
    var photoName: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("image_content_type")
    var imageContentType: String? = null,
    @SerializedName("photo_type")
    var photoType: String? = null,
    @Transient
    var file: File? = null
) : Parcelable {

    /** Reads the fields in the order writeToParcel writes them; the file travels as its path. */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()?.let { File(it) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(photoName)
        parcel.writeString(imageUrl)
        parcel.writeString(imageContentType)
        parcel.writeString(photoType)
        parcel.writeString(file?.absolutePath)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AttributePhotoModel> {
        override fun createFromParcel(parcel: Parcel): AttributePhotoModel = AttributePhotoModel(parcel)

        override fun newArray(size: Int): Array<AttributePhotoModel?> = arrayOfNulls(size)
    }
}
