/*
 * Saves and restores a shopping order item through a Parcel so it can travel between Android
 * components. writeToParcel stores the fourteen constructor fields with writeValue in declaration
 * order, and CREATOR.createFromParcel reads them back with readValue in that same order and casts
 * each to its field type. Any field may be null, and index simply returns position.
 */
package com.lanlatix.driver.data.booking.model.shopping.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One item of a shopping order: what the customer asked for (brand, description, quantity,
 * photo) and what the driver bought (the driver* fields, price and status).
 */
data class OrderItem(
        @SerializedName("id")
        var id: String? = null,

        @SerializedName("position")
        var position: Int? = null,

        @SerializedName("brand")
        var brand: String? = null,

        @SerializedName("description")
        var description: String? = null,

        @SerializedName("quantity")
        var quantity: Long? = null,

        @SerializedName("photo_url")
        var photoUrl: String? = null,

        @SerializedName("driver_brand")
        var driverBrand: String? = null,

        @SerializedName("driver_quantity")
        var driverQuantity: Long? = null,

        @SerializedName("driver_photo_url")
        var driverPhotoUrl: String? = null,

        @SerializedName("driver_photo_id")
        var driverPhotoId: Long? = null,

        @SerializedName("price")
        var price: Double? = null,

        @SerializedName("status")
        var status: String? = null,

        @SerializedName("same_brand_as_request")
        var sameBrandAsRequest: Boolean? = null,

        @SerializedName("same_quantity_as_request")
        var sameQuantityAsRequest: Boolean? = null
) : Parcelable {

    /** The item's place in the order, as the list shows it. */
    val index: Int?
        get() = position

    // Every field is written with its type tag, so null survives the round trip. The order must
    // match createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: an item with only id set writes one tagged string and then thirteen null
        // entries, and reading it back gives the same id with every other field null.
        parcel.writeValue(id)
        parcel.writeValue(position)
        parcel.writeValue(brand)
        parcel.writeValue(description)
        // writeValue tags quantity as a long, so readValue returns a Long and the cast to Long?
        // holds; if the field's type changed without its read, that cast would throw
        // ClassCastException.
        parcel.writeValue(quantity)
        parcel.writeValue(photoUrl)
        parcel.writeValue(driverBrand)
        parcel.writeValue(driverQuantity)
        parcel.writeValue(driverPhotoUrl)
        parcel.writeValue(driverPhotoId)
        // price is tagged as a double and comes back as a Double.
        parcel.writeValue(price)
        parcel.writeValue(status)
        // Both booleans go through writeValue as well, so an unset answer reads back as null
        // rather than false.
        parcel.writeValue(sameBrandAsRequest)
        parcel.writeValue(sameQuantityAsRequest)
    }

    /**
     * None of the fields is a file descriptor, so there are no special contents to report.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Java sees the static CREATOR field that Parcelable classes
     * must provide.
     */
    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem {
            // The loader is looked up once and passed to all fourteen readValue calls.
            val loader = OrderItem::class.java.classLoader
            // The arguments are positional in constructor order; swapping two reads of the same
            // type, such as brand and description, would not throw but would silently swap their
            // values.
            return OrderItem(
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Double?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<OrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
