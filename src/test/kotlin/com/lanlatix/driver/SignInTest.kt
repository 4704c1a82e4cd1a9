/*
 * Checks sign-in against StubServer with the seeded phone 912345678: a wrong password shows the
 * error dialog and leaves no driver signed in, and the right one stores the driver and opens
 * BookingActivity.
 */
package com.lanlatix.driver

import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.storage.DriverUserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sign in with country code, phone and password, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInTest : HostTest() {
    @Test
    fun aWrongPasswordShowsTheErrorAndSignsNoOneIn() {
        val activity = submitSignIn("912345678", "wrong-password")
        // The failure is detected by the dialog fragment tag "apiErrorDialog" appearing, within
        // waitUntil's default timeout.
        assertTrue(waitUntil { activity.supportFragmentManager.findFragmentByTag("apiErrorDialog") != null })
        assertFalse(DriverUserManager.isLoggedIn(RuntimeEnvironment.getApplication()))
        // Only the next started screen is checked, and only against BookingActivity, so other
        // screens started meanwhile do not fail the test.
        assertEquals(null, shadowOf(activity).nextStartedActivity?.component?.className?.takeIf { it == BookingActivity::class.java.name })
    }

    @Test
    fun theRightPasswordSavesTheDriverAndOpensTheMainScreen() {
        val main = signInAndOpenMain()
        assertTrue(DriverUserManager.isLoggedIn(main))
        // The stored phone lacks the +84 prefix that was typed.
        assertEquals("912345678", DriverUserManager.getCurrentDriverUser(main)?.phone)
    }
}
