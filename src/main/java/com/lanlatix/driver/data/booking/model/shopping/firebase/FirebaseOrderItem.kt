/*
 * Holds an order item's id, brand, photo reference, quantity and status, and parcels them as a
 * base that subclasses extend. Strings go through writeString and readString, which carry null
 * themselves, while the two Long values get a 0 or 1 flag first. Subclasses call
 * super.writeToParcel before writing their own fields. On reading, they call this CREATOR first
 * and copy its result in with takeBaseFields.
 */
package com.lanlatix.driver.data.booking.model.shopping.firebase

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Nullable
import com.google.gson.annotations.SerializedName

open class FirebaseOrderItem(
    @Nullable
    @SerializedName("id")
    var id: String? = null,

    @Nullable
    @SerializedName("brand")
    var brand: String? = null,

    @Nullable
    @SerializedName("photo_url")
    var photoUrl: String? = null,

    @Nullable
    @SerializedName("photo_id")
    var photoId: Long? = null,

    @Nullable
    @SerializedName("quantity")
    var quantity: Long? = null,

    @Nullable
    @SerializedName("status")
    var status: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FirebaseOrderItem> {
        /**
         * Returns a plain FirebaseOrderItem and reads only the six base fields. A subclass CREATOR
         * then reads whatever follows in the parcel itself.
         */
        override fun createFromParcel(parcel: Parcel) = FirebaseOrderItem(
            id = parcel.readString(),
            brand = parcel.readString(),
            photoUrl = parcel.readString(),
            photoId = if (parcel.readInt() == 0) null else parcel.readLong(),
            quantity = if (parcel.readInt() == 0) null else parcel.readLong(),
            status = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<FirebaseOrderItem?>(size)
    }

    override fun describeContents() = 0

    /** Takes the fields that writeToParcel writes here from base, for the subclasses' CREATORs. */
    internal fun takeBaseFields(base: FirebaseOrderItem) {
        id = base.id
        brand = base.brand
        photoUrl = base.photoUrl
        photoId = base.photoId
        quantity = base.quantity
        status = base.status
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(brand)
            writeString(photoUrl)
            // For example, photoId 42 and quantity null are written as 1, 42, then 0.
            if (photoId == null) writeInt(0)
            else{
                writeInt(1)
                // photoId and quantity are vars, so the compiler cannot smart-cast them after the
                // null check.
                writeLong(photoId!!)
            }
            if (quantity == null) writeInt(0)
            else {
                writeInt(1)
                writeLong(quantity!!)
            }
            // status is the last base field, so a subclass's first field follows directly after it
            // in the parcel.
            writeString(status)
        }
    }
}
