/*
 * Holds one priced combination of reimbursement ids, parsed from JSON and passed between Android
 * components as a Parcelable. writeToParcel writes the id, the list size, each id and then the
 * amount, and the parcel constructor reads them back in that same order.
 */
package com.lanlatix.driver.model.apiresult

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Combination(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("vehicle_type_reimbursement_ids")
    val vehicleTypeReimbursementIds: List<Int> = emptyList(),
    @SerializedName("amount")
    val amount: Double = 0.0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        ArrayList<Int>().apply {
            // The size prefix from writeToParcel says how many ints follow, and reading in any
            // other order would misalign the amount.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readInt())
            }
        },
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(vehicleTypeReimbursementIds.size)
        vehicleTypeReimbursementIds.forEach { parcel.writeInt(it) }
        parcel.writeDouble(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Combination> {
        override fun createFromParcel(parcel: Parcel): Combination {
            return Combination(parcel)
        }

        override fun newArray(size: Int): Array<Combination?> {
            return arrayOfNulls(size)
        }
    }
}
