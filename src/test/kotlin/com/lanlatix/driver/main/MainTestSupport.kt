package com.lanlatix.driver.main

import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.firebase.database.FirebaseDatabase
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.ui.new_requests.v3.BookingNewRequestsV3Fragment
import com.lanlatix.driver.waitUntil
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
