/*
 * Drives the app's FCM messaging service directly with built messages and checks what each push
 * leaves behind. This covers posted notifications and the intents their taps carry, the stored
 * driver status and token, the server account's notification list, queued work, and screens
 * started for the user. deliver creates a fresh service per message and calls onMessageReceived.
 * posted and tapOf read back the shadow NotificationManager's notifications by their EXTRA_TITLE.
 * Tests that need the app in the back call signInInBackground first, so the main screen is stopped
 * before any push arrives.
 */
package com.lanlatix.driver.services

import com.lanlatix.driver.HostTest
import android.app.NotificationManager
import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.EditBookingForceDialogActivity
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.main.leaveTheApp
import com.lanlatix.driver.fcm.FCMMessagingService
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.tapDrawerEntry
import com.lanlatix.driver.util.push.HandleActionDefaultNotification
import com.lanlatix.driver.waitUntil
import com.lanlatix.stubserver.StubServer
import com.moengage.firebase.MoEFireBaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** FCM messages and token refreshes delivered to the app's messaging service, as the system does. */
@RunWith(RobolectricTestRunner::class)
class PushTest : HostTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Each call builds and creates a new service instance, so nothing kept on a service object
     * carries from one message to the next. The message holds only data fields.
     */
    private fun deliver(data: Map<String, String>) {
        val service = Robolectric.buildService(FCMMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("driver@fcm").setData(data).build())
        // The condition is always false, so the call serves only as a pause after each delivery.
        waitUntil(500) { false }
    }

    private fun posted(): List<String> = notifications.allNotifications.map {
        it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString()
    }

    /** What a tap on the posted notification titled [title] starts. */
    private fun tapOf(title: String) = shadowOf(notifications.allNotifications.single {
        // single fails the test unless exactly one posted notification has this title. savedIntent
        // is the intent its PendingIntent would fire.
        it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString() == title
    }.contentIntent).savedIntent

    /** Signs in and sends the main screen to the back, as when a push arrives with the app in the background. */
    private fun signInInBackground() {
        // Pausing and stopping the controller moves the main screen out of the resumed state
        // before any push arrives.
        openMainScreen().pause().stop()
        leaveTheApp()
    }

    @Test
    fun aRefreshedTokenIsKeptAndHandedToTheSdks() {
        val service = Robolectric.buildService(FCMMessagingService::class.java).create().get()
        // The same token must reach both the app's own storage and the MoEngage Firebase helper.
        service.onNewToken("token-42")
        assertEquals("token-42", LanlatixGlobal.getFCMDeviceToken(app))
        assertEquals("token-42", MoEFireBaseHelper.getInstance().pushToken)
    }

    @Test
    fun anNcPushPostsANotificationWhoseTapRoutesItsLink() {
        signInAndOpenMain()
        deliver(mapOf("type" to "nc_notification_message", "title" to "Fuel discount", "message" to "10% off this week",
            "action" to """[{"type":"default","navigationType":"deeplink","value":"https://example.org/fuel"}]"""))
        val notification = notifications.allNotifications.single { it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) == "Fuel discount" }
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HandleActionDefaultNotification::class.java.name, tap.component?.className)
        // Starting the handler with the tap's intent runs its create, start and resume. It must
        // then open the link as its next started activity, finish itself and cancel the
        // notification it came from.
        val handler = Robolectric.buildActivity(HandleActionDefaultNotification::class.java, tap).setup().get()
        assertEquals("https://example.org/fuel", shadowOf(handler).nextStartedActivity.dataString)
        assertTrue(handler.isFinishing)
        assertTrue(notifications.allNotifications.none { it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) == "Fuel discount" })
    }

    @Test
    fun aMoEngagePushAddsItsMessageToTheNotificationCentre() {
        signInAndOpenMain()
        deliver(mapOf("gcm_campaign_id" to "camp-7", "gcm_title" to "Double points", "gcm_alert" to "All weekend",
            "moe_cid_attr" to """{"moe_campaign_tags":["promotion"]}"""))
        val account = StubServer.store().findByPhone("vn", "912345678")
        // Settled once the account in the server's store holds a notification with the push's
        // title. settle is given no activity here, so it only idles the main looper.
        assertTrue(settle { account.notifications.any { it.asJsonObject.get("title")?.asString == "Double points" } })
    }

    @Test
    fun aMoEngagePushWhoseMessageTheServerCannotTakeIsRetried() {
        signInAndOpenMain()
        // With the server closed the push's message cannot be taken, so the work unique-named
        // after the campaign id must stay queued.
        StubServer.close()
        deliver(mapOf("gcm_campaign_id" to "camp-8", "gcm_title" to "Double points", "gcm_alert" to "All weekend"))
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("camp-8").get().single() }
        // Waits until the work has run at least once or ended. ENQUEUED after that means it was
        // put back for another attempt rather than succeeding or failing.
        assertTrue(settle { work().runAttemptCount > 0 || work().state.isFinished })
        assertEquals(WorkInfo.State.ENQUEUED, work().state)
    }

    @Test
    fun eachPushTypeReachesItsHandler() {
        signInInBackground()
        // A deposit approval and a low balance are driver objects under another type.
        deliver(mapOf("title" to "Deposit approved", "body" to "Your top-up is in",
            "object" to """{"object_type":"driver","object_id":"9002","event":"driver_credit_approved_deposit"}"""))
        deliver(mapOf("title" to "Low balance", "body" to "Top up soon",
            "object" to """{"object_type":"driver","event":"driver_credit_notify_amount"}"""))
        // A booking push without an event is dropped.
        deliver(mapOf("type" to "booking", "title" to "No event", "body" to "x", "object" to """{"id":1001}"""))
        // An article push.
        deliver(mapOf("type" to "article", "title" to "New article", "body" to "Read it"))
        // A completed booking is announced to its own driver only.
        deliver(mapOf("type" to "booking", "title" to "Booking completed", "body" to "Thanks",
            "object" to """{"event":"booking_delivery_completed","booking_id":"1005","driver_id":"1"}"""))
        deliver(mapOf("type" to "booking", "title" to "Someone else's", "body" to "x",
            "object" to """{"event":"booking_delivery_completed","booking_id":"1005","driver_id":"2"}"""))
        // A driver status push stores the new status and tells the driver.
        deliver(mapOf("type" to "driver", "title" to "Account suspended", "body" to "Contact support",
            "object" to """{"driver_id":1,"event":"driver_status_changed","approve_status":"suspended"}"""))
        // Only the status push changes the stored driver's approve status; the other pushes are
        // checked by their titles.
        assertEquals("suspended", DriverUserManager.getCurrentDriverUser(app)!!.approveStatus)
        val titles = posted()
        // The list of titles is the failure message, so a miss shows everything that was posted.
        assertTrue(titles.toString(), titles.containsAll(listOf("Deposit approved", "Low balance", "New article", "Booking completed", "Account suspended")))
        // The booking push without an event and the completion meant for driver 2 must post
        // nothing.
        assertTrue(titles.toString(), titles.none { it == "No event" || it == "Someone else's" })
    }

    @Test
    fun aChatPushWithAShortFleetOrRecipientTitleStillPostsItsNotification() {
        signInInBackground()
        // Titles with "fleet" or "recipient" as their second part but no order id part; each
        // chat notification replaces the last.
        deliver(mapOf("twi_body" to "Where are you?", "author" to "Ann", "conversation_title" to "Ann-fleet"))
        // The chat notification is titled with the author, not with the conversation title.
        assertTrue(posted().toString(), "Ann" in posted())
        deliver(mapOf("twi_body" to "At the door", "author" to "Binh", "conversation_title" to "Binh-recipient-7"))
        assertTrue(posted().toString(), "Binh" in posted())
    }

    @Test
    fun aStatusPushReachesAnOpenScreenThatIsNotTheMainOne() {
        val main = openMainScreen()
        // The live help entry starts its screen through an intent. The test builds a
        // WebViewActivity from that intent after stopping the main screen, so the web screen is
        // the resumed one when the push comes.
        tapDrawerEntry(main.get(), R.id.nav_drawer_btn_live_help)
        val open = shadowOf(main.get()).nextStartedActivity
        main.pause().stop()
        val web = Robolectric.buildActivity(WebViewActivity::class.java, open).setup().get()
        // Support approves the driver again: the open screen reads the driver back and opens the new requests.
        deliver(mapOf("type" to "driver", "title" to "Account approved", "body" to "Welcome back",
            "object" to """{"driver_id":1,"event":"driver_status_changed","approve_status":"approved"}"""))
        // settle lays out and idles the web screen until it has started BookingActivity.
        assertTrue(settle(web) { shadowOf(web).nextStartedActivity?.component?.className == BookingActivity::class.java.name })
    }

    @Test
    fun aPushOfNoKnownKindOpensTheRequestsWhenTapped() {
        signInInBackground()
        // No push type and no object type: the catch-all notification.
        deliver(mapOf("title" to "Pickup soon", "body" to "Booking 1003 starts in 30 minutes",
            "object" to """{"event":"booking_pickup_reminder","booking_id":"1003"}"""))
        val tap = tapOf("Pickup soon")
        assertEquals(BookingActivity::class.java.name, tap.component?.className)
        // The tap must open BookingActivity with the booking_request mode in its mode extra.
        assertEquals("com.lanlatix.driver.booking_request", tap.getStringExtra("com.lanlatix.driver.booking_mode_key"))
    }

    @Test
    fun anEarlierDriverNotificationStillOpensItsOwnScreenAfterALaterOneIsPosted() {
        signInInBackground()
        deliver(mapOf("type" to "driver", "title" to "Account approved", "body" to "Welcome back",
            "object" to """{"driver_id":1,"event":"approved","approve_status":"approved"}"""))
        deliver(mapOf("title" to "Low balance", "body" to "Top up soon",
            "object" to """{"object_type":"driver","event":"driver_credit_notify_amount"}"""))
        // Each notification must keep its own tap intent. If posting the low-balance one changed
        // the extras of the earlier approval's intent, the second check would read my_wallet
        // instead of booking_request.
        assertEquals("com.lanlatix.driver.my_wallet", tapOf("Low balance").getStringExtra("com.lanlatix.driver.booking_mode_key"))
        assertEquals("com.lanlatix.driver.booking_request", tapOf("Account approved").getStringExtra("com.lanlatix.driver.booking_mode_key"))
    }

    @Test
    fun aCancelledBookingMakesWayForTheNextChangeReviewOfADriverWithoutFleet() {
        signInInBackground()
        // Review deadlines are in epoch seconds: ten minutes from now for 1003 and sixty seconds
        // later for 1007, so 1003's comes first.
        val timeout = System.currentTimeMillis() / 1000 + 600
        // Two of driver 1's bookings change; 1003's review is due first.
        deliver(mapOf("type" to "booking", "title" to "Booking changed", "body" to "Review it",
            "object" to """{"event":"booking_major_changes","booking_id":"1003","driver_id":"1","review_changes_timeout_at":$timeout}"""))
        deliver(mapOf("type" to "booking", "title" to "Booking changed", "body" to "Review it",
            "object" to """{"event":"booking_major_changes","booking_id":"1007","driver_id":"1","review_changes_timeout_at":${timeout + 60}}"""))
        // Draining the started-activity queue leaves only what the cancellation starts for the
        // check below.
        generateSequence { shadowOf(app).nextStartedActivity }.count() // drops the screens started so far
        // 1003 is cancelled: 1007's review opens.
        deliver(mapOf("type" to "booking", "title" to "Booking cancelled", "body" to "By the customer",
            "object" to """{"event":"booking_canceled","booking_id":"1003","driver_id":"1"}"""))
        // The first change-review screen started after the cancellation must be for 1007.
        val review = generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == EditBookingForceDialogActivity::class.java.name }
        assertEquals("1007", review?.getStringExtra("com.lanlatix.driver.booking_id"))
    }
}
