package com.lanlatix.driver.ui.notification_center.model

/**
 * tags, action and isRead are mutable yet part of equals and hashCode.
 */
data class MessageItemModel(
    val id: String? = null,
    val title: String? = "",
    val message: String? = "",
    var tags: List<String>? = null,
    val image: String? = "",
    var action: List<MessageAction>? = null,
    var isRead: Boolean? = false,
    val createdAt: Long? = null,
    val categoryKey: String? = null,
    val tagName: String? = null
) {
    // True when at least one action is shown as a button
    fun isExistButton(): Boolean {
        // Exact, case-sensitive match; a null action list gives false.
        return action?.firstOrNull { it.actionType == "button" } != null
    }
}
