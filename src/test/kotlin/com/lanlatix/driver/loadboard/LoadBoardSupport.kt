package com.lanlatix.driver.loadboard

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.enums.LoadBoardBookingType
import com.lanlatix.driver.ui.load_board.load_board.LoadBoardFragment
import com.lanlatix.driver.ui.load_board.load_board.load_board_tab.LoadBoardListFragment
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import com.lanlatix.driver.tapDrawerEntry

/** Opens the load board from the main screen's drawer and waits for the New tab's first page. */
fun openLoadBoard(main: BookingActivity): LoadBoardFragment {
    tapDrawerEntry(main, R.id.nav_load_board)
    check(waitUntil { main.supportFragmentManager.fragments.any { it is LoadBoardFragment } }) { "no load board" }
    val board = main.supportFragmentManager.fragments.first { it is LoadBoardFragment } as LoadBoardFragment
    check(waitUntil { shownLoads(tab(board, 0)).isNotEmpty() }) { "the New tab shows no loads" }
    return board
}

/** The list fragment of tab [index] (0 New, 1 Watching). */
fun tab(board: LoadBoardFragment, index: Int): LoadBoardListFragment {
    val pager = board.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)
    return pager.adapter!!.instantiateItem(pager, index) as LoadBoardListFragment
}

/** The ids of the load rows the list holds (not the loading row). */
fun shownLoads(list: LoadBoardListFragment): List<String> =
    list.viewModel.bookingList.value.orEmpty().filter { it.bookingType == LoadBoardBookingType.ITEM }.map { it.id!! }

fun recycler(list: Fragment): RecyclerView = list.requireView().findViewById(R.id.rcvLoadBoardBooking)

/** Opens a load the way the list's "view details" does, and waits until its details show. */
fun openBooking(id: String): com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageActivity {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    val intent = android.content.Intent(app, com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageActivity::class.java)
        .putExtra("com.lanlatix.driver.booking_id", id)
    val open = org.robolectric.Robolectric
        .buildActivity(com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageActivity::class.java, intent).setup().get()
    check(waitUntil { open.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)?.adapter != null }) { "no details" }
    return open
}

fun navHost(activity: androidx.fragment.app.FragmentActivity) =
    activity.supportFragmentManager.findFragmentById(R.id.navHost) as androidx.navigation.fragment.NavHostFragment

/** The screen the booking's navigation shows now. */
fun shown(activity: androidx.fragment.app.FragmentActivity): Fragment = navHost(activity).childFragmentManager.fragments.last()

/** Every view under [root] with [id]. */
fun <T : android.view.View> all(root: android.view.View, id: Int): List<T> {
    val out = mutableListOf<T>()
    fun walk(v: android.view.View) {
        @Suppress("UNCHECKED_CAST") if (v.id == id) out.add(v as T)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}
