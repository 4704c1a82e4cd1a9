/*
 * Carries a fee, its vehicle-type reimbursement id and a free value. Gson reads them from the
 * annotated JSON keys, and the object is passed between Android components as a Parcel.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomReimbursementWithFreeValue(
    @SerializedName("fees")
    var fees: Double = 0.0,

    @SerializedName("vehicle_type_reimbursement_id")
    val vehicleTypeReimbursementId: Int = 0,

    @SerializedName("free_value")
    val freeValue: Double = 0.0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(fees)
        parcel.writeInt(vehicleTypeReimbursementId)
        parcel.writeDouble(freeValue)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomReimbursementWithFreeValue> {
        /**
         * Reads a double, an int and a double in the same order writeToParcel writes them.
         * Changing one side without the other would shift every later value.
         */
        override fun createFromParcel(parcel: Parcel) = CustomReimbursementWithFreeValue(
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readDouble()
        )

        override fun newArray(size: Int): Array<CustomReimbursementWithFreeValue?> {
            return arrayOfNulls(size)
        }
    }
}
