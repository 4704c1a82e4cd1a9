/*
 * Holds one quote as Gson maps it from JSON by the @SerializedName keys, and lets it cross Android
 * process or component boundaries as a Parcel. The Parcel constructor and writeToParcel must
 * handle the fields in exactly the same order. Nested lists go into the parcel as a count followed
 * by each element's own parcel data. The nullable list and the nullable Boolean are preceded by a
 * presence flag.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Quote (
    @SerializedName("id")
    val id: String?,
    @SerializedName("shipmentId")
    val shipmentId: String?,
    @SerializedName("status")
    val status: String,
    @SerializedName("additionalServices")
    val additionalServices: List<QuoteAdditionalService>,
    @SerializedName("avatarSquare")
    val avatarSquare: String?,
    @SerializedName("bidFee")
    val bidFee: Int,
    @SerializedName("bidWon")
    val bidWon: Int,
    @SerializedName("driverId")
    val driverId: String,
    @SerializedName("driver")
    val driver: Driver,
    @SerializedName("name")
    val name: String?,
    @SerializedName("price")
    val price: Double,
    @SerializedName("totalTransitTime")
    val totalTransitTime: Int,
    @SerializedName("pickUpProposedDate")
    val pickUpProposedDate: String?,
    @SerializedName("transitTimes")
    val transitTimes: List<TransitTime>?,
    @SerializedName("submittedDate")
    val submittedDate: String?,
    @SerializedName("isLowestPrice")
    val isLowestPrice: Boolean?
) : Parcelable {
    /**
     * Reads back in writeToParcel's order, and reordering either side shifts every later read.
     * status and driverId use !!, so a null string at those positions throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        ArrayList<QuoteAdditionalService>().apply {
            // The count comes from writeToParcel's additionalServices.size, so zero gives an empty
            // list, not null.
            val size = parcel.readInt()
            repeat(size) {
                add(QuoteAdditionalService.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        Driver.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else
            ArrayList<TransitTime>().apply {
                // This branch only runs when the presence flag read just before it was nonzero.
                val size = parcel.readInt()
                repeat(size) {
                    add(TransitTime.CREATOR.createFromParcel(parcel))
                }
            },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(shipmentId)
        parcel.writeString(status)
        parcel.writeInt(additionalServices.size)
        additionalServices.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(avatarSquare)
        parcel.writeInt(bidFee)
        parcel.writeInt(bidWon)
        parcel.writeString(driverId)
        // Written inline with no presence flag, so the matching read always builds a Driver.
        driver.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeDouble(price)
        parcel.writeInt(totalTransitTime)
        parcel.writeString(pickUpProposedDate)
        // Flag 1 is followed by the size and then the items, while flag 0 alone marks null. For
        // example, a null list writes only 0, and an empty list writes 1 then 0.
        transitTimes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(submittedDate)
        // Encodes three states: null writes 0, true writes 1 then 1, and false writes 1 then 0.
        isLowestPrice?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android's unparcelling finds it as the static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<Quote> {
        override fun createFromParcel(parcel: Parcel): Quote {
            return Quote(parcel)
        }

        override fun newArray(size: Int): Array<Quote?> {
            return arrayOfNulls(size)
        }
    }

}
