package com.lanlatix.driver.services

import com.lanlatix.driver.HostTest
import com.lanlatix.driver.enums.NavigationTypeEnum
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.ui.notification_center.NotificationCenterFragment
import com.lanlatix.driver.ui.notification_center.NotificationCenterViewModel
import com.lanlatix.driver.ui.notification_center.model.MessageAction
import com.lanlatix.stubserver.StubServer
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

        // A button leading to a driver screen restarts the main screen, which opens it.
        viewModel.handleActionForMsgButton(main, MessageAction(navigationType = NavigationTypeEnum.DEEP_LINK.value,
            value = "lanlatix://driver-screens?tag=wallet", title = "Open wallet"), "Weekend bonus")
        assertTrue(settle(main) { generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == main.javaClass.name } })
        // Any other link opens outside the app.
        viewModel.handleActionForMsgButton(main, MessageAction(navigationType = NavigationTypeEnum.DEEP_LINK.value,
            value = "https://example.org/news", title = "Read"), "App update")
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.dataString == "https://example.org/news" })
    }
}
