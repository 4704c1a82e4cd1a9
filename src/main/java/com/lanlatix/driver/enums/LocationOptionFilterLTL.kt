/*
 * LTL location filter options with integer codes: LOCATION 1, ALONG_ROUTE 2.
 */
package com.lanlatix.driver.enums

enum class LocationOptionFilterLTL(val value: Int) {
    LOCATION(1),
    ALONG_ROUTE(2)
}
