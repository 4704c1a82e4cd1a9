/*
 * Carries a free value and name for one reimbursement type, read from JSON and sent through
 * Parcels. Fields are written and read in the same order: id, value, name.
 */
package com.lanlatix.driver.model.apiresult

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ReimbursementFreeValueCustom(
    @SerializedName("vehicle_type_reimbursement_id")
    val vehicleTypeReimbursementId: Int = 0,
    @SerializedName("free_value")
    val freeValue: Double = 0.0,
    @SerializedName("reimbursement_name")
    val reimbursementName: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vehicleTypeReimbursementId)
        parcel.writeDouble(freeValue)
        parcel.writeString(reimbursementName)
    }

    /**
     * Zero means no file descriptors are among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReimbursementFreeValueCustom> {
        override fun createFromParcel(parcel: Parcel): ReimbursementFreeValueCustom {
            return ReimbursementFreeValueCustom(parcel)
        }

        override fun newArray(size: Int): Array<ReimbursementFreeValueCustom?> {
            return arrayOfNulls(size)
        }
    }
}
