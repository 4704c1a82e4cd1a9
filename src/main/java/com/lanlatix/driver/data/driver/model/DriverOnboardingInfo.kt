/*
 * Holds a driver's phone, training code and aggregate id, which Gson maps from JSON, and passes
 * them between Android components as a Parcelable.
 */
package com.lanlatix.driver.data.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DriverOnboardingInfo (
    @SerializedName("phone") val phone: String?,
    @SerializedName("training_code") val trainingCode: String?,
    @SerializedName("aggregate_id") val aggregateId: String?
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them. If either side is reordered,
     * the values are swapped on read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Write order must match the constructor's reads: phone, trainingCode, then aggregateId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(trainingCode)
        parcel.writeString(aggregateId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverOnboardingInfo> {
        override fun createFromParcel(parcel: Parcel): DriverOnboardingInfo {
            return DriverOnboardingInfo(parcel)
        }

        override fun newArray(size: Int): Array<DriverOnboardingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
