/*
 * Seeds the card store with one available and one completed mission card, opens the missions
 * screen from the drawer, and follows the available card from its tab to the popup its accept
 * button raises. The card builder sets each card's widgets, metadata map and action JSON. The
 * Bundle helper picks the tab fragment whose arguments hold the available category's value without
 * naming the argument key. Every wait goes through settle, which idles the main looper and lays
 * out the window until the check holds.
 */
package com.lanlatix.driver.services

import com.lanlatix.driver.HostTest
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.mission_cards.MissionCategory
import com.lanlatix.driver.mission_cards.MissionCategoryFragment
import com.lanlatix.driver.mission_cards.MissionFragment
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.tap
import com.lanlatix.driver.tapDrawerEntry
import com.moengage.cards.core.internal.CardStore
import com.moengage.cards.core.model.CampaignState
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.Container
import com.moengage.cards.core.model.MetaData
import com.moengage.cards.core.model.Template
import com.moengage.cards.core.model.Widget
import androidx.fragment.app.DialogFragment
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Missions from the drawer: MoEngage cards in their tabs, and accepting one. */
@RunWith(RobolectricTestRunner::class)
class MissionTest : HostTest() {
    /**
     * Four widgets, ids 0 to 3, carry the row's texts. The JSON repeats the category and gives the
     * one button a show_popup action with its title, content and button text. The map holds the
     * flow id and a campaign id built as camp- plus the card id.
     */
    private fun card(id: String, category: String, flow: String) = Card(
        id, category,
        Template(listOf(Container(listOf(Widget(0, ""), Widget(1, "Mission $id"), Widget(2, "Do 5 trips"), Widget(3, "Accept"))))),
        MetaData(
            mapOf("moe_f_pid" to flow, "moe_campaign_id" to "camp-$id"), CampaignState(1000),
            JSONObject("""{"created_at":1000,"category":"$category","template_data":{"containers":[{"widgets":[
                {"type":"button","actions":[{"kv_pairs":{"action_type":"show_popup","popup_title":"Mission accepted",
                "popup_content":"Good luck","popup_button_title":"OK"}}]}]}]}}""")
        )
    )

    @Test
    fun availableCardsShowAndAcceptingOneOpensItsPopup() {
        CardStore.add(card("a1", MissionCategory.AVAILABLE.value, "f1"))
        // The completed card must stay out of the available tab, which is why the list below must
        // hold exactly one item.
        CardStore.add(card("c1", MissionCategory.COMPLETED.value, "f2"))
        val main = signInAndOpenMain()
        tapDrawerEntry(main, R.id.nav_drawer_btn_mission)
        var list: RecyclerView? = null
        assertTrue(settle(main) {
            val missions = main.supportFragmentManager.fragments.filterIsInstance<MissionFragment>().firstOrNull()
            val available = missions?.childFragmentManager?.fragments?.filterIsInstance<MissionCategoryFragment>()
                ?.firstOrNull { it.arguments?.values()?.contains(MissionCategory.AVAILABLE.value) == true }
            // Both the adapter count and the laid-out child count must be 1, so row 0 exists as a
            // view before it is tapped.
            list = available?.view?.findViewById(R.id.rcvMissionList)
            (list?.adapter?.itemCount ?: 0) == 1 && list!!.childCount == 1
        })
        assertTrue(CardStore.shownCardIds().contains("a1"))
        list!!.getChildAt(0).findViewById<Button>(R.id.mission_btn_accept).tap()
        assertTrue(settle(main) {
            main.supportFragmentManager.fragments.filterIsInstance<MissionFragment>().first()
                .childFragmentManager.findFragmentByTag("showDialog") is DialogFragment
        })
        // Accepting removes the card from the store and records a click whose first element is its
        // id.
        assertTrue(CardStore.all().none { it.cardId == "a1" })
        assertTrue(CardStore.clicks().any { it.first == "a1" })
    }
}

/**
 * Lists every value in the bundle, whatever its key, through the untyped get.
 */
private fun android.os.Bundle.values() = keySet().map { get(it) }
