/*
 * Holds the one required event string nested inside a push payload's object field.
 */
package com.lanlatix.driver.ui.notification_center.model

data class PushObject(
    val event: String
)
