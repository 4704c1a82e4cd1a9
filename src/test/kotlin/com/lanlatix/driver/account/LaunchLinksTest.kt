/*
 * Launches MainActivity with an ACTION_VIEW intent for each link, waits for it to start
 * SignInActivity, then reads the matching field on MainApplication. The launch helper returns that
 * sign-in intent, so the second test can replay it into SignInActivity and see it forward to
 * WebViewActivity. The fields live on the application instance and two links write the same
 * onboarding field, so each value is checked right after its own launch.
 */
package com.lanlatix.driver.account

import com.lanlatix.driver.HostTest
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.lanlatix.driver.activity.MainActivity
import com.lanlatix.driver.activity.SignInActivity
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each link host MainActivity reads sets its flag, and the start goes on to the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchLinksTest : HostTest() {
    /**
     * Runs before each test, so every launch starts with POST_NOTIFICATIONS already granted.
     */
    @Before fun allowNotifications() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Launches the app with [link] and returns the sign-in screen the start opens. */
    private fun launch(link: String): Intent {
        // setup() runs the activity through create, start and resume, so its handling of the link
        // has begun.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        var signIn: Intent? = null
        // nextStartedActivity removes one intent per call, so intents for other screens are passed
        // over until one names SignInActivity. The loop stops once that one is captured.
        waitUntil { shadowOf(main).nextStartedActivity?.let { if (it.component?.className == SignInActivity::class.java.name) signIn = it }; signIn != null }
        // checkNotNull throws with the link in its message if no sign-in intent appeared while
        // waiting.
        return checkNotNull(signIn) { "the start did not reach sign-in from $link" }
    }

    @Test
    fun eachLinkSetsItsFlagAndTheStartGoesOn() {
        val app = MainApplication.getInstance()
        launch("https://driver-faq.example/open?tag=payments")
        assertEquals("payments", app.freshChatFlag)

        val path = "apply/vn/checklist"
        // The path is Base64-encoded with NO_WRAP, so no line break enters the query; the flag
        // must hold the decoded path.
        launch("https://driver-onboarding.example/open?tag=" + Base64.encodeToString(path.toByteArray(), Base64.NO_WRAP))
        assertEquals(path, app.driverOnboardingFlag)

        launch("https://go.shortlink.example/x?t=abc123")
        // A short link overwrites the onboarding flag with a full address built from its t
        // parameter.
        assertEquals("https://onboarding.example/apply?ref=short-abc123", app.driverOnboardingFlag)

        launch("https://driver-screens.example/open?tag=wallet")
        assertTrue(app.isGoToEnterApprovalCode)
    }

    @Test
    fun anOnboardingLinkOpensTheOnboardingPageFromSignIn() {
        val path = "apply/vn/checklist"
        // The sign-in intent produced by the start is kept, so the onboarding flag it leads to can
        // be followed into SignInActivity.
        val intent = launch("https://driver-onboarding.example/open?tag=" + Base64.encodeToString(path.toByteArray(), Base64.NO_WRAP))
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        val web = shadowOf(signIn).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        // Only the suffix is checked: the onboarding URL must end with the decoded path.
        assertTrue(web.getStringExtra("BUNDLE_WEBVIEW_URL")!!.endsWith(path))
        assertTrue(web.getBooleanExtra("BUNDLE_WEBVIEW_IS_ONBOARDING_SESSION", false))
    }
}
