/*
 * Runs the reimbursement claim flow at the end of booking 1022. openClaimForm signs the last stop
 * and takes the finish dialog's positive button, which opens ReimbursementFragment. claim then
 * opens one row's fee dialog and fills it with an amount and a camera photo. The tests check what
 * the stub server stores on the stop (fees, photo upload ids, custom reimbursement attributes) and
 * the driver's confirmation of collected fees, from the form or from a completed booking's timer.
 * They also check the totals after free values and the cap, and that screens survive recreation.
 * Seed changes are made before signing in.
 */
package com.lanlatix.driver.bookings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.HostTest
import com.lanlatix.driver.R
import com.lanlatix.driver.dialog.FinishBookingDialog
import com.lanlatix.driver.dialog.LanlatixCustomScrollableMessageDialog
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.dialog.ReimbursementFeesDialog
import com.lanlatix.driver.fragment.ReimburseFeeViewFragment
import com.lanlatix.driver.fragment.ReimbursementFragment
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Claiming reimbursements at the end of a booking. */
@RunWith(RobolectricTestRunner::class)
class ReimbursementClaimTest : HostTest() {
    /**
     * Same status lookup as the finish tests; fails on an unknown id.
     */
    private fun status(id: String) = StubServer.store().bookings[id]!!.get("status").asString

    /** Signs the last stop of running booking 1022 and chooses to claim reimbursements: the claim form opens. */
    private fun openClaimForm(main: com.lanlatix.driver.activity.BookingActivity): Pair<com.lanlatix.driver.activity.BookingManagerActivity, ReimbursementFragment> {
        onlineDevice()
        val screen = openRunningBooking(main, "1022")
        signAs(openSignScreen(screen), "Tam")
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? FinishBookingDialog)?.isShowing == true })
        // The positive button chooses to claim, the opposite of the negative button that finishes
        // without a claim.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_positive).tap()
        passTime(2000)
        var form: ReimbursementFragment? = null
        // The form is added after the dialog closes, so it is found inside the poll. It is kept in
        // the outer variable so the resumed instance can be returned.
        assertTrue(waitUntil { form = screen.supportFragmentManager.fragments.filterIsInstance<ReimbursementFragment>().firstOrNull(); form?.isResumed == true })
        return screen to form!!
    }

    /** Opens row [position] of [list], enters [fee] and a camera photo of the receipt, and confirms. */
    private fun claim(screen: androidx.appcompat.app.AppCompatActivity, list: RecyclerView, position: Int, fee: String) {
        // A row has a view holder only once the list has laid it out, so the tap waits for it.
        assertTrue(waitUntil { list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.tap()
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? ReimbursementFeesDialog)?.isShowing == true })
        val fees = ShadowDialog.getLatestDialog()
        fees.findViewById<EditText>(R.id.dialog_extra_fees_edt_fee).setText(fee)
        shadowOf(screen.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        fees.findViewById<View>(R.id.dialog_extra_fees_rl_photo).tap()
        // The fee dialog stays open underneath; a different latest dialog means the photo-source
        // picker has appeared.
        assertTrue(waitUntil { ShadowDialog.getLatestDialog() !== fees })
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialog_list_view)
        // The picker must offer exactly two sources; the second is the camera, as the intent check
        // below confirms.
        assertTrue(waitUntil { options.childCount == 2 })
        options.getChildAt(1).tap()
        // The camera request is captured here instead of being launched; its result is fed back by
        // hand below.
        val camera = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera writes into the empty file the screen made for it.
        val photo = screen.cacheDir.listFiles()!!.single { it.name.startsWith("Reimbursement_") && it.length() == 0L }
        // Writes a real 400×300 JPEG at quality 90 into that file, so the screen reads a valid
        // image when the result arrives.
        photo.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // An empty result Intent is enough because the photo is already in the file.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        fees.findViewById<Button>(R.id.dialog_extra_fees_btn_confirm).tap()
        // Gives the confirmed fee time to be stored before the next row or the done button is
        // used.
        passTime(2000)
    }

    @Test
    fun claimedTollAndCustomFeesGoWithTheLastStopAndTheDriverConfirmsReceivingThem() {
        // The vehicle type also reimburses a fee of the driver's own amount ("loading help").
        StubServer.store().bookings["1022"]!!.add("custom_reimbursements", com.google.gson.JsonParser.parseString(
            """[{"id": 1, "vehicle_type_reimbursement_id": 7, "reimbursement_name": "Loading help", "allow_user_to_enter_amount": true, "maximum_cap_per_location": 100000, "position": 1}]"""))
        val main = signInAndOpenMain()
        val (screen, form) = openClaimForm(main)
        val claimView = form.requireView()
        // The toll row of the last stop (after the header and the pickup); the custom row of the last stop (after its header).
        claim(screen, claimView.findViewById(R.id.rcvTolls), 2, "25000")
        claim(screen, claimView.findViewById(R.id.rcvCustomReimbursement), 1, "30000")
        // The done button sends the claim together with the held last stop.
        claimView.findViewById<Button>(R.id.activity_reimbursements_done_button).tap()
        assertTrue(waitUntil(30000) { status("1022") == "delivery_completed" })
        val stop = serverStop("10222")
        // The toll is stored on the stop exactly as entered.
        assertEquals(25000.0, stop.get("tolls_fees").asDouble, 0.0)
        // Uploaded photos are keyed as "attachment-" followed by the photo id the stop refers to.
        assertTrue(StubServer.store().uploads.containsKey("attachment-" + stop.get("tolls_photo_id").asString))
        // The custom fees can arrive after the toll, so they are waited for separately.
        assertTrue(waitUntil(30000) { serverStop("10222").has("reimbursements_attributes") })
        // single() also checks that exactly one custom fee was sent.
        val custom = serverStop("10222").getAsJsonArray("reimbursements_attributes").single().asJsonObject
        assertEquals("custom", custom.get("reimbursement_type").asString)
        // 7 is the vehicle_type_reimbursement_id seeded above, carried through to the server.
        assertEquals(7, custom.get("vehicle_type_reimbursement_id").asInt)
        assertEquals(30000.0, custom.get("fees").asDouble, 0.0)
        assertTrue(StubServer.store().uploads.containsKey("attachment-" + custom.get("custom_reimbursement_photo_id").asString))

        // The customer pays: the driver says the fees were received.
        var collect: LanlatixCustomDialogV2? = null
        // The popup's tag ends with the booking id, and it lives in the form's child fragment
        // manager. A non-null view means it has been created.
        assertTrue(waitUntil(30000) { collect = form.childFragmentManager.findFragmentByTag("reimbursement_popup_1022") as? LanlatixCustomDialogV2; collect?.view != null })
        collect!!.requireView().findViewById<View>(R.id.btnPositive).tap()
        // reimbursement_status may be absent until set, hence the safe call.
        assertTrue(waitUntil(30000) { StubServer.store().bookings["1022"]!!.get("reimbursement_status")?.asString == "confirmed" })
    }

    @Test
    fun feesTheCustomerConfirmsAfterTheClaimAreCollectedFromTheCardsTimer() {
        // The market gives the driver an hour to collect fees the customer confirmed.
        StubServer.store().seed.getAsJsonObject("settings").addProperty("paid_reimbursement_confirmation_timeout_after", 60)
        // This is the store's own object, so later changes to it are what the server returns next.
        val booking = StubServer.store().bookings["1022"]!!
        // Paying 0 leaves nothing to collect, which is why the claim screen closes below.
        booking.addProperty("customer_paying", 0)
        val main = signInAndOpenMain()
        val (screen, form) = openClaimForm(main)
        claim(screen, form.requireView().findViewById(R.id.rcvTolls), 2, "25000")
        form.requireView().findViewById<Button>(R.id.activity_reimbursements_done_button).tap()
        assertTrue(waitUntil(30000) { status("1022") == "delivery_completed" })
        // Nothing to collect yet: the claim screen closes.
        assertTrue(waitUntil { screen.supportFragmentManager.fragments.none { it is ReimbursementFragment } })

        // The customer confirms the claimed toll and pays it; the completed booking's card counts down the collection window.
        booking.addProperty("customer_paying", 25000)
        // Stamped with the current time, with milliseconds and zone offset, so the 60-minute
        // collection window is still running.
        booking.addProperty("confirmed_at", java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(java.util.Date()))
        booking.addProperty("reimbursement_status", "customer_confirmed")
        // Tab 1 lists completed bookings.
        val list = openMyBookings(main, 1)
        assertTrue(waitUntil { shownBookings(list).any { it.id == "1022" } })
        val timer = cardOf(list, "1022").findViewById<View>(R.id.layoutReimburseTimer)
        assertEquals(View.VISIBLE, timer.visibility)
        timer.tap()
        // The timer starts a BookingManagerActivity flagged to open the reimbursement confirmation
        // popup.
        assertTrue(waitUntil { shadowOf(main).peekNextStartedActivity()?.getBooleanExtra("BUNDLE_FLOW_POPUP_CONFIRM_REIMBURSEMENT", false) == true })
        // The started intent is not run automatically, so the activity is built from it and set up
        // to resumed.
        val collectScreen = org.robolectric.Robolectric.buildActivity(com.lanlatix.driver.activity.BookingManagerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        var collect: LanlatixCustomDialogV2? = null
        assertTrue(waitUntil(30000) {
            // On this screen the popup sits in the ReimbursementFragment's child fragment manager.
            collect = collectScreen.supportFragmentManager.fragments.filterIsInstance<ReimbursementFragment>().firstOrNull()
                ?.childFragmentManager?.findFragmentByTag("reimbursement_popup_1022") as? LanlatixCustomDialogV2
            collect?.view != null
        })
        collect!!.requireView().findViewById<View>(R.id.btnPositive).tap()
        // Read from the same store object, which the app's confirmation updates.
        assertTrue(waitUntil(30000) { booking.get("reimbursement_status").asString == "confirmed" })
    }

    @Test
    fun theFreeValueOfACombinationAndTheCapComeOffTheTotalsOnce() {
        // The vehicle type reimburses a fee of the driver's own amount (7) and one it prices itself (8), each free up to
        // 10,000, together up to 15,000 more; at most 30,000 in all.
        val booking = StubServer.store().bookings["1022"]!!
        booking.add("custom_reimbursements", com.google.gson.JsonParser.parseString("""[
            {"id": 1, "vehicle_type_reimbursement_id": 7, "reimbursement_name": "Loading help", "allow_user_to_enter_amount": true, "maximum_cap_per_location": 100000, "position": 1},
            {"id": 2, "vehicle_type_reimbursement_id": 8, "reimbursement_name": "Ferry", "maximum_cap_per_location": 100000, "position": 2}]"""))
        booking.add("reimbursements_free_value", com.google.gson.JsonParser.parseString("""{"custom": [
            {"vehicle_type_reimbursement_id": 7, "free_value": 10000, "reimbursement_name": "Loading help"},
            {"vehicle_type_reimbursement_id": 8, "free_value": 10000, "reimbursement_name": "Ferry"}],
            "combinations": [{"id": 1, "vehicle_type_reimbursement_ids": [7, 8], "amount": 15000}]}"""))
        booking.addProperty("free_reimbursement_max_cap", 30000)
        val (screen, form) = openClaimForm(signInAndOpenMain())
        val custom = form.requireView().findViewById<RecyclerView>(R.id.rcvCustomReimbursement)
        claim(screen, custom, 1, "30000")
        claim(screen, custom, 3, "30000")
        // The device's database outlives the test: the claims must not reach the next one.
        com.lanlatix.driver.storage.LanlatixDatabase.getDatabase(screen).reimbursementDao().removeReimbursementsOfBooking("1022").subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        // 60,000 claimed, of which 30,000 (the cap) is free: the totals the screen goes by add up to what it shows.
        val feeView = screen.supportFragmentManager.findFragmentByTag("mReimburseFeeViewFragment") as ReimburseFeeViewFragment
        // The two totals the fee view keeps must add up exactly to 30,000.
        assertEquals(30000.0, feeView.mTotalFeeNoPresetAmount + feeView.mTotalFeePresetAmount, 0.0)
        // Formatted by the app's own helper so the check does not depend on how VND amounts are
        // written.
        assertEquals(com.lanlatix.driver.util.OutputUtil.getFeeWithoutCurrencyAsString(30000.0, "VND"),
            feeView.requireView().findViewById<TextView>(R.id.tvTotalReim).text.toString())
    }

    @Test
    fun recreatingTheScreenWhileTheClaimFormShowsDoesNotCrash() {
        val (screen, _) = openClaimForm(signInAndOpenMain())
        // Recreates the activity while the form is resumed.
        screen.recreate()
        // Passes once a BookingManagerActivity other than the old instance reaches RESUMED,
        // meaning the recreated screen came up.
        assertTrue(waitUntil { androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
            .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).any { it is com.lanlatix.driver.activity.BookingManagerActivity && it !== screen } })
    }

    @Test
    fun theFreeReimbursementNoticeKeepsItsMessageAndOkWhenRecreated() {
        // Built as the claim screen builds it; a plain activity hosts it, as the claim screen's own activity puts its
        // running-booking screen back when it is recreated.
        val host = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
        val ok = host.get().getString(R.string.lanlatix_alert_dialog_lbl_ok)
        LanlatixCustomScrollableMessageDialog.Builder().setMessage("Reimbursement rules: Ferry up to 10,000")
            .setPositiveText(ok).setPositiveListener { }.build().show(host.get().supportFragmentManager, "Reimbursement_Free_Dialog")
        // Lets the dialog fragment's show transaction complete before recreation.
        passTime(500)
        host.recreate()
        passTime(500)
        // After recreation the dialog is a new fragment found by the same tag, and it must have
        // rebuilt its text.
        val notice = host.get().supportFragmentManager.findFragmentByTag("Reimbursement_Free_Dialog")!!.requireView()
        assertEquals("Reimbursement rules: Ferry up to 10,000", notice.findViewById<TextView>(R.id.tvMessage).text.toString())
        assertEquals(ok, notice.findViewById<Button>(R.id.btnPositive).text.toString())
        assertEquals(View.VISIBLE, notice.findViewById<Button>(R.id.btnPositive).visibility)
        // The OK button must still work after recreation and remove the fragment.
        notice.findViewById<Button>(R.id.btnPositive).tap()
        passTime(500)
        assertTrue(host.get().supportFragmentManager.findFragmentByTag("Reimbursement_Free_Dialog") == null)
    }
}
