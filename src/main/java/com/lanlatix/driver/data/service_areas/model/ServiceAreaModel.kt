/*
 * Describes a service area as Gson-mapped strings plus an optional SettingServiceAreaModel, and
 * copies it through a Parcel by hand. Every property defaults to null, so the class can be built
 * with no arguments. The eight strings go first in declaration order, followed by a presence int
 * and, when that is 1, the nested settings written by its own writeToParcel.
 */
package com.lanlatix.driver.data.service_areas.model

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.driver.model.apiresult.SettingServiceAreaModel
import com.google.gson.annotations.SerializedName

class ServiceAreaModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("driver_image_url")
    var driverImageUrl: String? = null,
    @SerializedName("citizen_id_front_image_url")
    var citizenIdFrontImageUrl: String? = null,
    @SerializedName("citizen_id_back_image_url")
    var citizenIdBackImageUrl: String? = null,
    @SerializedName("license_front_image_url")
    var licenseFrontImageUrl: String? = null,
    @SerializedName("license_back_image_url")
    var licenseBackImageUrl: String? = null,
    @SerializedName("settings")
    var settings: SettingServiceAreaModel? = null
) : Parcelable {
    /**
     * The eight readString calls must follow the same order as the writeString calls in
     * writeToParcel; a null string written there reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Reads the nested settings right after the flag, relying on SettingServiceAreaModel's
            // CREATOR consuming just what its writeToParcel wrote.
            SettingServiceAreaModel.CREATOR.createFromParcel(parcel)
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(countryCode)
        parcel.writeString(driverImageUrl)
        parcel.writeString(citizenIdFrontImageUrl)
        parcel.writeString(citizenIdBackImageUrl)
        parcel.writeString(licenseFrontImageUrl)
        parcel.writeString(licenseBackImageUrl)
        if (settings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // settings is a var, so Kotlin cannot smart-cast it after the null check and the safe
            // call is needed.
            settings?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceAreaModel> {
        override fun createFromParcel(parcel: Parcel): ServiceAreaModel {
            return ServiceAreaModel(parcel)
        }

        override fun newArray(size: Int): Array<ServiceAreaModel?> {
            return arrayOfNulls(size)
        }
    }
}
