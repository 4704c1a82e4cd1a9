package com.lanlatix.driver.main

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.RemoteMessage
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.NewChooseLocationActivity
import com.lanlatix.driver.app.Foreground
import com.lanlatix.driver.fcm.FCMMessagingService
import com.lanlatix.driver.ui.new_requests.v3.BookingNewRequestsV3Fragment
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The driver's booking radar node in the Realtime Database, where the backend offers requests. */
private fun radar(driverId: Int) = FirebaseDatabase.getInstance().getReference("production/booking_radar/drivers/$driverId/bookings")

/** Offers booking [id] on the driver's radar, as the backend does when it dispatches a request. */
fun offerOnRadar(id: Long, driverId: Int = 1, type: String = "normal") {
    radar(driverId).child(id.toString()).setValue(mapOf("id" to id.toString(), "booking_type" to type, "status" to "locating_driver"))
}

/** Takes booking [id] off the driver's radar, as the backend does once it is no longer offered. */
fun withdrawFromRadar(id: Long, driverId: Int = 1) = radar(driverId).child(id.toString()).removeValue()

/** Empties the database left by an earlier test of the same process. */
fun clearRealtimeDatabase() = FirebaseDatabase.getInstance().getReference("production").removeValue()

/** Runs the main looper on past delayed work (drawer animations, debounces), then waits for [done]. */
fun settle(done: () -> Boolean = { true }): Boolean {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    return waitUntil(done = done)
}

val BookingActivity.screen: Fragment? get() = supportFragmentManager.findFragmentById(R.id.activity_booking_container_framelayout)

val BookingActivity.requests: BookingNewRequestsV3Fragment get() = screen as BookingNewRequestsV3Fragment

/** Ids of the request cards shown, and of those waiting behind the "new bookings" button. */
val BookingNewRequestsV3Fragment.shownIds get() = viewModel.bookingRequestList.value.orEmpty().map { it.id }
val BookingNewRequestsV3Fragment.waitingIds get() = viewModel.bookingNewRequestList.value.orEmpty().map { it.id }

/** Delivers an FCM booking push whose object is [json], as the system hands it to the app's messaging service. */
fun deliverBookingPush(json: String) {
    val service = Robolectric.buildService(FCMMessagingService::class.java).create().get()
    service.onMessageReceived(RemoteMessage.Builder("driver@fcm").setData(mapOf("type" to "booking", "title" to "Booking", "body" to "", "object" to json)).build())
    settle()
}

/**
 * The driver leaves the app: the activity tracker, which outlives a test's application, starts
 * again on this one with no screen in front.
 */
fun leaveTheApp() {
    Foreground::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    Foreground.init(RuntimeEnvironment.getApplication())
}

/** Types [text] into the location search and, once the server's suggestions show, picks the first. */
fun NewChooseLocationActivity.pickFirstSuggestion(text: String) {
    findViewById<EditText>(R.id.et_search).setText(text)
    val suggestions = findViewById<RecyclerView>(R.id.listSearch)
    check(waitUntil(8000) { settle(); suggestions.childCount > 0 }) { "no suggestion for $text" }
    suggestions.getChildAt(0).tap()
    settle()
}
