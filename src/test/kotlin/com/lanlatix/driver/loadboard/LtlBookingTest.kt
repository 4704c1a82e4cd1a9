/*
 * Opens LTL shipments through openBooking and checks the details screen, the quotes tab, and
 * bidding from Place Bid through to confirmation or the changes screen. signIn runs before each
 * case, so every test starts signed in with the main screen open. Cases then change or read the
 * stub store directly, for example adding a quote or setting a duration, and myQuote finds the
 * signed-in driver's quote on s-2001. details and shown read whichever screen is on top of the
 * activity's nav host, so after each tap the tests poll until the expected fragment is there.
 * s-2001 serves as a load open to bids and s-2002 as one the driver has won. placeBid and
 * answerAll take a bid up to the price step.
 */
package com.lanlatix.driver.loadboard

import com.lanlatix.driver.HostTest
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import com.lanlatix.driver.ui.load_board.filter.model.DatePicker
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.google.gson.JsonObject
import com.lanlatix.driver.R
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.LTLBookingDetailsFragment
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.TabBookingFragment
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.payment.TabPaymentFragment
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.QuoteFragment
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.ConfirmBidFragment
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.ConfirmBidFragmentArgs
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes.ConfirmBidChangesFragment
import com.lanlatix.driver.ui.load_board.booking_manage.detail_pager.booking_detail_page.PageBookingDetailFragment
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.PlaceBidFragment
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An LTL booking's details, quotes and bidding on it. */
@RunWith(RobolectricTestRunner::class)
class LtlBookingTest : HostTest() {
    @Before fun signIn() {
        signInAndOpenMain()
    }

    /**
     * The signed-in account, found by phone. Its id is matched against each quote's driverId.
     */
    private fun driver() = StubServer.store().accounts.first { it.profile.get("phone").asString == "912345678" }
    /**
     * The live quotes array of s-2001 in the store. Adding to it changes what the server returns.
     */
    private fun quotes() = StubServer.store().shipments["s-2001"]!!.getAsJsonArray("quotes")
    /**
     * driverId is compared as a string, so the account id is converted to one. The result is null
     * while the driver has no quote.
     */
    private fun myQuote() = quotes().map { it.asJsonObject }.firstOrNull { it.get("driverId").asString == driver().id().toString() }

    /**
     * The cast throws if the nav host shows another screen, so use this only while the details are
     * on top.
     */
    private fun details(open: androidx.fragment.app.FragmentActivity) = shown(open) as LTLBookingDetailsFragment

    @Test
    fun detailsShowTheBookingAndQuotesTabsWithItemsAndWatchTheLoad() {
        val open = openBooking("s-2001")
        val root = details(open).requireView()
        // An open load shows the Quotes tab and no Progress tab.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.btnQuote).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.btnProgress).visibility)
        // The seed gives s-2001 one quote.
        assertEquals("1", root.findViewById<TextView>(R.id.tvTotalQuotes).text.toString())
        // The child tabs attach after the details view does, so the test waits for the booking
        // tab's view.
        assertTrue(waitUntil { details(open).childFragmentManager.fragments.any { it is TabBookingFragment && it.view != null } })
        val booking = details(open).childFragmentManager.fragments.first { it is TabBookingFragment }
        assertTrue(waitUntil { booking.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvItems).adapter?.itemCount == 1 })
        // Watching from the details' menu.
        root.findViewById<View>(R.id.btn3Dots).tap()
        // The details menu is a PopupWindow. Tapping its content view is taken as choosing watch.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.tap()
        assertTrue(waitUntil { "s-2001" in driver().pinnedShipments })
    }

    @Test
    fun theDriversWonLoadHasProgressAndPaymentTabsClearPhotosAndNoBidFooter() {
        val open = openBooking("s-2002")
        val root = details(open).requireView()
        // A won load shows Payment and Progress, hides Quote, and has no bid footer.
        assertTrue(waitUntil { root.findViewById<View>(R.id.btnPayment).visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.btnProgress).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.btnQuote).visibility)
        assertEquals(View.GONE, details(open).viewBinding.bottomContainer.visibility)
        assertTrue(waitUntil { details(open).childFragmentManager.fragments.any { it is TabBookingFragment && it.view != null } })
        val booking = details(open).childFragmentManager.fragments.first { it is TabBookingFragment }.requireView()
        // One photo row, headed Photos and documents, with the win-to-clear layout hidden.
        assertTrue(waitUntil { booking.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvPhotos).adapter?.itemCount == 1 })
        assertEquals(View.GONE, booking.findViewById<View>(R.id.layoutWinToClear).visibility)
        assertEquals(open.getString(R.string.txt_photos_and_documents), booking.findViewById<TextView>(R.id.tvPhotos).text.toString())
        root.findViewById<View>(R.id.btnPayment).tap()
        // The payment tab counts as shown once it is resumed.
        assertTrue(waitUntil { details(open).childFragmentManager.fragments.any { it is TabPaymentFragment && it.isResumed } })
    }

    @Test
    fun theDriversWonLoadShowsItsTransitTimeAsDaysHoursAndMinutes() {
        StubServer.store().shipments["s-2002"]!!.addProperty("totalDuration", 93900) // 1 day 2 h 5 min
        val open = openBooking("s-2002")
        assertTrue(waitUntil { details(open).childFragmentManager.fragments.any { it is TabBookingFragment && it.view != null } })
        val booking = details(open).childFragmentManager.fragments.first { it is TabBookingFragment }
        fun transit() = booking.childFragmentManager.fragments.filterIsInstance<PageBookingDetailFragment>()
            .firstOrNull()?.view?.findViewById<TextView>(R.id.tvTransit)?.text?.toString()
        // 93900 s = 86400 + 7200 + 300, which is 1 day, 2 h and 5 min. The expected text formats
        // 1, 2, 5 with the day-hour-minute string, then adds the distance 170.5.
        val expected = open.getString(R.string.txt_x_days_for_y_km, open.getString(R.string.date_time_day_hour_minute, 1, 2, 5), "170.5")
        // The wait's result is ignored. The assertEquals after it reports the actual text if they
        // differ.
        waitUntil { transit() == expected }
        assertEquals(expected, transit())
    }

    @Test
    fun theQuotesTabListsQuotesAndSortsThemByPrice() {
        // Adds quote q2 from another driver at 3100000, copied from the first so it has every
        // field. The seeded q1 is the dearer of the two.
        quotes().add(quotes()[0].deepCopy().asJsonObject.apply {
            addProperty("id", "q2"); addProperty("driverId", "78"); addProperty("price", 3100000)
        })
        val open = openBooking("s-2001")
        details(open).requireView().findViewById<View>(R.id.btnQuote).tap()
        assertTrue(waitUntil { details(open).childFragmentManager.fragments.any { it is QuoteFragment && it.view != null } })
        val quoteTab = details(open).childFragmentManager.fragments.first { it is QuoteFragment } as QuoteFragment
        // Keeps only QuoteUI items, leaving out any other kind of row.
        fun shownQuotes() = quoteTab.viewModel.data.value.orEmpty().filterIsInstance<QuoteItemUI.QuoteUI>().map { it.id }
        assertTrue(waitUntil { shownQuotes().size == 2 })
        // Sets the sort on the view model, the same call a sort choice would make.
        quoteTab.viewModel.onFilterChange(com.lanlatix.driver.enums.QuoteSortFilterEnum.PRICE_HIGH_TO_LOW)
        assertTrue(waitUntil { shownQuotes() == listOf("q1", "q2") })
        quoteTab.viewModel.onFilterChange(com.lanlatix.driver.enums.QuoteSortFilterEnum.PRICE_LOW_TO_HIGH)
        assertTrue(waitUntil { shownQuotes() == listOf("q2", "q1") })
    }

    private fun placeBid(open: androidx.fragment.app.FragmentActivity): PlaceBidFragment {
        details(open).requireView().findViewById<View>(R.id.btnPlaceBid).tap()
        // Waits for itemData, so the service rows exist before callers answer them.
        assertTrue(waitUntil { (shown(open) as? PlaceBidFragment)?.viewModel?.itemData?.value != null })
        return shown(open) as PlaceBidFragment
    }

    @Test
    fun bidTargetPriceOpensTheConfirmationAtTheCustomersPrice() {
        val open = openBooking("s-2001")
        placeBid(open).requireView().findViewById<View>(R.id.btnBidTargetPrice).tap()
        assertTrue(waitUntil { shown(open) is ConfirmBidFragment })
        val args = ConfirmBidFragmentArgs.fromBundle(shown(open).requireArguments())
        // Bidding the target price carries the customer's 3500000 into the confirmation's request.
        assertEquals(3500000.0, args.request.price, 0.0)
    }

    /**
     * Taps accept on every service row, or deny on index deny. The default −1 matches no index, so
     * every service is accepted. Accept and deny buttons pair up by index because all() walks the
     * rows in the same order.
     */
    private fun answerAll(bid: PlaceBidFragment, deny: Int = -1) {
        val accepts = all<RadioButton>(bid.requireView(), R.id.rbAccept)
        val denies = all<RadioButton>(bid.requireView(), R.id.rbDeny)
        accepts.forEachIndexed { i, b -> if (i == deny) denies[i].tap() else b.tap() }
    }

    @Test
    fun acceptingEveryServiceAndConfirmingThePoliciesSubmitsTheBid() {
        val open = openBooking("s-2001")
        val bid = placeBid(open)
        answerAll(bid)
        // 3200000 is below the 3500000 target.
        bid.requireView().findViewById<EditText>(R.id.edPrice).setText("3200000")
        bid.requireView().findViewById<View>(R.id.btnNext).tap()
        assertTrue(waitUntil { shown(open) is ConfirmBidFragment })
        val confirm = shown(open) as ConfirmBidFragment
        val rows = confirm.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvContent)
        // The terms sit at the end of the list. Each poll scrolls to the last row until one
        // holding cbTerm3 is bound.
        assertTrue(waitUntil { rows.adapter?.let { rows.scrollToPosition(it.itemCount - 1) }; all<CheckBox>(rows, R.id.cbTerm3).isNotEmpty() })
        // Every term is ticked before confirming.
        listOf(R.id.cbTerm1, R.id.cbTerm2, R.id.cbTerm3).forEach { all<CheckBox>(confirm.requireView(), it)[0].tap() }
        confirm.requireView().findViewById<View>(R.id.btnConfirmBid).tap()
        // The bid reaches the store as this driver's quote, at the price typed in.
        assertTrue(waitUntil { myQuote() != null })
        assertEquals(3200000.0, myQuote()!!.get("price").asDouble, 0.0)
        // A SuccessDialog in the confirmation's child manager follows the submission.
        assertTrue(waitUntil { confirm.childFragmentManager.findFragmentByTag("SuccessDialog") != null })
        // "View booking" goes back to the details, which now show the bid.
        val dialog = confirm.childFragmentManager.findFragmentByTag("SuccessDialog") as androidx.fragment.app.DialogFragment
        dialog.requireView().findViewById<View>(R.id.btnPositive).tap()
        // Back on the details, the bottom status shows the bid that was placed.
        assertTrue(waitUntil { (shown(open) as? LTLBookingDetailsFragment)?.view?.findViewById<View>(R.id.tvBottomStatus)?.visibility == View.VISIBLE })
    }

    @Test
    fun denyingAServiceOpensTheChangesScreenWithThePriceRating() {
        val open = openBooking("s-2001")
        val bid = placeBid(open)
        // With the first service denied, Next leads to the changes screen instead of confirmation.
        answerAll(bid, deny = 0)
        bid.requireView().findViewById<EditText>(R.id.edPrice).setText("3630000")
        bid.requireView().findViewById<View>(R.id.btnNext).tap()
        assertTrue(waitUntil { navHost(open).childFragmentManager.fragments.any { it is ConfirmBidChangesFragment && it.view != null } })
        val changes = navHost(open).childFragmentManager.fragments.first { it is ConfirmBidChangesFragment } as ConfirmBidChangesFragment
        // One location row on the changes screen.
        assertEquals(1, changes.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvLocation).adapter!!.itemCount)
        // At 3630000 the price rating shows 0.1 in the costlier-than message.
        assertEquals(changes.getString(R.string.txt_your_bid_costlier_than_x, 0.1),
            changes.requireView().findViewById<TextView>(R.id.tvPriceSuggest).text.toString())
        // Saving the changes goes on to the confirmation.
        changes.requireView().findViewById<View>(R.id.btnSave).tap()
        assertTrue(waitUntil { shown(open) is ConfirmBidFragment })
    }

    @Test
    fun bidDateRulesDecideWhetherNextGoesOnAndMovedDatesLeadToTheChangesScreen() {
        val open = openBooking("s-2001")
        val bid = placeBid(open)
        // The first two stops of transitTimeData serve as the pickup and the stop that follows it.
        val stops = bid.viewModel.transitTimeData.value!!
        val (pickup, stop) = stops[0].id to stops[1].id
        // A DatePicker for today plus fromNow days. Calendar's MONTH is zero-based and is passed
        // on unchanged.
        fun day(fromNow: Int) = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, fromNow) }
            .let { DatePicker(it[java.util.Calendar.YEAR], it[java.util.Calendar.MONTH], it[java.util.Calendar.DAY_OF_MONTH]) }
        fun propose(id: String, date: DatePicker) {
            // Posts the result the date picker would send, naming the location by LOCATION_ID.
            // Idling lets the fragment's result listener run.
            bid.childFragmentManager.setFragmentResult("DATE_TIME_REQUEST_KEY", bundleOf("DATE_TIME_DATA_KEY" to date, "LOCATION_ID" to id))
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun proposed(id: String) = bid.viewModel.transitTimeData.value!!.first { it.id == id }
        answerAll(bid)
        bid.requireView().findViewById<EditText>(R.id.edPrice).setText("3200000")
        // A stop may not come before the pickup: that choice is dropped.
        val stopDate = proposed(stop).proposedDateUTC
        propose(stop, day(1))
        // The stop's proposed date is unchanged after the choice.
        assertEquals(stopDate, proposed(stop).proposedDateUTC)
        // Moving the pickup past the stop makes the stop invalid, and "next" stays here.
        propose(pickup, day(4))
        // With the pickup four days out, the stop's date now falls before it.
        assertFalse(proposed(stop).isProposedTimeValid)
        bid.requireView().findViewById<View>(R.id.btnNext).tap()
        shadowOf(Looper.getMainLooper()).idle()
        // Next does nothing while a stop is invalid, so Place Bid stays on top.
        assertTrue(shown(open) is PlaceBidFragment)
        // The stop on the pickup's day is fine; moved dates lead to the changes screen.
        propose(stop, day(4))
        // A stop on the same day as the pickup counts as valid.
        assertTrue(proposed(stop).isProposedTimeValid)
        Thread.sleep(1100) // "next" takes one click a second
        bid.requireView().findViewById<View>(R.id.btnNext).tap()
        assertTrue(waitUntil { navHost(open).childFragmentManager.fragments.any { it is ConfirmBidChangesFragment && it.view != null } })
        val changes = navHost(open).childFragmentManager.fragments.first { it is ConfirmBidChangesFragment }
        // Two location rows, one for each of the moved dates.
        assertEquals(2, changes.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvLocation).adapter!!.itemCount)
    }
}
