/*
 * A named, selectable filter entry with its shipment count, unselected by default.
 */
package com.lanlatix.driver.ui.load_board.filter.model

data class FilterHorizontalItem(
    val id: String?,
    val name: String,
    val totalShipment: Int,
    var isSelected: Boolean = false
)
