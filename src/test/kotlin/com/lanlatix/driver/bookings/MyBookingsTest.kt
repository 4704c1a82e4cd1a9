/*
 * Checks the My Bookings list against the stub server's seeded bookings. openMyBookings(main, n)
 * opens tab n: 0 is ongoing, 1 is completed and 2 is canceled, as the tests' assertions show.
 * shownBookings reads the models a list displays, and cardOf or clickCard reaches one booking's
 * card. Tests change the stub store before or between steps, and each list shows the change once
 * it fetches again.
 */
package com.lanlatix.driver.bookings

import com.lanlatix.driver.HostTest
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.tap
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.waitUntil
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My bookings: the three tabs of the drawer's "bookings", and what a card opens. */
@RunWith(RobolectricTestRunner::class)
class MyBookingsTest : HostTest() {
    @Test
    fun theTabsListOngoingCompletedAndCanceledBookings() {
        val main = signInAndOpenMain()
        // Sorted because only membership of the ongoing tab is checked, not its order.
        assertEquals(listOf("1003", "1004", "1007", "1021", "1022"), shownBookings(openMyBookings(main, 0)).map { it.id }.sorted())
        assertEquals(listOf("1005"), shownBookings(openMyBookings(main, 1)).map { it.id })
        val canceled = openMyBookings(main, 2)
        // The canceled tab is kept so its switch can be tapped after the store changes.
        assertEquals(listOf("1006"), shownBookings(canceled).map { it.id })
        // Canceled by me: the driver cancels 1003, then the switch lists it alone.
        StubServer.store().bookings["1003"]!!.addProperty("status", "canceled")
        StubServer.store().bookings["1003"]!!.addProperty("canceled_by", "driver")
        // Tapping the switch makes the list fetch again, so it sees the status just written into
        // the store.
        canceled.requireView().findViewById<SwitchCompat>(R.id.switch_canceled_by_you).tap()
        // Polled because the fetch finishes asynchronously; 1003 must be the only booking listed.
        assertTrue(waitUntil { shownBookings(canceled).map { it.id } == listOf("1003") })
    }

    @Test
    fun aBookingWhoseNetEarningIsNotInYetIsListed() {
        // An uberized booking whose net earning the server has not worked out yet.
        StubServer.store().bookings["1004"]!!.apply { remove("driver_earning_net"); addProperty("is_uberized_booking", true) }
        val card = cardOf(openMyBookings(signInAndOpenMain(), 0), "1004")
        // With no net earning on the server, the card shows an empty text rather than a number.
        assertEquals("", card.findViewById<TextView>(R.id.tvNetIncome).text.toString())
        // The shown booking id carries a prefix, so only containment is checked.
        assertTrue(card.findViewById<TextView>(R.id.tvBookingId).text.contains("PL1004"))
    }

    @Test
    fun aCardOpensTheScreenItsStateCalls() {
        val main = signInAndOpenMain()
        // An ongoing booking opens the running-booking screen.
        clickCard(openMyBookings(main, 0), "1003")
        // peekNextStartedActivity leaves the intent queued, so the wait can poll without using it
        // up.
        assertTrue(waitUntil {
            shadowOf(main).peekNextStartedActivity()?.component?.className == BookingManagerActivity::class.java.name
        })
        // nextStartedActivity takes the intent off the queue for the checks below.
        val started = shadowOf(main).nextStartedActivity
        // The booking travels as a parcelable extra under this key.
        assertEquals("1003", started.getParcelableExtra<com.lanlatix.driver.model.BookingModel>("com.lanlatix.driver.booking_object")?.id)
        // A completed booking opens the details dialog.
        val completed = openMyBookings(main, 1)
        clickCard(completed, "1005")
        // The details dialog is added to the list fragment's child fragment manager, not the
        // activity's.
        assertTrue(waitUntil { completed.childFragmentManager.findFragmentByTag(NewBookingDetailsFragment.TAG) != null })
    }
}
