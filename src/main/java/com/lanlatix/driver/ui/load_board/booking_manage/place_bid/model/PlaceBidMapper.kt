/*
 * Turns load-board models into the bid screen's UI models, and the user's choices back into a
 * quote request. The location and item overloads resolve each service id against a lookup list and
 * give every resulting service the same default accept flag. The request overload reads those
 * flags back and keeps only the ids marked true.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model

import com.lanlatix.driver.data.load_board.model.AdditionalService
import com.lanlatix.driver.data.load_board.model.Item
import com.lanlatix.driver.data.load_board.model.LocationDetail
import com.lanlatix.driver.data.load_board.model.LocationService
import com.lanlatix.driver.data.load_board.model.request.CreateQuoteRequest
import com.lanlatix.driver.data.load_board.model.request.TransitTime

class PlaceBidMapper {

    /**
     * Requested and proposed dates both start from the same date, so a fresh location never
     * reports a different proposed day.
     */
    fun map(
        locationDetail: LocationDetail,
        locationServices: List<LocationService>?,
        isAcceptByDefault: Boolean? = null
    ) =
        PlaceBidLocationUI(
            locationDetail.id!!,
            locationDetail.date,
            locationDetail.date,
            locationDetail.shortAddress,
            locationDetail.locationServices?.map {
                // The name comes from the first lookup entry with a matching id; with no match or
                // a null lookup list, the id itself is used as the name.
                locationServices?.firstOrNull { service -> service.id == it }?.run {
                    LocationServiceUI(
                        it, name, isAcceptByDefault
                    )
                } ?: run {
                    LocationServiceUI(
                        it, it, isAcceptByDefault
                    )
                }

            }
        )

    fun map(
        item: Item,
        order: Int,
        additionalServices: List<AdditionalService>?,
        isAcceptByDefault: Boolean? = null
    ) =
        ItemUI(
            item.id,
            order,
            additionalServices = item.additionalServices?.map {
                // This is the same lookup as for locations, but a match also supplies its
                // description, and an unmatched id gets a null description.
                additionalServices?.firstOrNull { service -> service.id == it }?.run {
                    AdditionalServiceUI(
                        it, name, description, isAcceptByDefault
                    )
                } ?: run {
                    AdditionalServiceUI(
                        it, it, null, isAcceptByDefault
                    )
                }
            }
        )

    /**
     * Services whose flag is null or false are dropped, and a null service list becomes an empty
     * list, so every item and location still appears in the request even with nothing accepted.
     */
    fun map(
        shipmentId: String,
        price: Double,
        locations: List<PlaceBidLocationUI>,
        items: List<ItemUI>
    ) = CreateQuoteRequest(
        items.map { item ->
            com.lanlatix.driver.data.load_board.model.request.AdditionalService(
                item.id,
                item.additionalServices?.filter { it.isAccept == true }?.map { it.id }
                    ?: emptyList())
        },
        locations.map { locationUI ->
            TransitTime(
                locationUI.id,
                locationUI.proposedDateUTC,
                locationUI.locationServices?.filter { it.isAccept == true }?.map { it.id }
                    ?: emptyList())
        },
        price,
        shipmentId
    )

}
