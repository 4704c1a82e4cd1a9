/*
 * Robolectric tests that sign a driver in against the stub server and check the main screen from
 * both sides: what the views show, and what the stub server's store holds afterwards. Most tests
 * write account or booking data into the store before signInAndOpenMain, then tap views and poll
 * with settle until a condition holds, asserting on its Boolean result. The store is shared
 * between the test and the app, so setup writes must come before the app first reads them. Private
 * helpers chain screens by hand: an intent is taken from a shadow's started-activity queue, built
 * into the next activity, and results are passed back with receiveResult.
 */
package com.lanlatix.driver.main

import com.lanlatix.driver.HostTest
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.EditBookingForceDialogActivity
import com.lanlatix.driver.activity.NewAssignedBookingActivity
import com.lanlatix.driver.activity.MainActivity
import com.lanlatix.driver.activity.NewChooseLocationActivity
import com.lanlatix.driver.activity.SignInActivity
import com.lanlatix.driver.data.popups.models.PopupEyePopups
import com.lanlatix.driver.data.popups.models.PopupEyePopupsItem
import com.lanlatix.driver.enums.DynamicDialogType
import com.lanlatix.driver.interfaces.DialogListener
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.DynamicDialogV2
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.fragment.BookingFragment
import com.lanlatix.driver.fragment.ChooseLocationViaMapFragment
import com.lanlatix.driver.fragment.NavigationDrawerFragment
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.fragment.WaitingForEquipment_ID_Fragment
import com.lanlatix.driver.fragment.WaitingForEquipment_TH_Fragment
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.submitSignIn
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.ui.new_requests.driver_status.offline.OfflineFragment
import com.lanlatix.driver.watch_sets_v2.ui.new_request_settings.WatchSetV2Activity
import com.lanlatix.driver.watch_sets_v2.ui.new_request_settings.WatchSetV2Fragment
import com.lanlatix.driver.watch_sets_v2.ui.normal.NormalWatchSetDetailFragment
import com.lanlatix.driver.watch_sets_v2.ui.normal.WatchSetV2NormalFragment
import com.lanlatix.driver.tap
import com.lanlatix.driver.tapDrawerEntry
import com.lanlatix.stubserver.StubServer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The main screen as sign-in opens it: requests, going online, accepting, strikes, watch sets. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : HostTest() {
    /**
     * Runs before every test, so realtime data written by an earlier test cannot reach the next
     * one.
     */
    @Before fun clearDatabase() {
        clearRealtimeDatabase()
    }

    /**
     * Writes is_available = true into account 1's stored profile. Call it before signInAndOpenMain
     * so the driver is already online when the main screen loads. Tests that expect request cards
     * call it first, while the online-switch test leaves it out to start offline.
     */
    private fun goOnlineBeforeSignIn() = StubServer.store().account(1).profile.addProperty("is_available", true)

    @Test
    fun radarRequestsShowAsCardsAndFollowTheRadarLive() {
        goOnlineBeforeSignIn()
        // Offered before sign-in, so it must already be the only card when the main screen opens.
        offerOnRadar(1001)
        // The app starts at the launcher, which sets the Remote Config defaults: booking numbers show.
        val launcher = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // Drains the launcher's started-activity queue on each poll. generateSequence stops at the
        // first null, and the check passes once any started intent targets SignInActivity.
        assertTrue(waitUntil { generateSequence { shadowOf(launcher).nextStartedActivity }.any { it.component?.className == SignInActivity::class.java.name } })
        val main = signInAndOpenMain()
        assertTrue(settle { main.requests.shownIds == listOf("1001") })

        // Offered while the list is already showing, so it may go straight into the cards or wait
        // behind the new-bookings button. The next check accepts either place.
        offerOnRadar(1002)
        assertTrue(settle { "1002" in main.requests.shownIds + main.requests.waitingIds })
        // The "new bookings" button brings waiting requests into the list.
        main.requests.requireView().findViewById<View>(R.id.btnRefresh).tap()
        // Compared as sets because the order of the two cards is not part of the check; the
        // waiting list must also be empty.
        assertTrue(settle { main.requests.shownIds.toSet() == setOf("1001", "1002") && main.requests.waitingIds.isEmpty() })
        // Both cards are laid out on screen, where the driver sees them, each with its booking's number.
        val cards = main.requests.requireView().findViewById<RecyclerView>(R.id.rcvNewRequest)
        // Scrolling first makes the RecyclerView bind a holder for that position. A non-zero size
        // and a true getGlobalVisibleRect mean the card is actually laid out on screen, not just
        // attached.
        for (position in 0 until 2) {
            cards.scrollToPosition(position)
            assertTrue(settle { cards.findViewHolderForAdapterPosition(position)?.itemView?.run { isShown && width > 0 && height > 0 && getGlobalVisibleRect(Rect()) } == true })
            // The expected text comes from the booking's display_booking_number in the store,
            // prefixed with "Booking ID ". For example, a stored PL1001 must read "Booking ID
            // PL1001".
            val number = StubServer.store().bookings.getValue(main.requests.shownIds[position]!!).get("display_booking_number").asString
            val shownNumber = cards.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tvBookingId)
            assertEquals("Booking ID $number", shownNumber.text.toString())
            assertTrue(shownNumber.isShown)
        }
        // Once 1001 leaves the radar, only 1002 may remain in the list.
        withdrawFromRadar(1001)
        assertTrue(settle { main.requests.shownIds == listOf("1002") })
    }

    @Test
    fun acceptingARequestTakesTheBookingAndShowsMyBookings() {
        goOnlineBeforeSignIn()
        offerOnRadar(1001)
        val main = signInAndOpenMain()
        val requests = main.requests
        val cards = requests.requireView().findViewById<RecyclerView>(R.id.rcvNewRequest)
        // Waits until exactly one card is attached before tapping it.
        assertTrue(settle { cards.childCount == 1 })
        cards.getChildAt(0).findViewById<View>(R.id.layoutContent).tap()
        lateinit var details: NewBookingDetailsFragment
        // The lateinit is assigned inside the settle lambda. The check passes only when the
        // fragment exists and its positive button is visible, so details is set before its button
        // is tapped.
        assertTrue(settle {
            (requests.childFragmentManager.findFragmentByTag(NewBookingDetailsFragment.TAG) as? NewBookingDetailsFragment)
                ?.also { details = it }?.btnPositive?.visibility == View.VISIBLE
        })
        details.btnPositive!!.tap()

        // The server-side effect is checked: status driver_accept_booking and driver_id 1, the
        // account signed in by default.
        val booking = StubServer.store().bookings.getValue("1001")
        assertTrue(settle { booking.get("status").asString == "driver_accept_booking" })
        assertEquals(1, booking.get("driver_id").asInt)
        // After accepting, the main screen must switch to BookingFragment.
        assertTrue(settle { main.screen is BookingFragment })
    }

    @Test
    fun decliningARequestTellsTheServerAndClosesTheDetails() {
        goOnlineBeforeSignIn()
        offerOnRadar(1002)
        val main = signInAndOpenMain()
        val requests = main.requests
        assertTrue(settle { requests.shownIds == listOf("1002") })
        // Opens the details directly with the view model's first request instead of tapping a
        // card. The numbers 0 and 1 are passed as they stand.
        requests.showBookingDetailDialog(requests.viewModel.bookingRequestList.value!!.first(), 0, 1)
        lateinit var details: NewBookingDetailsFragment
        assertTrue(settle {
            (requests.childFragmentManager.findFragmentByTag(NewBookingDetailsFragment.TAG) as? NewBookingDetailsFragment)
                ?.also { details = it }?.btnNegative?.visibility == View.VISIBLE
        })
        details.btnNegative!!.tap()

        // The safe call keeps the poll false, not throwing, while _declined_by is still absent.
        // Exactly one decline must be recorded.
        assertTrue(settle { StubServer.store().bookings.getValue("1002").getAsJsonArray("_declined_by")?.size() == 1 })
        // The details fragment must be removed after declining.
        assertTrue(settle { !details.isAdded })
    }

    @Test
    fun theOnlineSwitchSavesAvailabilityOnTheServer() {
        val main = signInAndOpenMain()
        val profile = StubServer.store().account(1).profile
        // With no goOnlineBeforeSignIn, the driver starts offline, and OfflineFragment fills
        // flStatus.
        assertTrue(settle { main.requests.childFragmentManager.findFragmentById(R.id.flStatus) is OfflineFragment })

        // Tapping the go-online layout must write is_available = true to the stored profile and
        // then empty flStatus.
        main.findViewById<View>(R.id.rl_go_offline_parent_layout).tap()
        assertTrue(settle { profile.get("is_available").asBoolean })
        assertTrue(settle { main.requests.childFragmentManager.findFragmentById(R.id.flStatus) == null })
    }

    @Test
    fun theStrikeCountOpensTheStrikesPopup() {
        val main = signInAndOpenMain()
        main.findViewById<View>(R.id.layoutStrike).tap()
        // The strikes popup is looked up by the tag "DynamicDialogV2" in the activity's own
        // fragment manager.
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("DynamicDialogV2") is DynamicDialogV2 })
    }

    @Test
    fun aPopupTellsItsCallerWhenItCloses() {
        val main = signInAndOpenMain()
        // Counts dismiss-listener calls; the final assertEquals proves the listener ran exactly
        // once, not just at least once.
        var closed = 0
        // One content item with the text "One strike" is enough for an ALERT dialog to show its
        // positive button.
        val popup = DynamicDialogV2.Builder(PopupEyePopups("strike", "", listOf(PopupEyePopupsItem("content", "One strike"))))
            .setDialogType(DynamicDialogType.ALERT)
            .setOnDismissListener(object : DialogListener.OnDismissListener { override fun onDismiss(dialog: DialogInterface) { closed++ } })
            .build()
        popup.show(main.supportFragmentManager, DynamicDialogV2.TAG)
        // Waits for the dialog's view before looking up its button.
        assertTrue(settle { popup.view != null })
        popup.requireView().findViewById<View>(R.id.btnPositive).tap()
        // Closing must remove the fragment, and only then is the counter checked.
        assertTrue(settle { !popup.isAdded })
        assertEquals(1, closed)
    }

    // The screen's sections stand one under another: a tall screen shows them all.
    @Test @Config(qualifiers = "h4000dp")
    fun aThaiDriverWaitingForEquipmentCannotSubmitTheBackgroundCheckTwice() {
        // Signs in with the +66 prefix, so the Thai waiting screen is the one expected.
        val main = signInAndOpenMain("811111111", prefix = "+66")
        // Stores needs_pc_qs in the locally saved driver user, then reselects the request section.
        // The test expects that to bring up WaitingForEquipment_TH_Fragment.
        DriverUserManager.saveDriverUser(main, DriverUserManager.getCurrentDriverUser(main)!!.apply { approveStatus = "needs_pc_qs" })
        main.onNavigationDrawerItemSelected(NavigationDrawerFragment.SECTION_REQUEST)
        lateinit var screen: WaitingForEquipment_TH_Fragment
        assertTrue(settle { main.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? WaitingForEquipment_TH_Fragment }?.also { screen = it }?.view != null })
        // Granted before the upload tap; the test then expects the camera to have been started for
        // a result, with no permission step in between.
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // FileProvider keeps the roots of the first app data folder it met; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        screen.requireView().findViewById<View>(R.id.viewUploadDocument).tap()
        // The started camera intent is kept so its result can be delivered to the same request.
        val camera = shadowOf(main).nextStartedActivityForResult
        // The camera writes the document's photo into the empty file the screen made for it.
        main.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single { it.length() == 0L }
            .outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // RESULT_OK with no data intent: the photo is already in the file, so the screen has
        // nothing else to read from the result.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null)
        val submit = screen.requireView().findViewById<View>(R.id.btnSubmitBackground)
        // The check below runs right after the tap, without settle, so the button must be disabled
        // before any upload answer comes back.
        submit.tap()
        // The button waits for the upload's answer, so a second tap sends the document no second time.
        assertFalse(submit.isEnabled)
    }

    /**
     * Account 5 is written before sign-in with needs_pc_qs and a pending join_ranger_line
     * quick-start item and checklist, both stored as JSON in the account's extras. Signing in with
     * the +62 number is expected to open the Indonesian waiting screen.
     */
    @Test @Config(qualifiers = "h4000dp")
    fun anIndonesianDriverWaitingForEquipmentSeesTheRangerLineReportEnd() {
        // An Indonesian driver waiting for equipment has still to join the ranger line.
        val account = StubServer.store().account(5)
        account.profile.addProperty("approve_status", "needs_pc_qs")
        account.extras.add("quick_start_items", JsonParser.parseString("""[{"id": "3", "name": "join_ranger_line", "currentStatus": "pending"}]"""))
        account.extras.add("quick_start_checklist", JsonParser.parseString("""{"join_ranger_line_status": "pending", "joined_ranger_line_access_key": "ranger-5"}"""))
        val main = signInAndOpenMain("855555555", prefix = "+62")
        lateinit var screen: WaitingForEquipment_ID_Fragment
        assertTrue(settle { main.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? WaitingForEquipment_ID_Fragment }?.also { screen = it }?.view != null })
        val join = screen.requireView().findViewById<View>(R.id.btnSection3Deposit)
        val progress = screen.requireView().findViewById<View>(R.id.progressBar)
        // A shown join button with a hidden progress bar means the screen has finished loading the
        // checklist.
        assertTrue(settle { join.isShown && !progress.isShown })
        join.tap()
        // The join report's host can't be reached here: the screen stops loading and says so.
        assertTrue(settle { !progress.isShown && screen.childFragmentManager.findFragmentByTag("apiErrorDialog") != null })
    }

    @Test
    fun bookingsWatchListsTheWatchSetsAndDeletesOne() {
        val main = signInAndOpenMain()
        main.findViewById<TextView>(R.id.tvBookingsWatch).tap()
        // The tap only queues an intent; the test checks its target and then builds
        // WatchSetV2Activity from it.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WatchSetV2Activity::class.java.name, intent?.component?.className)
        val watchSets = Robolectric.buildActivity(WatchSetV2Activity::class.java, intent).setup().get()
        // The no-argument settle lets pending work run before the next tap.
        settle()
        watchSets.findViewById<View>(R.id.llWatchSets).tap()
        settle()
        // A plain cast: the test fails at once if anything other than the normal list fills the
        // container.
        val list = watchSets.supportFragmentManager.findFragmentById(R.id.flContentContainer) as WatchSetV2NormalFragment
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rcvWatchSet)
        // Account 1's stored watch sets are expected to produce exactly one row in this list.
        assertTrue(settle { rows.childCount == 1 })

        rows.getChildAt(0).tap()
        lateinit var detail: NormalWatchSetDetailFragment
        // The detail opens in flWatchSetDetail of the list's child fragment manager, not the
        // activity's.
        assertTrue(settle { (list.childFragmentManager.findFragmentById(R.id.flWatchSetDetail) as? NormalWatchSetDetailFragment)?.also { detail = it }?.view != null })
        detail.requireView().findViewById<View>(R.id.icDelete).tap()
        lateinit var confirm: LanlatixCustomDialogV2
        // The confirm dialog is found by the exact tag string "DeteleWatchSet" in the detail's
        // child fragment manager.
        assertTrue(settle { (detail.childFragmentManager.findFragmentByTag("DeteleWatchSet") as? LanlatixCustomDialogV2)?.also { confirm = it }?.view != null })
        confirm.requireView().findViewById<View>(R.id.btnPositive).tap()

        val saved = StubServer.store().account(1).watchSets
        // Deleting must remove the set with id 301 from the stored list.
        assertTrue(settle { saved.none { it.asJsonObject.get("id").asInt == 301 } })
        // Either outcome counts: the row is gone, or the detail has been popped off the back
        // stack.
        assertTrue(settle { rows.childCount == 0 || list.childFragmentManager.backStackEntryCount == 0 })
    }

    @Test
    fun theAssignedBookingAlertCountsDownThenOpensTheBooking() {
        val main = signInAndOpenMain()
        // Builds the model from booking 1001's stored JSON with Gson and marks it as assigned
        // before passing it in the intent.
        val booking = Gson().fromJson(StubServer.store().bookings.getValue("1001"), BookingModel::class.java).apply { setAssignBooking(true) }
        val intent = Intent(main, NewAssignedBookingActivity::class.java).putExtra("BUNDLE_BOOKING", booking)
        val alert = Robolectric.buildActivity(NewAssignedBookingActivity::class.java, intent).setup().get()
        // The alert's message must be the new-assign text as soon as the activity is set up.
        assertEquals(main.getString(R.string.msg_new_assign_booking), alert.findViewById<TextView>(R.id.tvMessage).text.toString())

        // Advances the main looper's clock by 11 seconds, so every delayed task within that time
        // runs. After that, the alert must have started BookingActivity and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val opened = shadowOf(alert).nextStartedActivity
        assertEquals(BookingActivity::class.java.name, opened?.component?.className)
        // The started intent must ask BookingActivity to redirect to the booking details screen.
        assertTrue(opened!!.getBooleanExtra("BUNDLE_REDIRECT_TO_BOOKING_DETAILS_SCREEN", false))
        assertTrue(alert.isFinishing)
    }

    @Test
    fun drawerSectionsOpenTheirScreensAndBackAsksToExit() {
        val main = signInAndOpenMain()
        // Pairs a drawer button with the simple class name of the screen it should show; names are
        // compared as strings.
        val sections = listOf(R.id.nav_drawer_btn_term to "TermsConditionsFragment", R.id.nav_drawer_btn_my_wallet to "WalletFragment",
            R.id.nav_drawer_section_driver_avatar to "ProfileFragment", R.id.nav_load_board to "LoadBoardFragment", R.id.nav_drawer_btn_mission to "MissionFragment",
            R.id.nav_drawer_btn_booking to "BookingFragment", R.id.nav_drawer_btn_request to "BookingNewRequestsV3Fragment")
        for ((button, screen) in sections) {
            tapDrawerEntry(main, button)
            // The screen name is the failure message, so a failing section names itself.
            assertTrue(screen, settle { main.screen?.javaClass?.simpleName == screen })
        }

        // These entries start activities instead of switching screens, so each one is checked
        // through the next started intent.
        tapDrawerEntry(main, R.id.nav_drawer_btn_live_help)
        assertEquals("com.lanlatix.driver.activity.WebViewActivity", shadowOf(main).nextStartedActivity?.component?.className)
        tapDrawerEntry(main, R.id.nav_drawer_btn_faq)
        assertEquals("com.lanlatix.driver.activity.HotLineSelectionActivity", shadowOf(main).nextStartedActivity?.component?.className)
        tapDrawerEntry(main, R.id.nav_drawer_btn_my_badge_accreditation)
        // For this entry, only the Freshchat-article extra is checked, not the target class.
        assertTrue(shadowOf(main).nextStartedActivity!!.getBooleanExtra("BUNDLE_FRESHCHAT_SELECTED_ARTICLE", false))
        tapDrawerEntry(main, R.id.nav_drawer_btn_notifications)
        // Notifications open as a fragment tagged notificationFragment.
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("notificationFragment") != null })

        // Back on the main screen must show a LanlatixCustomDialogV2 and leave the activity
        // running.
        @Suppress("DEPRECATION") main.onBackPressed()
        assertTrue(settle { main.supportFragmentManager.fragments.any { it is LanlatixCustomDialogV2 } })
        assertTrue(!main.isFinishing)
    }

    @Test
    fun theToolbarShowsTheServersStrikeCountAndTheOngoingBookings() {
        val main = signInAndOpenMain()
        val badge = main.findViewById<View>(R.id.number_of_notice_view)
        // The notice badge must be visible and read 5, from the stub server's data for account 1.
        assertTrue(settle { badge.visibility == View.VISIBLE && badge.findViewById<TextView>(R.id.number_textview).text == "5" })
        // The request screen reloads the driver's data from the server when the network comes back.
        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network info is kept so that it can be restored after the simulated outage.
        val network = connectivity.activeNetworkInfo
        // Drops the network and broadcasts CONNECTIVITY_ACTION, then restores it and broadcasts
        // again. The reload is expected to come from the second broadcast.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        settle()
        shadowOf(connectivity).setActiveNetworkInfo(network)
        main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The strike line is the txt_total_strike string formatted with 1 and 3, and the reset
        // time becomes visible as well.
        assertTrue(settle { main.findViewById<TextView>(R.id.txtStrikes).text == main.getString(R.string.txt_total_strike, 1, 3) })
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.txtResetTime).visibility)
    }

    @Test
    fun aBookingPushAddsItsRequest() {
        goOnlineBeforeSignIn()
        val main = signInAndOpenMain()
        // A booking push for 1002 while online: like a radar offer, it may show as a card or wait
        // behind the new-bookings button.
        deliverBookingPush("""{"event":"booking_locating_driver","id":"1002","booking_id":"1002","status":"locating_driver"}""")
        assertTrue(settle { "1002" in main.requests.shownIds + main.requests.waitingIds })
    }

    @Test
    fun aCardsServiceIconsOpenTheLegendPopup() {
        goOnlineBeforeSignIn()
        // The icons array is added to booking 1001 before it is offered, so the card has a service
        // icon to tap.
        StubServer.store().bookings.getValue("1001").add("icons",
            JsonParser.parseString("""[{"key_name":"pod","service_name":"Proof of delivery","quantity":1}]"""))
        offerOnRadar(1001)
        val main = signInAndOpenMain()
        val cards = main.requests.requireView().findViewById<RecyclerView>(R.id.rcvNewRequest)
        assertTrue(settle { cards.childCount == 1 })
        // Tapping the icon area must open the legend and must not open the booking details, as the
        // second check shows.
        cards.getChildAt(0).findViewById<View>(R.id.layoutIconsContainer).tap()
        settle()
        // CommonDialog is read through ShadowDialog, which tracks plain Dialogs, not fragments.
        assertTrue((ShadowDialog.getLatestDialog() as? CommonDialog)?.isShowing == true)
        assertEquals(null, main.requests.childFragmentManager.findFragmentByTag(NewBookingDetailsFragment.TAG))
    }

    @Test
    fun aRequestWhoseEarningIsNotLoadedYetStillShowsItsCard() {
        goOnlineBeforeSignIn()
        // The server can send a request before its earning is loaded.
        StubServer.store().bookings.getValue("1001").add("driver_earning_net", JsonNull.INSTANCE)
        offerOnRadar(1001)
        val main = signInAndOpenMain()
        val cards = main.requests.requireView().findViewById<RecyclerView>(R.id.rcvNewRequest)
        assertTrue(settle { cards.childCount == 1 })
        // The card still shows its booking number, and the net income text stays empty.
        assertEquals("Booking ID PL1001", cards.getChildAt(0).findViewById<TextView>(R.id.tvBookingId).text.toString())
        assertEquals("", cards.getChildAt(0).findViewById<TextView>(R.id.tvNetIncome).text.toString())
    }

    /**
     * Shared start for the watch-set tests: sign in, tap the watch entry, and build
     * WatchSetV2Activity from the intent the tap queued.
     */
    private fun openWatchSets(): WatchSetV2Activity {
        val main = signInAndOpenMain()
        main.findViewById<TextView>(R.id.tvBookingsWatch).tap()
        return Robolectric.buildActivity(WatchSetV2Activity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { settle() }
    }

    /**
     * Looks up a stored watch set of account 1 by id. It returns null when the id is absent, and
     * callers unwrap it with !!.
     */
    private fun savedWatchSet(id: Int) = StubServer.store().account(1).watchSets.map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }

    /** Opens the location screen that [host] asked for and hands its result back to [host]. */
    private fun chooseLocation(host: WatchSetV2Activity, choose: NewChooseLocationActivity.() -> Unit): NewChooseLocationActivity {
        // Must follow the tap that started the location screen; reading
        // nextStartedActivityForResult takes that request off the host's queue.
        val request = shadowOf(host).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(NewChooseLocationActivity::class.java, request).setup().get()
        settle()
        // The caller's steps run with the location screen as receiver.
        screen.choose()
        // A finishing screen means it has set its result, so the code and intent read next are
        // final.
        assertTrue(settle { screen.isFinishing })
        // Hands the screen's result back under the same request intent the host started, so the
        // host matches it to its request.
        shadowOf(host).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        settle()
        // Returned so callers can check the screen's own result code.
        return screen
    }

    @Test
    fun aWatchSetIsCreatedWithAPlaceFoundByTextSearchAndAnotherIsUpdated() {
        val watchSets = openWatchSets()
        watchSets.findViewById<View>(R.id.llWatchSets).tap()
        settle()
        val list = watchSets.supportFragmentManager.findFragmentById(R.id.flContentContainer) as WatchSetV2NormalFragment
        // Adding opens an empty detail in the list's child fragment manager.
        list.requireView().findViewById<View>(R.id.rlAddWatchSet).tap()
        settle()
        var detail = list.childFragmentManager.findFragmentById(R.id.flWatchSetDetail) as NormalWatchSetDetailFragment
        val destination = detail.requireView().findViewById<View>(R.id.destinationLayout)
        // The enter-the-address option is selected before the address field is tapped.
        destination.findViewById<RadioButton>(R.id.rbEnterTheAddress).tap()
        destination.findViewById<View>(R.id.tvAddress).tap()
        // Runs the location screen's pickFirstSuggestion with the text "Monas" and passes its
        // result back.
        chooseLocation(watchSets) { pickFirstSuggestion("Monas") }
        detail.requireView().findViewById<View>(R.id.btnSave).tap()
        // Saving must grow account 1's stored list to five sets, and the new set is taken as the
        // last entry.
        assertTrue(settle { StubServer.store().account(1).watchSets.size() == 5 })
        val created = StubServer.store().account(1).watchSets.last().asJsonObject
        assertTrue(created.get("destination").asString.startsWith("Monas"))
        // The stored latitude must match within 1e-6.
        assertEquals(-6.1754, created.get("destination_latitude").asDouble, 1e-6)

        // The first set's pickup stops taking bookings along the route.
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rcvWatchSet)
        // Waits until the detail has left the back stack and the list shows two rows before
        // tapping the first.
        assertTrue(settle { list.childFragmentManager.backStackEntryCount == 0 && rows.childCount == 2 })
        rows.getChildAt(0).tap()
        settle()
        // Read again because the tap opens a new detail fragment; the earlier reference is stale.
        detail = list.childFragmentManager.findFragmentById(R.id.flWatchSetDetail) as NormalWatchSetDetailFragment
        detail.requireView().findViewById<View>(R.id.pickupLayout).findViewById<CheckBox>(R.id.cbBookingAlongRoute).tap()
        detail.requireView().findViewById<View>(R.id.btnSave).tap()
        // Unchecking the along-route box for pickup must store pickup_enable_bar = false on set
        // 301.
        assertTrue(settle { !savedWatchSet(301)!!.get("pickup_enable_bar").asBoolean })
    }

    @Test
    fun anOpenWatchSetListOutlivesRecreationWithItsTitleAndBackReturnsToTheSettings() {
        val main = signInAndOpenMain()
        main.findViewById<TextView>(R.id.tvBookingsWatch).tap()
        val screen = Robolectric.buildActivity(WatchSetV2Activity::class.java, shadowOf(main).nextStartedActivity).setup()
        settle()
        screen.get().findViewById<View>(R.id.llWatchSets).tap()
        settle()
        // recreate destroys and rebuilds the activity, so only the returned instance is used from
        // here on.
        val watchSets = screen.recreate().get()
        settle()
        // A local function, so each call reads whatever fragment fills the container at that
        // moment.
        fun shown() = watchSets.supportFragmentManager.findFragmentById(R.id.flContentContainer)
        assertTrue(shown() is WatchSetV2NormalFragment)
        assertEquals(watchSets.getString(R.string.txt_watch_sets), watchSets.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Back must pop the list and return to WatchSetV2Fragment, with the settings title
        // restored.
        watchSets.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(shown() is WatchSetV2Fragment)
        assertEquals(watchSets.getString(R.string.txt_new_booking_settings), watchSets.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun theNewRequestTimeTypesAndTheHomeAddressAreSaved() {
        val watchSets = openWatchSets()
        watchSets.findViewById<View>(R.id.llNewRequestSettings).tap()
        settle()
        // The schedule section's switch must store time_types [1] on set 300.
        watchSets.findViewById<View>(R.id.schedule).findViewById<View>(R.id.smSwitch).tap()
        assertTrue(settle { savedWatchSet(300)!!.getAsJsonArray("time_types").map { it.asInt } == listOf(1) })

        // Back to the settings screen before opening the home entry.
        @Suppress("DEPRECATION") watchSets.onBackPressed()
        settle()
        watchSets.findViewById<View>(R.id.llHome).tap()
        settle()
        watchSets.findViewById<View>(R.id.lnEditAddress).tap()
        // Picking "Monas" must update set 303 and the address shown on screen.
        chooseLocation(watchSets) { pickFirstSuggestion("Monas") }
        assertTrue(settle { savedWatchSet(303)!!.get("destination").asString.startsWith("Monas") })
        assertTrue(watchSets.findViewById<TextView>(R.id.tvAddress).text.startsWith("Monas"))

        // On the map the saved home is offered again.
        watchSets.findViewById<View>(R.id.lnEditAddress).tap()
        // On the location screen, the map view is opened, its title checked, and the map's
        // set-location button tapped. The result code and set 303 are checked afterwards.
        val map = chooseLocation(watchSets) {
            findViewById<View>(R.id.imgbtnViewMap).tap()
            settle()
            assertEquals(getString(R.string.txt_tilte_select_home_address), findViewById<TextView>(R.id.tvTitle).text)
            (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ChooseLocationViaMapFragment)
                .requireView().findViewById<View>(R.id.btnSetLocation).tap()
        }
        assertEquals(Activity.RESULT_OK, shadowOf(map).resultCode)
        assertTrue(savedWatchSet(303)!!.get("destination").asString.startsWith("Monas"))
    }

    /** Signs in, leaves the app, and lets the push [json] open the forced dialog as the push handler does. */
    private fun forcedDialogFor(json: String): EditBookingForceDialogActivity {
        // Signs in with this number and waits until sign-in is about to start BookingActivity;
        // peek leaves that intent in the queue.
        val signIn = submitSignIn("912345678")
        check(waitUntil { shadowOf(signIn).peekNextStartedActivity()?.component?.className == BookingActivity::class.java.name })
        // The push is delivered after leaving the app, so the forced dialog is started from the
        // application, not from an activity.
        leaveTheApp()
        deliverBookingPush(json)
        // Read from the application's shadow because the push starts the dialog from the
        // application context.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(EditBookingForceDialogActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(EditBookingForceDialogActivity::class.java, intent).setup().get()
    }

    /** Presses the dialog's button and waits for the booking details that the main screen opens. */
    private fun detailsFrom(dialog: EditBookingForceDialogActivity, shown: (NewBookingDetailsFragment) -> View?): NewBookingDetailsFragment {
        // The dialog must finish right after the tap, without waiting.
        dialog.binding.btnView.tap()
        assertTrue(dialog.isFinishing)
        // BookingActivity is built from the intent the dialog started.
        val main = Robolectric.buildActivity(BookingActivity::class.java, shadowOf(dialog).nextStartedActivity).setup().get()
        lateinit var details: NewBookingDetailsFragment
        // shown picks which button must be visible before the details count as ready, so each
        // caller waits for the button it taps next.
        assertTrue(settle {
            (main.supportFragmentManager.findFragmentByTag(NewBookingDetailsFragment.TAG) as? NewBookingDetailsFragment)
                ?.also { details = it }?.let(shown)?.visibility == View.VISIBLE
        })
        return details
    }

    @Test
    fun aMajorChangeOpensTheForcedDialogAndTheDriverAcceptsTheChange() {
        // Unix seconds, 600 s ahead, so the review window is still open when the push arrives.
        val timeout = System.currentTimeMillis() / 1000 + 600
        val dialog = forcedDialogFor("""{"event":"booking_major_changes","booking_id":"1003","driver_id":"1","review_changes_timeout_at":$timeout}""")
        // The message is msg_popup_major_changes formatted with the booking id from the push.
        assertEquals(String.format(dialog.getString(R.string.msg_popup_major_changes), "1003"), dialog.binding.tvMessage.text.toString())
        detailsFrom(dialog) { it.btnPositive }.btnPositive!!.tap()
        // Accepting the change must mark booking 1003 with reconfirmed_at in the store.
        assertTrue(settle { StubServer.store().bookings.getValue("1003").has("reconfirmed_at") })
    }

    @Test
    fun anAcknowledgeRequestOpensTheForcedDialogAndTheDriverAcknowledges() {
        // Unix seconds, 600 s ahead, so the acknowledge window is still open.
        val timeout = System.currentTimeMillis() / 1000 + 600
        val dialog = forcedDialogFor("""{"event":"booking_acknowledge","booking_id":"1004","driver_id":"1","acknowledge_timeout_at":$timeout}""")
        assertEquals(String.format(dialog.getString(R.string.msg_popup_acknowledge), "1004"), dialog.binding.tvMessage.text.toString())
        detailsFrom(dialog) { it.btnAcceptBooking }.btnAcceptBooking!!.tap()
        // Acknowledging must mark booking 1004 with acknowledged_at in the store.
        assertTrue(settle { StubServer.store().bookings.getValue("1004").has("acknowledged_at") })
    }

    @Test
    fun onlyADeleteForItsOwnBookingClosesTheChangeReview() {
        val timeout = System.currentTimeMillis() / 1000 + 600
        val dialog = forcedDialogFor("""{"event":"booking_major_changes","booking_id":"1003","driver_id":"1","review_changes_timeout_at":$timeout}""")
        // Another booking leaves the radar: the Firebase handler posts its delete.
        EventBus.getDefault().post(BookingPushModel(id = "1002", event = "delete"))
        settle()
        assertFalse(dialog.isFinishing)
        // A delete for the dialog's own booking 1003 must finish it.
        EventBus.getDefault().post(BookingPushModel(id = "1003", event = "delete"))
        settle()
        assertTrue(dialog.isFinishing)
    }
}
