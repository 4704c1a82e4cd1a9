package com.lanlatix.driver.bookings

import android.view.View
import android.widget.Button
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lanlatix.driver.HostTest
import com.lanlatix.driver.R
import com.lanlatix.driver.STUB_PORT
import com.lanlatix.driver.dialog.FinishBookingDialog
import com.lanlatix.driver.fragment.BaseBookingListFragment
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A finished booking whose stop data did not reach the server is sent again from My Bookings. */
@RunWith(RobolectricTestRunner::class)
class ReUploadTest : HostTest() {
    /** Finishes booking 1022 while the server is out of reach, so its stop stays held; returns My Bookings. */
    private fun finishWithTheServerAway(): BaseBookingListFragment {
        StubServer.store().seed.getAsJsonObject("settings").addProperty("time_limit_driver_submit_reimbursements", 0)
        onlineDevice()
        val main = signInAndOpenMain()
        val screen = openRunningBooking(main, "1022")
        signAs(openSignScreen(screen), "Tam")
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? FinishBookingDialog)?.isShowing == true })
        // The server is out of reach when the driver finishes without a claim: the upload fails.
        StubServer.close()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_negative).tap()
        val uploads = WorkManager.getInstance(main)
        assertTrue(waitUntil(60000) {
            uploads.getWorkInfosForUniqueWork("UploadLocationDataWorker").get().firstOrNull()?.state == WorkInfo.State.FAILED
        })
        StubServer.start(STUB_PORT)
        return openMyBookings(main, 0)
    }

    @Test
    fun theRetryRowOfMyBookingsSendsTheHeldStopOfAFinishedBooking() {
        // My Bookings shows the booking with its retry row; the driver taps it.
        val list = finishWithTheServerAway()
        assertTrue(waitUntil { shownBookings(list).any { it.id == "1022" && it.status == "STATUS_FINISHED_BUT_CONTAINS_DATA_NOT_UPLOAD" } })
        val retry = cardOf(list, "1022").findViewById<View>(R.id.layoutRetryUploadData)
        assertTrue(retry.visibility == View.VISIBLE)
        assertEquals("delivery_in_progress", StubServer.store().bookings["1022"]!!.get("status").asString)
        retry.tap()

        assertTrue(waitUntil(60000) { StubServer.store().bookings["1022"]!!.get("status").asString == "delivery_completed" })
        assertEquals("Tam", serverStop("10222").get("recipient_name").asString)
        // Refreshed, the ongoing tab no longer holds the booking.
        list.refreshBookingList(true)
        assertTrue(waitUntil { shownBookings(list).none { it.id == "1022" } })
    }

    @Test
    fun theRetryRowSendsOnceAlsoWhenTheFailedUploadIsNoLongerKept() {
        val list = finishWithTheServerAway()
        // WorkManager has dropped the finished upload by the time the driver taps retry.
        val uploads = WorkManager.getInstance(list.requireContext())
        uploads.pruneWork().result.get()
        cardOf(list, "1022").findViewById<View>(R.id.layoutRetryUploadData).tap()

        assertTrue(waitUntil(60000) { StubServer.store().bookings["1022"]!!.get("status").asString == "delivery_completed" })
        lateinit var sent: WorkInfo
        assertTrue(waitUntil { uploads.getWorkInfosForUniqueWork("UploadLocationDataWorker").get().singleOrNull()
            ?.takeIf { it.state == WorkInfo.State.SUCCEEDED }?.also { sent = it } != null })
        // The ended upload starts no other.
        waitUntil(3000) { false }
        assertEquals(listOf(sent.id to WorkInfo.State.SUCCEEDED),
            uploads.getWorkInfosForUniqueWork("UploadLocationDataWorker").get().map { it.id to it.state })
    }

    @Test
    fun theCardOfAFinishedBookingOpensItsDetailsWhenTheFailedUploadIsNoLongerKept() {
        val list = finishWithTheServerAway()
        WorkManager.getInstance(list.requireContext()).pruneWork().result.get()
        cardOf(list, "1022").findViewById<View>(R.id.layoutContent).tap()
        assertTrue(waitUntil { list.childFragmentManager.findFragmentByTag(NewBookingDetailsFragment.TAG) != null })
    }
}
