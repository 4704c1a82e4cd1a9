/*
 * Holds one location record parsed from JSON by Gson and lets it cross Android component
 * boundaries as a Parcelable. Gson fills `date` from either `latestByDate` or `pickupDate`, and
 * `photos` from either `photos` or `attachments`. The Parcel constructor must read fields in
 * exactly the order `writeToParcel` writes them. Nullable numbers and the photo list are each
 * preceded by an int presence flag.
 */
package com.lanlatix.driver.data.load_board.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocationDetail(
        @SerializedName("id") val id: String?,
        @SerializedName("address") val address: String,
        @SerializedName("code") val code: Long?,
        @SerializedName("completedDate") val completedDate: String?,
        @SerializedName("contactDialCode") val contactDialCode: String?,
        @SerializedName("contactName") val contactName: String?,
        @SerializedName("contactPhone") val contactPhone: String?,
        @SerializedName("customerNote") val customerNote: String?,
        @SerializedName("driverNote") val driverNote: String?,
        @SerializedName("latestBy") val latestBy: Int?,
        @SerializedName(value = "latestByDate",
                alternate = ["pickupDate"]) val date: String,
        @SerializedName("location") val location: Location,
        @SerializedName("locationServices") val locationServices: List<String>?,
        @SerializedName("locationTypeId") val locationTypeId: String?,
        @SerializedName("note") val note: String?,
        @SerializedName(value = "photos",
                alternate = ["attachments"]) val photos: List<Attachment>?,
        @SerializedName("shortAddress") val shortAddress: String,
        @SerializedName("status") val status: String?
) : Parcelable {
    /**
     * Reads back what `writeToParcel` produced. `address`, `date` and `shortAddress` use `!!`, so
     * a parcel carrying null for any of them throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            Location.CREATOR.createFromParcel(parcel),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else arrayListOf<Attachment>().apply {
                // The loop runs as many times as the size written before the items. For example,
                // two photos are written as flag 1, count 2, then two Attachment records, so this
                // reads exactly two records.
                repeat(parcel.readInt()) {
                    // `parcelableCreator` from kotlinx.parcelize resolves Attachment's creator to
                    // mirror the `writeToParcel` call made for each item.
                    add(parcelableCreator<Attachment>().createFromParcel(parcel))
                }
            },
            parcel.readString()!!,
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(address)
        // A flag of 0 means null and 1 means a value follows. Without the flag, the reader could
        // not tell an absent code from a real one.
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(code)
        }
        parcel.writeString(completedDate)
        parcel.writeString(contactDialCode)
        parcel.writeString(contactName)
        parcel.writeString(contactPhone)
        parcel.writeString(customerNote)
        parcel.writeString(driverNote)
        if (latestBy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(latestBy)
        }
        parcel.writeString(date)
        // No presence flag is written because `location` is non-null, and the reader calls
        // `Location.CREATOR` unconditionally.
        location.writeToParcel(parcel, flags)
        // `writeStringList` encodes null distinctly, and `createStringArrayList` returns null for
        // it, so no extra flag is needed.
        parcel.writeStringList(locationServices)
        parcel.writeString(locationTypeId)
        parcel.writeString(note)
        if (photos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(photos.size)
            photos.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(shortAddress)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates a Parcelable's creator through a static field named CREATOR, which this
     * named companion supplies.
     */
    companion object CREATOR : Parcelable.Creator<LocationDetail> {
        override fun createFromParcel(parcel: Parcel): LocationDetail {
            return LocationDetail(
                    parcel
            )
        }

        override fun newArray(size: Int): Array<LocationDetail?> {
            return arrayOfNulls(size)
        }
    }
}
