/*
 * Types two prefixed numbers into the sign-in phone field and checks that leaving the field splits
 * off the prefix. The prefix goes into the country code view, the stored country is set, and only
 * the local number stays in the field.
 */
package com.lanlatix.driver.account

import com.lanlatix.driver.HostTest
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.SignInActivity
import com.lanlatix.driver.app.LanlatixGlobal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The sign-in screen reads the country from the prefix of the phone number typed. */
@RunWith(RobolectricTestRunner::class)
class CountryCodeTest : HostTest() {
    @Test
    fun thePhonePrefixSetsTheCountry() {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        val shown = signIn.findViewById<TextView>(R.id.tv_country_code)
        val phone = signIn.findViewById<AutoCompleteTextView>(R.id.sign_in_txt_phone_number)
        // Each case runs on the same screen, so the second case also shows that a changed prefix
        // replaces the country set earlier.
        for ((prefix, country) in listOf("+66" to "th", "+62" to "id")) {
            phone.requestFocus()
            phone.setText(prefix + "855555555")
            // Moving focus to the password field is what triggers reading the prefix, so the
            // checks come after it.
            signIn.findViewById<AutoCompleteTextView>(R.id.sign_in_txt_password).requestFocus()
            // For example, "+66855555555" gives the country "th", shows "+66", and leaves
            // "855555555".
            assertEquals(country, LanlatixGlobal.getCountry_code(signIn).lowercase())
            assertEquals(prefix, shown.text.toString())
            assertEquals("855555555", phone.text.toString())
        }
    }
}
