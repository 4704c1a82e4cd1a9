/*
 * Groups the waiting time, custom free values and combinations from a reimbursement response and
 * sends them through Parcels. A 0/1 flag comes before each nullable field and a size before each
 * list. Nested items use their own CREATOR and writeToParcel, so the constructor must read in
 * exactly the write order.
 */
package com.lanlatix.driver.model.apiresult

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ReimbursementFreeValueResponseModel(
    @SerializedName("waiting_time")
    val waitingTime: Long? = 0L,
    @SerializedName("custom")
    val custom: List<ReimbursementFreeValueCustom>? = null,
    @SerializedName("combinations")
    val combinations: List<Combination> = emptyList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else {
            ArrayList<ReimbursementFreeValueCustom>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    // Each item reads its own int, double and string from the shared parcel
                    // position.
                    add(ReimbursementFreeValueCustom.CREATOR.createFromParcel(parcel))
                }
            }
        },
        ArrayList<Combination>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(Combination.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (waitingTime == null) 0 else 1)
        waitingTime?.let { parcel.writeLong(it) }

        if (custom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(custom.size)
            custom.forEach { it.writeToParcel(parcel, flags) }
        }

        // Combinations is never null, so it gets only a size prefix and no flag. An empty list
        // writes just 0.
        parcel.writeInt(combinations.size)
        combinations.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReimbursementFreeValueResponseModel> {
        override fun createFromParcel(parcel: Parcel): ReimbursementFreeValueResponseModel {
            return ReimbursementFreeValueResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ReimbursementFreeValueResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
