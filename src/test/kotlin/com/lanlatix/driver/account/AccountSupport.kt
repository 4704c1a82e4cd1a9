package com.lanlatix.driver.account

import android.app.Dialog
import android.widget.AutoCompleteTextView
import android.widget.Button
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.SignInActivity
import com.lanlatix.stubserver.StubServer
import com.lanlatix.stubserver.Store
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.fragment.AccountSettingsFragment
import com.lanlatix.driver.fragment.ProfileFragment
import com.lanlatix.driver.waitUntil

/** Fills the sign-in form as [phone] with the country [prefix] and presses "sign in". */
fun submitSignInWithPrefix(prefix: String, phone: String, password: String = "secret123"): SignInActivity {
    val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
    val phoneView = signIn.findViewById<AutoCompleteTextView>(R.id.sign_in_txt_phone_number)
    phoneView.requestFocus()
    phoneView.setText("$prefix$phone")
    val passwordView = signIn.findViewById<AutoCompleteTextView>(R.id.sign_in_txt_password)
    passwordView.requestFocus()
    passwordView.setText(password)
    signIn.findViewById<Button>(R.id.sign_in_btn_sign_in).performClick()
    return signIn
}

/** The stand-in server's account with [phone]. */
fun account(phone: String): Store.Account = StubServer.store().accounts.first { it.profile.get("phone").asString == phone }

/** Presses OK on the app's alert dialog once it shows. */
fun pressOkOnLatestDialog(): Dialog {
    check(waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<Button>(R.id.dialog_lanlatix_btn_ok) != null } == true })
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<Button>(R.id.dialog_lanlatix_btn_ok).performClick()
    return dialog
}

/** Opens the profile through the main screen's drawer. */
fun openProfile(main: BookingActivity): Fragment {
    main.onNavigationDrawerItemSelected(3)
    check(waitUntil { main.supportFragmentManager.fragments.any { it is ProfileFragment && it.view != null } })
    return main.supportFragmentManager.fragments.first { it is ProfileFragment }
}

/** Opens account settings from the profile. */
fun openAccountSettings(main: BookingActivity): AccountSettingsFragment {
    val profile = openProfile(main)
    profile.requireView().findViewById<View>(R.id.profile_account_settings_layout).performClick()
    check(waitUntil { profile.childFragmentManager.findFragmentByTag("account settings")?.view != null })
    return profile.childFragmentManager.findFragmentByTag("account settings") as AccountSettingsFragment
}

private fun View.composeRoot(): RootForTest? = this as? RootForTest
    ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).composeRoot() } }

/** Like [waitUntil], letting the clock run so that Compose gets its frames. */
fun waitForFrames(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 15000
    while (System.currentTimeMillis() < end) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        if (done()) return true
        Thread.sleep(10)
    }
    return done()
}

/** The clickable node of the Compose screen inside [view] that shows [text], if any. */
fun composeNode(view: View, text: String): SemanticsNode? = view.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true)
    ?.firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

/** Clicks what shows [text] on the Compose screen inside [view]. */
fun composeClick(view: View, text: String) {
    check(waitForFrames { composeNode(view, text) != null }) {
        "nothing clickable shows \"$text\" in " + view.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true)?.map { "" + it.config.getOrNull(SemanticsProperties.Text) + it.boundsInRoot }
    }
    composeNode(view, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
}
