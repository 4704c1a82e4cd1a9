/*
 * Drives three problem reports from the running-booking screen and checks what the stub server
 * then holds on the stop. Each test opens a running booking, gives the booking fragment a device
 * position, reaches a report fragment and sets that fragment's own position with positionFor,
 * which has to come after shownFragment because it needs the fragment instance. The reasons are
 * filled in asynchronously, so every check polls with waitUntil: first for the radio buttons, then
 * for the stop that stop() reads back from the server store.
 */
package com.lanlatix.driver.bookingdetail

import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lanlatix.driver.HostTest
import com.lanlatix.driver.R
import com.lanlatix.driver.bookings.giveDevicePosition
import com.lanlatix.driver.bookings.openRunningBooking
import com.lanlatix.driver.bookings.runningFragment
import com.lanlatix.driver.delivery_declined.ReportDeliveryDeclinedFragment
import com.lanlatix.driver.fragment.SignFragment
import com.lanlatix.driver.report_location_error.ReportLocationErrorFragment
import com.lanlatix.driver.reupload_signature.ReUploadSignatureReasonFragment
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.util.FileUtils
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reporting a problem at a stop of the running booking: a reason from the server, photos, and the report on the stop. */
@RunWith(RobolectricTestRunner::class)
class ReportStopTest : HostTest() {
    /**
     * Stop ids begin with their booking's id, so "10031" is looked up in booking "1003". Both the
     * `!!` and `first` throw if the booking or the stop is missing.
     */
    private fun stop(id: String): JsonObject = StubServer.store().bookings[id.substring(0, 4)]!!.getAsJsonArray("locations")
        .map { it.asJsonObject }.first { it.get("id").asString == id }

    /** Booking 1007 as a plain running booking, without the add-to-load offer the seed gives it. */
    private fun withoutLoadOffer() = StubServer.store().bookings["1007"]!!.remove("accept_matching_timeout_at")

    @Test
    fun aLocationErrorReportSendsItsReasonPhotoAndTheArrival() {
        val screen = openRunningBooking(signInAndOpenMain(), "1003")
        // The booking screen and the report fragment each get a position, and the report's differs
        // slightly from the booking screen's.
        giveDevicePosition(runningFragment(screen), 10.78, 106.706)
        chooseRunningMenu(screen, R.string.txt_report_location_error)
        val report = shownFragment<ReportLocationErrorFragment>(screen)
        positionFor(report, 10.781, 106.707)
        val reasons = report.requireView().findViewById<RadioGroup>(R.id.radioGroup)
        // The count of two depends on the reasons the stub server is seeded with for this report.
        assertTrue(waitUntil { reasons.childCount == 2 })
        assertEquals("Pin is in the wrong place", (reasons.getChildAt(0) as RadioButton).text)
        val photos = report.requireView().findViewById<RecyclerView>(R.id.attachmentRv)
        // Attachment slot 0 starts the camera, and the app creates the photo file inside booking
        // 1003's folder, which takePhotoWith watches.
        takePhotoWith(screen, itemAt(photos, 0), FileUtils.getBookingFolder(screen, "1003"))
        report.requireView().findViewById<Button>(R.id.submitBtn).tap()
        // Submitting is asynchronous, so the test polls the server store until the stop carries
        // the report.
        assertTrue(waitUntil { stop("10031").has("location_error_attributes") })
        assertEquals(11, stop("10031").getAsJsonObject("location_error_attributes").get("action_reason_id").asInt)
        // The upload name is built from the stop id and the attachment index, here 10031 and 0.
        assertTrue(stop("10031").getAsJsonArray("uploads").toString().contains("Report_Location_10031_0.jpg"))
        // The same submission also stored an arrival time on the stop.
        assertTrue(stop("10031").has("arrived_at"))
        assertTrue(waitUntil { !report.isAdded })
    }

    @Test
    fun aDeclinedDeliveryNeedsAPhotoAndForTheOtherReasonALongDescription() {
        // This must run before the booking is opened, so the screen loads booking 1007 without the
        // offer.
        withoutLoadOffer()
        val screen = openRunningBooking(signInAndOpenMain(), "1007")
        giveDevicePosition(runningFragment(screen), 10.776, 106.689)
        chooseRunningMenu(screen, R.string.txt_delivery_declined)
        val report = shownFragment<ReportDeliveryDeclinedFragment>(screen)
        positionFor(report, 10.776, 106.689)
        val reasons = report.requireView().findViewById<RadioGroup>(R.id.radioGroup)
        assertTrue(waitUntil { reasons.childCount == 3 })
        // The third reason is the one that needs a long description.
        reasons.getChildAt(2).tap() // "Other"
        val description = report.requireView().findViewById<EditText>(R.id.reasonDescriptionEdt)
        val submit = report.requireView().findViewById<Button>(R.id.submitBtn)
        // Without a photo, and with a short description, nothing is sent.
        description.setText("Gate locked")
        submit.tap()
        // Here the photo is taken from attachment slot 1.
        takePhotoWith(screen, itemAt(report.requireView().findViewById(R.id.attachmentRv), 1), FileUtils.getBookingFolder(screen, "1007"))
        submit.tap()
        // The condition never holds, so this only lets time pass before checking that neither tap
        // reached the server.
        waitUntil(1500) { false }
        assertFalse(stop("10072").has("location_error_attributes"))
        // A description of 100 characters is enough.
        val reason = "The recipient's gate was locked and nobody answered the phone or the bell for twenty minutes, sorry."
        // Checks that the text really is 100 characters, because the length is what this step
        // tests.
        assertEquals(100, reason.length)
        description.setText(reason)
        submit.tap()
        assertTrue(waitUntil { stop("10072").has("location_error_attributes") })
        val sent = stop("10072").getAsJsonObject("location_error_attributes")
        assertEquals(33, sent.get("action_reason_id").asInt)
        assertEquals(reason, sent.get("description").asString)
        // Exactly one upload ends up on the stop.
        assertTrue(stop("10072").getAsJsonArray("uploads").size() == 1)
    }

    @Test
    fun aStopLeftByAutoDepartAsksForAReasonThenTheSignatureAgain() {
        // The driver arrived at the first stop and the app departed from it by itself.
        stop("10071").add("position_trackings", com.google.gson.JsonParser.parseString(
            """[{"tracking_type": "location_have_arrived"}, {"tracking_type": "location_auto_depart"}]"""))
        // Both changes to the seed are made before the screen loads booking 1007.
        withoutLoadOffer()
        val screen = openRunningBooking(signInAndOpenMain(), "1007")
        giveDevicePosition(runningFragment(screen), 10.776, 106.689)
        val reupload = screen.findViewById<android.view.View>(R.id.btn_signature_reupload)
        // The re-upload button appears only after the screen has read the stop's tracking entries.
        assertTrue(waitUntil { reupload.isShown })
        reupload.tap()
        val reason = shownFragment<ReUploadSignatureReasonFragment>(screen)
        positionFor(reason, 10.776, 106.689)
        val reasons = reason.requireView().findViewById<RadioGroup>(R.id.radioGroup)
        assertTrue(waitUntil { reasons.childCount == 2 })
        assertEquals("Wrong fees entered", (reasons.getChildAt(0) as RadioButton).text)
        // No reason is tapped before submitting, yet the server still stores the id checked below.
        reason.requireView().findViewById<Button>(R.id.submitBtn).tap()
        assertTrue(waitUntil { stop("10071").has("location_error_attributes") })
        assertEquals(21, stop("10071").getAsJsonObject("location_error_attributes").get("action_reason_id").asInt)
        // shownFragment fails if the sign screen never resumes, so this call is the final
        // assertion.
        shownFragment<SignFragment>(screen)
    }
}
