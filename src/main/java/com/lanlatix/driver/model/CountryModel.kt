/*
 * Describes one country entry that Gson maps from JSON, plus flags for display state. Equality and
 * hashing use only countryCode and iSO3, so entries with the same codes but different names or
 * selection compare equal.
 */
package com.lanlatix.driver.model

import com.google.gson.annotations.SerializedName

class CountryModel(
    @SerializedName("code") var countryCode: String? = null,
    @SerializedName("name") var countryName: String? = null,
    var iSO3: String? = null,
    var isSelected: Boolean = false
) {
    /**
     * Declared in the body, so it is not a constructor parameter and does not take part in
     * equality.
     */
    @SerializedName("dial_code") var countryCallingCode: String? = null
    var isShowAllCountries: Boolean = false
    var isFirstItemAlphabet: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as CountryModel
        // Null-safe match: two null codes count as equal, but null and a value do not.
        return !(if (countryCode != null) countryCode != that.countryCode else that.countryCode != null) &&
                !(if (iSO3 != null) iSO3 != that.iSO3 else that.iSO3 != null)
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal objects hash alike.
        var result = if (countryCode != null) countryCode.hashCode() else 0
        result = 31 * result + if (iSO3 != null) iSO3.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "CountryModel{" +
                "country_code='" + this.countryCode + '\''.toString() +
                ", country_name='" + this.countryName + '\''.toString() +
                ", ISO3='" + this.iSO3 + '\''.toString() +
                '}'.toString()
    }
}
