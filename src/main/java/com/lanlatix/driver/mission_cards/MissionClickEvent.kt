/*
 * Click events observed by MissionFragment: ShowMissionClickedAction carries the tapped card, None
 * does nothing.
 */
package com.lanlatix.driver.mission_cards

import com.moengage.cards.core.model.Card

sealed class MissionClickEvent {
    object None : MissionClickEvent()
    data class ShowMissionClickedAction(val card: Card) : MissionClickEvent()
}
