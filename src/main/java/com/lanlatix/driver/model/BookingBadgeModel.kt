/*
 * Carries one booking badge, with Gson-mapped fields, and sends it through a Parcel. Each nullable
 * number is written as a 0 or 1 presence int followed by its value only when present, while
 * strings go straight through writeString. createFromParcel reads the same sequence back
 * positionally, so both methods must change together. Two badge type names are kept as constants
 * in the companion.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookingBadgeModel(
    val id: Long?,
    val name: String?,
    @SerializedName("selected_amount") val selectedAmount: Int?,
    @SerializedName("badgeable_relation_id") val badgeableRelationId: Int?,
    @SerializedName("badgeable_relation_type") val badgeableRelationType: String?,
    @SerializedName("unit_price") val unitPrice: Double?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is a Long, so it is written with writeLong and must be read with readLong; an int
        // read here would misalign every later field.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        // writeString accepts null and readString returns it, so strings need no presence marker.
        parcel.writeString(name)
        if (selectedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selectedAmount)
        }
        if (badgeableRelationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(badgeableRelationId)
        }
        parcel.writeString(badgeableRelationType)
        // A price of 12.5 writes int 1 then double 12.5; a null price writes only int 0.
        if (unitPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(unitPrice)
        }
    }

    companion object CREATOR : Parcelable.Creator<BookingBadgeModel> {
        const val VEHICLE_TYPE_BADGE = "VehicleTypeBadge"
        const val COMPANY_TYPE_BADGE = "CompanyBadge"

        override fun createFromParcel(parcel: Parcel): BookingBadgeModel {
            // Each marker is read first, and the typed value is read only when the marker is
            // non-zero, mirroring writeToParcel one for one.
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            return BookingBadgeModel(
                id = id,
                name = parcel.readString(),
                selectedAmount = if (parcel.readInt() == 0) null else parcel.readInt(),
                badgeableRelationId = if (parcel.readInt() == 0) null else parcel.readInt(),
                badgeableRelationType = parcel.readString(),
                unitPrice = if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<BookingBadgeModel?> = arrayOfNulls(size)
    }
}
