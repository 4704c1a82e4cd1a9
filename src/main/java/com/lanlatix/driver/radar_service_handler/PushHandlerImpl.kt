/*
 * Implements PushHandlerInterface by passing each call, with the same arguments in the same order,
 * to the FirebasePushHandlerV2 it wraps. All connection, location and booking-listener behaviour
 * lives in that handler.
 */
package com.lanlatix.driver.radar_service_handler

import android.location.Location
import com.lanlatix.driver.util.geofire.LocationCallback

/**
 * Has no state of its own beyond the wrapped handler, so every result and side effect comes from
 * it.
 */
class PushHandlerImpl(
    private val radarPushHandler: FirebasePushHandlerV2
) : PushHandlerInterface {

    /**
     * Returns the wrapped handler's answer each time without caching it.
     */
    override fun isNeedToSubmit() = radarPushHandler.isNeedToSubmit()

    override fun isFirebaseAuthInvalid() = radarPushHandler.isFirebaseAuthInvalid()

    override fun listen(driverID: Int, vehicleTypeID: String?, fleetPartnerId: String?) = radarPushHandler.listen(driverID,vehicleTypeID,fleetPartnerId)

    override fun disconnect(driverID: Int, vehicleTypeID: String?, fleetPartnerId: String?) = radarPushHandler.disconnect(driverID,vehicleTypeID,fleetPartnerId)

    override fun reconnected() = radarPushHandler.reconnected()

    override fun markDisconnected() = radarPushHandler.markDisconnected()

    override fun onNewLocationUpdated(location: Location, bearing: Int) =
        radarPushHandler.onNewLocationUpdated(location, bearing)

    override fun getFirebaseDriverLocation(callback: LocationCallback) =
        radarPushHandler.getFirebaseDriverLocation(callback)

    /**
     * Arguments run driverID, fleetPartnerId, then old and new vehicle type. In listen and
     * disconnect, by contrast, the vehicle type comes before the fleet partner.
     */
    override fun switchArea(
        driverID: Int,
        fleetPartnerId: String?,
        oldVehicleTypeID: String?,
        newVehicleTypeId: String?
    ) = radarPushHandler.switchArea(driverID,fleetPartnerId,oldVehicleTypeID,newVehicleTypeId)

    override fun addBookingListener(
        driverID: Int,
        vehicleTypeID: String?,
        fleetPartnerId: String?
    ) = radarPushHandler.addBookingListener(driverID,vehicleTypeID,fleetPartnerId)

    override fun removeBookingListener(driverID: Int, vehicleTypeID: String?, fleetPartnerId: String?) = radarPushHandler.removeBookingListener(driverID,vehicleTypeID,fleetPartnerId)
}
