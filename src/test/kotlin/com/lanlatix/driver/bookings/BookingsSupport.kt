package com.lanlatix.driver.bookings

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import com.google.android.gms.location.LocationCallback
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.fragment.SignFragment
import com.lanlatix.stubserver.StubServer
import org.robolectric.shadows.ShadowDialog
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.lanlatix.driver.activity.BookingManagerActivity
import com.lanlatix.driver.fragment.BookingManagerFragment
import com.lanlatix.driver.util.location.LocationHelper
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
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
import com.lanlatix.driver.tap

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

/** The card of booking [id] as the list draws it on screen. */
fun cardOf(list: BaseBookingListFragment, id: String): View {
    check(waitUntil { shownBookings(list).any { it.id == id } }) { "booking $id is not listed" }
    val listView = list.requireView().findViewById<ListView>(R.id.booking_list_request_listview)
    val adapter = listView.adapter
    val position = (0 until adapter.count).first { (adapter.getItem(it) as? BookingModel)?.id == id }
    listView.setSelection(position)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // one frame: the list lays out its rows from the current data
    check(waitUntil { listView.getChildAt(position - listView.firstVisiblePosition) != null }) { "the card of booking $id is not drawn" }
    return listView.getChildAt(position - listView.firstVisiblePosition)
}

/** Presses the card of booking [id] in the list, as the driver does. */
fun clickCard(list: BaseBookingListFragment, id: String) {
    cardOf(list, id).findViewById<View>(R.id.layoutContent).tap()
}

/** Opens the running-booking screen of [id] from its card in the ongoing tab, with the intent the list builds. */
fun openRunningBooking(main: BookingActivity, id: String): BookingManagerActivity = openRunningBookingController(main, id).get()

/** As [openRunningBooking], with the controller that pauses and resumes the screen. */
fun openRunningBookingController(main: BookingActivity, id: String): ActivityController<BookingManagerActivity> {
    clickCard(openMyBookings(main, 0), id)
    check(waitUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == BookingManagerActivity::class.java.name }) { "the card did not open booking $id" }
    val controller = Robolectric.buildActivity(BookingManagerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    check(waitUntil { (controller.get().supportFragmentManager.findFragmentByTag("BookingManagerFragment") as? BookingManagerFragment)?.isResumed == true })
    return controller
}

fun runningFragment(screen: BookingManagerActivity) =
    screen.supportFragmentManager.findFragmentByTag("BookingManagerFragment") as BookingManagerFragment

/** Location allowed, and a fused client that answers [position] as Play services do and keeps the update callbacks it is given. */
fun hostFusedClient(position: Location, updates: MutableList<LocationCallback> = mutableListOf()): FusedLocationProviderClient {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    return Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
        when (method.name) {
            "getLastLocation", "getCurrentLocation" -> Tasks.forResult(position)
            "requestLocationUpdates" -> { args?.filterIsInstance<LocationCallback>()?.let { updates.addAll(it) }; Tasks.forResult(null) }
            "hashCode" -> 0
            "equals" -> false
            "toString" -> "host fused client"
            else -> Tasks.forResult(null)
        }
    } as FusedLocationProviderClient
}

fun fix(lat: Double, lng: Double) = Location("fused").apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() }

/** The device knows its position at [lat],[lng] on the running-booking screen. */
fun giveDevicePosition(fragment: BookingManagerFragment, lat: Double, lng: Double) {
    val helperField = BookingManagerFragment::class.java.getDeclaredField("locationHelper").apply { isAccessible = true }
    val helper = helperField.get(fragment) as LocationHelper
    LocationHelper::class.java.getDeclaredField("fusedLocationClient").apply { isAccessible = true }.set(helper, hostFusedClient(fix(lat, lng)))
}

/** Runs the main looper while letting [ms] of device time pass (animations, delayed posts). */
fun passTime(ms: Long) {
    repeat((ms / 50).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(5) }
}

/** Stop [id] as the server keeps it (its booking's id is the first four digits). */
fun serverStop(id: String) = StubServer.store().bookings[id.substring(0, 4)]!!.getAsJsonArray("locations")
    .map { it.asJsonObject }.first { it.get("id").asString == id }

/** Presses "I have arrived" on the running booking and waits until the stop asks for its signature. */
fun arriveAtCurrentStop(screen: BookingManagerActivity) {
    val button = screen.findViewById<Button>(R.id.btn_signature_upload)
    check(waitUntil { button.isShown && button.text == screen.getString(R.string.txt_i_have_arrived) }) { "no arrive button: ${button.text}" }
    button.tap()
    check(waitUntil { button.text == screen.getString(R.string.txt_collect_signature) }) { "the arrival was not recorded" }
}

/** Presses "collect signature" and returns the sign screen it pushes, once it is in front. */
fun openSignScreen(screen: BookingManagerActivity): SignFragment {
    val button = screen.findViewById<Button>(R.id.btn_signature_upload)
    check(waitUntil { button.isShown && button.text == screen.getString(R.string.txt_collect_signature) }) { "no signature button: ${button.text}" }
    button.tap()
    var sign: SignFragment? = null
    check(waitUntil {
        sign = screen.supportFragmentManager.fragments.filterIsInstance<SignFragment>().firstOrNull()
        sign?.isResumed == true
    }) { "the sign screen is not in front: ${screen.supportFragmentManager.fragments.map { "$it ${it.lifecycle.currentState}" }}" }
    return sign!!
}

/** The recipient types [name], signs across the pad and confirms; the driver then closes the hand-back note. */
fun signAs(sign: SignFragment, name: String) {
    val view = sign.requireView()
    view.findViewById<EditText>(R.id.etSignCustomerName).setText(name)
    val pad = view.findViewById<View>(R.id.sgnSignArea)
    val start = SystemClock.uptimeMillis()
    for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 0.1f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 0.9f)) {
        pad.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, pad.width * at, pad.height * at, 0))
    }
    view.findViewById<Button>(R.id.btnSignOK).tap()
    check(waitUntil { (ShadowDialog.getLatestDialog() as? CommonDialog)?.isShowing == true }) { "no hand-back note" }
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_view_main).tap()
}

/** The device is on the internet, as WorkManager's network constraint reads it. */
fun onlineDevice() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}
