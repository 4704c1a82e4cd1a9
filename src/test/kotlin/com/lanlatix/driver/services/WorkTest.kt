package com.lanlatix.driver.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.work.Clock
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.lanlatix.driver.HostTest
import com.lanlatix.driver.R
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanlatix.driver.data_store.NewBookingTrackingDataStore
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import kotlinx.coroutines.runBlocking
import java.time.Duration

/** Work the program hands to WorkManager, run by the WorkManager the app starts, as time passes on the device. */
@RunWith(RobolectricTestRunner::class)
class WorkTest : HostTest() {
    /** The device's network is up and validated, as WorkManager's network constraint asks. */
    private fun validatedNetwork() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        for (callback in shadowOf(connectivity).networkCallbacks) callback.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities)
    }

    private lateinit var clock: Clock

    private fun pass(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    /**
     * The app's WorkManager as the app starts it, but told the time by the device clock that [pass]
     * moves on (the host's wall clock doesn't move with it), so delayed work comes due.
     */
    @Before
    fun workManagerOnTheDeviceClock() {
        val start = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        clock = Clock { start + SystemClock.elapsedRealtime() }
        val configuration = Configuration.Builder().setClock(clock).build()
        // Its own database: the WorkManager the app's start-up created still tidies the app's one on its threads.
        val app = RuntimeEnvironment.getApplication()
        val executor = WorkManagerTaskExecutor(configuration.taskExecutor)
        val create = Class.forName("androidx.work.impl.WorkManagerImplExtKt").getMethod("createWorkManager",
            Context::class.java, Configuration::class.java, TaskExecutor::class.java, WorkDatabase::class.java)
        WorkManagerImpl.setDelegate(create.invoke(null, app, configuration, executor, WorkDatabase.create(app, executor.serialTaskExecutor, clock, true)) as WorkManagerImpl)
    }

    @After
    fun appWorkManager() = WorkManagerImpl.setDelegate(null)

    @Test
    fun goingOfflineFromThePopupBringsTheDriverBackOnlineAfterTheSettingsHours() {
        val profile = StubServer.store().account(1).profile
        profile.addProperty("is_available", true)
        validatedNetwork()
        val main = signInAndOpenMain()
        main.findViewById<View>(R.id.rl_go_offline_parent_layout).tap()
        lateinit var popup: LanlatixCustomDialogV2
        assertTrue(settle(main) { (main.supportFragmentManager.findFragmentByTag("force_unmute_popup") as? LanlatixCustomDialogV2)?.also { popup = it }?.view != null })
        popup.requireView().findViewById<View>(R.id.btnPositive).tap()
        assertTrue(settle(main) { !profile.get("is_available").asBoolean })
        validatedNetwork()

        // The settings say 4 hours: nothing before, back online after.
        pass(Duration.ofHours(3))
        assertFalse(settle(main, 2000) { profile.get("is_available").asBoolean })
        pass(Duration.ofHours(1).plusMinutes(1))
        assertTrue(settle(main) { profile.get("is_available").asBoolean })
    }

    @Test
    fun smartBookingOffersAreCachedForTrackingAndUploadedEachIntervalWhileRemoteConfigTurnsItOn() {
        val app = RuntimeEnvironment.getApplication()
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("ENABLE_AWS_AMPLIFY_ANALYTICS" to true, "AWS_TRACKING_TIME_INTERVAL" to 15L))
        assertTrue(settle { defaults.isComplete })
        StubServer.store().account(1).profile.addProperty("is_available", true)
        val main = signInAndOpenMain()
        // The first upload runs as the main screen starts; the next is due an interval later.
        val uploads = WorkManager.getInstance(app)
        assertTrue(settle(main) {
            uploads.getWorkInfosForUniqueWork("TrackingWorker").get().singleOrNull()?.let { it.nextScheduleTimeMillis > clock.currentTimeMillis() + 600_000 } == true
        })

        // The backend offers a smart booking on the driver's radar: the event is cached.
        FirebaseDatabase.getInstance().getReference("production/booking_prediction/drivers/1/available_smart_bookings/9001")
            .setValue(mapOf("id" to "9001", "status" to "locating_driver"))
        val key = NewBookingTrackingDataStore.getTrackingKey("receive_push_booking", "9001")
        fun cached() = runBlocking { NewBookingTrackingDataStore.isTrackedKeyExisted(app, key) }
        assertTrue(settle(main) { cached() })
        // The next upload sends it and empties the cache.
        pass(Duration.ofMinutes(16))
        assertTrue(settle(main) { !cached() })
    }
}
