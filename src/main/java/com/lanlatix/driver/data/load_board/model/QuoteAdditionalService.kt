/*
 * Pairs an item id with an optional list of service ids, mapped from JSON by Gson. It is parcelled
 * both by itself and inside Quote's additionalServices list, and writes and reads itemId and then
 * serviceIds in that order.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuoteAdditionalService(
    @SerializedName("itemId")
    val itemId: String,
    @SerializedName("serviceIds")
    val serviceIds: List<String>?
) : Parcelable {
    /**
     * Because of the !!, a null itemId throws here. writeStringList also records a null list,
     * which createStringArrayList turns back into null, so serviceIds keeps its nullability.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeStringList(serviceIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuoteAdditionalService> {
        override fun createFromParcel(parcel: Parcel): QuoteAdditionalService {
            return QuoteAdditionalService(parcel)
        }

        override fun newArray(size: Int): Array<QuoteAdditionalService?> {
            return arrayOfNulls(size)
        }
    }
}
