package com.lanlatix.driver.util.geofire

import com.google.firebase.database.DatabaseError

/**
 * Receives the result of GeoFire.getLocation on the main thread; location is null when nothing
 * valid is stored under the key.
 */
interface LocationCallback {
    fun onLocationResult(key: String, location: GeoLocation?)

    fun onCancelled(databaseError: DatabaseError)
}
