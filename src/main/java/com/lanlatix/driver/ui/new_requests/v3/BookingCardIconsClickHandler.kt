/*
 * Handles a tap on a booking card's icons: with no icon filters it opens the booking details,
 * otherwise it shows a legend popup built from the booking's field changes.
 */
package com.lanlatix.driver.ui.new_requests.v3

import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.util.EditBookingHelper

internal class BookingCardIconsClickHandler(
    private val bookingModel: BookingModel,
    private val view: NewBookingRequestItemView,
    private val position: Int,
    private val itemCount: Int
): Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        when (bookingModel.listIconsFilterForBookingCard.isEmpty()) {
            true -> {
                view.onBookingItemListener?.onViewDetailButtonClicked(
                    bookingModel,
                    position,
                    itemCount
                )
            }
            false -> {
                // The popup's list is whatever the lookup of "characteristics" in fields_changes
                // returns, and it may be null.
                val list = EditBookingHelper.findReferenceField(bookingModel.fields_changes, "characteristics")
                view.onBookingItemListener?.onShowLegendPopup(bookingModel, list)
            }
        }
    }
}
