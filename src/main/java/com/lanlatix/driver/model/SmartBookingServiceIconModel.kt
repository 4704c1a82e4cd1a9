/*
 * Holds two optional service icons and lets the pair travel in an Android Parcel. Each icon is
 * written as an int presence flag followed, only when it is present, by the icon's own parcel
 * data. The Parcel constructor reads the same sequence back in the same order.
 */
package com.lanlatix.driver.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class SmartBookingServiceIconModel(
    val smartBookingIcon: ServiceIconModel?,
    val smartBookingVarietiesIcon: ServiceIconModel?
) : Parcelable, ServiceIcon {
    /**
     * Reads must mirror writeToParcel exactly. A 0 flag means null, and no icon data follows it,
     * so changing the order on either side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<ServiceIconModel>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<ServiceIconModel>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (smartBookingIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            smartBookingIcon.writeToParcel(parcel, flags)
        }
        if (smartBookingVarietiesIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            smartBookingVarietiesIcon.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SmartBookingServiceIconModel> {
        override fun createFromParcel(parcel: Parcel): SmartBookingServiceIconModel {
            return SmartBookingServiceIconModel(parcel)
        }

        override fun newArray(size: Int): Array<SmartBookingServiceIconModel?> {
            return arrayOfNulls(size)
        }
    }

}
