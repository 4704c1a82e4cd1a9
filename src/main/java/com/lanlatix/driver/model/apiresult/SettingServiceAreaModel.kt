/*
 * Carries the service-area setting for license_expiration_date_limit_days, read from JSON and
 * passed through a Parcel as a single int. writeToParcel and the private Parcel constructor each
 * handle exactly that one int. Any added field must be written and read in the same order on both
 * sides.
 */
package com.lanlatix.driver.model.apiresult

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SettingServiceAreaModel(
    @SerializedName("license_expiration_date_limit_days")
    var licenseExpirationDateLimitDays: Int = 0
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(licenseExpirationDateLimitDays)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingServiceAreaModel> {
            override fun createFromParcel(parcel: Parcel): SettingServiceAreaModel {
                return SettingServiceAreaModel(parcel)
            }

            // Android uses this to size arrays when it reads lists of this type from a Parcel.
            override fun newArray(size: Int): Array<SettingServiceAreaModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
