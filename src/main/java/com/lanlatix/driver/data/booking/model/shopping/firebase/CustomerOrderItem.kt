package com.lanlatix.driver.data.booking.model.shopping.firebase

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CustomerOrderItem(
        @SerializedName("description")
        val description: String? = null
) : FirebaseOrderItem() {

    /**
     * The inherited fields come first, as FirebaseOrderItem parcels them. No presence flag is
     * needed because writeString encodes null itself, so a null description survives the round
     * trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<CustomerOrderItem> {
        override fun createFromParcel(parcel: Parcel): CustomerOrderItem {
            val base = FirebaseOrderItem.createFromParcel(parcel)
            return CustomerOrderItem(parcel.readString()).apply { takeBaseFields(base) }
        }

        override fun newArray(size: Int): Array<CustomerOrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
