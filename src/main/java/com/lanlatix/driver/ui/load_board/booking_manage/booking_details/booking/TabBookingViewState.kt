/*
 * Outcome of the booking tab's polyline calculation: either the route points or the thrown error.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking

import com.google.android.gms.maps.model.LatLng

sealed class TabBookingViewState {
    data class MapPolylineCalculated(val points: List<LatLng>) : TabBookingViewState()
    data class Error(val throwable: Throwable) : TabBookingViewState()
}
