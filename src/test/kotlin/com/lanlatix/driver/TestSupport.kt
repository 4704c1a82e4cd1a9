package com.lanlatix.driver

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.Button
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.SignInActivity
import com.lanlatix.driver.service.LocationUpdatesService
import org.robolectric.RuntimeEnvironment
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import com.lanlatix.stubserver.StubServer
import org.junit.After
import org.junit.Before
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

/** Taps this control as a finger would: it must be shown on screen, with a non-zero size, to be tapped. */
fun View.tap() {
    shadowOf(Looper.getMainLooper()).idle()
    check(isShown && width > 0 && height > 0) {
        "${if (id == View.NO_ID) javaClass.simpleName else resources.getResourceEntryName(id)} is not shown on screen (${width}x$height)"
    }
    performClick()
}

/** Taps entry [id] of the main screen's drawer, opening the drawer first with its button as the driver does. */
fun tapDrawerEntry(main: BookingActivity, id: Int) {
    val entry = main.findViewById<View>(id)
    // The drawer slides over the next frames, each one drawn; one still closing from the last entry ends closed.
    val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    val slide = { repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); main.window.decorView.draw(frame) } }
    slide()
    if (!entry.isShown) main.findViewById<View>(R.id.activity_booking_nav_btn_drawer).tap()
    slide()
    entry.tap()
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
    // A device names the app's main process after its package; WorkManager runs work only there.
    RuntimeEnvironment.getApplication().applicationInfo.processName = RuntimeEnvironment.getApplication().packageName
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.lanlatix.driver.firebaseinitprovider")
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.lanlatix.driver.com.squareup.picasso")
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.lanlatix.driver.androidx-startup")
    val field = GoogleApiAvailability::class.java.declaredFields.first {
        java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == GoogleApiAvailability::class.java
    }
    val unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
    val unsafe = unsafeField.get(null) as sun.misc.Unsafe
    unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), HostPlayServices())
    // bindService reaches the app's own location service, as the system would.
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(app, LocationUpdatesService::class.java)
    val service = Robolectric.buildService(LocationUpdatesService::class.java, intent).create().get()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        intent, ComponentName(app, LocationUpdatesService::class.java), service.onBind(intent))
}

/** Fills the sign-in form as [phone] with the +84 (Vietnam) prefix and presses "sign in". */
fun submitSignIn(phone: String, password: String = "secret123", prefix: String = "+84"): SignInActivity {
    val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
    val phoneView = signIn.findViewById<AutoCompleteTextView>(R.id.sign_in_txt_phone_number)
    phoneView.requestFocus()
    phoneView.setText("$prefix$phone")
    val passwordView = signIn.findViewById<AutoCompleteTextView>(R.id.sign_in_txt_password)
    passwordView.requestFocus() // leaving the phone field reads the country from its prefix
    passwordView.setText(password)
    signIn.findViewById<Button>(R.id.sign_in_btn_sign_in).tap()
    return signIn
}

/** Signs in through the sign-in screen and opens the main screen that sign-in starts. */
fun signInAndOpenMain(phone: String = "912345678", password: String = "secret123", prefix: String = "+84"): BookingActivity =
    signInAndOpenMainController(phone, password, prefix).get()

/** As [signInAndOpenMain], with the controller that pauses, resumes or recreates the main screen. */
fun signInAndOpenMainController(phone: String = "912345678", password: String = "secret123", prefix: String = "+84"): ActivityController<BookingActivity> {
    val signIn = submitSignIn(phone, password, prefix)
    check(waitUntil { shadowOf(signIn).peekNextStartedActivity()?.component?.className == BookingActivity::class.java.name }) {
        "sign-in did not open the main screen"
    }
    return Robolectric.buildActivity(BookingActivity::class.java, shadowOf(signIn).nextStartedActivity).setup()
}

/** Ends what a test's application started, as the end of the process would. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun stopHost() {
    org.koin.core.context.stopKoin()
    FirebaseApp.clearInstancesForTest()
    // The in-process stand-ins (database tree and listeners, signed-in user, chat SDK) end too, and
    // the app's foreground tracker, which the next application registers anew.
    for (standIn in listOf(com.google.firebase.database.FirebaseDatabase::class.java,
            com.google.firebase.auth.FirebaseAuth::class.java, com.freshchat.consumer.sdk.Freshchat::class.java,
            com.lanlatix.driver.app.Foreground::class.java)) {
        standIn.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
    // WorkManager and the start-up initializers that create it begin again with the next application.
    // First the tracking events still on their way reach it: the app's one collector of them, which
    // lives on in the process, would stop for good on a WorkManager that is gone.
    // (Waited for without running the main looper: the app's services are ended already.)
    var tries = 0
    while (!com.lanlatix.driver.data_store.NewBookingTrackingDataHelper.wChannel.isEmpty && tries++ < 100) Thread.sleep(20)
    Thread.sleep(300)
    for ((holder, names) in listOf(androidx.work.impl.WorkManagerImpl::class.java to listOf("sDefaultInstance", "sDelegatedInstance"),
            androidx.startup.AppInitializer::class.java to listOf("sInstance"))) {
        for (name in names) holder.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    // FileProvider keeps each authority's roots, which lie in this application's folders.
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    // The push handlers, Kotlin objects, would keep this application's booking store for good.
    val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
    for (holder in listOf(com.lanlatix.driver.util.push.BookingPushHandler::class.java, com.lanlatix.driver.util.EditBookingHelper::class.java)) {
        val field = holder.getDeclaredField("bookingRepository\$delegate")
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field),
            lazy { org.koin.core.context.GlobalContext.get().get<com.lanlatix.driver.data.booking.BookingRepository>() })
    }
}

/** The port of the stand-in server, the one the build wrote into BuildConfig's base URLs. */
val STUB_PORT: Int = System.getProperty("stub.port", "18080").toInt()

/** Where each screen test starts: the stand-in server on its seed data and the host as the system sets it up; both end after it. */
abstract class HostTest {
    @Before fun startServerAndHost() {
        StubServer.reset()
        StubServer.start(STUB_PORT)
        prepareHost()
    }

    @After fun stopServerAndHost() {
        StubServer.stop()
        stopHost()
    }
}
