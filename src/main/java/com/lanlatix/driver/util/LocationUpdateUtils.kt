/*
 * Keeps a saved on/off flag for location tracking in the default shared preferences, and starts or
 * stops LocationUpdatesService around it. startTrackingLocationService checks the permission set
 * for the current SDK first. With those permissions it sets the flag to true and starts the
 * service; without them it only shows the permission-request fragment. stopTrackingLocationService
 * clears the flag before stopping the service.
 */
package com.lanlatix.driver.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.driver.service.LocationUpdatesService
import com.lanlatix.driver.ui.request_location_and_fullscreen_permissions.RequestLocationAndFullScreenPermissionsFragment
import kotlin.jvm.JvmStatic
import pub.devrel.easypermissions.EasyPermissions

object LocationUpdateUtils {

    private const val KEY_REQUESTING_LOCATION_UPDATES = "requesting_locaction_updates"

    /**
     * Returns false when the flag has never been written.
     */
    fun isRequestingLocationUpdates(context: Context?) =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false)

    /**
     * apply() writes to disk asynchronously, but an immediate read through the same default
     * preferences already sees the new value.
     */
    fun requestLocationUpdates(context: Context?, requestingLocationUpdates: Boolean) =
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingLocationUpdates)
            .apply()

    fun stopTrackingLocationService(context: Context?) {
        // A null context makes this a no-op: the flag is left unchanged and no service is stopped.
        context?.run {
            requestLocationUpdates(this, false)
            stopService(Intent(this, LocationUpdatesService::class.java))
        }
    }


    @JvmStatic
    fun startTrackingLocationService(context: AppCompatActivity) {
        if (hasLocationPermissions(context)) {
            requestLocationUpdates(context, true)
            val serviceIntent = Intent(context, LocationUpdatesService::class.java)
            serviceIntent.putExtra("com.lanlatix.driver.service.extra.START_SERVICE", true)
            // From Android O on, this start must use startForegroundService, and the service must
            // then put itself in the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
            return
        }

        // Without permissions nothing is started here and the flag stays as it was.
        RequestLocationAndFullScreenPermissionsFragment.newInstance(0)
            .show(
                context.supportFragmentManager, "RequestLocationPermissionFragment"
            )
    }

    /**
     * context must be non-null, because the !! throws otherwise. On Android Q and later this also
     * requires background location.
     */
    fun hasLocationPermissions(context: Context?) = EasyPermissions.hasPermissions(
        context!!, *getLocationPermsBasedSdk()
    )

    fun hasLocationForegroundPermissions(context: Context?) = EasyPermissions.hasPermissions(
        context!!, *getLocationForegroundPermsBasedSdk()
    )

    /**
     * Example: on Android Q (API 29) this yields fine plus background location; on API 28 it
     * yields fine location only.
     */
    fun getLocationPermsBasedSdk() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ).toTypedArray()
    } else {
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        ).toTypedArray()
    }

    fun getLocationForegroundPermsBasedSdk() = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    ).toTypedArray()


}
