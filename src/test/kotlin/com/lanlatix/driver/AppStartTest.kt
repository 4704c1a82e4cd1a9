package com.lanlatix.driver

import android.content.Intent
import com.lanlatix.driver.activity.MainActivity
import com.lanlatix.driver.activity.SignInActivity
import com.lanlatix.driver.app.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start as the manifest declares it: the host creates MainApplication, the launcher
 * MainActivity shows the splash, and with no driver signed in SignInActivity opens once the
 * stand-in server has answered the settings call. Run alone, it is the README's start command: it
 * saves a PNG of each screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : HostTest() {
    @Before fun allowNotifications() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun startsAtTheSplashAndOpensSignIn() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        saveScreen(main, "1_splash")
        var next: Intent? = null
        val started = mutableListOf<Intent>()
        waitUntil {
            shadowOf(main).nextStartedActivity?.let { started += it; if (it.component?.className == SignInActivity::class.java.name) next = it }
            next != null
        }
        assertEquals(SignInActivity::class.java.name, next?.component?.className ?: started.toString())
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, next).setup().get()
        waitUntil(2000) { false }
        saveScreen(signIn, "2_sign_in")
    }
}
