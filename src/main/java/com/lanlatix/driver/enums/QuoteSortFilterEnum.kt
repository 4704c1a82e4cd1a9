/*
 * Quote sort choices, each pairing a sort field with an order string of "0" or "1".
 */
package com.lanlatix.driver.enums

enum class QuoteSortFilterEnum(val sort: String, val sortOrder: String) {
    PRICE_LOW_TO_HIGH("Price", "0"),
    PRICE_HIGH_TO_LOW("Price","1"),
    MOST_RECENT("MostRecent","0")
}
