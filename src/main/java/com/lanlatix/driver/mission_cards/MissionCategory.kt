/*
 * Ties each mission category constant to its label string, held in value.
 */
package com.lanlatix.driver.mission_cards

enum class MissionCategory(val value: String) {
    AVAILABLE("Missions Available"),
    ACTIVE("Missions Active"),
    COMPLETED("Missions Completed")
}
