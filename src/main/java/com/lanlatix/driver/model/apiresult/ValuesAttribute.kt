/*
 * Holds a key, name and value string triple and parcels the three strings in that order. The
 * private constructor reads them back in the same order, so reordering either side would put
 * values into the wrong fields.
 */
package com.lanlatix.driver.model.apiresult

import android.os.Parcel
import android.os.Parcelable

data class ValuesAttribute(
    var key: String? = "",
    var name: String? = "",
    var value: String? = ""
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValuesAttribute> {
            override fun createFromParcel(parcel: Parcel): ValuesAttribute {
                return ValuesAttribute(parcel)
            }

            override fun newArray(size: Int): Array<ValuesAttribute?> {
                return arrayOfNulls(size)
            }
        }
    }
}
