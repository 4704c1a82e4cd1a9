/*
 * Sends broadcasts and system changes through Robolectric to the app's receivers and observers,
 * then checks their effects on the main screen and in the server's store. The alarm test stops the
 * main screen before the reminder rings, then looks for its notification and the account's stored
 * message. The second test walks GPS, connectivity and notification sound in turn, toggling each
 * off and back, settling between steps, and finding dialogs by tag in the fragment manager that
 * holds them.
 */
package com.lanlatix.driver.services

import com.lanlatix.driver.HostTest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.shadows.ShadowNetworkInfo
import android.provider.Settings
import androidx.fragment.app.FragmentManager
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.signInAndOpenMain
import com.orhanobut.hawk.Hawk
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.receiver.AlarmReceiver
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** System broadcasts delivered to the app's receivers. */
@RunWith(RobolectricTestRunner::class)
class ReceiverTest : HostTest() {
    @Test
    fun theBookingReminderAlarmNotifiesAndKeepsAMessage() {
        val main = openMainScreen().pause().stop().get() // the alarm rings with the app in the back
        val app = RuntimeEnvironment.getApplication()
        // An explicit intent to AlarmReceiver, carrying the reminder text, the booking id and an
        // hour count as extras.
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java)
            .putExtra("com.lanlatix.driver.message", "Pick-up at 1 Nguyen Hue in 3 hours")
            .putExtra("com.lanlatix.driver.booking_id", "1002")
            .putExtra("HOURS", 3))
        val account = StubServer.store().findByPhone("vn", "912345678")
        assertTrue(settle(main) { account.notifications.any { it.toString().contains("Pick-up at 1 Nguyen Hue") } })
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Matched by the notification's text, which must equal the message exactly. Its tap must
        // open BookingManagerActivity.
        val reminder = notifications.allNotifications.single {
            it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Pick-up at 1 Nguyen Hue in 3 hours"
        }
        assertEquals(BookingManagerActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun gpsNetworkAndSoundChangesShowAndHideTheirDialogsOnTheMainScreen() {
        // Set in the server's seed settings before sign-in, so the settings the app fetches ask
        // for sound to be on. The sound steps below first wait until Hawk holds that value.
        StubServer.store().seed.getAsJsonObject("settings").addProperty("driver_app_turn_on_sound_to_access", true)
        // The flag is a global that outlives a single test, so it is set false before the network
        // steps rely on it.
        LanlatixGlobal.isShowingNetworkDialog = false
        val main = signInAndOpenMain()
        val app = RuntimeEnvironment.getApplication()
        // The GPS and network dialogs are looked up in the request screen's child manager; the
        // sound dialog is in the activity's own manager.
        val requests = main.supportFragmentManager.findFragmentById(R.id.activity_booking_container_framelayout)!!.childFragmentManager
        fun shown(fragments: FragmentManager, tag: String) = fragments.findFragmentByTag(tag) != null

        // GPS off, then on (the device announces each change).
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        assertTrue(settle(main) { shown(requests, "gps_dialog") })
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        assertTrue(settle(main) { !shown(requests, "gps_dialog") })

        // The network lost, then back: the app puts up its network dialog, then takes it down.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Kept so the original connection can be restored afterwards.
        val online = connectivity.activeNetworkInfo
        // A disconnected mobile network marked as available. The connectivity broadcast that
        // follows makes the app read it.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(settle(main) { LanlatixGlobal.isShowingNetworkDialog })
        shadowOf(connectivity).setActiveNetworkInfo(online)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(settle(main) { !LanlatixGlobal.isShowingNetworkDialog && !shown(requests, "network_dialog") })

        // Notification sound muted with the ringer, then the volume turned up and down again.
        assertTrue(settle(main) { Hawk.get<SettingsModel>("HAWK_SETTINGS")?.turnOnSoundToAccess == true })
        val audio = app.getSystemService(AudioManager::class.java)!!
        // Notification volume 0 plus a silent ringer, announced by the ringer-mode broadcast, must
        // raise the sound dialog.
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0)
        audio.ringerMode = AudioManager.RINGER_MODE_SILENT
        app.sendBroadcast(Intent(AudioManager.RINGER_MODE_CHANGED_ACTION))
        assertTrue(settle(main) { shown(main.supportFragmentManager, "SoundNotificationDialog") })
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0)
        // Volume changes are announced as a change on the system settings URI. Raising the volume
        // to 5 hides the dialog, and dropping it back to 0 shows it again.
        app.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        assertTrue(settle(main) { !shown(main.supportFragmentManager, "SoundNotificationDialog") })
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0)
        app.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        assertTrue(settle(main) { shown(main.supportFragmentManager, "SoundNotificationDialog") })
    }
}
