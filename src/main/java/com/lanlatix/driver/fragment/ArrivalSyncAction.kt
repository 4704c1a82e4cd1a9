package com.lanlatix.driver.fragment

import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.LocationModel

/**
 * Copies the arrival data of the matching location (by id) from the fetched booking
 * into [currentDestination], then refreshes the bottom buttons.
 */
internal class ArrivalSyncAction(
    private val currentDestination: LocationModel,
    private val fragment: BookingManagerFragment
) : (BookingModel) -> Unit {

    override fun invoke(booking: BookingModel) {
        run {
            // This throws if the booking has no locations list, or holds a null entry before the
            // match.
            val locations = booking.locations!!
            for (i in locations.indices) {
                val location = locations[i]!!
                // Locations are matched by id and only the first match is copied. With no match,
                // nothing changes.
                if (location.id == currentDestination.id) {
                    currentDestination.arrivedAt = location.arrivedAt
                    currentDestination.arrivedLat = location.arrivedLat
                    currentDestination.arrivedLng = location.arrivedLng
                    currentDestination.positionTrackings = location.positionTrackings
                    break
                }
            }
        }
        // This runs whether or not a matching location was found.
        fragment.updateBottomButtonsAfterIhaRecorded()
    }
}
