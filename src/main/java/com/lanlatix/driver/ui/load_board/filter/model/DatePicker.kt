/*
 * Carries a picked year, month and day between screens as a Parcelable, and tells whether all
 * three were set. The three ints are written and read in the same order, with nothing else between
 * them.
 */
package com.lanlatix.driver.ui.load_board.filter.model

import android.os.Parcel
import android.os.Parcelable

data class DatePicker(val year: Int, val month: Int, val dayOfMonth: Int) : Parcelable {
    fun checkValidDateTime(): Boolean {
        // Any field equal to -1 makes the date invalid, so a partly set date counts as unset.
        return !(year == -1 || month == -1 || dayOfMonth == -1)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(year)
        out.writeInt(month)
        out.writeInt(dayOfMonth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DatePicker> {
        override fun createFromParcel(parcel: Parcel): DatePicker {
            // Kotlin evaluates the arguments left to right, so the reads follow the write order:
            // year, month, day.
            return DatePicker(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<DatePicker?> {
            return arrayOfNulls(size)
        }
    }
}
