package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An extra service: as a booking location carries it (with its amount and price) or as a watch
 * set offers it (with the driver's selection).
 */
data class ExtraRequirement(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("extra_requirement_id")
    var extraRequirementId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("extra_requirement_name")
    var extraRequirementName: String? = null,
    @SerializedName("selected_amount")
    var selectedAmount: Int = 0,
    @SerializedName("unit_price")
    var unitPrice: Double = 0.0,
    @SerializedName("is_flat_per_location")
    var isFlatPerLocation: Boolean = false,
    @SerializedName("selected")
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * Order: id, extraRequirementId, name, extraRequirementName, selectedAmount, unitPrice, then
     * the two flags as 1 or 0. createFromParcel reads in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(extraRequirementId)
        parcel.writeString(name)
        parcel.writeString(extraRequirementName)
        parcel.writeInt(selectedAmount)
        parcel.writeDouble(unitPrice)
        parcel.writeInt(if (isFlatPerLocation) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ExtraRequirement> {
        override fun createFromParcel(parcel: Parcel): ExtraRequirement = ExtraRequirement(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ExtraRequirement?> = arrayOfNulls(size)
    }
}
