/*
 * Tests the driver's answer to an offer that adds another LTL load to booking 1007, and reads the
 * outcome from the stub server's store. offerWaits reports whether the seed's review_changes still
 * holds 1007, so after tapping, each case polls it until it turns false. review takes its fragment
 * manager as a lambda, so the same helper serves both the My Bookings list and a BookingActivity
 * started from a push. Accepting must leave two LTL ids and three locations. Declining must keep
 * the booking's stops, status and driver. Both paths remove accept_matching_timeout_at.
 */
package com.lanlatix.driver.loadboard

import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.messaging.RemoteMessage
import com.lanlatix.driver.HostTest
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.bookings.clickCard
import com.lanlatix.driver.bookings.openMyBookings
import com.lanlatix.driver.fcm.FCMMessagingService
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Booking 1007 waits for the driver's answer to adding another LTL load to it (seed). */
@RunWith(RobolectricTestRunner::class)
class AddToLoadReviewTest : HostTest() {
    /**
     * Reads the store anew on each call, so assertions see the booking after the server has
     * handled the answer. The !! throws if the seed has no 1007.
     */
    private fun booking() = StubServer.store().bookings["1007"]!!
    private fun offerWaits() = StubServer.store().seed.getAsJsonObject("review_changes").has("1007")

    /** The review dialog once its accept / decline buttons show. */
    private fun review(fragments: () -> FragmentManager): NewBookingDetailsFragment {
        // The lambda is called again on each poll, so a fragment manager that only exists later,
        // such as that of an activity started mid-test, is still seen.
        check(waitUntil {
            (fragments().findFragmentByTag(NewBookingDetailsFragment.TAG) as? NewBookingDetailsFragment)?.btnNegative?.visibility == View.VISIBLE
        }) { "no review" }
        return fragments().findFragmentByTag(NewBookingDetailsFragment.TAG) as NewBookingDetailsFragment
    }

    @Test
    fun acceptingTheReviewFromMyBookingsAddsTheLoadToTheBooking() {
        val main = signInAndOpenMain()
        val list = openMyBookings(main, 0)
        clickCard(list, "1007")
        val review = review { list.childFragmentManager }
        // "Accept" counts down the seconds the offer has left.
        assertTrue(review.btnPositive!!.text.startsWith(main.getString(R.string.txt_accept_booking)))
        // btnPositive is non-null here because review only returns once btnNegative is visible.
        review.btnPositive!!.tap()
        assertTrue(waitUntil { !offerWaits() })
        // Accepting merges the offered load into the booking: both LTL ids in this order, and a
        // third location.
        assertEquals(listOf("ltl-1007-a", "ltl-1007-b"), booking().getAsJsonArray("ltl_booking_ids").map { it.asString })
        assertEquals(3, booking().getAsJsonArray("locations").size())
        assertFalse(booking().has("accept_matching_timeout_at"))
        // The review fragment is removed from the list's child manager once the answer is sent.
        assertTrue(waitUntil { list.childFragmentManager.findFragmentByTag(NewBookingDetailsFragment.TAG) == null })
    }

    @Test
    fun aMatchingPushOpensThePopupWhoseButtonLeadsToTheReviewWhereDecliningKeepsTheBookingAsItWas() {
        val main = signInAndOpenMain()
        // Reuses the seeded timeout, so the push describes the same offer the server holds.
        val timeout = booking().get("accept_matching_timeout_at").asLong
        // Calls onMessageReceived directly instead of going through Firebase. The object field
        // carries JSON whose new_booking_matching event is what leads to the
        // BookingHasAddToLoadDialog popup.
        Robolectric.buildService(FCMMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("driver@fcm").setData(mapOf("type" to "booking", "title" to "Add a load?", "body" to "A load on your way",
                "object" to """{"event":"new_booking_matching","booking_id":"1007","driver_id":"1","accept_matching_timeout_at":$timeout}""")).build())
        check(waitUntil { main.supportFragmentManager.findFragmentByTag("BookingHasAddToLoadDialog")?.view != null }) { "no popup" }
        main.supportFragmentManager.findFragmentByTag("BookingHasAddToLoadDialog")!!.requireView().findViewById<View>(R.id.btnPositive).tap()
        // Robolectric only records the started activity. The test polls for the recorded intent
        // and then builds BookingActivity from it itself.
        check(waitUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == BookingActivity::class.java.name }) { "no details" }
        val details = Robolectric.buildActivity(BookingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The same review helper, this time reading the fragment manager of the details activity.
        review { details.supportFragmentManager }.btnNegative!!.tap()
        assertTrue(waitUntil { !offerWaits() })
        // After declining, the booking has no is_ltl flag and keeps its two stops, its
        // delivery_in_progress status and driver 1.
        assertFalse(booking().has("is_ltl"))
        assertEquals(2, booking().getAsJsonArray("locations").size())
        assertEquals("delivery_in_progress", booking().get("status").asString)
        assertEquals(1, booking().get("driver_id").asInt)
        assertFalse(booking().has("accept_matching_timeout_at"))
    }
}
