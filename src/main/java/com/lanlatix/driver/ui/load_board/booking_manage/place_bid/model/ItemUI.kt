/*
 * Holds one item with its order and optional list of additional services, and derives from that
 * list the services that were explicitly refused. Parcel writing nests each AdditionalServiceUI
 * record after a presence flag and a size. Reading consumes the same sequence through
 * AdditionalServiceUI.CREATOR, so both methods must stay in the same field order.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model

import android.os.Parcel
import android.os.Parcelable

data class ItemUI(
    val id: String,
    val order: Int,
    val additionalServices: List<AdditionalServiceUI>? = null
) : Parcelable {
    /**
     * True only when at least one service has isAccept == false; a null list, an empty list, or
     * services that are all undecided or accepted all give false.
     */
    val isDeniedSomeServices: Boolean
        get() = !deniedServices.isNullOrEmpty()

    /**
     * Undecided services (null) are not treated as denied; the result is null when the item has no
     * service list.
     */
    val deniedServices: List<AdditionalServiceUI>?
        get() = additionalServices?.filter { it.isAccept == false }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(order)
        if (additionalServices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, two services write 1, then 2, then the two service records one after
            // the other.
            parcel.writeInt(additionalServices.size)
            for (item in additionalServices) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemUI> {
        override fun createFromParcel(parcel: Parcel): ItemUI {
            val id = parcel.readString()!!
            val order = parcel.readInt()
            // Presence flag 0 restores null rather than an empty list, which keeps the null versus
            // empty distinction through a round trip.
            val additionalServices = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // List(size) calls the creator in index order, so services are read back in the
                // order they were written.
                List(size) { AdditionalServiceUI.CREATOR.createFromParcel(parcel) }
            }
            return ItemUI(id, order, additionalServices)
        }

        override fun newArray(size: Int): Array<ItemUI?> {
            return arrayOfNulls(size)
        }
    }

}
