/*
 * Declares what the radar service needs from a push handler: status checks, connecting and
 * listening per driver, vehicle type and fleet partner, location updates and reads, area switches,
 * and control of the booking listener.
 */
package com.lanlatix.driver.radar_service_handler

import android.location.Location
import com.lanlatix.driver.util.geofire.LocationCallback

interface PushHandlerInterface {

    fun isNeedToSubmit(): Boolean

    fun isFirebaseAuthInvalid(): Boolean

    // --- Firebase / Geofire
    fun listen(driverID: Int, vehicleTypeID: String?, fleetPartnerId: String?)

    fun disconnect(driverID: Int, vehicleTypeID: String?, fleetPartnerId: String?)

    fun reconnected()

    fun markDisconnected()

    fun onNewLocationUpdated(location: Location, bearing: Int)

    /** Fetches the driver's current location from Firebase */
    fun getFirebaseDriverLocation(callback: LocationCallback)

    /**
     * Takes both the previous and the new vehicle type id, either of which may be null.
     */
    fun switchArea(
        driverID: Int,
        fleetPartnerId: String?,
        oldVehicleTypeID: String?,
        newVehicleTypeId: String?
    )

    fun addBookingListener(driverID: Int, vehicleTypeID: String?, fleetPartnerId: String?)

    fun removeBookingListener(driverID: Int, vehicleTypeID: String?, fleetPartnerId: String?)
}
