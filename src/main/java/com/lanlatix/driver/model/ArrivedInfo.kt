package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Where and when a booking push says the driver arrived at a location: the location id, the
 * arrival point and the arrival time in seconds.
 */
data class ArrivedInfo(
    @SerializedName("location_id")
    var locationId: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    @SerializedName("arrived_at")
    var arrivedAt: Long = 0L
) : Parcelable {

    /** Reads the fields in the order writeToParcel writes them. */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(locationId)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeLong(arrivedAt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ArrivedInfo> {
        override fun createFromParcel(parcel: Parcel): ArrivedInfo = ArrivedInfo(parcel)

        override fun newArray(size: Int): Array<ArrivedInfo?> = arrayOfNulls(size)
    }
}
