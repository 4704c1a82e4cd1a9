/*
 * Carries a push notification payload: every field is nullable and has a default.
 */
package com.lanlatix.driver.ui.notification_center.model

data class NotificationPushModel(
    val title: String? = "",
    val message: String? = "",
    val image: String? = "",
    val action: List<MessageAction>? = null,
    val sound: String? = "",
    val type: String? = "",
    val `object`: PushObject? = null,
)
