/*
 * Covers the steps of a running booking in BookingManagerActivity against the stub server:
 * arriving at the first stop, cancelling as the driver, reporting the customer, and a stuffing
 * step that must stay done across pause and resume. Each test opens a running booking, acts on its
 * views or its three-dots menu, then polls the stub store for the server-side result. The
 * controller variant is used where the test drives the lifecycle itself. The local stop helper
 * finds a stop in the store by id, and chooseMenu picks a popup-menu item by its title.
 */
package com.lanlatix.driver.bookings

import com.lanlatix.driver.HostTest
import android.widget.Button
import android.widget.EditText
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.activity.ReportCustomerActivity
import org.robolectric.Robolectric
import com.lanlatix.driver.R
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** Running a booking in BookingManagerActivity: arriving at a stop, cancelling as the driver, reporting the customer. */
@RunWith(RobolectricTestRunner::class)
class RunBookingTest : HostTest() {
    /**
     * Takes the first four characters as the booking id, so "10031" is looked up in booking
     * "1003". first{} throws if no stop has that id.
     */
    private fun stop(id: String) = StubServer.store().bookings[id.substring(0, 4)]!!.getAsJsonArray("locations")
        .map { it.asJsonObject }.first { it.get("id").asString == id }

    @Test
    fun arrivingAtTheFirstStopSendsTheArrivalAndItsPositionTracking() {
        val screen = openRunningBooking(signInAndOpenMain(), "1003")
        val fragment = runningFragment(screen)
        giveDevicePosition(fragment, 10.77, 106.70)
        // Navigation leads to the first stop.
        screen.findViewById<android.view.View>(R.id.upcoming_btn_navigation).tap()
        // The navigation target is the stop's coordinates with six decimals, not the device
        // position set above.
        assertEquals("google.navigation:q=10.780000,106.706000", org.robolectric.Shadows.shadowOf(screen).nextStartedActivity.data.toString())
        val arrive = screen.findViewById<Button>(R.id.btn_signature_upload)
        // The same button serves both arrival and signature; its text shows which step it is on.
        assertTrue(waitUntil { arrive.isShown && arrive.text == screen.getString(R.string.txt_i_have_arrived) })
        arrive.tap()
        // Arrival is recorded on the stop asynchronously, hence the poll.
        assertTrue(waitUntil { stop("10031").has("arrived_at") })
        // Position trackings reach the stop together with the arrival.
        assertTrue(stop("10031").getAsJsonArray("position_trackings").size() > 0)
        assertEquals("delivery_in_progress", StubServer.store().bookings["1003"]!!.get("status").asString)
        // After arrival the same button switches to collecting the signature.
        assertTrue(waitUntil { arrive.text == screen.getString(R.string.txt_collect_signature) })
    }

    @Test
    fun cancellingAsTheDriverShowsThePenaltyFirst() {
        val screen = openRunningBooking(signInAndOpenMain(), "1003")
        chooseMenu(screen, R.string.txt_cancel_booking)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog() is CommonDialog && ShadowDialog.getLatestDialog().isShowing })
        val confirm = ShadowDialog.getLatestDialog()
        // While the penalty dialog shows, nothing has been sent: the booking keeps its accepted
        // status.
        assertEquals("booking 1003 is not canceled before the driver confirms", "driver_accept_booking",
            StubServer.store().bookings["1003"]!!.get("status").asString)
        val message = confirm.findViewById<android.widget.TextView>(R.id.dialog_tv_message).text.toString()
        // The message is passed as the failure text so a mismatch shows what the dialog said; the
        // amount is only checked loosely.
        assertTrue(message, message.startsWith("Canceling this booking costs a penalty of") && message.contains("20"))
        confirm.findViewById<Button>(R.id.dialog_btn_positive).tap()
        assertTrue(waitUntil { StubServer.store().bookings["1003"]!!.get("status").asString == "canceled" })
        // The server records who canceled.
        assertEquals("driver", StubServer.store().bookings["1003"]!!.get("canceled_by").asString)
    }

    @Test
    fun reportingTheCustomerSendsTheDriversFeedback() {
        val screen = openRunningBooking(signInAndOpenMain(), "1003")
        chooseMenu(screen, R.string.report_lbl_report_customer)
        val report = org.robolectric.Shadows.shadowOf(screen).nextStartedActivity
        assertEquals(ReportCustomerActivity::class.java.name, report.component?.className)
        // The report activity is built from the captured intent, since the started activity is not
        // launched on its own.
        val reportScreen = Robolectric.buildActivity(ReportCustomerActivity::class.java, report).setup().get()
        reportScreen.findViewById<EditText>(R.id.report_customer_user_comment).setText("Customer was rude")
        reportScreen.findViewById<Button>(R.id.report_customer_btn_submit).tap()
        assertTrue(waitUntil { StubServer.store().bookings["1003"]!!.has("driver_feedback") })
        // driver_feedback is compared as serialized JSON text, so the comment may sit anywhere
        // inside it.
        assertTrue(StubServer.store().bookings["1003"]!!.get("driver_feedback").toString().contains("Customer was rude"))
    }

    @Test
    fun startedStuffingStaysDoneWhenTheScreenResumes() {
        // A SPIL booking arrived at its first stop.
        StubServer.store().bookings["1004"]!!.addProperty("is_in_extended_zone", true)
        // The controller is needed so the test can pause and resume the same activity.
        val controller = openRunningBookingController(signInAndOpenMain(), "1004")
        giveDevicePosition(runningFragment(controller.get()), 10.778, 106.703)
        val stuffing = controller.get().findViewById<Button>(R.id.upcoming_btn_start_stuffing)
        assertTrue(waitUntil { stuffing.isShown })
        stuffing.tap()
        // Done means the button is hidden and a tracking marked location_stuffing has reached the
        // stop.
        assertTrue(waitUntil { !stuffing.isShown && stop("10041").getAsJsonArray("position_trackings")?.toString()?.contains("location_stuffing") == true })
        // Pausing and resuming must not bring the button back.
        controller.pause().resume()
        // The fragment must be resumed again before the final check means anything.
        assertTrue(waitUntil { runningFragment(controller.get()).isResumed })
        assertFalse(stuffing.isShown)
    }

    /** Opens the three-dots menu of the running booking and picks the item titled [title]. */
    private fun chooseMenu(screen: BookingManagerActivity, title: Int) {
        screen.findViewById<android.view.View>(R.id.threeDotsBtn).tap()
        assertTrue(waitUntil { ShadowPopupMenu.getLatestPopupMenu() != null })
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Matches by the localized title; first{} throws if the menu has no such item.
        val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == screen.getString(title) }
        // Calls the popup's click listener directly through its shadow, as if the item had been
        // chosen.
        org.robolectric.Shadows.shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
    }
}
