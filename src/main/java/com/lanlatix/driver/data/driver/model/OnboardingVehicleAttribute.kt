/*
 * Holds the vehicle part of onboarding data, with each field bound to a JSON key through Gson's
 * SerializedName, and lets it travel between Android components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same order of the twelve nullable strings.
 * getStringAttributeByKey reads a field by its JSON key instead of by property.
 */
package com.lanlatix.driver.data.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnboardingVehicleAttribute(
        @SerializedName("vehicle_type") val vehicleType: String?,
        @SerializedName("vehicle_make") val vehicleMake: String?,
        @SerializedName("vehicle_model") val vehicleModel: String?,
        @SerializedName("plate_number") val plateNumber: String?,
        @SerializedName("vehicle_year") val vehicleYear: String?,
        @SerializedName("vehicle_color") val vehicleColor: String?,
        @SerializedName("loading_capacity") val loadingCapacity: String?,
        @SerializedName("carge_length") val cargeLength: String?,
        @SerializedName("carge_height") val cargeHeight: String?,
        @SerializedName("carge_width") val cargeWidth: String?,
        @SerializedName("number_passenger_seat") val numberPassengerSeat: String?,
        @SerializedName("vehicle_brand_name") val vehicleBrandName: String?
) : Parcelable {

    /**
     * Writes the twelve fields in constructor order; createFromParcel reads them back by position
     * alone, so adding, removing or reordering a field must change both places together or values
     * land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(vehicleType)
        writeString(vehicleMake)
        writeString(vehicleModel)
        writeString(plateNumber)
        writeString(vehicleYear)
        writeString(vehicleColor)
        writeString(loadingCapacity)
        writeString(cargeLength)
        writeString(cargeHeight)
        writeString(cargeWidth)
        writeString(numberPassengerSeat)
        writeString(vehicleBrandName)
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only nine keys are matched: vehicle_type, vehicle_make and vehicle_model fall to else, as do
     * null or unknown keys, so a null result can mean either an unset value or an unmatched key.
     */
    fun getStringAttributeByKey(key: String?): String? {
        return when (key) {
            "vehicle_brand_name" -> this.vehicleBrandName
            "vehicle_year" -> this.vehicleYear
            "number_passenger_seat" -> this.numberPassengerSeat
            "carge_height" -> this.cargeHeight
            "carge_length" -> this.cargeLength
            "plate_number" -> this.plateNumber
            "loading_capacity" -> this.loadingCapacity
            "vehicle_color" -> this.vehicleColor
            "carge_width" -> this.cargeWidth
            else -> null
        }
    }

    /**
     * Android looks up a static field named CREATOR; newArray returns a null-filled array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<OnboardingVehicleAttribute> {
        override fun createFromParcel(parcel: Parcel): OnboardingVehicleAttribute {
            return OnboardingVehicleAttribute(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<OnboardingVehicleAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
