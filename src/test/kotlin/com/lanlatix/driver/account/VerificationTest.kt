/*
 * Reaches VerificationActivity by signing in with an unverified seeded account and building the
 * activity from the intent that sign-in started. The main test changes the number, resends the
 * code, and enters the last code StubServer recorded for the new number. It then checks the
 * outbox, the account's sms_confirmed_at and the stored session. The other tests cover focus and
 * keyboard on the digit boxes, and a confirmation that is answered after the activity has been
 * destroyed.
 */
package com.lanlatix.driver.account

import com.lanlatix.driver.HostTest
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.VerificationActivity
import com.lanlatix.driver.submitSignIn
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Verify the phone with the SMS code the server sends, after signing in unverified; edit the number; resend the code. */
@RunWith(RobolectricTestRunner::class)
class VerificationTest : HostTest() {
    /**
     * check throws IllegalStateException rather than an assertion error, which marks a failure
     * here as setup and not the tested outcome.
     */
    private fun openVerification(): VerificationActivity {
        val signIn = submitSignIn("922222222")
        check(waitUntil { shadowOf(signIn).peekNextStartedActivity() != null })
        return Robolectric.buildActivity(VerificationActivity::class.java, shadowOf(signIn).nextStartedActivity).setup().get()
    }

    @Test
    fun aNewNumberAndAResentCodeThenVerifyThePhoneAndOpenTheMainScreen() {
        val verification = openVerification()
        verification.findViewById<TextView>(R.id.passcode_verification_txt_edit_number).tap()
        assertTrue(waitUntil { verification.supportFragmentManager.findFragmentByTag("EditPhoneNumberFragment")?.view != null })
        val edit = verification.supportFragmentManager.findFragmentByTag("EditPhoneNumberFragment")!!.requireView()
        edit.findViewById<EditText>(R.id.editPhoneNumberTxtPhone).setText("977777777")
        edit.findViewById<View>(R.id.edit_phone_number_btn_finish).tap()
        // Changing the number sends a new code to it, so a code recorded for the new number shows
        // the change reached the server.
        assertTrue(waitUntil { StubServer.store().lastCodeSentTo("977777777") != null })
        // pressOkOnLatestDialog returns the dialog it pressed, which is also dismissed here.
        pressOkOnLatestDialog().dismiss()
        assertTrue(waitUntil { verification.findViewById<TextView>(R.id.passcodeVerificationLblDescription).text.contains("977777777") })

        // This is the outbox size before the resend; a larger size afterwards shows a new SMS went
        // out.
        val sent = StubServer.store().outbox.size()
        verification.findViewById<TextView>(R.id.passcode_verification_txt_resent_sms).tap()
        assertTrue(waitUntil { StubServer.store().outbox.size() > sent })
        pressOkOnLatestDialog()
        // Setting the hidden field's text submits the code with no button press; the wait below
        // relies on that.
        verification.findViewById<EditText>(R.id.verificationTxtHiddenCode).setText(StubServer.store().lastCodeSentTo("977777777"))
        assertTrue(waitUntil { shadowOf(verification).peekNextStartedActivity() != null })
        assertEquals(BookingActivity::class.java.name, shadowOf(verification).nextStartedActivity.component?.className)
        // Zero stands for unconfirmed, so a nonzero time shows the server confirmed the phone.
        assertNotEquals(0L, account("977777777").profile.get("sms_confirmed_at").asLong)
        assertTrue(DriverUserManager.isLoggedIn(verification))
    }

    @Test
    fun tappingTheDigitBoxesPutsTheKeyboardOnTheCodeField() {
        val verification = openVerification()
        // A tap on the digit boxes must move focus to the hidden code field and show the soft
        // keyboard.
        verification.findViewById<View>(R.id.verificationSectionDigits).tap()
        assertTrue(verification.findViewById<EditText>(R.id.verificationTxtHiddenCode).isFocused)
        assertTrue(shadowOf(verification.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun aCodeAnsweredAfterTheScreenIsGoneOpensNothing() {
        val signIn = submitSignIn("922222222")
        check(waitUntil { shadowOf(signIn).peekNextStartedActivity() != null })
        // The controller is kept, not only the activity, so the lifecycle can be driven down to
        // destroy.
        val screen = Robolectric.buildActivity(VerificationActivity::class.java, shadowOf(signIn).nextStartedActivity).setup()
        screen.get().findViewById<EditText>(R.id.verificationTxtHiddenCode).setText("4321")
        // The server confirms the code, and its answer waits on the main thread, left idle, until the screen is gone.
        val end = System.currentTimeMillis() + 15000
        // Thread.sleep polls the account without running the main looper, and the bound ends the
        // loop after 15 seconds either way.
        while (account("922222222").profile.get("sms_confirmed_at").asLong == 0L && System.currentTimeMillis() < end) Thread.sleep(20)
        // The loop can end on time alone, so this confirms the server really recorded the code.
        assertTrue(account("922222222").profile.get("sms_confirmed_at").asLong != 0L)
        // The screen is destroyed while the answer is still queued; for two seconds after that,
        // nothing may be started from it.
        screen.pause().stop().destroy()
        assertFalse(waitUntil(2000) { shadowOf(screen.get()).peekNextStartedActivity() != null })
    }
}
