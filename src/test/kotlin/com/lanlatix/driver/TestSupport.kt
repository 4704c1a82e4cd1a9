package com.lanlatix.driver

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Runs the main looper, letting background work (network, Rx, coroutines) land, until [done]. */
fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}

/** Saves what [activity] shows as a PNG in the screenshot folder (system property screenshot.dir). */
fun saveScreen(activity: Activity, name: String): File {
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val dir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }
    return File(dir, "$name.png").also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
}

/** The device's Google Play services, present and up to date on the host. */
private class HostPlayServices : GoogleApiAvailability() {
    override fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    override fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}

/**
 * What the device gives the app before its screens run: the content providers its manifest
 * declares (Robolectric creates none by itself) and Google Play services.
 */
fun prepareHost() {
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.lanlatix.driver.firebaseinitprovider")
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.lanlatix.driver.com.squareup.picasso")
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.lanlatix.driver.androidx-startup")
    val field = GoogleApiAvailability::class.java.declaredFields.first {
        java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == GoogleApiAvailability::class.java
    }
    val unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
    val unsafe = unsafeField.get(null) as sun.misc.Unsafe
    unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), HostPlayServices())
}

/** Ends what a test's application started, as the end of the process would. */
fun stopHost() {
    org.koin.core.context.stopKoin()
    FirebaseApp.clearInstancesForTest()
}
