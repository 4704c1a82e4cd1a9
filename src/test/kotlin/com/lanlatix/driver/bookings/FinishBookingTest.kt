/*
 * Checks, under Robolectric and against the in-process stub server, that signing the last stop of
 * a running booking completes the booking on the server and shows the finished popup. Each test
 * signs in, opens a running booking, signs its stop, then polls the stub store until the status
 * becomes delivery_completed. The second test first sets the claim window to zero. The signature
 * then stays on the device until the finish dialog is dismissed with its negative button and
 * background work sends it.
 */
package com.lanlatix.driver.bookings

import android.widget.Button
import com.lanlatix.driver.HostTest
import com.lanlatix.driver.R
import com.lanlatix.driver.dialog.FinishBookingDialog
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

/** Signing a stop and finishing a booking at its last stop, with and without reimbursements. */
@RunWith(RobolectricTestRunner::class)
class FinishBookingTest : HostTest() {
    /**
     * Reads the booking's status from the stub store; the !! fails the test at once if the id was
     * never seeded.
     */
    private fun status(id: String) = StubServer.store().bookings[id]!!.get("status").asString

    @Test
    fun signingTheLastStopFinishesTheBooking() {
        val screen = openRunningBooking(signInAndOpenMain(), "1021")
        giveDevicePosition(runningFragment(screen), 10.758, 106.668)
        arriveAtCurrentStop(screen)
        signAs(openSignScreen(screen), "Quan Le")
        // The sign step goes through an upload, so this waits longer than the default waitUntil.
        assertTrue(waitUntil(30000) { status("1021") == "delivery_completed" })
        // Stop ids start with their booking's id, so 10212 is a stop of booking 1021, and the
        // server keeps the name typed on the sign screen.
        assertEquals("Quan Le", serverStop("10212").get("recipient_name").asString)
        // At least one file reached the stub server during signing.
        assertTrue(StubServer.store().uploads.isNotEmpty())
        // The finished popup is looked up by tag in the activity's own fragment manager.
        assertTrue(waitUntil { screen.supportFragmentManager.findFragmentByTag("finished_popup") != null })
    }

    @Test
    fun theLastSignatureOfABookingWithReimbursementsWaitsUntilTheClaimWindowCloses() {
        // The market leaves no time to claim: finishing without a claim closes the window at once.
        StubServer.store().seed.getAsJsonObject("settings").addProperty("time_limit_driver_submit_reimbursements", 0)
        onlineDevice()
        val screen = openRunningBooking(signInAndOpenMain(), "1022")
        signAs(openSignScreen(screen), "Tam")
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? FinishBookingDialog)?.isShowing == true })
        // Checked while the dialog is still open: the stop has no drop-off time on the server yet.
        assertFalse("the signature is held on the device", serverStop("10222").has("drop_off_time"))
        // The negative button finishes without claiming, which closes the zero-length window
        // straight away.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_negative).tap()
        // Advances time so the queued background work can start.
        passTime(2000)
        // ReimbursementTimeoutWorker drops the claim, then UploadLocationDataWorker sends the held stop.
        assertTrue(waitUntil(60000) { status("1022") == "delivery_completed" })
        assertEquals("Tam", serverStop("10222").get("recipient_name").asString)
        assertTrue(waitUntil { screen.supportFragmentManager.findFragmentByTag("finished_popup") != null })
    }
}
