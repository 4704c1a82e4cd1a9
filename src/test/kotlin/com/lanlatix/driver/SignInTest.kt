package com.lanlatix.driver

import android.widget.AutoCompleteTextView
import android.widget.Button
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.SignInActivity
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sign in with country code, phone and password, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Before fun startServer() {
        StubServer.start(18080)
        prepareHost()
    }

    @After fun stopServer() {
        StubServer.stop()
        stopHost()
    }

    private fun signIn(phone: String, password: String): SignInActivity {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        activity.findViewById<AutoCompleteTextView>(R.id.sign_in_txt_phone_number).setText(phone)
        activity.findViewById<AutoCompleteTextView>(R.id.sign_in_txt_password).setText(password)
        activity.findViewById<Button>(R.id.sign_in_btn_sign_in).performClick()
        return activity
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndSignsNoOneIn() {
        val activity = signIn("912345678", "wrong-password")
        assertTrue(waitUntil { activity.supportFragmentManager.findFragmentByTag("apiErrorDialog") != null })
        assertFalse(DriverUserManager.isLoggedIn(RuntimeEnvironment.getApplication()))
        assertEquals(null, shadowOf(activity).nextStartedActivity?.component?.className?.takeIf { it == BookingActivity::class.java.name })
    }
}
