package com.lanlatix.driver.services

import com.lanlatix.driver.HostTest
import android.content.Intent
import com.lanlatix.driver.activity.HotLineSelectionActivity
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.ui.notification_center.NotificationCenterFragment
import com.lanlatix.driver.ui.notification_center.NotificationCenterViewModel
import com.lanlatix.stubserver.StubServer
import com.moengage.core.analytics.MoEAnalyticsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification centre, opened from the main screen's drawer, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NotificationCentreTest : HostTest() {
    private fun viewModelOf(fragment: NotificationCenterFragment): NotificationCenterViewModel {
        val field = NotificationCenterFragment::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
        return (field.get(fragment) as Lazy<*>).value as NotificationCenterViewModel
    }

    @Test
    fun theCentreListsTheCategoryMessagesMarksThemReadAndRoutesTheirButtons() {
        val main = signInAndOpenMain()
        // Opening the main screen tells MoEngage about the device, among it whether it is rooted (RootShell).
        assertTrue(settle(main) { MoEAnalyticsHelper.currentUserAttributes["Is Rooted Device"] is Boolean })
        main.onNavigationDrawerItemSelected(13)
        var fragment: NotificationCenterFragment? = null
        assertTrue(settle(main) {
            fragment = main.supportFragmentManager.findFragmentByTag("notificationFragment") as NotificationCenterFragment?
            fragment?.isResumed == true
        })
        val viewModel = viewModelOf(fragment!!)
        assertEquals(listOf("all", "promotion", "system"), viewModel.listCategories?.map { it.categoryKey })
        assertTrue(settle(main) { viewModel.listMessages?.get("all")?.size == 3 })
        assertEquals("Weekend bonus", viewModel.listMessages!!["all"]!!.first().title)
        val account = StubServer.store().findByPhone("vn", "912345678")
        assertTrue(settle(main) { account.notifications.all { it.asJsonObject.get("isRead")?.asBoolean == true } })

        // Each kind of button the server's messages carry, pressed as the screen's buttons press it.
        fun press(title: String) {
            val message = viewModel.listMessages!!["all"]!!.single { it.title == title }
            viewModel.handleActionForMsgButton(main, message.action!!.single { it.actionType == "button" }, title)
        }
        fun started() = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        // A deep link to a driver screen restarts the main screen, which opens it.
        press("Weekend bonus")
        assertTrue(settle(main) { started().any { it.component?.className == main.javaClass.name } })
        // A deep link to the driver FAQ opens the help screen on the link's article tag.
        press("App update")
        val help = started().single { it.component?.className == HotLineSelectionActivity::class.java.name }
        assertEquals("app-update", help.getStringExtra("BUNDLE_FRESHCHAT_SELECTED_ARTICLE_TAG"))
        // A rich landing page opens outside the app.
        press("Safety reminder")
        assertTrue(started().any { it.action == Intent.ACTION_VIEW && it.dataString == "https://help.example/safety" })
    }
}
