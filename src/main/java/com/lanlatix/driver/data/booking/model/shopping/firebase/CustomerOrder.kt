package com.lanlatix.driver.data.booking.model.shopping.firebase

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CustomerOrder(
        @SerializedName("customer_id")
        var customerId: Long? = null,

        @SerializedName("items")
        var items: Map<String, CustomerOrderItem>? = null
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val customerId = this.customerId
        if (customerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(customerId)
        }
        val items = this.items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size prefix tells the reader how many key/value pairs follow. An empty map comes
            // back empty, not null.
            parcel.writeInt(items.size)
            for ((key, value) in items) {
                parcel.writeString(key)
                value.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerOrder> {
        override fun createFromParcel(parcel: Parcel): CustomerOrder {
            return CustomerOrder(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // LinkedHashMap keeps entries in the order they were written. The key type
                        // is nullable because readString may return null, so the cast below is
                        // unchecked.
                        val map = LinkedHashMap<String?, CustomerOrderItem>(size)
                        // Each key is read before its value, matching the order writeToParcel
                        // writes them.
                        repeat(size) { map[parcel.readString()] = CustomerOrderItem.CREATOR.createFromParcel(parcel) }
                        @Suppress("UNCHECKED_CAST")
                        (map as Map<String, CustomerOrderItem>)
                    }
            )
        }

        override fun newArray(size: Int): Array<CustomerOrder?> {
            return arrayOfNulls(size)
        }
    }
}
