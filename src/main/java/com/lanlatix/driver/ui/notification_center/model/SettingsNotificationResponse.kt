/*
 * Pairs a nullable read timestamp with a nullable unread count, both null by default.
 */
package com.lanlatix.driver.ui.notification_center.model

data class SettingsNotificationResponse(
    val readTimestamp: Long? = null,
    val unreadNumber: Int? = null
)
