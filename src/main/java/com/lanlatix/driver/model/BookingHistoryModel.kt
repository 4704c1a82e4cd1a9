/*
 * Bundles a page of bookings with its pagination data so the two can be passed together as a
 * Parcelable. The list is written as a presence marker, a count and then each booking through
 * writeParcelable. The pagination object follows after its own marker, written inline.
 * createFromParcel consumes the same sequence in the same order, and pagination is rebuilt with
 * the kotlinx.parcelize creator.
 */
package com.lanlatix.driver.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

class BookingHistoryModel(
    var bookingList: List<BookingModel>? = null,
    var paginationModel: PaginationModel? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bookingList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many parcelables follow; a list of 3 writes 1, 3,
            // then three bookings.
            parcel.writeInt(bookingList!!.size)
            bookingList!!.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        if (paginationModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Pagination fields are written inline with no class name. They must be read back
            // through parcelableCreator<PaginationModel>(), not readParcelable.
            paginationModel!!.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BookingHistoryModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BookingHistoryModel {
            // Elements are read back as nullable, and the unchecked cast at return, whose warning
            // is suppressed, retypes the list without checking each element.
            val bookingList: List<BookingModel?>? = if (parcel.readInt() == 0) null
            else arrayListOf<BookingModel?>().apply {
                val count = parcel.readInt()
                // A count of 0 yields an empty list, which stays distinct from a null list (marker
                // 0).
                repeat(count) {
                    add(parcel.readParcelable<BookingModel>(BookingHistoryModel::class.java.classLoader))
                }
            }
            val paginationModel = if (parcel.readInt() == 0) null
            else parcelableCreator<PaginationModel>().createFromParcel(parcel)
            return BookingHistoryModel(bookingList as List<BookingModel>?, paginationModel)
        }

        override fun newArray(size: Int): Array<BookingHistoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
