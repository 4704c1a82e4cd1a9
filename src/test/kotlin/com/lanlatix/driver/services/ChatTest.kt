package com.lanlatix.driver.services

import com.lanlatix.driver.HostTest
import com.lanlatix.driver.chat.MessageActivity
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.util.FunctionUtils
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Chat with the customer, opened as the program opens it for a booking. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : HostTest() {
    private fun openChat(main: com.lanlatix.driver.activity.BookingActivity, data: String): android.content.Intent {
        FunctionUtils.handleNavigateToMessageScreen(main, data)
        assertTrue(settle(main) { shadowOf(main).peekNextStartedActivity() != null })
        assertNull(main.supportFragmentManager.findFragmentByTag("apiErrorDialog"))
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun aBookingChatLinkOpensTheChatScreenWhichOpensTheBookingConversation() {
        val intent = openChat(signInAndOpenMain(), "chat-1004")
        assertEquals(MessageActivity::class.java.name, intent.component?.className)
        assertEquals("1004", intent.getStringExtra("BUNDLE_CHAT_CHANNEL_ID"))
        val chat = Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()
        assertTrue(settle(chat) { StubServer.store().bookings.values.any { it.get("chat_channel")?.takeIf { c -> !c.isJsonNull }?.asString == "booking_1004_driver_1" } })
        assertNull(chat.supportFragmentManager.findFragmentByTag("apiErrorDialog"))
    }
}
