/*
 * Load-board booking kinds, item or loading, with lowercase string values.
 */
package com.lanlatix.driver.enums

enum class LoadBoardBookingType(val value: String) {
    ITEM("item"),
    LOADING("loading")
}
