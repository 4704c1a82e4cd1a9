/*
 * Holds one reimbursement entry parsed by Gson from the annotated JSON keys, with defaults so
 * missing keys give zero, false or empty values. It can build a new instance from another one and
 * convert itself into a CustomReimbursementModel or a ReimbursementModel. It can also be written
 * to a Parcel. The Parcel stores no field names, so writeToParcel and CREATOR must keep the same
 * field order and types. Any new field has to be added at the same place in both.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.driver.enums.ReimbursementType
import com.lanlatix.driver.model.apiresult.ReimbursementModel
import com.google.gson.annotations.SerializedName

data class CustomReimbursementResponseModel(
    @SerializedName("id")
    val id : Int = 0,

    @SerializedName("fees")
    var fees: Double = 0.0,

    @SerializedName("reimbursement_type")
    val reimbursementType: String = "",

    @SerializedName("is_confirmed")
    val isConfirmed: Boolean = false,

    @SerializedName("location_id")
    val locationId: String? = "",

    @SerializedName("photo_url")
    var photoUrl: String? = "",

    @SerializedName("photo_content_type")
    var photoContentType: String? = "",

    @SerializedName("allow_user_to_enter_amount")
    val allowUserToEnterAmount: Boolean = false,

    @SerializedName("position")
    val position: Int = 0,

    @SerializedName("vehicle_type_reimbursement_id")
    val vehicleTypeReimbursementId: Int = 0,

    @SerializedName("unit")
    val unit: Int = 0,

    @SerializedName("amount")
    val amount: Double = 0.0,

    @SerializedName("reimbursement_name")
    val reimbursementName: String = "",

    @SerializedName("maximum_cap_per_location")
    val maximumCapPerLocation: Double = 0.0,

    @SerializedName("allow_reimbursement_at_pickup")
    var allowReimbursementAtPickup: Boolean = false
) : Parcelable {
    /**
     * Builds a new instance from the argument's fields, not the receiver's, so the receiver's own
     * values play no part. The result matches the argument field for field.
     */
    fun convertNewObjectReimbursementResponseModel(custom: CustomReimbursementResponseModel): CustomReimbursementResponseModel {
        return CustomReimbursementResponseModel(
            custom.id,
            custom.fees,
            custom.reimbursementType,
            custom.isConfirmed,
            custom.locationId,
            custom.photoUrl,
            custom.photoContentType,
            custom.allowUserToEnterAmount,
            custom.position,
            custom.vehicleTypeReimbursementId,
            custom.unit,
            custom.amount,
            custom.reimbursementName,
            custom.maximumCapPerLocation,
            custom.allowReimbursementAtPickup
        )
    }

    fun convertToCustomReimbursementModel(
        bookingId: String,
        locationId: String = "",
        type: ReimbursementType,
        fees: Double,
        isHeader: Boolean = false,
        displayPosition: Int = -1
    ): CustomReimbursementModel {
        // Location, type and fees come from the parameters, not from this object's fields.
        // photoContentType is not passed on, and the last argument is passed by name.
        return CustomReimbursementModel(
            id,
            bookingId,
            locationId,
            type,
            fees,
            photoUrl,
            isConfirmed,
            maximumCapPerLocation,
            allowUserToEnterAmount,
            position,
            reimbursementName,
            isHeader,
            displayPosition,
            vehicleTypeReimbursementId,
            unit,
            amount,
            allowReimbursementAtPickup = allowReimbursementAtPickup
        )
    }

    fun convertToReimbursementModel(): ReimbursementModel {
        // Only five fields are set: type, vehicle-type id, name, fees and confirmation. Every
        // other ReimbursementModel field keeps the value from its no-argument constructor.
        return ReimbursementModel().apply {
            this.reimbursementType = this@CustomReimbursementResponseModel.reimbursementType
            this.vehicleTypeReimbursementId =
                this@CustomReimbursementResponseModel.vehicleTypeReimbursementId
            this.name = this@CustomReimbursementResponseModel.reimbursementName
            this.fees = this@CustomReimbursementResponseModel.fees
            this.isConfirmed = this@CustomReimbursementResponseModel.isConfirmed
        }
    }

    /**
     * True when the user may enter an amount or a nonzero amount is set. For example,
     * allowUserToEnterAmount false with amount 0.0 gives false, while amount 12.5 gives true.
     */
    fun isCustomReimbursePresetAmount() = allowUserToEnterAmount || amount != 0.0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeDouble(fees)
        parcel.writeString(reimbursementType)
        // Booleans are written as the ints 1 or 0, and createFromParcel reads them back as nonzero
        // checks.
        parcel.writeInt(if (isConfirmed) 1 else 0)
        parcel.writeString(locationId)
        parcel.writeString(photoUrl)
        parcel.writeString(photoContentType)
        parcel.writeInt(if (allowUserToEnterAmount) 1 else 0)
        parcel.writeInt(position)
        parcel.writeInt(vehicleTypeReimbursementId)
        parcel.writeInt(unit)
        parcel.writeDouble(amount)
        parcel.writeString(reimbursementName)
        parcel.writeDouble(maximumCapPerLocation)
        parcel.writeInt(if (allowReimbursementAtPickup) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomReimbursementResponseModel> {
        /**
         * Reads values in exactly the order writeToParcel writes them. The named boolean arguments
         * sit in their own positions, so the other arguments still map by position. The !! on the
         * two non-null strings throws if a null string is read in those slots.
         */
        override fun createFromParcel(parcel: Parcel) = CustomReimbursementResponseModel(
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readString()!!,
            isConfirmed = parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            allowUserToEnterAmount = parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<CustomReimbursementResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
