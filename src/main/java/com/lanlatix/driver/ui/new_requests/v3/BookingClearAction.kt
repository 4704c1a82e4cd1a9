/*
 * When invoked, clears the stored icon for one booking by its id and varieties, then has the
 * fragment fetch another booking service and update net driver earnings for that booking.
 */
package com.lanlatix.driver.ui.new_requests.v3

import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.util.SharedPref

class BookingClearAction(private val model: BookingModel, private val fragment: BookingNewRequestsV3Fragment) : () -> Unit {
    override fun invoke() {
        SharedPref.clearIconByBookingId(model.id, model.smartBookingVarieties)
        fragment.onGetAnotherBookingService(model)
        fragment.updateDriverEarningNet(model)
    }
}
