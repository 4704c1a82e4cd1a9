/*
 * Drives the forgot-password dialog from the sign-in screen against StubServer: tap the link, fill
 * the phone field, then press the button twice. After each press the test compares the code
 * StubServer recorded for that phone with the account's stored password. The second press is
 * expected to raise an error dialog inside the forgot-password fragment and to leave the password
 * at the first code, so the two taps must run in this order.
 */
package com.lanlatix.driver.account

import com.lanlatix.driver.HostTest
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.SignInActivity
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Forgot password from the sign-in screen: a new password by SMS, then a wait before the next. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest : HostTest() {
    @Test
    fun aResetSendsANewPasswordAndASecondRequestMustWait() {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        signIn.findViewById<TextView>(R.id.sign_in_lbl_forgot_password).tap()
        // The dialog is added to the fragment manager asynchronously, so the test waits for its
        // view; requireView below would throw without it.
        assertTrue(waitUntil { signIn.supportFragmentManager.findFragmentByTag("forgot_pass")?.view != null })
        val fragment = signIn.supportFragmentManager.findFragmentByTag("forgot_pass") as DialogFragment
        val phone = fragment.requireView().findViewById<EditText>(R.id.forgot_password_txt_phone)
        phone.setText("912345678")
        val button = fragment.requireView().findViewById<android.view.View>(R.id.forgot_password_btn_get_new_password)
        button.tap()
        assertTrue(waitUntil { StubServer.store().lastCodeSentTo("912345678") != null })
        val sent = StubServer.store().lastCodeSentTo("912345678")
        // The code sent by SMS becomes the account's new password.
        assertEquals(sent, account("912345678").password)

        button.tap()
        // The error dialog belongs to the forgot-password fragment's child manager, not to the
        // activity's.
        assertTrue(waitUntil { fragment.childFragmentManager.findFragmentByTag("apiErrorDialog") != null })
        assertEquals(sent, account("912345678").password)
        // The new password must differ from the seeded one.
        assertNotEquals("secret123", sent)
    }
}
