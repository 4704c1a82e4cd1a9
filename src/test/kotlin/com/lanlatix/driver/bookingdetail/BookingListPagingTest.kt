package com.lanlatix.driver.bookingdetail

import android.net.ConnectivityManager
import android.widget.AbsListView
import android.widget.ListView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatix.driver.HostTest
import com.lanlatix.driver.R
import com.lanlatix.driver.bookings.openMyBookings
import com.lanlatix.driver.bookings.shownBookings
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.waitUntil
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My bookings: pages of six that follow on at the end of the list, pull to refresh, and the device's copy when offline. */
@RunWith(RobolectricTestRunner::class)
class BookingListPagingTest : HostTest() {
    @Test
    fun theListPagesOnAtItsEndAndPullToRefreshReloadsIt() {
        // Eight completed bookings: the first page holds six, the next two follow at the end of the list.
        val completed = StubServer.store().bookings["1005"]!!
        for (id in 2001..2007) StubServer.store().bookings["$id"] = completed.deepCopy().apply { addProperty("id", id) }
        val main = signInAndOpenMain()
        val list = openMyBookings(main, 1)
        assertEquals(6, shownBookings(list).size)
        val listView = list.requireView().findViewById<ListView>(R.id.booking_list_request_listview)
        listView.setSelection(listView.count - 1)
        waitUntil { listView.lastVisiblePosition == listView.count - 1 }
        list.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        assertTrue(waitUntil { shownBookings(list).size == 8 })
        assertEquals(8, shownBookings(list).map { it.id }.distinct().size)

        // Booking 1004 is delivered meanwhile: pulling the ongoing list down drops it.
        val ongoing = openMyBookings(main, 0)
        assertEquals(listOf("1003", "1004", "1007", "1021", "1022"), shownBookings(ongoing).map { it.id }.sorted())
        StubServer.store().bookings["1004"]!!.addProperty("status", "delivery_completed")
        val swipe = ongoing.requireView().findViewById<SwipeRefreshLayout>(R.id.booking_list_request_swipe_refresh_layout)
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(waitUntil { shownBookings(ongoing).map { it.id }.sorted() == listOf("1003", "1007", "1021", "1022") })
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun offlineOnlyTheOngoingTabFallsBackToTheDevicesCopy() {
        // The main screen keeps a copy of the ongoing bookings on the device when it opens.
        val main = signInAndOpenMain()
        assertEquals(5, shownBookings(openMyBookings(main, 0)).size)
        StubServer.stop()
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(listOf("1003", "1004", "1007", "1021", "1022"), shownBookings(openMyBookings(main, 0)).map { it.id }.sorted())
        // The completed tab keeps no copy: its load fails to the network dialog and leaves it empty.
        LanlatixGlobal.isShowingNetworkDialog = false
        val completed = openMyBookings(main, 1)
        assertTrue(waitUntil { completed.childFragmentManager.findFragmentByTag("network_dialog") != null })
        assertEquals(0, completed.requireView().findViewById<ListView>(R.id.booking_list_request_listview).adapter.count)
    }
}
