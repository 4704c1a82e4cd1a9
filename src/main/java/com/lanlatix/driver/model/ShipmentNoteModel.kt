/*
 * A shipment note whose section code 4 marks pickup and 5 marks delivery.
 */
package com.lanlatix.driver.model

data class ShipmentNoteModel(
    val note: String? = null,
    val section: Int? = 0
) {
    val isPickupNote: Boolean
        get() = section == 4

    val isDeliveryNote: Boolean
        get() = section == 5
}
