package com.lanlatix.driver.bookingdetail

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Location
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.lanlatix.driver.R
import com.lanlatix.driver.util.location.LocationHelper
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.lang.reflect.Proxy

/** Opens the three-dots menu of the running booking and picks the item titled [title]. */
fun chooseRunningMenu(screen: FragmentActivity, title: Int) {
    screen.findViewById<View>(R.id.threeDotsBtn).tap()
    assertTrue(waitUntil { ShadowPopupMenu.getLatestPopupMenu() != null })
    val menu = ShadowPopupMenu.getLatestPopupMenu()
    val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == screen.getString(title) }
    shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
}

/** The fragment of type [T] that [screen] shows, once it is resumed. */
inline fun <reified T : Fragment> shownFragment(screen: FragmentActivity): T {
    check(waitUntil { screen.supportFragmentManager.fragments.any { it is T && it.isResumed } }) { "${T::class.simpleName} is not shown" }
    return screen.supportFragmentManager.fragments.last { it is T } as T
}

/** The fused location client of [fragment]'s own LocationHelper answers with the device at [lat],[lng]. */
fun positionFor(fragment: Fragment, lat: Double, lng: Double) {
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
    val helper = fragment.javaClass.getDeclaredField("locationHelper").apply { isAccessible = true }.get(fragment)
    LocationHelper::class.java.getDeclaredField("fusedLocationClient").apply { isAccessible = true }.set(helper, client)
}

/**
 * Taps [tap] and answers the camera the app starts with a photo written into the file the app
 * named in [folder]; returns that file.
 */
fun takePhotoWith(screen: Activity, tap: View, folder: File): File {
    // FileProvider keeps the roots of the first app data folder it met; each test has its own.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    shadowOf(screen.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Capture" } })
    val before = folder.listFiles()?.toSet().orEmpty()
    tap.tap()
    val camera = shadowOf(screen).nextStartedActivityForResult
    check(camera?.intent?.action == MediaStore.ACTION_IMAGE_CAPTURE) { "the camera was not started" }
    val photo = folder.listFiles()!!.first { it !in before }
    photo.writeBytes(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte()))
    shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null)
    waitUntil { true }
    return photo
}

/** Item [position] of [list], scrolled into view and laid out. */
fun itemAt(list: RecyclerView, position: Int): View {
    list.scrollToPosition(position)
    check(waitUntil { list.findViewHolderForAdapterPosition(position) != null }) { "item $position not laid out" }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
