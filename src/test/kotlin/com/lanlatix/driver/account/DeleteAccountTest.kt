/*
 * Signs in a seeded account with prefix +66, opens delete account from the account settings, ticks
 * a reason through the screen's view model and submits it. It then checks that StubServer recorded
 * the chosen reason id and that the main screen opens WebViewActivity with the external form for
 * that account's country.
 */
package com.lanlatix.driver.account

import com.lanlatix.driver.HostTest
import android.content.Intent
import android.view.View
import com.lanlatix.driver.ui.screen.account_deletion.DeleteAccountViewModel
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.submitSignIn
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Delete the account from account settings: the reasons submitted, then the country's external form. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest : HostTest() {
    @Test
    fun theChosenReasonIsSubmittedAndTheFormOpens() {
        // Uses the +66 prefix, which makes the account's country decide which form URL is expected
        // at the end.
        val signIn = submitSignIn("811111111", prefix = "+66")
        check(waitUntil { shadowOf(signIn).peekNextStartedActivity()?.component?.className == BookingActivity::class.java.name })
        val main = Robolectric.buildActivity(BookingActivity::class.java, shadowOf(signIn).nextStartedActivity).setup().get()
        val settings = openAccountSettings(main)
        settings.requireView().findViewById<View>(R.id.deleteAccountLayout).tap()
        assertTrue(waitUntil { settings.childFragmentManager.findFragmentByTag("deleteAccountFragment")?.view != null })
        // The next step reads the view model through the Lazy in the fragment's field whose name
        // starts with viewModel, so the test drives the same instance the screen observes.
        val fragment = settings.childFragmentManager.findFragmentByTag("deleteAccountFragment")!!
        // What the screen's reason list and conditions page hand the view model: reason 2 ticked, then submit.
        val model = fragment.javaClass.declaredFields.first { it.name.startsWith("viewModel") }
            .apply { isAccessible = true }.get(fragment).let { (it as Lazy<*>).value as DeleteAccountViewModel }
        // The reason list loads from the server, so the reasons can only be ticked once it has
        // reached Success.
        assertTrue(waitUntil { model.listReason.value is DataResult.Success })
        val reasons = (model.listReason.value as DataResult.Success).data!!
        reasons.first { it.name == "Too few bookings" }.isChecked = true
        // The edited list is handed back as the screen would hand it; the submit below sends the
        // ticked ids.
        model.updateListReason(reasons)
        model.submitDeletionReasons()

        // This is re-read on every call, so each poll sees the records that StubServer has
        // gathered so far.
        val deletions = { StubServer.store().records.map { it.asJsonObject }.filter { it.get("_type").asString == "account_deletion" } }
        assertTrue(waitUntil { deletions().isNotEmpty() })
        // The ids are normalised so that ["2"] and [2.0] both compare as [2].
        assertEquals("[2]", deletions().last().get("delete_reason_ids").toString().replace("\"", "").replace(".0", ""))
        // Other screens the main screen starts meanwhile (a popup, a booking) may come first.
        var form: Intent? = null
        assertTrue(waitUntil {
            // Started intents are drained until a WebViewActivity one appears, and the elvis
            // operator keeps a form already found. generateSequence stops at the first null, so
            // each poll takes only the intents queued so far.
            form = form ?: generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == WebViewActivity::class.java.name }
            form != null
        })
        // The URL is read from the BUNDLE_WEBVIEW_URL extra.
        assertEquals("https://form.jotform.com/210742204889458", form!!.getStringExtra("BUNDLE_WEBVIEW_URL"))
    }
}
