/*
 * Holds a card action's type and popup texts, all defaulting to empty strings.
 */
package com.lanlatix.driver.mission_cards

data class CardActionInfo(
    val actionType: String = "",
    val popupTitle: String = "",
    val popupContent: String = "",
    val popupButtonTitle: String = ""
)
