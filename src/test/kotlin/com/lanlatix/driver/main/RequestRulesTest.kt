/*
 * Checks the rules behind the driver's request screen under Robolectric, each test signing in
 * against the stub server and reading the result from the screen, the view model or the server's
 * store. Realtime Database paths and stub server accounts are set before sign-in when the first
 * load must see them, and after it when a later tap or resume must react. After every action the
 * test calls settle, which runs the main looper past delayed work and then polls a condition, so
 * fragment transactions and listeners have run before anything is asserted. The status panel
 * always lives in the flStatus child container of the requests fragment, or in
 * statusContainerLayout for the fleet driver's bookings fragment.
 */
package com.lanlatix.driver.main

import com.lanlatix.driver.HostTest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.EditBookingForceDialogActivity
import com.lanlatix.driver.activity.SubmitPODActivity
import com.google.firebase.database.FirebaseDatabase
import com.lanlatix.driver.R
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.fragment.BookingFragment
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.signInAndOpenMainController
import com.lanlatix.driver.submitSignIn
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.new_requests.driver_status.DriverStatus
import com.lanlatix.driver.ui.new_requests.driver_status.low_balance.LowBalanceFragment
import com.lanlatix.driver.ui.new_requests.driver_status.require_submit_pod.RequireSubmitPodFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_strike.SuspendStrikeFragment
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer.SuspendTimerFragment
import android.os.Looper
import java.time.Duration
import com.lanlatix.driver.wallet.WalletFragment
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The rules under the request screen: card order, status panels, when the online switch is refused. */
@RunWith(RobolectricTestRunner::class)
class RequestRulesTest : HostTest() {
    /**
     * Runs before every test because the database outlives a single test in the process, so radar
     * offers or proof-of-delivery entries left by an earlier test would otherwise reach this
     * test's screens.
     */
    @Before fun clearDatabase() {
        clearRealtimeDatabase()
    }

    /**
     * The set block runs last, so flags and timeouts it sets override nothing and are layered on
     * the id, time type and pickup; pickup defaults to 0 for bookings that are not scheduled.
     */
    private fun booking(id: String, timeType: String, pickup: Long = 0, set: BookingModel.() -> Unit = {}) =
        BookingModel().apply { this.id = id; time_type = timeType; pickup_time = pickup; set() }

    @Test
    fun requestsAreOrderedAssignedFavouriteSmartThenImmediateThenLaterByPickup() {
        val requests = signInAndOpenMain().requests
        val sorted = requests.viewModel.getListSortedBookingRule(listOf(
            booking("later-2", "schedule", 900),
            booking("now-1", "now"),
            booking("later-1", "schedule", 300),
            booking("smart", "schedule", 100) { smartBookingVarieties = arrayListOf("watch_set") },
            booking("favourite", "schedule", 100) { setFavoriteDriver(true) },
            booking("assigned-late", "now") { setAssignBooking(true); timeout_at = 200L },
            booking("assigned-soon", "now") { setAssignBooking(true); timeout_at = 100L },
            booking("now-2", "now"),
        ))
        // Traced: both assigned bookings come first, timeout_at 100 before 200; then favourite and
        // smart, which share pickup 100, so their rank rather than pickup separates them; then the
        // two "now" bookings in input order; then the scheduled ones by pickup, 300 before 900.
        // Flags outrank time type, since favourite and smart are scheduled yet sit before every
        // "now" booking.
        assertEquals(listOf("assigned-soon", "assigned-late", "favourite", "smart", "now-1", "now-2", "later-1", "later-2"), sorted.map { it.id })
    }

    @Test
    fun eachDriverStatusShowsItsPanel() {
        val main = signInAndOpenMain()
        val requests = main.requests
        // Gives the simple class name of whatever fragment fills flStatus, or null when the
        // container is empty, so a hidden panel compares as null.
        fun panel() = requests.childFragmentManager.findFragmentById(R.id.flStatus)?.javaClass?.simpleName

        // The view model picks offline, low balance or available from the driver and the balance.
        val vm = requests.viewModel
        // Availability is saved locally first because checkDriverStatus reads the driver from
        // storage; settle lets the resulting panel transaction commit before it is read.
        fun check(available: Boolean, amount: Double, hasRequests: Boolean): String? {
            DriverUserManager.updateDriverAvailable(main, available)
            vm.checkDriverStatus(main, CreditAmountModel(amount = amount, currency = "VND"), hasRequests)
            settle()
            return panel()
        }
        // Offline wins even with a positive balance; a negative balance shows the low balance
        // panel only while no requests are listed, and with requests or a positive balance no
        // panel is shown.
        assertEquals("OfflineFragment", check(false, 100.0, false))
        assertEquals("LowBalanceFragment", check(true, -50.0, false))
        assertEquals(null, check(true, -50.0, true))
        assertEquals(null, check(true, 100.0, false))

        // Each suspension and requirement has its own panel.
        val panels = mapOf(
            DriverStatus.SuspendStrike(60_000) to "SuspendStrikeFragment",
            DriverStatus.SuspendTimer(60_000) to "SuspendTimerFragment",
            DriverStatus.SuspendInactivity(3, 2) to "SuspendInactivityFragment",
            DriverStatus.SuspendBannedApp to "SuspendBannedAppFragment",
            DriverStatus.SuspendNonPayment to "SuspendNonPaymentFragment",
            DriverStatus.SuspendNormal to "SuspendNormalFragment",
            DriverStatus.SuspendSticker to "SuspendStickerFragment",
            DriverStatus.SuspendPoliceClearance to "SuspendPoliceClearanceFragment",
            DriverStatus.RequirePodSubmitted to "RequireSubmitPodFragment",
            DriverStatus.RequirePodSubmittedButHasRequestBooking to null,
        )
        // Every status is applied in turn to the same fragment, so each panel replaces the one
        // before; comparing the whole map reports all mismatches at once, and the null entry
        // proves the pod panel is removed when requests are present.
        val shown = panels.keys.associateWith { status ->
            requests.onDriverStatusChange(status)
            settle()
            panel()
        }
        assertEquals(panels, shown)
    }

    @Test
    fun theSuspendMessagesOfEveryAskedCodeComeBack() {
        // The data source comes straight from the Koin container, bypassing any screen;
        // blockingGet waits for the stub server's answer.
        val texts = org.koin.core.context.GlobalContext.get().get<com.lanlatix.driver.data.service_areas.ServiceAreasDataSource>()
            .getSuspendDriverMessage("1", listOf("suspend_driver_message", "low_balance_message")).blockingGet()
        // Exactly the two asked codes must come back, none dropped and none added.
        assertEquals(setOf("suspend_driver_message", "low_balance_message"), texts.keys)
    }

    @Test
    fun theOnlineSwitchIsRefusedWhileTheDriverIsSuspendedOrAProofOfDeliveryIsPending() {
        val main = signInAndOpenMain()
        // This is the stub server's copy of the profile, so is_available staying false shows that
        // no go-online request took effect there.
        val profile = StubServer.store().account(1).profile
        val switch = main.findViewById<View>(R.id.rl_go_offline_parent_layout)
        val driver = DriverUserManager.getCurrentDriverUser(main)!!
        // Only the locally stored driver changes, while the server's profile is left as it was.
        DriverUserManager.saveDriverUser(main, driver.apply { approveStatus = "suspend" })
        switch.tap()
        settle()
        assertFalse(profile.get("is_available").asBoolean)

        // The backend lists booking 1004 as waiting for its proof of delivery.
        DriverUserManager.saveDriverUser(main, driver.apply { approveStatus = "approved" })
        // The entry sits under driver 1's unsubmitted bookings; settle lets the app's listener
        // receive it before the switch is tapped again.
        FirebaseDatabase.getInstance().getReference("production/driver_pod_trackings/1/unsubmit/bookings/1004").setValue(true)
        settle()
        switch.tap()
        settle()
        assertFalse(profile.get("is_available").asBoolean)
    }

    @Test
    fun aForcedDialogPastItsDeadlineOpensTheBookingOnlyWhenAloneInItsTask() {
        // Signing in directly keeps hold of the sign-in activity; the started BookingActivity
        // intent is then consumed so that the later nextStartedActivity reads do not return it.
        val signIn = submitSignIn("912345678")
        check(waitUntil { shadowOf(signIn).peekNextStartedActivity()?.component?.className == BookingActivity::class.java.name })
        shadowOf(signIn).nextStartedActivity
        // From here no activity is in front, and both pushes below arrive in that state.
        leaveTheApp()
        fun expiredDialog(bookingId: String): ActivityController<EditBookingForceDialogActivity> {
            // The deadline is the current time in seconds minus one, so it has already passed when
            // the dialog starts; the dialog is built from the intent that the push handler started
            // on the application.
            deliverBookingPush("""{"event":"booking_acknowledge","booking_id":"$bookingId","driver_id":"1","acknowledge_timeout_at":${System.currentTimeMillis() / 1000 - 1}}""")
            return Robolectric.buildActivity(EditBookingForceDialogActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).create()
        }
        // Alone in its task, it hands over to the booking's details.
        val alone = expiredDialog("1004").start()
        // The deadline check acts on start: alone in its task, the dialog finishes and starts a
        // screen whose intent carries the redirect-to-details flag.
        assertTrue(alone.get().isFinishing)
        assertTrue(shadowOf(alone.get()).nextStartedActivity!!.getBooleanExtra("BUNDLE_REDIRECT_TO_BOOKING_DETAILS_SCREEN", false))
        // Stopping and destroying the first dialog keeps it from lingering while the second one is
        // tested.
        alone.stop().destroy()
        // Over another of the app's screens it only closes.
        val over = expiredDialog("1003")
        // This is marked before start, since the check under test runs when the dialog starts.
        shadowOf(over.get()).setIsTaskRoot(false)
        over.start()
        assertTrue(over.get().isFinishing)
        // Drains every started intent and requires that none carries the redirect flag; starting
        // nothing at all also passes.
        assertTrue(generateSequence { shadowOf(over.get()).nextStartedActivity }.none { it.getBooleanExtra("BUNDLE_REDIRECT_TO_BOOKING_DETAILS_SCREEN", false) })
    }

    @Test
    fun anOnlineDriverOwingMoneyWithNoRequestsSeesTheLowBalancePanelWhichOpensTheWallet() {
        // The account is set up before sign-in, so the first profile and credit load already shows
        // an online driver owing 72500 with no requests.
        val account = StubServer.store().account(1)
        account.profile.addProperty("is_available", true)
        account.credit.addProperty("amount", -72500)
        val main = signInAndOpenMain()
        var panel: LowBalanceFragment? = null
        // The predicate both captures the panel and waits until it is resumed, so its view exists
        // before the button is tapped.
        assertTrue(settle { panel = main.requests.childFragmentManager.findFragmentById(R.id.flStatus) as? LowBalanceFragment; panel?.isResumed == true })
        panel!!.requireView().findViewById<View>(R.id.btnOpenWallet).tap()
        settle()
        // The main screen runs single in its task: the system hands it the wallet's intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(main).nextStartedActivity)
        assertTrue(settle { main.screen is WalletFragment })
    }

    @Test
    fun aProofOfDeliveryWaitingToBeSubmittedShowsItsPanelWhichOpensTheSubmission() {
        // The backend lists booking 1004 as waiting for its proof of delivery.
        FirebaseDatabase.getInstance().getReference("production/driver_pod_trackings/1/unsubmit/bookings/1004").setValue(true)
        val main = signInAndOpenMain()
        var panel: RequireSubmitPodFragment? = null
        assertTrue(settle { panel = main.requests.childFragmentManager.findFragmentById(R.id.flStatus) as? RequireSubmitPodFragment; panel?.isResumed == true })
        (panel!!.requireView() as ViewGroup).getChildAt(0).tap()
        var submit: Intent? = null
        // nextStartedActivity consumes the intent, so the predicate keeps the first non-null one
        // it sees.
        assertTrue(settle { submit = shadowOf(main).nextStartedActivity; submit != null })
        assertEquals(SubmitPODActivity::class.java.name, submit!!.component?.className)
        // The submission receives the booking as a parcelable, and its id matches the key under
        // unsubmit/bookings.
        assertEquals("1004", submit!!.getParcelableExtra<BookingModel>("BUNDLE_BOOKING")?.id)
    }

    @Test
    fun aFleetDriversSuspensionTimerShowsAgainWhenTheServerHasATimeLeftAfterNone() {
        val account = StubServer.store().account(7)
        // The fleet partner id is added before sign-in, which makes the driver open on the
        // bookings fragment rather than the request screen.
        account.profile.addProperty("fleet_partner_id", "3")
        // A fleet driver opens on the bookings, with the suspension timer over them.
        val main = signInAndOpenMainController("955555555")
        lateinit var bookings: BookingFragment
        // The bookings fragment is located among the activity's fragments, and its view must exist
        // before its status container can be read.
        assertTrue(settle { main.get().supportFragmentManager.fragments.firstNotNullOfOrNull { it as? BookingFragment }?.also { bookings = it }?.view != null })
        val status = bookings.requireView().findViewById<View>(R.id.statusContainerLayout)
        assertTrue(settle { status.isShown && bookings.childFragmentManager.findFragmentById(R.id.statusContainerLayout) is SuspendTimerFragment })
        // Each return to the screen asks the server again: first it has no time left, then it has one.
        val until = account.extras.remove("suspended_until")
        main.pause().resume()
        // With no time left in the answer, the status container must hide.
        assertTrue(settle { !status.isShown })
        account.extras.add("suspended_until", until)
        main.pause().resume()
        // The same time left, returned after an answer with none, must show the timer panel again
        // rather than being ignored.
        assertTrue(settle { status.isShown && bookings.childFragmentManager.findFragmentById(R.id.statusContainerLayout) is SuspendTimerFragment })
    }

    @Test
    fun suspensionCountdownsGoOnFromTheTimeLeftWhenTheirPanelsAreRecreated() {
        // Signing in only prepares the app; the panels are hosted in a bare AppCompatActivity,
        // away from the request screen.
        signInAndOpenMain()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Both panels start from 3_600_000 ms, which is 60 minutes; commitNow makes them exist
        // before the clock is run.
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SuspendStrikeFragment.newInstance(3_600_000), "strike")
            .add(android.R.id.content, SuspendTimerFragment.newInstance(3_600_000), "timer").commitNow()
        // Advances 20 minutes of main looper time, then recreate rebuilds the activity and both
        // fragments from their saved state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20))
        host.recreate()
        settle()
        // An hour less the 20 minutes already counted down.
        val panels = host.get().supportFragmentManager
        // Traced: 60 minutes less the 20 counted gives 40 left, and the minute field reads 39, so
        // the recreated panel went on counting from what was left instead of starting over from
        // the full hour.
        assertEquals("39", (panels.findFragmentByTag("strike") as SuspendStrikeFragment).viewModel.txtMinutes.value)
        assertEquals("39", (panels.findFragmentByTag("timer") as SuspendTimerFragment).viewModel.txtMinutes.value)
    }
}
