/*
 * Holds a driver's onboarding details as read from JSON by Gson, where each @SerializedName gives
 * the JSON key. It is Parcelable so it can be passed between Android components, and
 * getStringAttributeByKey lets callers read a text field by a key string instead of by property.
 */
package com.lanlatix.driver.data.driver.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingDriverAttribute(
    @SerializedName("citizen_id")
    val citizenId: String?,
    @SerializedName("license_number")
    val licenseNumber: String?,
    @SerializedName("emergency_contact_name")
    val emergencyContactName: String?,
    @SerializedName("emergency_contact_number")
    val emergencyContactNumber: String?,
    @SerializedName("emergency_contact_relationship")
    val emergencyContactRelationship: String?,
    @SerializedName("tax_id")
    val taxId: String?,
    @SerializedName("alternative_number")
    val alternativeNumber: String?,
    @SerializedName("bank_account_number")
    val bankAccountNumber: String?,
    @SerializedName("bank_account")
    val bankAccount: String?,
    @SerializedName("bank_name")
    val bankName: String?,
    val province: String?,
    val district: String?,
    @SerializedName("license_type")
    val licenseType: Int?,
    @SerializedName("license_expiration_date")
    val licenseExpirationDate: String?
) : Parcelable {
    /**
     * Returns null for a null or unknown key, and also when the matched property is null, so a
     * null result does not tell these cases apart; licenseType and licenseExpirationDate are never
     * returned. Example: "bank_name" yields bankName.
     */
    fun getStringAttributeByKey(key: String?): String? {
        return when (key) {
            "emergency_contact_name" -> emergencyContactName
            "emergency_contact_number" -> emergencyContactNumber
            "emergency_contact_relationship" -> emergencyContactRelationship
            "tax_id" -> taxId
            "alternate_number" -> alternativeNumber
            "bank_account_number" -> bankAccountNumber
            "bank_account" -> bankAccount
            "bank_name" -> bankName
            "province" -> province
            "district" -> district
            "license_number" -> licenseNumber
            "citizen_id" -> citizenId
            else -> null
        }
    }
}
