/*
 * Opens the hotline selection screen after a full sign-in and checks what it asks of the Freshchat
 * SDK by reading the request list recorded on its instance. Each test notes the list's length
 * before tapping, so only requests made by its own taps are compared. The second test seeds
 * working hours that exclude the current hour before the screen opens, because the screen reads
 * them when it starts.
 */
package com.lanlatix.driver.account

import com.lanlatix.driver.HostTest
import android.content.Intent
import com.freshchat.consumer.sdk.Freshchat
import com.google.gson.JsonParser
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.HotLineSelectionActivity
import com.lanlatix.driver.dialog.HotlineOutOfServiceHoursDialog
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The help centre: FAQ and support chat open through Freshchat, the chat only in working hours. */
@RunWith(RobolectricTestRunner::class)
class HelpCentreTest : HostTest() {
    private fun openHelpCentre(): HotLineSelectionActivity {
        val main = signInAndOpenMain()
        // The screen is built from an intent made with the signed-in main activity as its context.
        return Robolectric.buildActivity(HotLineSelectionActivity::class.java, Intent(main, HotLineSelectionActivity::class.java)).setup().get()
    }

    /**
     * Every entry is a string that starts with the name of the SDK call made, as the prefix checks
     * below rely on.
     */
    private fun requests(): List<String> = Freshchat.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).requests

    @Test
    fun faqAndChatOpenInFreshchat() {
        val help = openHelpCentre()
        val before = requests().size
        help.findViewById<android.view.View>(R.id.item_list_hotline_selection_rl_faq).tap()
        help.findViewById<android.view.View>(R.id.itemListHotlineSelectionRlCwu).tap()
        // Dropping the earlier entries leaves only the two taps' requests, in tap order.
        val asked = requests().drop(before)
        assertEquals(2, asked.size)
        assertTrue(asked[0], asked[0].startsWith("showFAQs"))
        assertTrue(asked[1], asked[1].startsWith("showConversations"))
    }

    @Test
    fun outsideWorkingHoursTheChatGivesTheMessageFormInstead() {
        val hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
        // Example: at 14:xx the window is 16:00 to 17:00, always starting two hours ahead, so the
        // current hour lies outside it. The modulo keeps hours in 0..23, so 23:xx gives 01:00 to
        // 02:00.
        val hours = """[{"date": "all", "from": "%02d:00", "to": "%02d:00", "message": "Closed"}]""".format((hour + 2) % 24, (hour + 3) % 24)
        StubServer.store().seed.getAsJsonObject("settings").add("cs_working_hours", JsonParser.parseString(hours))
        val help = openHelpCentre()
        val before = requests().size
        help.findViewById<android.view.View>(R.id.itemListHotlineSelectionRlCwu).tap()
        assertTrue(ShadowDialog.getLatestDialog() is HotlineOutOfServiceHoursDialog)
        // An unchanged request count shows the chat was not opened.
        assertEquals(before, requests().size)
    }
}
