package com.lanlatix.driver.util.geofire

import android.location.Location
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

/**
 * Driver positions under one realtime database location, one child per key (the driver id):
 * "g" the geohash, "l" [latitude, longitude], "b" bearing, "s" status, "f" fleet driver id, "v"
 * speed, plus what each write adds. Writes with invalid coordinates throw IllegalArgumentException
 * before anything is sent. Completion callbacks are delivered through the event raiser (the main
 * thread by default).
 */
class GeoFire(
    private val databaseReference: DatabaseReference,
    private val eventRaiser: EventRaiser = AndroidEventRaiser()
) {

    interface CompletionListener {
        fun onComplete(key: String, error: DatabaseError?)
    }

    /**
     * Writes the position with the time types the driver accepts (1 or 0). isUpdateDatabase
     * merges into what is stored; otherwise the stored value is replaced.
     */
    fun setLocation(
        key: String,
        location: GeoLocation,
        isUpdateDatabase: Boolean,
        isAcceptInstant: Int,
        isAcceptSchedule: Int,
        isAcceptFullday: Int,
        isAcceptLonghaul: Int,
        completionListener: CompletionListener?
    ) {
        val value = locationValue(location) + mapOf(
            "ai" to isAcceptInstant,
            "as" to isAcceptSchedule,
            "af" to isAcceptFullday,
            "al" to isAcceptLonghaul
        )
        write(key, value, isUpdateDatabase, completionListener)
    }

    /** Moves the stored position of key, keeping its other values. */
    fun updateLocationValue(
        key: String,
        location: Location,
        bearing: Int,
        completionListener: CompletionListener?
    ) {
        checkCoordinates(location.latitude, location.longitude)
        val value = mapOf<String, Any>(
            "g" to GeoHash.encode(location.latitude, location.longitude),
            "l" to listOf(location.latitude, location.longitude),
            "b" to bearing,
            "v" to location.speed.toDouble()
        )
        write(key, value, true, completionListener)
    }

    /** Merges the position with the vehicle type and whether location may be read in background. */
    fun updateDatabaseValue(
        key: String,
        location: GeoLocation,
        vehicleTypeId: String?,
        hasLocationPermission: Boolean,
        completionListener: CompletionListener?
    ) {
        val value = locationValue(location).toMutableMap()
        vehicleTypeId?.let { value["vt"] = it }
        value["p"] = hasLocationPermission
        write(key, value, true, completionListener)
    }

    /** Writes the position with the current time, so listeners see a change even if it did not move. */
    fun triggerSetLocation(
        key: String,
        location: GeoLocation,
        isUpdateDatabase: Boolean,
        completionListener: CompletionListener?
    ) {
        write(key, locationValue(location) + ("t" to System.currentTimeMillis()), isUpdateDatabase, completionListener)
    }

    /** Replaces the stored value (the offline entry) with the position and the current time. */
    fun triggerDatabaseOfflineValue(
        key: String,
        location: GeoLocation,
        completionListener: CompletionListener?
    ) {
        write(key, locationValue(location) + ("t" to System.currentTimeMillis()), false, completionListener)
    }

    /** Reads the position stored under key once. */
    fun getLocation(key: String, callback: LocationCallback) {
        databaseReference.child(key).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val location = readLocation(snapshot)
                eventRaiser.raiseEvent(Runnable { callback.onLocationResult(key, location) })
            }

            override fun onCancelled(error: DatabaseError) {
                eventRaiser.raiseEvent(Runnable { callback.onCancelled(error) })
            }
        })
    }

    private fun locationValue(location: GeoLocation): Map<String, Any> {
        checkCoordinates(location.latitude, location.longitude)
        return mapOf(
            "g" to GeoHash.encode(location.latitude, location.longitude),
            "l" to listOf(location.latitude, location.longitude),
            "b" to location.bearing,
            "s" to location.status,
            "f" to location.fleetDriverId,
            "v" to location.speed.toDouble()
        )
    }

    private fun write(
        key: String,
        value: Map<String, Any>,
        merge: Boolean,
        completionListener: CompletionListener?
    ) {
        val onComplete = DatabaseReference.CompletionListener { error, _ ->
            completionListener?.let { listener ->
                eventRaiser.raiseEvent(Runnable { listener.onComplete(key, error) })
            }
        }
        val reference = databaseReference.child(key)
        if (merge) {
            reference.updateChildren(value, onComplete)
        } else {
            reference.setValue(value, onComplete)
        }
    }

    private fun checkCoordinates(latitude: Double, longitude: Double) {
        if (!GeoLocation.isValid(latitude, longitude)) {
            throw IllegalArgumentException("Not a valid geo location: $latitude, $longitude")
        }
    }

    private fun readLocation(snapshot: DataSnapshot): GeoLocation? {
        val value = snapshot.value as? Map<*, *> ?: return null
        val coordinates = value["l"] as? List<*> ?: return null
        val latitude = (coordinates.getOrNull(0) as? Number)?.toDouble() ?: return null
        val longitude = (coordinates.getOrNull(1) as? Number)?.toDouble() ?: return null
        if (!GeoLocation.isValid(latitude, longitude)) return null
        return GeoLocation(
            latitude,
            longitude,
            (value["b"] as? Number)?.toInt() ?: 0,
            (value["s"] as? Number)?.toInt() ?: 0,
            (value["f"] as? Number)?.toInt() ?: -1,
            (value["v"] as? Number)?.toFloat() ?: 0f
        )
    }
}
