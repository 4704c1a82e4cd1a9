/*
 * Models one shipment line of unitQuantity identical units and derives its totals; large volume
 * and weight totals are rounded per unit to one decimal of a cubic meter or ton with roundUp
 * before multiplying, and the display functions format them.
 */
package com.lanlatix.driver.model

import android.content.Context
import com.lanlatix.driver.data.load_board.model.HandlingUnit

data class ShipmentItemModel(
    var additionalServices: List<String>? = null,
    val code: Int? = 0,
    val createdAt: String? = null,
    val description: String? = null,
    val handlingUnitId: String,
    val height: Float = 0f,
    val id: String? = null,
    val length: Float = 0f,
    val otherHandlingUnit: String? = null,
    val shipmentId: String? = null,
    val unitQuantity: Int = 0,
    val updatedAt: String? = null,
    val weight: Float = 0f,
    val width: Float = 0f,
    var iconUrl: String? = null,
) {
    /**
     * Declared in the body rather than the constructor, so it is left out of equals and copy;
     * getName returns null until it is set.
     */
    var handlingUnit: HandlingUnit? = null

    fun getName() = if (unitQuantity > 1) handlingUnit?.pluralName else handlingUnit?.name

    fun getTotalVolume(): Float {
        val totalCentimeter = width * height * length * unitQuantity

        // At or above 100000 cm³, the unit volume rounds to 0.1 m³. Example: 50×50×50 = 125000,
        // that is 0.125 m³, rounded to one decimal of a cubic meter per unit.
        return if (totalCentimeter >= 100000) (width * height * length / 1000000).roundUp() * unitQuantity * 1000000
        else totalCentimeter
    }

    fun getDisplayVolume(context: Context) = getTotalVolume().convertVolumeToDisplay(context)

    fun getTotalVolumeInCubicMeter(): Float = (width * height * length / 1000000).roundUp() * unitQuantity

    /**
     * Example: 640 kg times 2 is 1280, so 0.64 t rounds to 0.6, times 2, giving about 1200 kg.
     */
    fun getTotalWeight(): Float = if (weight * unitQuantity >= 1000f) {
        1000f * ((weight / 1000f).roundUp() * unitQuantity)
    } else {
        weight * unitQuantity
    }
    fun getDisplayWeight(context: Context): String = getTotalWeight().convertWeightToDisplay(context)

    fun getTotalWeightInTons(): Float = (weight / 1000f).roundUp() * unitQuantity

    /**
     * Returns an empty string when additionalServices is null; otherwise the entries are joined
     * with commas.
     */
    fun getDisplayServicesAdditional(): String {
        val result = StringBuilder()
        additionalServices?.let {
            result.append(it.joinToString())
        }
        return result.toString()
    }
}
