/*
 * Holds the image URLs gathered during driver onboarding, with Gson mapping each one from its
 * snake_case JSON key, and passes them between Android components as a Parcelable. writeToParcel
 * writes a presence flag and the documentUrls entries, then fifteen URL strings. The Parcel
 * constructor, which CREATOR.createFromParcel calls, reads the same values back in the same order,
 * so both lists must be changed together. getStringAttributeByKey looks up a single URL from a key
 * that has no "_url" suffix.
 */
package com.lanlatix.driver.data.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DriverOnboardingAttachmentModel(
    var documentUrls: HashMap<String, String>?,
    @SerializedName("vehicle_insurance_image_url") val vehicleInsuranceImageUrl: String?,
    @SerializedName("vehicle_tax_image_url") val vehicleTaxImageUrl: String?,
    @SerializedName("vehicle_plate_image_url") val vehiclePlateImageUrl: String?,
    @SerializedName("vehicle_car_image_url") val vehicleCarImageUrl: String?,
    @SerializedName("vehicle_or_cr_url") val vehicleOrCrUrl: String?,
    @SerializedName("book_bank_image_url") val bookBankImageUrl: String?,
    @SerializedName("citizen_id_front_image_url") val citizenIdFrontImageUrl: String?,
    @SerializedName("citizen_id_back_image_url") val citizenIdBackImageUrl: String?,
    @SerializedName("license_front_image_url") val licenseFrontImageUrl: String?,
    @SerializedName("license_back_image_url") val licenseBackImageUrl: String?,
    @SerializedName("digital_signature_image_url") val digitalSignatureImageUrl: String?,
    @SerializedName("vehicle_right_image_url") val vehicleRightImageUrl: String?,
    @SerializedName("vehicle_left_image_url") val vehicleLeftImageUrl: String?,
    @SerializedName("vehicle_back_image_url") val vehicleBackImageUrl: String?,
    @SerializedName("vehicle_license_image_url") val vehicleLicenseImageUrl: String?
) : Parcelable {
    /**
     * Reads the values in the order writeToParcel writes them. A leading 0 restores a null map;
     * otherwise the next int is the entry count. For example, the map {"a" to "x"} is read as 1,
     * 1, "a", "x", followed by the fifteen URL strings.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else HashMap<String, String>().apply {
            // Reads a key and then its value for each entry, matching the key-then-value writes in
            // writeToParcel.
            repeat(parcel.readInt()) {
                // Entries are restored as written, including null keys or values
                @Suppress("UNCHECKED_CAST")
                (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
            }
        },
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {

    }

    /**
     * Each key is the JSON name without "_url", except "digital_signature", whose JSON name is
     * digital_signature_image_url. Only the fifteen URL fields are searched, never documentUrls.
     * For example, "license_back_image" returns licenseBackImageUrl.
     */
    fun getStringAttributeByKey(key: String?): String? {
        when (key){
            "vehicle_plate_image" -> return vehiclePlateImageUrl
            "vehicle_car_image" -> return vehicleCarImageUrl
            "vehicle_tax_image" -> return vehicleTaxImageUrl
            "vehicle_or_cr" -> return vehicleOrCrUrl
            "vehicle_insurance_image" -> return vehicleInsuranceImageUrl
            "book_bank_image" -> return bookBankImageUrl
            "citizen_id_front_image" -> return citizenIdFrontImageUrl
            "citizen_id_back_image" -> return citizenIdBackImageUrl
            "license_front_image" -> return licenseFrontImageUrl
            "license_back_image" -> return licenseBackImageUrl
            "digital_signature" -> return digitalSignatureImageUrl
            "vehicle_right_image" -> return vehicleRightImageUrl
            "vehicle_left_image" -> return vehicleLeftImageUrl
            "vehicle_back_image" -> return vehicleBackImageUrl
            "vehicle_license_image" -> return vehicleLicenseImageUrl
        }
        // Reached for a null key, an unknown key or a key in a different case.
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null map is written as a lone 0, so the reader knows no count or entries follow.
        if (documentUrls == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The size comes before the entries so the constructor's repeat knows how many pairs
            // to read.
            parcel.writeInt(documentUrls!!.size)
            documentUrls!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        // Parcel values are positional, so these fifteen writes must match the order of the
        // constructor's readString arguments. Swapping the tax and insurance lines here would swap
        // those fields on read.
        parcel.writeString(vehicleInsuranceImageUrl)
        parcel.writeString(vehicleTaxImageUrl)
        parcel.writeString(vehiclePlateImageUrl)
        parcel.writeString(vehicleCarImageUrl)
        parcel.writeString(vehicleOrCrUrl)
        parcel.writeString(bookBankImageUrl)
        parcel.writeString(citizenIdFrontImageUrl)
        parcel.writeString(citizenIdBackImageUrl)
        parcel.writeString(licenseFrontImageUrl)
        parcel.writeString(licenseBackImageUrl)
        parcel.writeString(digitalSignatureImageUrl)
        parcel.writeString(vehicleRightImageUrl)
        parcel.writeString(vehicleLeftImageUrl)
        parcel.writeString(vehicleBackImageUrl)
        parcel.writeString(vehicleLicenseImageUrl)
    }

    /**
     * 0 means the parcel holds no special objects, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a Parcelable's creator through a static field named CREATOR, and this
     * companion provides that field.
     */
    companion object CREATOR : Parcelable.Creator<DriverOnboardingAttachmentModel> {
        override fun createFromParcel(parcel: Parcel): DriverOnboardingAttachmentModel {
            return DriverOnboardingAttachmentModel(parcel)
        }

        override fun newArray(size: Int): Array<DriverOnboardingAttachmentModel?> {
            return arrayOfNulls(size)
        }
    }
}
