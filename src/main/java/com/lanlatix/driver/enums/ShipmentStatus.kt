/*
 * Shipment statuses numbered 1 to 10, with a lookup from number to status.
 */
package com.lanlatix.driver.enums

enum class ShipmentStatus(val value: Int) {
    DRAFT(1),
    WAITING_APPROVAL(2),
    APPROVED(3),
    HOLD(4),
    BLOCKED(5),
    UNLISTED(6),
    BOOKED(7),
    IN_PROGRESS(8),
    COMPLETED(9),
    CANCELLED(10);

    companion object {
        fun fromValue(value: Int): ShipmentStatus? {
            // Any code outside 1 to 10, such as 0 or 11, returns null.
            return entries.find { it.value == value }
        }
    }
}
