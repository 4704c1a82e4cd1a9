/*
 * Supported countries, each tying a country code to a currency code and symbol. A lookup turns a
 * currency code into its country, or throws when the code is not one of the four listed.
 */
package com.lanlatix.driver.enums

enum class CountrySupportedEnum(val countryCode: String, val currencyCode: String, val currencySymbol: String) {
    VIETNAM("VN", "VND", "₫"),
    PHILIPPINES("PH","PHP","₱"),
    THAILAND("TH", "THB", "฿" ),
    INDONESIA("ID", "IDR", "Rp");

    companion object {
        fun fromCurrencyCode(currencyCode: String?): CountrySupportedEnum =
            when (currencyCode?.uppercase()) {
                VIETNAM.currencyCode -> VIETNAM
                PHILIPPINES.currencyCode -> PHILIPPINES
                THAILAND.currencyCode -> THAILAND
                INDONESIA.currencyCode -> INDONESIA
                else -> throw IllegalArgumentException("Currency is not supported")
            }
    }
}
