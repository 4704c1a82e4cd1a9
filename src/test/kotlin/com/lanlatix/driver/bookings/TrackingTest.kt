/*
 * Runs LocationUpdatesService under Robolectric with a host-side fused client put in by
 * reflection, so every location callback the service registers ends up in a list that the test can
 * fire by hand. The first case sends one fix and then polls the stub server until the signed stop
 * records a location_outside_radius tracking. The second case marks tracking as on, then restarts
 * the service with a null intent and checks that it registers for updates again. Both cases call
 * signInAndOpenMain before they build the service.
 */
package com.lanlatix.driver.bookings

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.lanlatix.driver.HostTest
import com.lanlatix.driver.service.LocationUpdatesService
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.util.LocationUpdateUtils
import com.lanlatix.driver.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The foreground location service while a booking runs. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest : HostTest() {
    @Test
    fun leavingASignedStopIsTrackedOnTheServerFromTheLocationService() {
        onlineDevice()
        signInAndOpenMain() // caches the running bookings, as the main screen does
        val updates = mutableListOf<LocationCallback>()
        val service = Robolectric.buildService(LocationUpdatesService::class.java).create().get()
        // The private fusedLocationClient is replaced after create() and before tracking starts.
        // From then on, every update request goes to hostFusedClient, which adds each callback the
        // service hands it to updates.
        LocationUpdatesService::class.java.getDeclaredField("fusedLocationClient").apply { isAccessible = true }
            .set(service, hostFusedClient(fix(10.765, 106.690), updates))
        service.startTrackingLocation()
        // If this list is empty, the service never called requestLocationUpdates on the client it
        // was given.
        assertTrue("the service asks for location updates", updates.isNotEmpty())
        // 1.7 km away from the signed pickup 10211 of the earliest running booking 1021.
        updates.first().onLocationResult(LocationResult.create(listOf(fix(10.765, 106.690))))
        // The tracking reaches the stub server after the callback returns, so the check polls. It
        // passes once any entry in the stop's position_trackings has that tracking_type.
        assertTrue(waitUntil(30000) {
            serverStop("10211").getAsJsonArray("position_trackings").any { it.asJsonObject.get("tracking_type").asString == "location_outside_radius" }
        })
    }

    @Test
    fun aStickyRestartWithoutAnIntentRequestsLocationUpdatesAgain() {
        signInAndOpenMain()
        val updates = mutableListOf<LocationCallback>()
        val service = Robolectric.buildService(LocationUpdatesService::class.java).create().get()
        LocationUpdatesService::class.java.getDeclaredField("fusedLocationClient").apply { isAccessible = true }
            .set(service, hostFusedClient(fix(10.765, 106.690), updates))
        // Records tracking as requested, the way a process that ended while tracking would leave
        // it.
        LocationUpdateUtils.requestLocationUpdates(service, true) // tracking was on when the process ended
        // A null intent is what a sticky restart delivers. Flags 0 and start id 1 stand for the
        // first start after that restart.
        service.onStartCommand(null, 0, 1)
        assertTrue("the restarted service asks for location updates", updates.isNotEmpty())
    }
}
