/*
 * Describes one tracked position, made up of an object id and type, coordinates, a time and a
 * tracking type, for Gson serialization and Parcel transfer. Fields are written and read in the
 * same fixed order with no presence flags.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * objectType defaults to "Location" and the coordinates to 0.0 when a Kotlin call leaves them out.
 */
data class PositionTracking(
    @SerializedName("object_id")
    val locationId: Int,
    @SerializedName("object_type")
    val objectType: String? = "Location",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    @SerializedName("tracked_at")
    val trackedAt: Date?,
    @SerializedName("tracking_type")
    val trackingType: String
) : Parcelable {
    /**
     * trackedAt goes through Java serialization, so a null Date comes back as null. The !! on
     * trackingType throws NullPointerException if the string read back is null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readSerializable() as Date?,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(locationId)
        parcel.writeString(objectType)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeSerializable(trackedAt)
        parcel.writeString(trackingType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PositionTracking> {
        override fun createFromParcel(parcel: Parcel): PositionTracking {
            return PositionTracking(parcel)
        }

        override fun newArray(size: Int): Array<PositionTracking?> {
            return arrayOfNulls(size)
        }
    }
}
