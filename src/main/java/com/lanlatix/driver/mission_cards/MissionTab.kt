/*
 * Focus values that MissionFragment compares with its argument to pick the opening tab.
 */
package com.lanlatix.driver.mission_cards

enum class MissionTab(val value: String) {
    AVAILABLE(value = "available"),
    ACTIVE(value = "active"),
    COMPLETED(value = "completed")
}
