/*
 * Drives sign-in through submitSignIn with seeded phone numbers that StubServer answers with
 * different kinds of account. Each test checks where the sign-in screen goes next: a field error,
 * a status dialog, VerificationActivity, or a forced password change followed by BookingActivity.
 * DriverUserManager.isLoggedIn shows whether a session was stored in the branches that must not
 * create one. One test exercises only the phone field's focus handling.
 */
package com.lanlatix.driver.account

import com.lanlatix.driver.HostTest
import android.widget.EditText
import android.widget.TextView
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.SignInActivity
import com.lanlatix.driver.activity.VerificationActivity
import com.lanlatix.driver.fragment.ChangePasswordFragment
import com.lanlatix.driver.submitSignIn
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What sign-in does for each kind of account the server answers with. */
@RunWith(RobolectricTestRunner::class)
class SignInBranchesTest : HostTest() {
    @Test
    fun anEmptyPhoneOrAShortPasswordIsRejectedBeforeAnyRequest() {
        // An empty phone fails validation on its own field with the empty-field message.
        val empty = submitSignIn("", "secret123")
        val phone = empty.findViewById<android.widget.AutoCompleteTextView>(R.id.sign_in_txt_phone_number)
        assertEquals(empty.getString(R.string.sign_up_error_empty_field), phone.error?.toString())
        // The phone is valid, so the five-character password is the field that gets the too-short
        // message.
        val short = submitSignIn("912345678", "12345")
        val password = short.findViewById<android.widget.AutoCompleteTextView>(R.id.sign_in_txt_password)
        assertEquals(short.getString(R.string.sign_up_error_password_too_short), password.error?.toString())
        // The condition never holds, so this waits a full second; any request started in that time
        // would have shown its progress dialog.
        waitUntil(1000) { false }
        assertEquals(null, short.supportFragmentManager.findFragmentByTag("ProgressDialogFragment"))
        assertFalse(DriverUserManager.isLoggedIn(short))
    }

    @Test
    fun aPhoneOfOnlyAPlusSignIsClearedWhenTheDriverLeavesTheField() {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        val country = signIn.findViewById<TextView>(R.id.tv_country_code).text.toString()
        val phone = signIn.findViewById<android.widget.AutoCompleteTextView>(R.id.sign_in_txt_phone_number)
        // The phone check runs when focus leaves the field, so the phone field is focused first
        // and the password field then takes focus.
        phone.requestFocus()
        phone.setText("+")
        signIn.findViewById<android.widget.AutoCompleteTextView>(R.id.sign_in_txt_password).requestFocus()
        assertEquals("", phone.text.toString())
        // The country code must stay as it was; only the phone text is cleared.
        assertEquals(country, signIn.findViewById<TextView>(R.id.tv_country_code).text.toString())
        assertFalse(signIn.isFinishing)
    }

    @Test
    fun inactiveAndRedCardDriversGetTheSuspensionPopupAndStaySignedOut() {
        // Each pair is a country prefix and a seeded phone. Both must end the same way: a status
        // dialog, no API error dialog and no stored session.
        for ((prefix, phone) in listOf("+84" to "944444444", "+62" to "855555555")) {
            val signIn = submitSignIn(phone, prefix = prefix)
            // The phone is passed as the assertion message, so a failure names the account.
            assertTrue(phone, waitUntil { signIn.supportFragmentManager.findFragmentByTag("status_dialog") != null })
            assertEquals(null, signIn.supportFragmentManager.findFragmentByTag("apiErrorDialog"))
            assertFalse(DriverUserManager.isLoggedIn(RuntimeEnvironment.getApplication()))
        }
    }

    @Test
    fun anUnverifiedDriverIsSentToVerification() {
        val signIn = submitSignIn("922222222")
        // peekNextStartedActivity leaves the intent in place; the next line removes and checks it.
        assertTrue(waitUntil { shadowOf(signIn).peekNextStartedActivity() != null })
        assertEquals(VerificationActivity::class.java.name, shadowOf(signIn).nextStartedActivity.component?.className)
        assertFalse(DriverUserManager.isLoggedIn(signIn))
    }

    @Test
    fun aDriverWhoMustUpdateThePasswordChangesItThenReachesTheMainScreen() {
        val signIn = submitSignIn("933333333")
        // This account must change its password, so the sign-in screen shows
        // ChangePasswordFragment instead of leaving.
        assertTrue(waitUntil { signIn.supportFragmentManager.findFragmentByTag("change_password") != null })
        val fragment = signIn.supportFragmentManager.findFragmentByTag("change_password") as ChangePasswordFragment
        waitUntil { fragment.view != null }
        val view = fragment.requireView()
        view.findViewById<EditText>(R.id.change_password_lbl_new_password).setText("newpass99")
        view.findViewById<EditText>(R.id.change_password_lbl_confirm_new_password).setText("newpass99")
        view.findViewById<android.view.View>(R.id.change_password_btn_done).tap()
        assertTrue(waitUntil { account("933333333").password == "newpass99" })
        // A dialog confirms the change, and pressing its OK leads on to BookingActivity.
        assertTrue(waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
        pressOkOnLatestDialog()
        assertTrue(waitUntil { shadowOf(signIn).peekNextStartedActivity()?.component?.className == BookingActivity::class.java.name })
        // The server clears the must-update flag once the new password is saved.
        assertFalse(account("933333333").profile.get("must_update_password").asBoolean)
    }
}
