package com.lanlatix.driver.data.booking.model.shopping.api

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Order(
        @SerializedName("allowed_funds")
        var allowedFunds: Double? = null,

        @SerializedName("total")
        var total: Double? = null,

        @SerializedName("discounts")
        var discounts: Double? = null,

        @SerializedName("shopping_bag_fees")
        var shoppingBagFees: Double? = null,

        @SerializedName("shopping_bag_quantity")
        var shoppingBagQuantity: Int? = 1,

        @SerializedName("item_count")
        var itemCount: Int? = null,

        @SerializedName("item_total")
        var itemTotal: Double? = null,

        @SerializedName("order_items")
        var orderItems: List<OrderItem>? = null
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val allowedFunds = this.allowedFunds
        if (allowedFunds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(allowedFunds)
        }
        val total = this.total
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(total)
        }
        val discounts = this.discounts
        if (discounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discounts)
        }
        val shoppingBagFees = this.shoppingBagFees
        if (shoppingBagFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(shoppingBagFees)
        }
        // A null quantity is written as flag 0 and read back as null, so the default of 1 is not
        // restored after a parcel round trip.
        val shoppingBagQuantity = this.shoppingBagQuantity
        if (shoppingBagQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shoppingBagQuantity)
        }
        val itemCount = this.itemCount
        if (itemCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemCount)
        }
        val itemTotal = this.itemTotal
        if (itemTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(itemTotal)
        }
        val orderItems = this.orderItems
        if (orderItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the items so the reader knows how many to read. An empty list
            // writes flag 1 and size 0, and comes back empty, not null.
            parcel.writeInt(orderItems.size)
            for (item in orderItems) {
                // Items are written inline with no class name or per-item flag, so
                // OrderItem.CREATOR must consume exactly what is written here.
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            // Arguments are read positionally, in the exact order writeToParcel writes them.
            // Reordering either side, or the constructor parameters, shifts every later read.
            return Order(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<OrderItem>(size)
                        repeat(size) { list.add(OrderItem.CREATOR.createFromParcel(parcel)) }
                        list
                    }
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
