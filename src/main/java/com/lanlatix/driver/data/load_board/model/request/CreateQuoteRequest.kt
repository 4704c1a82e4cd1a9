/*
 * Builds the body for creating a quote: the services for each item, the proposed transit times, a
 * price and the shipment id. TransitTime here resolves to the request package's class, not the
 * model one. Each list is parceled as a count followed by its elements inline, then the price and
 * the id.
 */
package com.lanlatix.driver.data.load_board.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateQuoteRequest(
    @SerializedName("AdditionalServices")
    val additionalServices: List<AdditionalService>,
    @SerializedName("TransitTimes")
    val transitTimes: List<TransitTime>,
    @SerializedName("Price")
    val price: Double,
    @SerializedName("ShipmentId")
    val shipmentId: String
) : Parcelable {
    /**
     * Reads in write order. For example, two services and one transit time give int 2, service,
     * service, int 1, transit time, double, string. A count of 0 gives an empty list.
     */
    private constructor(parcel: Parcel) : this(
        mutableListOf<AdditionalService>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(AdditionalService.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<TransitTime>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(TransitTime.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readDouble(),
        parcel.readString()!!
    )

    /**
     * Each element is written with its own writeToParcel, so the constructor must rebuild it with
     * that class's CREATOR, and there is no null marker per element.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(additionalServices.size)
        for (service in additionalServices) service.writeToParcel(parcel, flags)
        parcel.writeInt(transitTimes.size)
        for (tt in transitTimes) tt.writeToParcel(parcel, flags)
        parcel.writeDouble(price)
        parcel.writeString(shipmentId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateQuoteRequest> = object : Parcelable.Creator<CreateQuoteRequest> {
            override fun createFromParcel(parcel: Parcel): CreateQuoteRequest = CreateQuoteRequest(parcel)
            override fun newArray(size: Int): Array<CreateQuoteRequest?> = arrayOfNulls(size)
        }
    }
}
