/*
 * Tab filters New and Watching, with a reverse lookup from the exact string value.
 */
package com.lanlatix.driver.enums

enum class TabFilterEnum(val value: String) {
    NEW("New"),
    WATCHING("Watching");

    companion object {
        fun fromValue(value: String): TabFilterEnum? {
            // Matching is case-sensitive, so "new" gives null.
            return values().firstOrNull { it.value == value }
        }
    }
}
