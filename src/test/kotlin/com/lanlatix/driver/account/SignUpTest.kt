/*
 * Follows an application from the sign-in screen into WebViewActivity, then signs the driver in
 * from an approval code found in a page URL. No page is loaded. The test finds the WebView in the
 * activity's view tree and passes its WebViewClient a request built in the test, so only URL
 * interception is exercised. The second test stores an onboarding token and sets the
 * enter-approval-code flag before SignInActivity starts, then reads the URL that screen opens.
 */
package com.lanlatix.driver.account

import com.lanlatix.driver.HostTest
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.SignInActivity
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.new_authentication.model.TokenResponse
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.waitUntil
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Apply from the sign-in screen, then sign in with the approval code the onboarding page gives. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest : HostTest() {
    /**
     * Depth-first search of the view tree: it returns the first WebView found, or null when the
     * tree holds none.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    /**
     * Builds a main-frame GET request with a gesture, no redirect and no headers; only the URL
     * varies.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun applyingOpensOnboardingAndItsApprovalCodeSignsTheDriverIn() {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        signIn.findViewById<View>(R.id.sign_in_btn_apply).tap()
        // The apply button opens the onboarding page straight away, so the next started intent is
        // the web view.
        val intent = shadowOf(signIn).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra("BUNDLE_WEBVIEW_IS_ONBOARDING_SESSION", false))
        val url = intent.getStringExtra("BUNDLE_WEBVIEW_URL")!!
        assertTrue(url, url.startsWith("http"))

        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = web.window.decorView.webView()!!
        // The approval code rides in the query string. A true result means the client took over
        // the URL instead of letting the WebView load it.
        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("$url?approval_code=APPROVE1"))
        assertTrue(handled)
        assertTrue(waitUntil { shadowOf(web).peekNextStartedActivity() != null })
        assertEquals(BookingActivity::class.java.name, shadowOf(web).nextStartedActivity.component?.className)
        // The code signs in the account seeded for it, which becomes the current driver.
        assertEquals("966666666", DriverUserManager.getCurrentDriverUser(web)?.phone)
    }

    @Test
    fun enteringTheCodeWithAConfirmedTokenThatHoldsNoTrainingCodeSendsAnEmptyCode() {
        // The token is issued for the seeded account under the onboarding name and stored before
        // the sign-in screen starts; the screen reads it together with the flag set next.
        DriverUserManager.updateDriverOnboardingToken(TokenResponse(StubServer.store().issueToken(account("912345678"), "onboarding")))
        MainApplication.instance.isGoToEnterApprovalCode = true
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // Because of the flag, the sign-in screen starts an activity by itself with no tap.
        assertTrue(waitUntil { shadowOf(signIn).peekNextStartedActivity() != null })
        val url = shadowOf(signIn).nextStartedActivity.getStringExtra("BUNDLE_WEBVIEW_URL")!!
        // The token holds no training code, so the code parameter ends empty.
        assertTrue(url, url.endsWith("/signin?code="))
    }
}
