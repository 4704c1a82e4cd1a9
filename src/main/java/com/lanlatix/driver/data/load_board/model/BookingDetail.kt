/*
 * Holds one booking as Gson reads it from JSON, with alternate keys accepted for the customer and
 * the photos, and lets it travel between Android components as a Parcelable. The parcel
 * constructor and writeToParcel must keep the same field order, because a parcel has no field
 * names and each read takes the next value in the stream. Nested models, lists and string lists
 * are written inline in that sequence, and CREATOR builds instances back from it.
 */
package com.lanlatix.driver.data.load_board.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.driver.model.CustomerModel
import com.google.gson.annotations.SerializedName

data class BookingDetail(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("statusValue")
    val statusValue: String,
    @SerializedName("addresses")
    val addresses: Addresses,
    @SerializedName("code")
    val code: Long,
    @SerializedName("companyId")
    val companyId: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName(value = "customer", alternate = ["user"])
    val customer: CustomerModel,
    @SerializedName("customerName")
    val customerName: String,
    @SerializedName("isCreateByBP")
    val isCreateByBP: Boolean,
    @SerializedName("isPin")
    var isPin: Boolean,
    @SerializedName("isQuoted")
    val isQuoted: Boolean,
    @SerializedName("items")
    val items: List<Item>,
    @SerializedName("itemsDetail")
    val itemsDetail: ItemDetail,
    @SerializedName(value = "photos", alternate = ["attachments"])
    val photos: List<Attachment>,
    @SerializedName("quotes")
    val quotes: List<Quote>,
    @SerializedName("referenceCode")
    val referenceCode: String?,
    @SerializedName("transportTypeId")
    val transportTypeId: String,
    @SerializedName("shipmentDetail")
    val shipmentDetail: ShipmentDetail,
    @SerializedName("shipmentNotes")
    val shipmentNotes: List<String>?,
    @SerializedName("title")
    val title: String
) : Parcelable {
    /**
     * Reads each value back in exactly the order writeToParcel wrote it; the `!!` reads throw if a
     * string that the class declares non-null arrives as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcelableCreator<Addresses>().createFromParcel(parcel),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        CustomerModel.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        ArrayList<Item>().apply { repeat(parcel.readInt()) { add(Item.CREATOR.createFromParcel(parcel)) } },
        ItemDetail.CREATOR.createFromParcel(parcel),
        ArrayList<Attachment>().apply {
            // Each list is stored as its size followed by its elements: for two photos the writer
            // puts 2 and then two attachments, so this loop runs twice.
            repeat(parcel.readInt()) {
                add(parcelableCreator<Attachment>().createFromParcel(parcel))
            }
        },
        ArrayList<Quote>().apply { repeat(parcel.readInt()) { add(Quote.CREATOR.createFromParcel(parcel)) } },
        parcel.readString(),
        parcel.readString()!!,
        ShipmentDetail.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList(),
        parcel.readString()!!
    )

    /**
     * Booleans go out as 1 or 0 ints, and the constructor turns them back with `!= 0`; nested
     * models are written without a null marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeInt(status)
            writeString(statusValue)
            addresses.writeToParcel(parcel, flags)
            writeLong(code)
            writeString(companyId)
            writeString(countryCode)
            customer.writeToParcel(parcel, flags)
            writeString(customerName)
            writeInt(if (isCreateByBP) 1 else 0)
            writeInt(if (isPin) 1 else 0)
            writeInt(if (isQuoted) 1 else 0)
            // Writes the count before the elements so the constructor knows how many times to call
            // Item.CREATOR.
            writeInt(items.size)
            items.forEach { it.writeToParcel(parcel, flags) }
            itemsDetail.writeToParcel(parcel, flags)
            writeInt(photos.size)
            photos.forEach { it.writeToParcel(parcel, flags) }
            writeInt(quotes.size)
            quotes.forEach { it.writeToParcel(parcel, flags) }
            writeString(referenceCode)
            writeString(transportTypeId)
            shipmentDetail.writeToParcel(parcel, flags)
            // A null list is written as length -1, and createStringArrayList turns that back into
            // null, so shipmentNotes keeps its null value.
            writeStringList(shipmentNotes)
            writeString(title)
        }
    }

    /**
     * Returns 0 because none of the fields hold file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingDetail> {
            override fun createFromParcel(parcel: Parcel): BookingDetail {
                return BookingDetail(parcel)
            }

            override fun newArray(size: Int): Array<BookingDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
