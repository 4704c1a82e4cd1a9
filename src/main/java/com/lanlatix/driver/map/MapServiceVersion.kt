package com.lanlatix.driver.map

/**
 * Map service versions, each carrying its lowercase string value, like "v1".
 */
enum class MapServiceVersion(val value: String) {
    V1("v1"),
    V2("v2")
}
