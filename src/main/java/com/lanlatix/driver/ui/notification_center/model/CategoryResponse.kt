/*
 * Data holder for one notification category; only its id may be null.
 */
package com.lanlatix.driver.ui.notification_center.model

data class CategoryResponse(
    val id: String?,
    val categoryKey: String,
    val name: String,
    val position: Int,
    val isCheckedByDefault: Boolean
)
