/*
 * Turns a data-layer item and its item data into an ItemUI, replacing each add-on id with the
 * service name found in the given list.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models

import com.lanlatix.driver.data.load_board.model.AdditionalService
import com.lanlatix.driver.data.load_board.model.Item
import com.lanlatix.driver.data.load_board.model.ItemData

class ItemMapper {
    fun map(
        item: Item,
        data: ItemData,
        additionalServices: List<AdditionalService>
    ) = ItemUI(
        id = item.id,
        additionalServices = item.additionalServices?.map { addOnId ->
            additionalServices.find {
                // An id with no match in additionalServices is kept as it is, and a null add-on
                // list on the item stays null.
                it.id == addOnId
            }?.name ?: addOnId
        },
        handlingUnitName = data.handlingUnitName,
        width = item.width,
        height = item.height,
        length = item.length,
        weight = item.weight,
        unitQuantity = item.unitQuantity,
    )

}
