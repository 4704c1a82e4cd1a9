/*
 * Pairs a DriverModel with an access token, taken from the JSON keys "object" and "access_token".
 * It parcels them as a 0/1 flag plus the model, then the token, and reads them back in that order.
 */
package com.lanlatix.driver.data.driver.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class DriverResultModel(
    @SerializedName("object")
    var driverModel: DriverModel?,
    @SerializedName("access_token") var accessToken: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<DriverModel>().createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (driverModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because driverModel is a var, so Kotlin won't smart-cast it after
            // the null check.
            driverModel!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(accessToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverResultModel> {
        override fun createFromParcel(parcel: Parcel): DriverResultModel {
            return DriverResultModel(parcel)
        }

        override fun newArray(size: Int): Array<DriverResultModel?> {
            return arrayOfNulls(size)
        }
    }
}
