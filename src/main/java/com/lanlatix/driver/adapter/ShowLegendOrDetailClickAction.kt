/*
 * On each call, opens the booking's legend popup when the card has filter icons, passing the
 * references found for the changed characteristics field. Otherwise it falls back to the booking's
 * detail view.
 */
package com.lanlatix.driver.adapter

import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.util.EditBookingHelper

class ShowLegendOrDetailClickAction(
    private val bookingModel: BookingModel,
    private val adapter: BookingListAdapter
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Without any icons there is no legend to show, so open the details instead
        if (bookingModel.listIconsFilterForBookingCard.isNullOrEmpty()) {
            adapter.onBookingItemListener.onViewDetailButtonClicked(bookingModel)
        } else {
            adapter.onBookingItemListener.onShowLegendPopup(
                bookingModel,
                EditBookingHelper.findReferenceField(
                    bookingModel.fields_changes, "characteristics"
                ) ?: arrayListOf()
            )
        }
    }
}
