/*
 * Keeps at most one running fused-location request. The single callback field is set by
 * requestLocationUpdate, which first stops any earlier request, and is cleared by
 * stopLocationUpdate. Each public read checks the permission first. Updates are delivered on the
 * main looper, so listeners run on the main thread.
 */
package com.lanlatix.driver.util.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

/**
 * Reads the device position through the fused location client for screens that need it while
 * open. Without a location permission the listener's onRequestPermission is called instead.
 */
class LocationHelper(context: Context) {

    /**
     * onRequestPermission and onFailed do nothing by default, so a caller only has to implement
     * onNewLocation.
     */
    interface LocationHelperListener {
        fun onNewLocation(location: Location?)

        fun onRequestPermission() {}

        fun onFailed(e: Exception) {}
    }

    private val appContext = context.applicationContext
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(appContext)
    /**
     * The callback of the running request, kept so that stopLocationUpdate can unregister it; null
     * while nothing is requested.
     */
    private var locationCallback: LocationCallback? = null

    /** The last position the device knows, which may be null right after boot. */
    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(listener: LocationHelperListener) {
        if (!hasLocationPermission()) {
            listener.onRequestPermission()
            return
        }
        try {
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location -> listener.onNewLocation(location) }
                .addOnFailureListener { listener.onFailed(it) }
        } catch (e: SecurityException) {
            // A SecurityException can still arrive if the permission is withdrawn between the
            // check and this call.
            listener.onFailed(e)
        }
    }

    /**
     * Asks for fresh positions: with isContinuous every few seconds until stopLocationUpdate,
     * otherwise a single one. A running request of this helper is replaced.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdate(isContinuous: Boolean, listener: LocationHelperListener) {
        if (!hasLocationPermission()) {
            listener.onRequestPermission()
            return
        }
        // Unregisters the previous callback so that two requests never deliver to different
        // listeners at once.
        stopLocationUpdate()
        val requestBuilder = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MILLIS)
            .setMinUpdateIntervalMillis(FASTEST_UPDATE_INTERVAL_MILLIS)
        // The single request is capped at one fix by the client, and the callback below also
        // unregisters it after that fix.
        if (!isContinuous) requestBuilder.setMaxUpdates(1)
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                listener.onNewLocation(result.lastLocation)
                if (!isContinuous) stopLocationUpdate()
            }
        }
        // The callback is stored before the request is sent, so a stopLocationUpdate call made
        // while the request is pending can still remove it.
        locationCallback = callback
        try {
            fusedLocationClient.requestLocationUpdates(requestBuilder.build(), callback, Looper.getMainLooper())
                .addOnFailureListener {
                    // When the request could not be registered, the field is cleared so that no
                    // later stop tries to remove it.
                    locationCallback = null
                    listener.onFailed(it)
                }
        } catch (e: SecurityException) {
            locationCallback = null
            listener.onFailed(e)
        }
    }

    fun stopLocationUpdate() {
        // This does nothing when no request is running, so it can be called more than once.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        locationCallback = null
    }

    /**
     * Either fine or coarse permission is enough to read positions.
     */
    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    companion object {
        /**
         * Fixes are asked for every 5 s but may come as often as every 2 s.
         */
        private const val UPDATE_INTERVAL_MILLIS = 5000L
        private const val FASTEST_UPDATE_INTERVAL_MILLIS = 2000L
    }
}
