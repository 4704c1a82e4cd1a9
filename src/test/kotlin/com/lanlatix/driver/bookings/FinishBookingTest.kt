package com.lanlatix.driver.bookings

import com.lanlatix.driver.HostTest
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.waitUntil
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing a stop and finishing a booking at its last stop. */
@RunWith(RobolectricTestRunner::class)
class FinishBookingTest : HostTest() {
    private fun status(id: String) = StubServer.store().bookings[id]!!.get("status").asString

    @Test
    fun signingTheLastStopFinishesTheBooking() {
        val screen = openRunningBooking(signInAndOpenMain(), "1021")
        giveDevicePosition(runningFragment(screen), 10.758, 106.668)
        arriveAtCurrentStop(screen)
        signAs(openSignScreen(screen), "Quan Le")
        assertTrue(waitUntil(30000) { status("1021") == "delivery_completed" })
        assertEquals("Quan Le", serverStop("10212").get("recipient_name").asString)
        assertTrue(StubServer.store().uploads.isNotEmpty())
        assertTrue(waitUntil { screen.supportFragmentManager.findFragmentByTag("finished_popup") != null })
    }
}
