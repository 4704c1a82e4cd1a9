/*
 * Covers the load board reached from the main screen's drawer: paging and refreshing the New tab,
 * sorting by price, watching a load, opening its details, the filter dialog, and the block for
 * drivers still waiting for approval. Each case signs in, then works through the shared helpers
 * openLoadBoard, tab, shownLoads and recycler. Results are read either from the list's view model
 * or from the stub server's store, which some cases change before acting so the app sees new
 * server data. driver() finds the signed-in account so that watch taps can be checked against its
 * pinnedShipments. openFilter and choosePickup open the filter dialog and feed it a location
 * chooser result, so filter cases can set pickups without running the chooser screen.
 */
package com.lanlatix.driver.loadboard

import com.lanlatix.driver.HostTest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.NewChooseLocationActivity
import com.lanlatix.driver.model.GeoLocation
import com.lanlatix.driver.ui.load_board.load_board.load_board_tab.LoadBoardListFragment
import com.lanlatix.driver.ui.load_board.load_board.load_board_tab.LoadBoardListViewState
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatix.driver.R
import com.lanlatix.driver.enums.LoadBoardBookingType
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageActivity
import com.lanlatix.driver.waitUntil
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.load_board.load_board.LoadBoardFragment
import com.lanlatix.driver.tap
import com.lanlatix.driver.tapDrawerEntry

/** The load board: browsing, sorting and watching loads, and opening one. */
@RunWith(RobolectricTestRunner::class)
class LoadBoardTest : HostTest() {
    /**
     * The signed-in account, found by its phone number. first throws if no account matches.
     */
    private fun driver() = StubServer.store().accounts.first { it.profile.get("phone").asString == "912345678" }

    @Test
    fun theNewTabPagesTenLoadsAndRefreshesWhileWatchingShowsItsEmptyView() {
        val board = openLoadBoard(signInAndOpenMain())
        val list = tab(board, 0)
        // The first page holds ten loads.
        assertEquals(10, shownLoads(list).size)
        // Scrolling to the end adds the loading row, then the next page.
        val rv = recycler(list)
        // Scrolling only starts once the first page has reached the Loaded state.
        assertTrue(waitUntil { list.viewModel.state.value is LoadBoardListViewState.Loaded })
        // A large offset lands on the end of whatever rows are bound.
        rv.scrollBy(0, 100000)
        // Right after the scroll, either the loading row is in the list or the next page has
        // already arrived, making twelve loads in all.
        assertTrue(list.viewModel.bookingList.value!!.any { it.bookingType == LoadBoardBookingType.LOADING } ||
            shownLoads(list).size == 12)
        // Scrolls again on every poll, so the list stays at its end while the added rows arrive.
        assertTrue(waitUntil { rv.scrollBy(0, 100000); shownLoads(list).size == 12 })
        // Pull to refresh asks the server again.
        StubServer.store().shipments.remove("s-2001-11")
        val refresh = list.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // SwipeRefreshLayout keeps its listener in the private mListener field. Calling onRefresh
        // on it does what a pull would do, without simulating the gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Back to ten loads and without the removed shipment, so the refresh loaded the first page
        // from the server again.
        assertTrue(waitUntil { shownLoads(list).size == 10 && "s-2001-11" !in shownLoads(list) })
        // Nothing watched yet: the Watching tab shows its empty view.
        board.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem = 1
        // tab() returns the pager's fragment for position 1, creating it if the pager has not.
        val watching = tab(board, 1)
        // The tab's view may still be null just after the switch, hence the safe calls.
        assertTrue(waitUntil { watching.view?.findViewById<View>(R.id.emptyBooking)?.visibility == View.VISIBLE })
    }

    @Test
    fun sortingByPriceListsTheDearestLoadFirst() {
        val list = tab(openLoadBoard(signInAndOpenMain()), 0)
        // tvSort opens a PopupMenu. ShadowPopupMenu keeps the latest one that was shown.
        list.requireView().findViewById<TextView>(R.id.tvSort).tap()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Finds the price entry by its title, so the order of the menu items does not matter.
        val price = (0 until menu.menu.size()).first { menu.menu.getItem(it).title == list.getString(R.string.txt_sort_price) }
        // Calls the menu's click listener directly, as tapping that item would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(price))
        // s-2001-11 is the dearest seeded load, so sorting by price puts it first.
        assertTrue(waitUntil { shownLoads(list).firstOrNull() == "s-2001-11" })
        // The sort label takes the name of the chosen option.
        assertEquals(list.getString(R.string.txt_sort_price), list.requireView().findViewById<TextView>(R.id.tvSort).text)
    }

    @Test
    fun watchingALoadFromTheListPinsItAndTheWatchingTabShowsIt() {
        val board = openLoadBoard(signInAndOpenMain())
        val list = tab(board, 0)
        val rv = recycler(list)
        // The id of the first row, which is the row tapped below.
        val first = shownLoads(list)[0]
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.lnWatching).tap()
        // Watching goes through the server, so the poll waits until the account's pinnedShipments
        // holds the id.
        assertTrue(waitUntil { first in driver().pinnedShipments })
        // The row in the New list is marked as watched too.
        assertTrue(waitUntil { list.viewModel.bookingList.value!![0].isWatching })
        board.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem = 1
        // The Watching tab then lists exactly that one load.
        assertTrue(waitUntil { shownLoads(tab(board, 1)) == listOf(first) })
        // And again: unwatch.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.lnWatching).tap()
        // A second tap on the same row's watch button removes the pin.
        assertTrue(waitUntil { first !in driver().pinnedShipments })
    }

    @Test
    fun viewDetailsOpensTheBookingAndALoadNoLongerThereShowsThePopupThatClosesIt() {
        val main = signInAndOpenMain()
        val list = tab(openLoadBoard(main), 0)
        val id = shownLoads(list)[0]
        recycler(list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvViewDetails).tap()
        // Robolectric records the start instead of launching, so the test polls for the recorded
        // intent.
        assertTrue(waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LTLBookingManageActivity::class.java.name, intent.component!!.className)
        // The id travels in the booking_id extra, the same key openBooking uses.
        assertEquals(id, intent.getStringExtra("com.lanlatix.driver.booking_id"))
        // Builds the details screen from the recorded intent, the way the system would.
        val open = org.robolectric.Robolectric.buildActivity(LTLBookingManageActivity::class.java, intent).setup().get()
        assertTrue(waitUntil { open.findViewById<TextView>(R.id.tvTitle).text == open.getString(R.string.booking_detail_lbl_title) })
        // No booking_invalid popup shows while the shipment exists.
        assertTrue(waitUntil { open.supportFragmentManager.findFragmentByTag("booking_invalid") == null })

        // Removing the shipment from the store makes the same id unknown to the server.
        StubServer.store().shipments.remove(id)
        // A second activity from the same intent now fails to load the booking and shows
        // booking_invalid.
        val gone = org.robolectric.Robolectric.buildActivity(LTLBookingManageActivity::class.java, intent).setup().get()
        assertTrue(waitUntil { gone.supportFragmentManager.findFragmentByTag("booking_invalid") != null })
    }

    private fun openFilter(list: LoadBoardListFragment): androidx.fragment.app.DialogFragment {
        // The filter dialog lives in the list's child fragment manager under the tag
        // LTLFilterDialog. The wait lasts until its view exists, so callers can look up its rows.
        list.requireView().findViewById<View>(R.id.tvFilter).tap()
        assertTrue(waitUntil { list.childFragmentManager.findFragmentByTag("LTLFilterDialog")?.view != null })
        return list.childFragmentManager.findFragmentByTag("LTLFilterDialog") as androidx.fragment.app.DialogFragment
    }

    /** Picks [place] for the pickup row [position] through the location chooser the filter opens. */
    private fun choosePickup(main: BookingActivity, filter: androidx.fragment.app.DialogFragment, position: Int, place: String, lat: Double, lng: Double) {
        val rows = filter.requireView().findViewById<RecyclerView>(R.id.rcvPickup)
        // Tapping the row's location starts NewChooseLocationActivity for a result from the main
        // activity.
        rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.llLocation).tap()
        assertTrue(waitUntil { shadowOf(main).peekNextStartedActivityForResult() != null })
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(NewChooseLocationActivity::class.java.name, started.component!!.className)
        // Hands the main activity a RESULT_OK with a GeoLocation under BUNDLE_DROP_OFF_LOCATION,
        // standing in for the chooser's answer. Copying the started intent keeps its request data.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, Intent(started)
            .putExtra("BUNDLE_DROP_OFF_LOCATION", GeoLocation(fullText = place, lat = lat.toString(), lng = lng.toString())))
        // Idles the main looper so the result reaches the filter's row before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun aPickupFilterFarAwayEmptiesTheListAndResetBringsTheLoadsBack() {
        val main = signInAndOpenMain()
        val list = tab(openLoadBoard(main), 0)
        val filter = openFilter(list)
        // A pickup far from every seeded load, so none should match.
        choosePickup(main, filter, 0, "Hoan Kiem, Hanoi", 21.03, 105.85)
        // Saving applies the filter and reloads the list.
        filter.requireView().findViewById<View>(R.id.btnSave).tap()
        assertTrue(waitUntil { list.requireView().findViewById<View>(R.id.emptyBooking).visibility == View.VISIBLE })
        assertTrue(shownLoads(list).isEmpty())
        // While a filter is active, its label is drawn in app_main_color.
        assertEquals(androidx.core.content.ContextCompat.getColor(main, R.color.app_main_color),
            list.requireView().findViewById<TextView>(R.id.tvFilter).currentTextColor)
        // Reset in a freshly opened filter brings back all ten loads.
        openFilter(list).requireView().findViewById<View>(R.id.tvReset).tap()
        assertTrue(waitUntil { shownLoads(list).size == 10 })
    }

    @Test
    fun filterBoundsRadiusFromTheDriverSettingsWeightNotBelowZeroAtMostThreeLocationsOneAlongTheRoute() {
        val main = signInAndOpenMain()
        val filter = openFilter(tab(openLoadBoard(main), 0))
        val root = filter.requireView()
        // Settings: radius 5 to 200, the bar's ends.
        val bar = all<SeekBar>(root, R.id.sbFilter)[0]
        // The bar's range is 200 − 5 = 195, and progress is added to the 5 km minimum: 195 shows
        // 200 km and 0 shows 5 km.
        assertEquals(195, bar.max)
        bar.progress = 195
        assertEquals(main.getString(R.string.txt_x_km_break_line, 200), all<TextView>(root, R.id.tvRadius)[0].text.toString())
        bar.progress = 0
        assertEquals(main.getString(R.string.txt_x_km_break_line, 5), all<TextView>(root, R.id.tvRadius)[0].text.toString())
        // Weight goes down by 10 and stops at zero.
        val weight = root.findViewById<EditText>(R.id.etWeight)
        weight.setText("5")
        // From 5, a step of 10 would give −5, and the field stops at 0 instead.
        root.findViewById<View>(R.id.ivMinus).tap()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0.0, weight.text.toString().toDouble(), 0.0)
        // Up to three pickups; along the route keeps one.
        val rows = root.findViewById<RecyclerView>(R.id.rcvPickup)
        choosePickup(main, filter, 0, "District 1", 10.77, 106.70)
        choosePickup(main, filter, 1, "District 7", 10.73, 106.72)
        choosePickup(main, filter, 2, "Thu Duc", 10.85, 106.77)
        assertEquals(3, rows.adapter!!.itemCount)
        // Along the route cuts the three pickups down to one.
        root.findViewById<View>(R.id.btnALongRoute).tap()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, rows.adapter!!.itemCount)
    }

    @Test
    fun aDriverWaitingForApprovalGetsAToastInsteadOfTheLoadBoard() {
        val main = signInAndOpenMain()
        // Saves the user locally with approveStatus set to waiting_approved, the state the drawer
        // entry is tested against.
        DriverUserManager.saveDriverUser(main, DriverUserManager.getCurrentDriverUser(main)!!.apply { approveStatus = "waiting_approved" })
        tapDrawerEntry(main, R.id.nav_load_board)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The tap only shows the unapproved toast. No LoadBoardFragment gets added.
        assertEquals(main.getString(R.string.booking_lbl_unapproved_user), ShadowToast.getTextOfLatestToast())
        assertTrue(main.supportFragmentManager.fragments.none { it is LoadBoardFragment })
    }
}
