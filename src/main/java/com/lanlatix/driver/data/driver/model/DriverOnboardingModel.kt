/*
 * Holds a driver's onboarding details, read from JSON by Gson under the snake_case keys given in
 * @SerializedName, and passed between Android components as a Parcelable. A Parcel carries no
 * field names, so writeToParcel and the Parcel constructor must handle fields in the same order.
 * Each nullable nested object, and the nullable Int, is preceded by a 0 or 1 flag so that null
 * survives the round trip. The CREATOR companion hands incoming parcels to that constructor.
 */
package com.lanlatix.driver.data.driver.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class DriverOnboardingModel(
    val name: String?,
    @SerializedName("area_id")
    val areaId: String?,
    val phone: String?,
    @SerializedName("license_expiration_date_limit_days")
    val licenseExpirationDateLimitDays: Int? = 0,
    val address: String?,
    @SerializedName("driver_attributes")
    val driverAttributes: OnboardingDriverAttribute?,
    @SerializedName("vehicle_attributes")
    val vehicleAttributes: OnboardingVehicleAttribute?,
    @SerializedName("new_document_attributes")
    val newDocumentAttributes: List<String>?,
    @SerializedName("driver_onboarding_attachments")
    val driverOnboardingAttachments: DriverOnboardingAttachmentModel?
) : Parcelable {
    /**
     * Reads fields back in writeToParcel's order. For example, a flag of 1 followed by 30 restores
     * licenseExpirationDateLimitDays as 30, while a flag of 0 gives null without reading a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<OnboardingDriverAttribute>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else OnboardingVehicleAttribute.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else DriverOnboardingAttachmentModel.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(areaId)
        parcel.writeString(phone)
        if (licenseExpirationDateLimitDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(licenseExpirationDateLimitDays)
        }
        parcel.writeString(address)
        if (driverAttributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            driverAttributes.writeToParcel(parcel, flags)
        }
        if (vehicleAttributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicleAttributes.writeToParcel(parcel, flags)
        }
        // A null list is written with a length of -1, which createStringArrayList on the reading
        // side turns back into null.
        parcel.writeStringList(newDocumentAttributes)
        if (driverOnboardingAttachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            driverOnboardingAttachments.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverOnboardingModel> {
        override fun createFromParcel(parcel: Parcel): DriverOnboardingModel {
            return DriverOnboardingModel(parcel)
        }

        override fun newArray(size: Int): Array<DriverOnboardingModel?> {
            return arrayOfNulls(size)
        }
    }
}
