/*
 * Represents one stop of a bid, with requested and proposed UTC date strings, optional services
 * and a validity flag, and parcels itself. Nested services are written and read through
 * LocationServiceUI's own writeToParcel and CREATOR, so the two parcel layouts must stay in step.
 * Derived properties compare the two dates by calendar day and pick out services explicitly
 * refused.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.driver.util.extensions.isSameDay
import java.text.SimpleDateFormat
import java.util.Calendar

data class PlaceBidLocationUI(
    val id: String,
    val requestedDateUTC: String,
    var proposedDateUTC: String,
    val name: String,
    val locationServices: List<LocationServiceUI>? = null,
    var isProposedTimeValid: Boolean = true,
) : Parcelable
{

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaceBidLocationUI> {
            override fun createFromParcel(parcel: Parcel) =
                PlaceBidLocationUI(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<PlaceBidLocationUI?>(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.run {
            // A 0 marker means the list was null; otherwise a count follows, and each element is
            // read with LocationServiceUI's layout.
            when (readInt()) {
                0 -> null
                else -> ArrayList<LocationServiceUI>().apply {
                    repeat(readInt()) {
                        add(LocationServiceUI.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt() != 0
    )

    val isDeniedSomeServices: Boolean
        get() = !deniedServices.isNullOrEmpty()

    // Only services whose flag is exactly false count; undecided (null) ones are excluded, so an
    // all-undecided list yields an empty list and isDeniedSomeServices is false.
    val deniedServices: List<LocationServiceUI>?
        get() = locationServices?.filter { it.isAccept == false }

    val isProposedDateNotSameRequestDate: Boolean
        get() {
            // Both strings are parsed in the device's default time zone, and a string not matching
            // this pattern makes parse throw; a requested 23:30 and a proposed 00:30 on the
            // following day count as different days although only an hour apart.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val requestedCalendar: Calendar = Calendar.getInstance()
            requestedCalendar.time = format.parse(requestedDateUTC)!!
            val proposedCalendar: Calendar = Calendar.getInstance()
            proposedCalendar.time = format.parse(proposedDateUTC)!!
            return !requestedCalendar.isSameDay(proposedCalendar)
        }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(id)
        parcel.writeString(requestedDateUTC)
        parcel.writeString(proposedDateUTC)
        parcel.writeString(name)
        // A null list writes only 0, while an empty list writes 1 and then a size of 0.
        locationServices?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isProposedTimeValid) 1 else 0)
    }
}
