/*
 * Carries booking traits parsed by Gson, namely the badge list and two flags, and moves them
 * across Android components as a Parcel. Nested badges are written and read by BookingBadge's own
 * parcel code, so the field orders of both classes must agree.
 */
package com.lanlatix.driver.data.booking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookingCharacteristicResponse(
    @SerializedName("booking_badges")
    val bookingBadges: List<BookingBadge>? = null,
    @SerializedName("lcl_booking")
    val isLclBooking: Boolean? = false,
    @SerializedName("override_commission")
    val overrideCommission: Boolean? = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A leading 1 or 0 marks whether the list exists, so a null list and an empty list
            // come back as different values.
            if (bookingBadges == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(bookingBadges.size)
                bookingBadges.forEach { it.writeToParcel(this, flags) }
            }
            if (isLclBooking == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Each boolean becomes a presence flag plus 1 for true or 0 for false. For
                // example, false writes 1 then 0.
                writeInt(if (isLclBooking) 1 else 0)
            }
            if (overrideCommission == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (overrideCommission) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BookingCharacteristicResponse> {
        override fun createFromParcel(parcel: Parcel): BookingCharacteristicResponse {
            return BookingCharacteristicResponse(
                if (parcel.readInt() == 0) null else ArrayList<BookingBadge>().apply {
                    repeat(parcel.readInt()) {
                        add(BookingBadge.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BookingCharacteristicResponse?> {
            return arrayOfNulls(size)
        }
    }
}
