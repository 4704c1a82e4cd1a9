/*
 * Holds one action of an inbox message; getListMessagesFromDataMoe sets type to "default" or
 * "button" and leaves actionType at its default.
 */
package com.lanlatix.driver.ui.notification_center.model

data class MessageAction(
    val type: String = "",
    val navigationType: String? = "",
    val value: String? = "",
    val title: String? = "",
    val actionType: String? = ""
)
