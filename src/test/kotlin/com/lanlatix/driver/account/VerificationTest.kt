package com.lanlatix.driver.account

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanlatix.driver.R
import com.lanlatix.driver.STUB_PORT
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.VerificationActivity
import com.lanlatix.driver.prepareHost
import com.lanlatix.driver.stopHost
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.waitUntil
import com.lanlatix.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Verify the phone with the SMS code the server sends, after signing in unverified; edit the number; resend the code. */
@RunWith(RobolectricTestRunner::class)
class VerificationTest {
    @Before fun startServer() {
        StubServer.reset() // the seed data again, whatever earlier tests changed
        StubServer.start(STUB_PORT)
        prepareHost()
    }

    @After fun stopServer() {
        StubServer.stop()
        StubServer.reset() // leaves the seed data to the tests that follow
        stopHost()
    }

    private fun openVerification(): VerificationActivity {
        val signIn = submitSignInWithPrefix("+84", "922222222")
        check(waitUntil { shadowOf(signIn).peekNextStartedActivity() != null })
        return Robolectric.buildActivity(VerificationActivity::class.java, shadowOf(signIn).nextStartedActivity).setup().get()
    }

    @Test
    fun aNewNumberAndAResentCodeThenVerifyThePhoneAndOpenTheMainScreen() {
        val verification = openVerification()
        verification.findViewById<TextView>(R.id.passcode_verification_txt_edit_number).performClick()
        assertTrue(waitUntil { verification.supportFragmentManager.findFragmentByTag("EditPhoneNumberFragment")?.view != null })
        val edit = verification.supportFragmentManager.findFragmentByTag("EditPhoneNumberFragment")!!.requireView()
        edit.findViewById<EditText>(R.id.editPhoneNumberTxtPhone).setText("977777777")
        edit.findViewById<View>(R.id.edit_phone_number_btn_finish).performClick()
        assertTrue(waitUntil { StubServer.store().lastCodeSentTo("977777777") != null })
        pressOkOnLatestDialog().dismiss()
        assertTrue(waitUntil { verification.findViewById<TextView>(R.id.passcodeVerificationLblDescription).text.contains("977777777") })

        val sent = StubServer.store().outbox.size()
        verification.findViewById<TextView>(R.id.passcode_verification_txt_resent_sms).performClick()
        assertTrue(waitUntil { StubServer.store().outbox.size() > sent })
        pressOkOnLatestDialog()
        verification.findViewById<EditText>(R.id.verificationTxtHiddenCode).setText(StubServer.store().lastCodeSentTo("977777777"))
        assertTrue(waitUntil { shadowOf(verification).peekNextStartedActivity() != null })
        assertEquals(BookingActivity::class.java.name, shadowOf(verification).nextStartedActivity.component?.className)
        assertNotEquals(0L, account("977777777").profile.get("sms_confirmed_at").asLong)
        assertTrue(DriverUserManager.isLoggedIn(verification))
    }
}
