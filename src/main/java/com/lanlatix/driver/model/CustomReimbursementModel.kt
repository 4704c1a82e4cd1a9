/*
 * Holds one reimbursement entry for a booking location, read from and written to JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must handle the fields in exactly the same order, with an int flag written before each nullable
 * enum, Boolean or NotePicture. convertToLocalReimbursement copies some of the fields into a
 * LocalReimbursement together with a time type from the caller. allowDriverEnterFee uses
 * allowUserToEnterAmount, unit and amount to decide whether the fee is editable.
 */
package com.lanlatix.driver.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.driver.data.reimbursement.local.LocalReimbursement
import com.lanlatix.driver.enums.ReimbursementType
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * pathTemp and notePicture carry no SerializedName, so Gson uses their property names as JSON
 * keys.
 */
data class CustomReimbursementModel(
    @field:SerializedName("id") var id: Int = 0,
    @field:SerializedName("booking_id") val bookingId: String,
    @field:SerializedName("location_id") val locationId: String,
    @field:SerializedName("type") val type: ReimbursementType?,
    @field:SerializedName("fees") var fees: Double,
    @field:SerializedName(
        "path"
    ) var path: String? = null,
    @field:SerializedName("is_confirmed") val isConfirmed: Boolean? = null,
    @field:SerializedName("maximum_cap_per_location") val maximumCapPerLocation: Double = 0.0,
    @field:SerializedName("allow_user_to_enter_amount") val allowUserToEnterAmount: Boolean = false,
    @field:SerializedName("position") val position: Int = 0,
    @field:SerializedName("reimbursement_name") val reimbursementName: String = "",
    @field:SerializedName("is_header") val isHeader: Boolean = false,
    @field:SerializedName("display_position") val displayPosition: Int = -1,
    @field:SerializedName("vehicle_type_reimbursement_id") val vehicleTypeReimbursementId: Int = 0,
    @field:SerializedName("unit") val unit: Int = 0,
    @field:SerializedName("amount") val amount: Double = 0.0,
    @field:SerializedName("local_reimbursement_id") var localReimbursementId: Int = 0,
    @SerializedName("ltl_booking_id") var ltlBookingId: String? = "",
    @SerializedName("location_type") var locationType: String? = "",
    var pathTemp: String? = null,
    var notePicture: NotePicture? = null,
    @SerializedName("allow_reimbursement_at_pickup") var allowReimbursementAtPickup: Boolean = false
) : Parcelable {
    override fun toString(): String {
        return try {
            // A new Gson is built on every call, and the whole object, including notePicture, is
            // serialized.
            val gson = Gson()
            gson.toJson(this).toString()
        } catch (e: Exception) {
            // A serialization failure never escapes toString; the exception message, or an empty
            // string, is returned in its place.
            e.message ?: ""
        }
    }

    // The id passed to LocalReimbursement is localReimbursementId, not id. Arguments are
    // positional, so their order must match LocalReimbursement's constructor.
    fun convertToLocalReimbursement(timeType: String): LocalReimbursement {
        return LocalReimbursement(
            localReimbursementId,
            bookingId,
            locationId,
            type,
            fees,
            path,
            isConfirmed,
            timeType,
            vehicleTypeReimbursementId
        )
    }

    // Example: with allowUserToEnterAmount true, amount 0.0 gives true and 5.0 gives false.
    // Otherwise unit 1 with amount 0.5 gives true. Unit 3 with amount 2.5 gives false. Unit 0
    // gives true whatever the amount.
    fun allowDriverEnterFee(): Boolean {
        return if (allowUserToEnterAmount) amount <= 0 else {
            if (unit == 1) {
                amount == 0.0 || amount < 1.0
            } else {
                unit <= 1 || amount < 1.0
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomReimbursementModel> = Creator()
    }

    class Creator : Parcelable.Creator<CustomReimbursementModel> {
        override fun createFromParcel(parcel: Parcel): CustomReimbursementModel {
            // Reads values in the order writeToParcel writes them. readString()!! throws if a
            // non-null string field was written as null.
            return CustomReimbursementModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ReimbursementType.valueOf(
                    parcel.readString()!!
                ),
                parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<NotePicture>().createFromParcel(
                    parcel
                ),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CustomReimbursementModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Any field added here must be read at the same position in Creator.createFromParcel, or every
    // later value is misread.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(bookingId)
        dest.writeString(locationId)
        // A 0 marks null and a 1 precedes the value. This is how the nullable fields survive a
        // Parcel round trip.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        dest.writeDouble(fees)
        dest.writeString(path)
        if (isConfirmed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isConfirmed) 1 else 0)
        }
        dest.writeDouble(maximumCapPerLocation)
        dest.writeInt(if (allowUserToEnterAmount) 1 else 0)
        dest.writeInt(position)
        dest.writeString(reimbursementName)
        dest.writeInt(if (isHeader) 1 else 0)
        dest.writeInt(displayPosition)
        dest.writeInt(vehicleTypeReimbursementId)
        dest.writeInt(unit)
        dest.writeDouble(amount)
        dest.writeInt(localReimbursementId)
        dest.writeString(ltlBookingId)
        dest.writeString(locationType)
        dest.writeString(pathTemp)
        if (notePicture == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // notePicture is a var, so it cannot be smart-cast after the null check and is
            // asserted non-null here.
            notePicture!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (allowReimbursementAtPickup) 1 else 0)
    }
}
