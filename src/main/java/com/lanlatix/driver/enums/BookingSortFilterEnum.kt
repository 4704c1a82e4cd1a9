/*
 * Booking sort options, each carrying a string value, plus a reverse lookup from that value.
 */
package com.lanlatix.driver.enums

enum class BookingSortFilterEnum(val value: String) {
    RECENTLY_LISTED("ChangedStatusDate"),
    ENDING_SOON("Expired"),
    PRICE("Price"),
    NUMBER_OF_QUOTES("NumberOfQuotes");

    companion object {
        /**
         * Matching is case-sensitive; input that equals no entry's value gives null.
         */
        fun from(value: String): BookingSortFilterEnum? =
            values().firstOrNull { it.value == value }
    }
}
