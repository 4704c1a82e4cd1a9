/*
 * Notification tabs whose integer values 0 to 2 equal their ordinals.
 */
package com.lanlatix.driver.enums

enum class NotificationTabEnum(val value: Int) {
    TAB_ALL(0),
    TAB_PROMOTIONS(1),
    TAB_ANNOUNCEMENTS(2)
}
