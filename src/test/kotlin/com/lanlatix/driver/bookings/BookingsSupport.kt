package com.lanlatix.driver.bookings

import android.Manifest
import android.location.Location
import android.view.View
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.fragment.BookingManagerFragment
import com.lanlatix.driver.util.location.LocationHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import android.widget.ListView
import androidx.viewpager.widget.ViewPager
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.fragment.BaseBookingListFragment
import com.lanlatix.driver.fragment.BookingFragment
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.waitUntil

/** Opens "bookings" from the drawer of the main screen and returns its list of [tab] (0 ongoing, 1 completed, 2 canceled). */
fun openMyBookings(main: BookingActivity, tab: Int = 0): BaseBookingListFragment {
    main.onNavigationDrawerItemSelected(1)
    check(waitUntil { main.supportFragmentManager.fragments.any { it is BookingFragment && it.view != null } }) { "bookings did not open" }
    val bookings = main.supportFragmentManager.fragments.last { it is BookingFragment }
    bookings.requireView().findViewById<ViewPager>(R.id.booking_tab_pager).currentItem = tab
    var list: BaseBookingListFragment? = null
    check(waitUntil {
        list = bookings.childFragmentManager.fragments.filterIsInstance<BaseBookingListFragment>()
            .firstOrNull { it.isResumed && it.arguments?.getInt(BaseBookingListFragment.FRAGMENT_TYPE_ARG) == tab }
        list?.view != null
    }) { "tab $tab did not open" }
    return list!!
}

/** The bookings the list shows, once loading has settled. */
fun shownBookings(list: BaseBookingListFragment): List<BookingModel> {
    val listView = list.requireView().findViewById<ListView>(R.id.booking_list_request_listview)
    waitUntil(10000) { (listView.adapter?.count ?: 0) > 0 }
    val adapter = listView.adapter
    return (0 until (adapter?.count ?: 0)).mapNotNull { adapter.getItem(it) as? BookingModel }
}

/** Presses the card of booking [id] in the list, as the driver does. */
fun clickCard(list: BaseBookingListFragment, id: String) {
    check(waitUntil { shownBookings(list).any { it.id == id } }) { "booking $id is not listed" }
    val listView = list.requireView().findViewById<ListView>(R.id.booking_list_request_listview)
    val adapter = listView.adapter
    val position = (0 until adapter.count).first { (adapter.getItem(it) as? BookingModel)?.id == id }
    val card = adapter.getView(position, null, listView)
    card.findViewById<View>(R.id.layoutContent).performClick()
}

/** Opens the running-booking screen of [id] from its card in the ongoing tab, with the intent the list builds. */
fun openRunningBooking(main: BookingActivity, id: String): BookingManagerActivity {
    clickCard(openMyBookings(main, 0), id)
    check(waitUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == BookingManagerActivity::class.java.name }) { "the card did not open booking $id" }
    val screen = Robolectric.buildActivity(BookingManagerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    check(waitUntil { (screen.supportFragmentManager.findFragmentByTag("BookingManagerFragment") as? BookingManagerFragment)?.isResumed == true })
    return screen
}

fun runningFragment(screen: BookingManagerActivity) =
    screen.supportFragmentManager.findFragmentByTag("BookingManagerFragment") as BookingManagerFragment

/** The device knows its position at [lat],[lng]: location allowed, the fused client answering as Play services do. */
fun giveDevicePosition(fragment: BookingManagerFragment, lat: Double, lng: Double) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val position = Location("fused").apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() }
    val client = Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
        when (method.name) {
            "getLastLocation", "getCurrentLocation" -> Tasks.forResult(position)
            "hashCode" -> 0
            "equals" -> false
            "toString" -> "host fused client"
            else -> Tasks.forResult(null)
        }
    }
    val helperField = BookingManagerFragment::class.java.getDeclaredField("locationHelper").apply { isAccessible = true }
    val helper = helperField.get(fragment) as LocationHelper
    LocationHelper::class.java.getDeclaredField("fusedLocationClient").apply { isAccessible = true }.set(helper, client)
}
