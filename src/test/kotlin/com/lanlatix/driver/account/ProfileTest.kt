/*
 * Exercises the profile and account-settings screens of a signed-in driver by tapping their views,
 * then reads the StubServer account record to see whether a request went through. The sign-out
 * tests prepare the device's booking cache first, because the settings screen decides from it
 * whether the sign-out row responds. Two tests work below the screens. One calls the signature
 * upload directly with the server stopped and counts failure callbacks. The other saves and
 * restores ProfileFragment to check that a DocumentSignatureDialog comes back bound to its section
 * and to the new fragment's view model.
 */
package com.lanlatix.driver.account

import com.lanlatix.driver.HostTest
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.data.service_areas.model.SectionItemModel
import com.lanlatix.driver.dialog.DocumentSignatureDialog
import com.lanlatix.driver.fragment.ProfileFragment
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.networking.LanlatixAPI
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The profile from the drawer, and its account settings: change password, sign out, and sign out held back by a booking. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : HostTest() {
    /**
     * Looks a tag up in the fragment's own child manager, where these screens put their dialogs
     * and sub-screens.
     */
    private fun Fragment.child(tag: String): Fragment? = childFragmentManager.findFragmentByTag(tag)

    @Test
    fun theProfileShowsTheDriverAndAccountSettingsChangeThePassword() {
        val main = signInAndOpenMain()
        assertEquals("Minh Tran", openProfile(main).requireView().findViewById<TextView>(R.id.profile_lbl_driver_name).text.toString())
        val settings = openAccountSettings(main)
        settings.requireView().findViewById<View>(R.id.changePasswordLayout).tap()
        // The change-password screen is a child of the settings fragment, and its view exists only
        // after that transaction runs.
        assertTrue(waitUntil { settings.child("change_password_profile")?.view != null })
        val view = settings.child("change_password_profile")!!.requireView()
        view.findViewById<EditText>(R.id.change_password_lbl_old_password).setText("secret123")
        view.findViewById<EditText>(R.id.change_password_lbl_new_password).setText("better456")
        view.findViewById<EditText>(R.id.change_password_lbl_confirm_new_password).setText("better456")
        view.findViewById<View>(R.id.change_password_btn_done).tap()
        // The stored password changes only after the request completes, so it is polled rather
        // than read once.
        assertTrue(waitUntil { account("912345678").password == "better456" })
    }

    @Test
    fun signingOutFromAccountSettingsEndsTheSession() {
        val main = signInAndOpenMain()
        // The driver keeps no booking on the device (the main screen caches the ongoing ones).
        val cache = BookingSQLiteHelper.getInstance(main)
        // The wait of up to five seconds lets the main screen finish filling the cache, so that
        // fill cannot land after the delete below and undo it.
        waitUntil(5000) { cache.countAllCachedBookingSingle.blockingGet() > 0 }
        cache.deleteAllCachedBookingSingle.blockingGet()
        val settings = openAccountSettings(main)
        val signOut = settings.requireView().findViewById<View>(R.id.signOutLayout)
        // The row gets its listener only once the screen has checked for held bookings; a tap
        // before that would do nothing.
        assertTrue(waitUntil { signOut.visibility == View.VISIBLE && signOut.hasOnClickListeners() })
        // The driver is set available first, so the false read at the end comes from signing out
        // and not from the seed.
        account("912345678").profile.addProperty("is_available", true)
        signOut.tap()
        // Sign-out asks for confirmation; the positive button of the latest dialog gives it.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dialog_btn_positive).tap()
        assertTrue(waitUntil { !DriverUserManager.isLoggedIn(main) })
        assertFalse(account("912345678").profile.get("is_available").asBoolean)
    }

    @Test
    fun signOutIsBlockedWhileAnImmediateBookingIsHeld() {
        val main = signInAndOpenMain()
        val booking = BookingModel().apply {
            setId("9001")
            setStatus("driver_accept_booking")
            setTime_type("now")
            // Pickup is 36000 seconds, or ten hours, ahead. With an accepted status and time type
            // now, the cached booking counts as held.
            setPickup_time(System.currentTimeMillis() / 1000 + 36000)
        }
        BookingSQLiteHelper.getInstance(main).getSaveCachedBookingSingle(booking).blockingGet()
        val view = openAccountSettings(main).requireView()
        // The alert appears only after the screen has read the cached booking.
        assertTrue(waitUntil { view.findViewById<View>(R.id.alertLayout).visibility == View.VISIBLE })
        assertTrue(view.findViewById<TextView>(R.id.tvAlert).text.isNotEmpty())
        // Without a click listener, tapping the sign-out row does nothing.
        assertFalse(view.findViewById<View>(R.id.signOutLayout).hasOnClickListeners())
    }

    @Test
    fun aSignatureThatCannotBeSentFailsOnce() {
        val main = signInAndOpenMain()
        StubServer.stop() // the server can't be reached
        val failures = mutableListOf<CommonErrorModel>()
        // A blank 40 by 20 bitmap is enough here, because the signature's content is never
        // checked.
        LanlatixAPI.updateDigitalSignature(main, Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), object : LanlatixAPI.ILanlatixCallback<Any?> {
            override fun onSuccess(result: Any?) {}
            override fun onCompleted() {}
            override fun onFailure(error: CommonErrorModel) { failures += error }
        })
        assertTrue(waitUntil { failures.isNotEmpty() })
        // The condition never holds, so this only lets a second pass; a late second failure would
        // arrive before the count.
        waitUntil(1000) { false }
        // Exactly one onFailure is expected for the single upload call.
        assertEquals(1, failures.size)
    }

    @Test
    fun aDocumentSignatureOpenWhenTheScreenIsRecreatedComesBackForItsDocument() {
        val main = signInAndOpenMain()
        val section = SectionItemModel("document", "nda", "Non-disclosure agreement", null, null, "true", null, null)
        // As the onboarding documents do it, from the screen that holds the onboarding view model.
        val profile = openProfile(main) as ProfileFragment
        // The dialog goes into the profile's child manager under SectionC, so it is saved with the
        // profile's state.
        DocumentSignatureDialog(profile.viewModel, section).show(profile.childFragmentManager, "SectionC")
        assertTrue(waitUntil { profile.child("SectionC")?.view != null })

        // The screen comes back from its saved state, as after a rotation, with the dialog in it.
        val again = ProfileFragment().apply { setInitialSavedState(main.supportFragmentManager.saveFragmentInstanceState(profile)) }
        // commitNow runs the replacement synchronously in the same container, so the restored
        // child can be found on the next line.
        main.supportFragmentManager.beginTransaction().replace(profile.id, again).commitNow()
        val dialog = again.child("SectionC") as DocumentSignatureDialog
        assertTrue(waitUntil { dialog.view != null })
        // The section must survive the restore, and the view model must be the new fragment's own,
        // which the identity check confirms.
        assertEquals(section, dialog.section)
        assertTrue(dialog.driverViewModel === again.viewModel)
    }
}
