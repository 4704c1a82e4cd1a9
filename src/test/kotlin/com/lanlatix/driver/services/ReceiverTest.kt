package com.lanlatix.driver.services

import com.lanlatix.driver.HostTest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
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
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java)
            .putExtra("com.lanlatix.driver.message", "Pick-up at 1 Nguyen Hue in 3 hours")
            .putExtra("com.lanlatix.driver.booking_id", "1002")
            .putExtra("HOURS", 3))
        val account = StubServer.store().findByPhone("vn", "912345678")
        assertTrue(settle(main) { account.notifications.any { it.toString().contains("Pick-up at 1 Nguyen Hue") } })
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val reminder = notifications.allNotifications.single {
            it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Pick-up at 1 Nguyen Hue in 3 hours"
        }
        assertEquals(BookingManagerActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component?.className)
    }
}
