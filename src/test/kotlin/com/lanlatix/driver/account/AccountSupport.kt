/*
 * Shared steps for the account tests. The helpers reach screens the way a driver does and fail
 * fast with check when a screen does not appear. openAccountSettings builds on openProfile, and
 * both expect a BookingActivity that is already signed in. account looks up a seeded StubServer
 * account by its phone, and first throws when none matches.
 */
package com.lanlatix.driver.account

import android.app.Dialog
import android.widget.Button
import com.lanlatix.driver.R
import com.lanlatix.stubserver.StubServer
import com.lanlatix.stubserver.Store
import org.robolectric.shadows.ShadowDialog
import android.view.View
import androidx.fragment.app.Fragment
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.fragment.AccountSettingsFragment
import com.lanlatix.driver.fragment.ProfileFragment
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap

/** The stand-in server's account with [phone]. */
fun account(phone: String): Store.Account = StubServer.store().accounts.first { it.profile.get("phone").asString == phone }

/** Presses OK on the app's alert dialog once it shows. */
fun pressOkOnLatestDialog(): Dialog {
    // Waits until the latest dialog is both showing and carries the app's OK button, so system
    // dialogs or ones already closed are not tapped.
    check(waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<Button>(R.id.dialog_lanlatix_btn_ok) != null } == true })
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<Button>(R.id.dialog_lanlatix_btn_ok).tap()
    return dialog
}

/** Opens the profile through the main screen's drawer. */
fun openProfile(main: BookingActivity): Fragment {
    // Drawer index 3 is the entry that the wait below expects to bring up a ProfileFragment.
    main.onNavigationDrawerItemSelected(3)
    // view != null means the fragment has created its layout, so its controls can be found.
    check(waitUntil { main.supportFragmentManager.fragments.any { it is ProfileFragment && it.view != null } })
    return main.supportFragmentManager.fragments.first { it is ProfileFragment }
}

/** Opens account settings from the profile. */
fun openAccountSettings(main: BookingActivity): AccountSettingsFragment {
    val profile = openProfile(main)
    profile.requireView().findViewById<View>(R.id.profile_account_settings_layout).tap()
    // Account settings is a child of the profile fragment, found by the tag "account settings".
    check(waitUntil { profile.childFragmentManager.findFragmentByTag("account settings")?.view != null })
    return profile.childFragmentManager.findFragmentByTag("account settings") as AccountSettingsFragment
}
