/*
 * Writes a shipment into an Android Parcel and rebuilds it: its name, optional id, locations,
 * notes, attachments and booking id. writeToParcel and Creator.createFromParcel share one field
 * order. Nullable numbers and lists are preceded by a 1/0 presence flag, and lists also by their
 * size, with each element written by its own writeToParcel. Any reordering on one side must be
 * matched on the other, or every later read is shifted.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Shipment(
    var name: String = "",
    var id: Int? = null,
    var locations: List<LocationModel>? = null,
    var pickupNotes: String? = null,
    var dropOffNotes: String? = null,
    var bookingAttachments: List<BookingAttachmentModel>? = null,
    var ltlBookingId: String? = ""
) : Parcelable {

    class Creator : Parcelable.Creator<Shipment> {
        /**
         * name is read with !! because writeToParcel always writes a non-null name; a parcel
         * holding null in that slot throws here.
         */
        override fun createFromParcel(parcel: Parcel) = Shipment(
            name = parcel.readString()!!,
            id =
                if (parcel.readInt() == 0) null
                else parcel.readInt(),
            locations =
                if (parcel.readInt() == 0) null
                else ArrayList<LocationModel>().also {
                    // The size is read only after the presence flag is 1, matching the flag, size
                    // and elements order in writeToParcel.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        it.add(LocationModel.CREATOR.createFromParcel(parcel))
                    }
                },
            pickupNotes = parcel.readString(),
            dropOffNotes = parcel.readString(),
            bookingAttachments =
                if (parcel.readInt() == 0) null
                else ArrayList<BookingAttachmentModel>().also {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        it.add(BookingAttachmentModel.CREATOR.createFromParcel(parcel))
                    }
                },
            ltlBookingId = parcel.readString()
        )

        override fun newArray(size: Int): Array<Shipment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shipment> = Creator()
    }

    /**
     * Declared outside the constructor, so it is never written to the parcel and is left out of
     * equals, hashCode and copy; it is null after unparcelling.
     */
    var booker: CustomerModel? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            id?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            locations?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { location ->
                    location.writeToParcel(out, flags)
                }
            } ?: writeInt(0)
            writeString(pickupNotes)
            writeString(dropOffNotes)
            bookingAttachments?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { attachment ->
                    attachment.writeToParcel(out, flags)
                }
            } ?: writeInt(0)
            // ltlBookingId is written last and may be null; a null comes back as null, not the ""
            // default.
            writeString(ltlBookingId)
        }
    }
}
