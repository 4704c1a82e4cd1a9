/*
 * Holds extra-requirement data that Gson fills from JSON through the SerializedName keys, and lets
 * Android pass it between components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must walk the fields in the same order with the same encoding. Nullable numbers and booleans get
 * a 0/1 presence flag, strings are written bare, and the nested icon is written inline by its own
 * writeToParcel.
 */
package com.lanlatix.driver.data.booking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExtraRequirementLocation(
    val id: Int? = null,
    @SerializedName("extra_requirement_id")
    val extraRequirementId: Int? = null,
    @SerializedName("selected_amount")
    val selectedAmount: Int? = null,
    val name: String? = null,
    @SerializedName("name_on_package")
    val nameOnPackage: String? = null,
    @SerializedName("unit_price")
    val unitPrice: Double? = null,
    @SerializedName("is_flat_per_location")
    val isFlatPerLocation: Boolean? = null,
    @SerializedName("extra_requirement_locations_icon")
    val extraRequirementLocationsIcon: ExtraRequirementLocationsIcon? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Int is a presence flag (0 absent, 1 present), followed by the value only
        // when present. For example, id = 7 writes 1 then 7, while id = null writes only 0.
        if (id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }

        if (extraRequirementId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(extraRequirementId)
        }

        if (selectedAmount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(selectedAmount)
        }

        // Strings need no flag because writeString records null itself and readString gives it
        // back.
        parcel.writeString(name)
        parcel.writeString(nameOnPackage)

        if (unitPrice == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(unitPrice)
        }

        if (isFlatPerLocation == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, true as 1 and false as 0, and the reader turns it
            // back with != 0.
            parcel.writeInt(if (isFlatPerLocation) 1 else 0)
        }

        if (extraRequirementLocationsIcon == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Only the icon's fields follow the flag, with no type marker, so the reader must call
            // ExtraRequirementLocationsIcon.CREATOR directly.
            extraRequirementLocationsIcon.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraRequirementLocation> {
        override fun createFromParcel(parcel: Parcel): ExtraRequirementLocation {
            // The reads run in the exact order of the writes, and the argument order matches the
            // constructor's parameter order. Adding or moving a field without changing both sides
            // shifts every later read.
            return ExtraRequirementLocation(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ExtraRequirementLocationsIcon.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable array reading
         * expects.
         */
        override fun newArray(size: Int): Array<ExtraRequirementLocation?> {
            return arrayOfNulls(size)
        }
    }
}
