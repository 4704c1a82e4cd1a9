/*
 * Carries a shipment's id with its comboId and ftlId, each nullable.
 */
package com.lanlatix.driver.model

data class ShipmentRelationResponse(
    val comboId: String? = null,
    val ftlId: String? = null,
    val id: String? = null
)
