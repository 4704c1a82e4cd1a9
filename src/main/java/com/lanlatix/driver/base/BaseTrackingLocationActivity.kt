/*
 * Base activity that keeps a bound LocationUpdatesService running for a logged-in driver and walks
 * the user through the location, full-screen intent and battery optimization permissions. onStart
 * binds the service and onStop unbinds it. Once connected, startTrackingLocation either starts
 * tracking or shows the permission dialog. onResume registers a LocationHelper listener whose
 * fixes reach LocationTrackingHelper only while a cached booking is accepted or in delivery, and
 * after a one second delay it chains the full-screen check into the battery check. The permission
 * dialog calls back through RequestLocationPermListener, which resumes that chain at the step that
 * was granted.
 */
package com.lanlatix.driver.base

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings
import com.lanlatix.driver.service.LocationUpdatesService
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.request_location_and_fullscreen_permissions.RequestLocationAndFullScreenPermissionsFragment
import com.lanlatix.driver.ui.request_location_and_fullscreen_permissions.RequestLocationAndFullScreenPermissionsFragment.RequestLocationPermListener
import com.lanlatix.driver.ui.request_unrestrict_battery_optimization.RequestPermissionFragment
import com.lanlatix.driver.util.LocationUpdateUtils
import com.lanlatix.driver.util.location.LocationHelper
import com.lanlatix.driver.util.location.LocationTrackingHelper
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onPause
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import com.lanlatix.driver.storage.BookingSQLiteHelper

abstract class BaseTrackingLocationActivity : BaseActivity(),
    RequestLocationPermListener {
    private lateinit var locationHelper: LocationHelper

    /**
     * True from a successful bindService call until unbindService or a service disconnect, and
     * decides whether unbindLocationUpdateService calls unbindService.
     */
    private var mBound = false

    /**
     * Non-null only while the service is connected, so it is null before the first connection and
     * after a disconnect, and callers use safe calls.
     */
    protected var mService: LocationUpdatesService? = null
    /**
     * One dialog instance is reused across battery checks, so its isAdded state tells whether it
     * is already showing.
     */
    private var requestPermissionFragment: RequestPermissionFragment? = null
    private val bookingSqlHelper by inject<BookingSQLiteHelper>()
    private val locationTrackingHelper by inject<LocationTrackingHelper>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationHelper = LocationHelper(this)
    }

    /**
     * Reads the cached bookings on the IO scheduler and emits the one with the earliest
     * pickup_time among those with status delivery_in_progress or driver_accept_booking. With no
     * match the Maybe completes empty and the success callback never runs, so the fix is not
     * forwarded. A null location is dropped.
     */
    private fun trackNewLocation(newLocation: Location?) {
        if (newLocation != null) {
            bookingSqlHelper.allCachedBookingSingle
                .flatMapMaybe { bookingCaches ->
                    bookingCaches
                        .filter { model -> model.status == "delivery_in_progress" || model.status == "driver_accept_booking" }
                        .minByOrNull { it.pickup_time }
                        ?.let { Maybe.just(it) } ?: Maybe.empty()
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ _ -> locationTrackingHelper.onNewLocation(newLocation, true) }) { it.printStackTrace() }
        }
    }

    /**
     * Tracking starts as soon as location access is granted. The battery check follows only if no
     * full-screen prompt is needed.
     */
    override fun onLocationPermissionGranted() {
        startTrackingLocation()
        checkFullscreenIntentPermissionForAndroidUpsideDown {
            checkBatteryRestrictionForAndroidS()
        }
    }

    /**
     * Full-screen access was the last step before the battery check, so that check runs directly.
     */
    override fun onFullScreenPermissionGranted() {
        checkBatteryRestrictionForAndroidS()
    }

    /**
     * Does nothing for a logged-out user. With permissions, a connected service starts tracking,
     * and with no connection the service is started through LocationUpdateUtils instead. Without
     * permissions the dialog is shown in mode 0, unless a dialog with the shared tag is already
     * visible.
     */
    protected open fun startTrackingLocation() {
        if (DriverUserManager.isLoggedIn(this)) {
            if (LocationUpdateUtils.hasLocationPermissions(this)) {
                mService?.startTrackingLocation()
                if (mService == null) {
                    LocationUpdateUtils.startTrackingLocationService(this)
                }
            } else if (!isRequestLocationAndFullScreenPermissionsFragmentVisible()) {
                RequestLocationAndFullScreenPermissionsFragment.newInstance(0)
                    .show(
                        supportFragmentManager,
                        "RequestLocationPermissionFragment"
                    )
            }
        }
    }

    /**
     * The location dialog and the full-screen dialog share this tag, so this check keeps either
     * one from opening on top of the other.
     */
    private fun isRequestLocationAndFullScreenPermissionsFragmentVisible(): Boolean {
        val fragment =
            supportFragmentManager.findFragmentByTag("RequestLocationPermissionFragment")
        return fragment != null && fragment.isVisible
    }

    override fun onStart() {
        super.onStart()
        bindLocationUpdateService()
    }

    override fun onResume() {
        super.onResume()
        // Registers a listener on each resume, and every fix goes through trackNewLocation.
        locationHelper.requestLocationUpdate(false, object : LocationHelper.LocationHelperListener {
            override fun onNewLocation(location: Location?) {
                trackNewLocation(location)
            }
        })

        // The delayed checks run only when location access already exists. Otherwise
        // startTrackingLocation is the one that asks for it.
        if (LocationUpdateUtils.hasLocationPermissions(this)) {
            // Waits one second before the full-screen and battery checks. The timer is disposed
            // when the activity pauses.
            Single.timer(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe { _ ->
                    checkFullscreenIntentPermissionForAndroidUpsideDown {
                        checkBatteryRestrictionForAndroidS()
                    }
                }.disposeBy(onPause)
        }

    }

    override fun onStop() {
        super.onStop()
        unbindLocationUpdateService()
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed, and the connection arrives later in
     * mServiceConnection. Logged-out users never bind, so mBound stays false and onStop skips
     * unbinding.
     */
    protected open fun bindLocationUpdateService() {
        if (DriverUserManager.isLoggedIn(this)) {
            mBound = bindService(
                Intent(this, LocationUpdatesService::class.java), mServiceConnection,
                Context.BIND_AUTO_CREATE
            )
        }

    }

    protected open fun unbindLocationUpdateService() {
        // mBound becomes true once bindService succeeds. An activity stopped before connecting
        // still unbinds.
        if (mBound) {
            unbindService(mServiceConnection)
            mBound = false
        }
    }

    /**
     * Connecting stores the local service instance and calls startTrackingLocation, which is how
     * tracking begins after each onStart.
     */
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as LocationUpdatesService.LocalBinder
            mService = binder.service
            mBound = true
            startTrackingLocation()
        }

        // Clearing mService makes the next startTrackingLocation call start the service again
        // through LocationUpdateUtils.
        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
            mBound = false
        }
    }

    /**
     * Runs only on API 31 and later. An added dialog is left alone while the app is still
     * restricted and is dismissed once the app is exempt. While restricted, the same instance gets
     * the ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS argument and is shown.
     */
    @SuppressLint("PrivateDialogFragment")
    internal fun checkBatteryRestrictionForAndroidS() {
        if (Build.VERSION.SDK_INT >= 31) {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            val packageName = packageName
            val isIgnorable = powerManager.isIgnoringBatteryOptimizations(packageName)
            if (requestPermissionFragment?.isAdded == true) {
                if (isIgnorable) {
                    requestPermissionFragment?.dismiss()
                } else {
                    return
                }
            }

            if (!isIgnorable) {
                if (requestPermissionFragment == null) {
                    requestPermissionFragment = RequestPermissionFragment()
                }
                val bundle = Bundle()
                bundle.putString(
                    "ARG_PERMISSION",
                    Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                )
                requestPermissionFragment?.arguments = bundle
                requestPermissionFragment?.show(
                    supportFragmentManager,
                    "RequestPermissionFragment"
                )
            } else if (requestPermissionFragment?.isVisible == true) {
                // Reached when the app is exempt, and closes a dialog that is still visible using
                // its animation.
                requestPermissionFragment?.dismissWithAnimation()
            }
        }
    }

    /**
     * canUseFullScreenIntent exists from API 34, so older devices go straight to onNoNeedToCheck.
     * On API 34 and later without access, the dialog is shown in mode 1 and onNoNeedToCheck is not
     * called. The chain then resumes through onFullScreenPermissionGranted.
     */
    private fun checkFullscreenIntentPermissionForAndroidUpsideDown(onNoNeedToCheck: () -> Unit) {
        if (Build.VERSION.SDK_INT >= 34) {
            val notificationManager =
                this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager.canUseFullScreenIntent()) {
                if (!isRequestLocationAndFullScreenPermissionsFragmentVisible()) {
                    RequestLocationAndFullScreenPermissionsFragment.newInstance(1)
                        .show(
                            supportFragmentManager,
                            "RequestLocationPermissionFragment"
                        )
                }
            } else {
                onNoNeedToCheck()
            }
        } else {
            onNoNeedToCheck()
        }
    }
}
