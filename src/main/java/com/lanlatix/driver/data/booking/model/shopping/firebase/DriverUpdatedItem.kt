/*
 * Extends FirebaseOrderItem with a price and two match flags, and parcels them after the inherited
 * fields. writeToParcel calls the base writer first. createFromParcel mirrors this by reading a
 * plain FirebaseOrderItem first, then this class's own fields, and finally copying the base values
 * in through takeBaseFields.
 */
package com.lanlatix.driver.data.booking.model.shopping.firebase

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Nullable
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its generated equals, hashCode, copy and toString use only the three
 * constructor properties, not the inherited ones.
 */
data class DriverUpdatedItem(
    @Nullable
    @SerializedName("price")
    val price: Double? = null,

    @Nullable
    @SerializedName("same_brand_as_request")
    val sameBrandAsRequest: Boolean? = null,

    @Nullable
    @SerializedName("same_quantity_as_request")
    val sameQuantityAsRequest: Boolean? = null,
) : FirebaseOrderItem() {
    companion object CREATOR : Parcelable.Creator<DriverUpdatedItem> {
        /**
         * The inherited fields come first, as FirebaseOrderItem parcels them, then the three fields
         * declared here, in this order. A null is written as a single 0, and true is written as 1
         * and then 1.
         */
        override fun createFromParcel(parcel: Parcel) = FirebaseOrderItem.createFromParcel(parcel).let { base ->
            DriverUpdatedItem(
                price = if (parcel.readInt() == 0) null else parcel.readDouble(),
                sameBrandAsRequest = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                sameQuantityAsRequest = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            ).apply { takeBaseFields(base) }
        }

        override fun newArray(size: Int) = arrayOfNulls<DriverUpdatedItem?>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This call must stay first, because the reader consumes all the base fields before it
        // reads price.
        super.writeToParcel(parcel, flags)
        parcel.apply {
            if (price == null) writeInt(0)
            else {
                writeInt(1)
                writeDouble(price)
            }
            if (sameBrandAsRequest == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (sameBrandAsRequest) 1 else 0)
            }
            if (sameQuantityAsRequest == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (sameQuantityAsRequest) 1 else 0)
            }
        }
    }
}
