package com.lanlatix.driver.main

import com.lanlatix.driver.HostTest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.NewAssignedBookingActivity
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.dialog.DynamicDialogV2
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.fragment.BookingFragment
import com.lanlatix.driver.fragment.NewBookingDetailsFragment
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.ui.new_requests.driver_status.offline.OfflineFragment
import com.lanlatix.driver.watch_sets_v2.ui.new_request_settings.WatchSetV2Activity
import com.lanlatix.driver.watch_sets_v2.ui.normal.NormalWatchSetDetailFragment
import com.lanlatix.driver.watch_sets_v2.ui.normal.WatchSetV2NormalFragment
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen as sign-in opens it: requests, going online, accepting, strikes, watch sets. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : HostTest() {
    @Before fun clearDatabase() {
        clearRealtimeDatabase()
    }

    private fun goOnlineBeforeSignIn() = StubServer.store().account(1).profile.addProperty("is_available", true)

    @Test
    fun radarRequestsShowAsCardsAndFollowTheRadarLive() {
        goOnlineBeforeSignIn()
        offerOnRadar(1001)
        val main = signInAndOpenMain()
        assertTrue(settle { main.requests.shownIds == listOf("1001") })

        offerOnRadar(1002)
        assertTrue(settle { "1002" in main.requests.shownIds + main.requests.waitingIds })
        // The "new bookings" button brings waiting requests into the list.
        main.requests.requireView().findViewById<View>(R.id.btnRefresh).performClick()
        assertTrue(settle { main.requests.shownIds.toSet() == setOf("1001", "1002") && main.requests.waitingIds.isEmpty() })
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
        assertTrue(settle { cards.childCount == 1 })
        cards.getChildAt(0).findViewById<View>(R.id.layoutContent).performClick()
        lateinit var details: NewBookingDetailsFragment
        assertTrue(settle {
            (requests.childFragmentManager.findFragmentByTag(NewBookingDetailsFragment.TAG) as? NewBookingDetailsFragment)
                ?.also { details = it }?.btnPositive?.visibility == View.VISIBLE
        })
        details.btnPositive!!.performClick()

        val booking = StubServer.store().bookings.getValue("1001")
        assertTrue(settle { booking.get("status").asString == "driver_accept_booking" })
        assertEquals(1, booking.get("driver_id").asInt)
        assertTrue(settle { main.screen is BookingFragment })
    }

    @Test
    fun decliningARequestTellsTheServerAndClosesTheDetails() {
        goOnlineBeforeSignIn()
        offerOnRadar(1002)
        val main = signInAndOpenMain()
        val requests = main.requests
        assertTrue(settle { requests.shownIds == listOf("1002") })
        requests.showBookingDetailDialog(requests.viewModel.bookingRequestList.value!!.first(), 0, 1)
        lateinit var details: NewBookingDetailsFragment
        assertTrue(settle {
            (requests.childFragmentManager.findFragmentByTag(NewBookingDetailsFragment.TAG) as? NewBookingDetailsFragment)
                ?.also { details = it }?.btnNegative?.visibility == View.VISIBLE
        })
        details.btnNegative!!.performClick()

        assertTrue(settle { StubServer.store().bookings.getValue("1002").getAsJsonArray("_declined_by")?.size() == 1 })
        assertTrue(settle { !details.isAdded })
    }

    @Test
    fun theOnlineSwitchSavesAvailabilityOnTheServer() {
        val main = signInAndOpenMain()
        val profile = StubServer.store().account(1).profile
        assertTrue(settle { main.requests.childFragmentManager.findFragmentById(R.id.flStatus) is OfflineFragment })

        main.findViewById<View>(R.id.rl_go_offline_parent_layout).performClick()
        assertTrue(settle { profile.get("is_available").asBoolean })
        assertTrue(settle { main.requests.childFragmentManager.findFragmentById(R.id.flStatus) == null })
    }

    @Test
    fun theStrikeCountOpensTheStrikesPopup() {
        val main = signInAndOpenMain()
        main.findViewById<View>(R.id.layoutStrike).performClick()
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("DynamicDialogV2") is DynamicDialogV2 })
    }

    @Test
    fun bookingsWatchListsTheWatchSetsAndDeletesOne() {
        val main = signInAndOpenMain()
        main.findViewById<TextView>(R.id.tvBookingsWatch).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WatchSetV2Activity::class.java.name, intent?.component?.className)
        val watchSets = Robolectric.buildActivity(WatchSetV2Activity::class.java, intent).setup().get()
        settle()
        watchSets.findViewById<View>(R.id.llWatchSets).performClick()
        settle()
        val list = watchSets.supportFragmentManager.findFragmentById(R.id.flContentContainer) as WatchSetV2NormalFragment
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rcvWatchSet)
        assertTrue(settle { rows.childCount == 1 })

        rows.getChildAt(0).performClick()
        lateinit var detail: NormalWatchSetDetailFragment
        assertTrue(settle { (list.childFragmentManager.findFragmentById(R.id.flWatchSetDetail) as? NormalWatchSetDetailFragment)?.also { detail = it }?.view != null })
        detail.requireView().findViewById<View>(R.id.icDelete).performClick()
        lateinit var confirm: LanlatixCustomDialogV2
        assertTrue(settle { (detail.childFragmentManager.findFragmentByTag("DeteleWatchSet") as? LanlatixCustomDialogV2)?.also { confirm = it }?.view != null })
        confirm.requireView().findViewById<View>(R.id.btnPositive).performClick()

        val saved = StubServer.store().account(1).watchSets
        assertTrue(settle { saved.none { it.asJsonObject.get("id").asInt == 301 } })
        assertTrue(settle { rows.childCount == 0 || list.childFragmentManager.backStackEntryCount == 0 })
    }

    @Test
    fun theAssignedBookingAlertCountsDownThenOpensTheBooking() {
        val main = signInAndOpenMain()
        val booking = Gson().fromJson(StubServer.store().bookings.getValue("1001"), BookingModel::class.java).apply { setAssignBooking(true) }
        val intent = Intent(main, NewAssignedBookingActivity::class.java).putExtra("BUNDLE_BOOKING", booking)
        val alert = Robolectric.buildActivity(NewAssignedBookingActivity::class.java, intent).setup().get()
        assertEquals(main.getString(R.string.msg_new_assign_booking), alert.findViewById<TextView>(R.id.tvMessage).text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val opened = shadowOf(alert).nextStartedActivity
        assertEquals(BookingActivity::class.java.name, opened?.component?.className)
        assertTrue(opened!!.getBooleanExtra("BUNDLE_REDIRECT_TO_BOOKING_DETAILS_SCREEN", false))
        assertTrue(alert.isFinishing)
    }

    @Test
    fun drawerSectionsOpenTheirScreensAndBackAsksToExit() {
        val main = signInAndOpenMain()
        main.findViewById<View>(R.id.nav_drawer_btn_term).performClick()
        assertTrue(settle { main.screen?.javaClass?.simpleName == "TermsConditionsFragment" })
        main.findViewById<View>(R.id.nav_drawer_btn_request).performClick()
        assertTrue(settle { main.screen?.javaClass?.simpleName == "BookingNewRequestsV3Fragment" })

        main.findViewById<View>(R.id.nav_drawer_btn_live_help).performClick()
        assertEquals("com.lanlatix.driver.activity.WebViewActivity", shadowOf(main).nextStartedActivity?.component?.className)
        main.findViewById<View>(R.id.nav_drawer_btn_faq).performClick()
        assertEquals("com.lanlatix.driver.activity.HotLineSelectionActivity", shadowOf(main).nextStartedActivity?.component?.className)
        main.findViewById<View>(R.id.nav_drawer_btn_notifications).performClick()
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("notificationFragment") != null })

        @Suppress("DEPRECATION") main.onBackPressed()
        assertTrue(settle { main.supportFragmentManager.fragments.any { it is LanlatixCustomDialogV2 } })
        assertTrue(!main.isFinishing)
    }
}
