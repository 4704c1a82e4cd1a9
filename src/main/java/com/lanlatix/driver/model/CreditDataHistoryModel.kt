/*
 * Stores one credit history entry that Gson fills from JSON and that can be passed through an
 * Android Parcel. writeToParcel and the Parcel constructor must stay in step: both use the same
 * field order, and each nullable number is preceded by an int flag that is 1 when the value is
 * present and 0 when it is null.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreditDataHistoryModel(
    var id: Int? = 0,
    var reason: String? = "",
    var whodunnit: String? = "",
    @SerializedName("created_at")
    var createdAt: Long? = 0,
    var amount: Double? = 0.0,
    var balance: Double? = 0.0,
    var status: String? = "",
    @SerializedName("sub_category")
    var subCategory: String? = "",
) : Parcelable {
    /**
     * Reads the fields back in writeToParcel's order, taking each flag first, so a flag of 0 gives
     * null and any other flag means the next int, long or double is the value.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, an id of 7 writes 1 and then 7, while a null id writes only 0.
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(reason)
        parcel.writeString(whodunnit)
        createdAt?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        amount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        balance?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(status)
        parcel.writeString(subCategory)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion through its CREATOR name to rebuild instances and arrays
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CreditDataHistoryModel> {
        override fun createFromParcel(parcel: Parcel): CreditDataHistoryModel {
            return CreditDataHistoryModel(parcel)
        }

        override fun newArray(size: Int): Array<CreditDataHistoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
