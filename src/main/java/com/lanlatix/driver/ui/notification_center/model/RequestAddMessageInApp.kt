/*
 * Groups a nullable title, message and event, each defaulting to null when omitted.
 */
package com.lanlatix.driver.ui.notification_center.model

data class RequestAddMessageInApp(
    val title: String? = null,
    val message: String? = null,
    val event: String? = null
)
