/*
 * Dynamic text kinds, each tied to a lowercase snake_case string key.
 */
package com.lanlatix.driver.enums

enum class DynamicTextType(val type: String) {
    TOP_UP_INSTRUCTIONS("top_up_instructions"),
    TOP_UP_NOTICE_BOTTOM("top_up_notice_bottom")
}
