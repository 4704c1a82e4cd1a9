/*
 * Makes a booking badge both parsable from JSON by Gson and passable between Android components as
 * a Parcel. writeToParcel and createFromParcel must keep the same field order, because a Parcel is
 * read back by position with no keys.
 */
package com.lanlatix.driver.data.booking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookingBadge(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("selected_amount")
    val selectedAmount: Int? = null,
    @SerializedName("badgeable_relation_id")
    val badgeableRelationId: Int? = null,
    @SerializedName("badgeable_relation_type")
    val badgeableRelationType: String? = null,
    @SerializedName("unit_price")
    val unitPrice: Double? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Each nullable number is written as a presence flag: 1 followed by the value, or 0
            // alone. For example, id = 5 writes 1 then 5, and a null id writes just 0.
            id?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            // Strings are written directly, since Parcel.writeString accepts null.
            writeString(name)
            selectedAmount?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            badgeableRelationId?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            writeString(badgeableRelationType)
            unitPrice?.let {
                writeInt(1)
                writeDouble(it)
            } ?: run {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BookingBadge> {
        /**
         * Reads a flag before each number and reads the value only when the flag is nonzero,
         * matching writeToParcel field by field.
         */
        override fun createFromParcel(parcel: Parcel): BookingBadge {
            return BookingBadge(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<BookingBadge?> {
            return arrayOfNulls(size)
        }
    }
}
