/*
 * Carries one pending transaction entry (completion time, id and net driver earning) that Gson
 * decodes and that is passed between Android components as a Parcelable. Writing and the private
 * Parcel constructor share the order completedAt, id, driverEarningNet, and each nullable number
 * is preceded by an int flag.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The defaults 0, empty string and 0.0 apply only when a Kotlin call leaves the arguments out. The
 * parcel constructor can still pass null.
 */
data class PendingTransactionDataModel(
    @SerializedName("completed_at")
    var completedAt: Long? = 0,
    var id: String? = "",
    @SerializedName("driver_earning_net")
    var driverEarningNet: Double? = 0.0
) : Parcelable {
    // Nullable numbers are preceded by a presence flag (0 = null, 1 = value follows)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The properties are var, so each one is copied into a local val before the null check.
        // Kotlin smart casts only stable values, and the copy lets writeLong and writeDouble
        // receive non-null arguments.
        val completedAt = completedAt
        if (completedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(completedAt)
        }
        parcel.writeString(id)
        val driverEarningNet = driverEarningNet
        if (driverEarningNet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(driverEarningNet)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingTransactionDataModel> {
        override fun createFromParcel(parcel: Parcel): PendingTransactionDataModel {
            return PendingTransactionDataModel(parcel)
        }

        override fun newArray(size: Int): Array<PendingTransactionDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
