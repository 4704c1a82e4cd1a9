/*
 * Holds one shipment's pricing, bank, status, date and count fields. Gson fills it from JSON
 * through the SerializedName keys, and it travels between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must agree value for value, because a Parcel carries no
 * field names. writeToParcel writes the 24 properties in declaration order, and the constructor
 * reads them back in that same order. The CREATOR companion is what the Android framework calls to
 * rebuild an instance or allocate an array.
 */
package com.lanlatix.driver.data.load_board.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Each JSON key matches its property name. The nullable String properties may be absent or null in
 * the JSON, while the others are declared non-null.
 */
data class ShipmentDetail(
        @SerializedName("id")
        val id: String,
        @SerializedName("averagePrice")
        val averagePrice: Double,
        @SerializedName("bankAccount")
        val bankAccount: String?,
        @SerializedName("bankAccountNumber")
        val bankAccountNumber: String?,
        @SerializedName("bankCode")
        val bankCode: String?,
        @SerializedName("bankName")
        val bankName: String?,
        @SerializedName("bookedDate")
        val bookedDate: String?,
        @SerializedName("changedStatusDate")
        val changedStatusDate: String,
        @SerializedName("channelName")
        val channelName: String?,
        @SerializedName("completedDate")
        val completedDate: String?,
        @SerializedName("customerCurrency")
        val customerCurrency: String,
        @SerializedName("customerPrice")
        val customerPrice: Double,
        @SerializedName("driverId")
        val driverId: String?,
        @SerializedName("lowestPrice")
        val lowestPrice: Double,
        @SerializedName("paymentMethod")
        val paymentMethod: String?,
        @SerializedName("pickupDate")
        val pickupDate: String?,
        @SerializedName("progressStatus")
        val progressStatus: String,
        @SerializedName("totalDistance")
        val totalDistance: Double,
        @SerializedName("totalDuration")
        val totalDuration: Int,
        @SerializedName("totalItems")
        val totalItems: Int,
        @SerializedName("totalQuotes")
        val totalQuotes: Int,
        @SerializedName("totalTransitTime")
        val totalTransitTime: Int,
        @SerializedName("totalView")
        val totalView: Int,
        @SerializedName("totalWatching")
        val totalWatching: Int) : Parcelable {
    // Values are read by position, so the argument order must mirror writeToParcel. For example,
    // the third read fills bankAccount only because bankAccount is the third value written. The !!
    // on the id, changedStatusDate, customerCurrency and progressStatus reads throws
    // NullPointerException if a null string sits in that slot.
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    // Doubles and Ints go through their fixed-size writers, and Strings through writeString, which
    // also accepts null. Adding, removing or reordering a line here without the same change in the
    // constructor shifts every later read onto the wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeDouble(averagePrice)
        parcel.writeString(bankAccount)
        parcel.writeString(bankAccountNumber)
        parcel.writeString(bankCode)
        parcel.writeString(bankName)
        parcel.writeString(bookedDate)
        parcel.writeString(changedStatusDate)
        parcel.writeString(channelName)
        parcel.writeString(completedDate)
        parcel.writeString(customerCurrency)
        parcel.writeDouble(customerPrice)
        parcel.writeString(driverId)
        parcel.writeDouble(lowestPrice)
        parcel.writeString(paymentMethod)
        parcel.writeString(pickupDate)
        parcel.writeString(progressStatus)
        parcel.writeDouble(totalDistance)
        parcel.writeInt(totalDuration)
        parcel.writeInt(totalItems)
        parcel.writeInt(totalQuotes)
        parcel.writeInt(totalTransitTime)
        parcel.writeInt(totalView)
        parcel.writeInt(totalWatching)
    }

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShipmentDetail> {
        override fun createFromParcel(parcel: Parcel): ShipmentDetail {
            return ShipmentDetail(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ShipmentDetail?> {
            return arrayOfNulls(size)
        }
    }
}
